/*
 * Drives the shop screens end to end against the server inherited from WithServer: the shop home's
 * two-product rows, the product detail with its SKU panel and comments, the order confirm screen
 * whose total the server recalculates, and the cart with its groups, coupons and counts. Screens
 * are reached by walking from main through the hub page with StartTest's helpers, and each new
 * screen is built by hand from the intent the previous one started, since Robolectric records
 * started activities without launching them. Sync.until pumps the main looper while background
 * loads finish, and after loads the looper is advanced 100 ms so lists lay out their rows. Tests
 * that buy first clear MyApplication.loggedIn so that buying asks for a login, which logIn then
 * completes with the account saved in the "login" preferences.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.show;
import static cn.zhui.client3213850.StartTest.content;
import static cn.zhui.client3213850.StartTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3213850.component.MyRange;
import cn.zhui.client3213850.view.WeShopDetailPageView;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;
import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CartListData;
import unnamed.CommentItem;
import unnamed.HomePageInfo;
import unnamed.ReceiverAddress;
import unnamed.SubmitResult;

/** The shop: home grid, product detail and comments, order confirm, cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends WithServer {

    /** The views of the dialog shown last: a picker or list, then its button. */
    private static ViewGroup dialogViews() {
        // ShadowDialog tracks dialogs of any class, so this finds the pickers whether or not they
        // are AlertDialogs; the casts throw if the content is laid out differently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The row of the hub page "更多服务" with this title. */
    private static BaseActivity openMore(String title) {
        // Each call starts a fresh main, so screens opened this way share no home activity with
        // earlier ones.
        return show(StartTest.hubScreen(StartTest.start(), title));
    }

    /** Logs in as the device's account on the login screen that buying opened. */
    static void logIn(Activity from) {
        // This consumes the next started intent, so it must run right after the tap that asked for
        // login and before anything else starts a screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The username and password are the ones main saved on its first start, so the login uses
        // the device account rather than fixed credentials.
        SharedPreferences login = from.getSharedPreferences("login", 0);
        ((EditText) screen.findViewById(R.id.username)).setText(login.getString("username", ""));
        ((EditText) screen.findViewById(R.id.password)).setText(login.getString("password", ""));
        screen.findViewById(R.id.loginButton).performClick();
        // Waiting on isFinishing lets the background login complete before the caller taps buy
        // again.
        Sync.until(screen::isFinishing);
    }

    private static ListView shopHomeList(BaseActivity shop) {
        // The shop home list is the first child of the screen's content view.
        ListView list = (ListView) content(shop).getChildAt(0);
        // The list fills in the background; its two rows carry three products, two to a row, with
        // the second row's right half hidden.
        Sync.until(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    /** The product of the shop home's first row, left or right, once it has loaded. */
    static WeShopDetailPageView openProduct(boolean right) {
        BaseActivity shop = openMore("商城首页");
        ListView list = shopHomeList(shop);
        // getView with no convertView builds the row even before layout; a click on its left or
        // right half opens that product.
        list.getAdapter().getView(0, null, list).findViewById(right ? R.id.shop_home_item_right_layout
                : R.id.shop_home_item_left_layout).performClick();
        // The detail screen is built from the intent the click started, and its content view is
        // the detail page itself.
        WeShopDetailPageView detail = (WeShopDetailPageView) content(show(StartTest.nextScreen(shop)));
        // Waiting for the comment adapter to exist is how the page is known to have loaded.
        Sync.until(() -> WeShopDetailPageView.getCommentAdapter(detail) != null);
        // Lays the lists out, so that their rows exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return detail;
    }

    private static void loadComments(WeShopDetailPageView detail, int count) {
        // The count changes only once the server answers a send or delete, so the adapter is
        // polled; the extra idle lays out rows for commentRow.
        Sync.until(() -> WeShopDetailPageView.getCommentAdapter(detail).getCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View commentRow(WeShopDetailPageView detail, int index) {
        ListView list = WeShopDetailPageView.getCommentListView(detail);
        // A ListView's children are only its visible rows, so the adapter index is shifted by the
        // first visible position; a row out of sight gives null.
        return list.getChildAt(index - list.getFirstVisiblePosition());
    }

    private static AlertDialog nextAlert(AlertDialog before) {
        // Identity against the dialog seen before the action keeps an alert already on screen from
        // passing for the new one; before may be null if no alert has been shown.
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void shopHomeShowsTwoProductsARowAndATapOpensTheProduct() {
        BaseActivity shop = openMore("商城首页");
        ListView list = shopHomeList(shop);
        // Row 0 holds the first two products, each with its title and price.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("手工茶具", text(first, R.id.shop_home_item_title_left));
        assertEquals("¥128.00", text(first, R.id.shop_home_item_price_left));
        assertEquals("竹编果篮", text(first, R.id.shop_home_item_title_right));
        View second = list.getAdapter().getView(1, null, list);
        // Row 1 has only a left product, so its right half is INVISIBLE: hidden but still taking
        // its space, unlike GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.shop_home_item_right_layout).getVisibility());

        // The right half of row 0 opens the second product, whose actionParam names its ID.
        first.findViewById(R.id.shop_home_item_right_layout).performClick();
        ActionItem product = (ActionItem) StartTest.nextScreen(shop).getSerializableExtra("ActionItem");
        assertEquals("ProductID=2", product.actionParam);
    }

    @Test
    public void buyOpensTheSkuPanelThenAsksForLoginThenOpensTheOrderConfirm() {
        // Logged out, so buying has to pass through the login screen.
        MyApplication.loggedIn = false;
        WeShopDetailPageView detail = openProduct(false);
        BaseActivity page = WeShopDetailPageView.getActivity(detail);
        View buy = detail.findViewById(R.id.detail_buy);
        // The first tap only opens the SKU panel; nothing is bought yet.
        buy.performClick();
        assertEquals(View.VISIBLE, WeShopDetailPageView.getSkuPanel(detail).getVisibility());
        RadioGroup skus = detail.findViewById(R.id.detail_skus);
        assertEquals(2, skus.getChildCount());
        // Chooses the second of the two SKUs.
        skus.getChildAt(1).performClick();
        MyRange count = WeShopDetailPageView.getCountView(detail);
        // Child 2 of the MyRange raises the count, taking it from 1 to the 2 that the intent
        // carries later.
        count.getChildAt(2).performClick();

        // With the panel open, buy now asks for a login, which logIn follows through the started
        // login screen.
        buy.performClick();
        logIn(page);
        // Logged in, the same tap opens the order confirm, passing product, SKU and count both as
        // the ActionParam string and as a SubmitResult extra.
        buy.performClick();
        Intent confirm = StartTest.nextScreen(page);
        assertEquals("ProductID=1&SkuID=12&BuyCount=2", confirm.getStringExtra("ActionParam"));
        SubmitResult order = (SubmitResult) confirm.getSerializableExtra("WsOrderInfo");
        assertEquals("白瓷", order.skuName);
        assertEquals(2, order.quantity);
    }

    @Test
    public void ownCommentsAreSentAnsweredAndDeletedTillNoneAreLeft() {
        WeShopDetailPageView detail = openProduct(true);
        // The right-hand product starts with no comments, so the empty text shows.
        detail.findViewById(R.id.detail_tab_comment).performClick();
        TextView empty = (TextView) WeShopDetailPageView.getEmptyCommentText(detail);
        assertEquals(View.VISIBLE, empty.getVisibility());

        EditText input = WeShopDetailPageView.getCommentInput(detail);
        input.setText("很实用");
        detail.findViewById(R.id.detail_comment_send).performClick();
        loadComments(detail, 1);
        // The input is cleared once the comment has been accepted and the list reloaded.
        assertEquals("", input.getText().toString());
        View mine = commentRow(detail, 0);
        // A comment by the current user shows its delete button.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.product_detail_comment_delete).getVisibility());
        String name = text(mine, R.id.product_detail_comment_name);
        // The avatar opens its author's home page, whose user name must match the name on the row.
        mine.findViewById(R.id.product_detail_comment_avatar).performClick();
        Intent home = StartTest.nextScreen(WeShopDetailPageView.getActivity(detail));
        assertEquals(name, ((HomePageInfo) home.getSerializableExtra("HomePage")).user.name);

        // A reply starts with "@name:" and joins the thread of the comment it answers.
        mine.findViewById(R.id.product_detail_comment_reply).performClick();
        assertEquals("@" + name + ":", input.getText().toString());
        input.append("谢谢");
        detail.findViewById(R.id.detail_comment_send).performClick();
        loadComments(detail, 2);
        // The adapter keeps the original first and the reply second, the reply's parentId pointing
        // at the original's id.
        CommentItem first = (CommentItem) WeShopDetailPageView.getCommentAdapter(detail).getItem(0);
        CommentItem reply = (CommentItem) WeShopDetailPageView.getCommentAdapter(detail).getItem(1);
        assertEquals("@" + name + ":谢谢", reply.content);
        assertEquals(first.id, reply.parentId);

        // The reply's row is out of sight when the server answers its delete; the comment goes all the same.
        ListView comments = WeShopDetailPageView.getCommentListView(detail);
        // The reply's delete button is taken while its row is still visible, because once the list
        // shrinks commentRow returns null for it.
        View deleteReply = commentRow(detail, 1).findViewById(R.id.product_detail_comment_delete);
        // One pixel of height leaves room for the first row only.
        comments.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(commentRow(detail, 1));
        // Deletes the reply first (left 1) through the button kept aside, then the original (left
        // 0) through its row, each time waiting for the count to fall to left.
        for (int left = 1; left >= 0; left--) {
            (left == 1 ? deleteReply : commentRow(detail, left).findViewById(R.id.product_detail_comment_delete)).performClick();
            // An effectively final copy of the loop variable for the lambda.
            int expected = left;
            Sync.until(() -> {
                // The looper is advanced inside the wait so the list refreshes between polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return WeShopDetailPageView.getCommentAdapter(detail).getCount() == expected;
            });
        }
        // With no comments left the container hides and the empty text shows the no_comment
        // string.
        assertEquals(View.GONE, WeShopDetailPageView.getCommentContainer(detail).getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(detail.getContext().getString(R.string.no_comment), empty.getText().toString());
    }

    @Test
    public void othersCommentsCannotBeDeleted() {
        // The left-hand product already has two comments, the first by another user.
        WeShopDetailPageView detail = openProduct(false);
        detail.findViewById(R.id.detail_tab_comment).performClick();
        loadComments(detail, 2);
        View delete = commentRow(detail, 0).findViewById(R.id.product_detail_comment_delete);
        assertEquals(View.GONE, delete.getVisibility());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // performClick still fires on a GONE view, so it is the page's own check that refuses the
        // delete, shows an alert and keeps both comments.
        delete.performClick();
        assertEquals("只能删除自己的评论", shadowOf(nextAlert(before)).getMessage().toString());
        assertEquals(2, WeShopDetailPageView.getCommentAdapter(detail).getCount());
    }

    @Test
    public void orderConfirmTotalFollowsQuantityPointsAndCouponAndSubmitMakesTheOrder() {
        // Logged out, so buying passes through the login screen.
        MyApplication.loggedIn = false;
        WeShopDetailPageView detail = openProduct(false);
        View buy = detail.findViewById(R.id.detail_buy);
        // The first tap opens the SKU panel and the second asks for login; after login the third
        // opens the confirm screen with the default SKU and count 1.
        buy.performClick();
        buy.performClick();
        logIn(WeShopDetailPageView.getActivity(detail));
        buy.performClick();
        BaseActivity page = show(StartTest.nextScreen(WeShopDetailPageView.getActivity(detail)));
        WeShopOrderSubmitView confirm = (WeShopOrderSubmitView) content(page);
        TextView total = WeShopOrderSubmitView.getTotalPriceView(confirm);
        // 128 less 5 for the 500 points.
        assertEquals("¥123.00", total.getText().toString());

        // The receiver is the default address until another is chosen from the address list.
        TextView receiver = confirm.findViewById(R.id.order_receiver);
        // The receiver text begins with name and phone on one line, then the address after a
        // newline.
        assertTrue(receiver.getText().toString().startsWith("张三 13800000001\n"));
        receiver.performClick();
        Intent listIntent = StartTest.nextScreen(page);
        // The address list is built from its started intent; its list view is child 1 of its
        // content.
        BaseActivity list = show(listIntent);
        Sync.until(() -> WeShopReceiverAddressMgtView.getAddressList((WeShopReceiverAddressMgtView) content(list)) != null);
        ListView addresses = (ListView) content(list).getChildAt(1);
        // Tapping the name in row 1 picks that address and sets it as the list screen's result.
        addresses.getAdapter().getView(1, null, addresses).findViewById(R.id.receiver_name_text).performClick();
        Intent chosen = shadowOf(list).getResultIntent();
        // The result is handed to the confirm screen by hand, since Robolectric does not pass
        // results between activities built this way.
        shadowOf(page).receiveResult(listIntent, shadowOf(list).getResultCode(), chosen);
        assertTrue(receiver.getText().toString().startsWith("李四 13900000002\n"));

        // Quantity opens a dialog holding a MyRange and a confirm button; child 2 raises the count
        // to 2 before confirming.
        WeShopOrderSubmitView.getQuantityText(confirm).performClick();
        ((MyRange) dialogViews().getChildAt(0)).getChildAt(2).performClick();
        dialogViews().getChildAt(1).performClick();
        assertEquals("购买数量：2", WeShopOrderSubmitView.getQuantityText(confirm).getText().toString());
        // The server reprices: 2 × 128 = 256, less 5 for the points, gives 251.
        Sync.until(() -> total.getText().toString().equals("¥251.00"));

        ((CheckBox) confirm.findViewById(R.id.order_points)).performClick();
        // The tap unticks points, so the 5 comes back: 256.
        Sync.until(() -> total.getText().toString().equals("¥256.00"));

        confirm.findViewById(R.id.order_coupon).performClick();
        // The coupon dialog's first child is its list; row 1 is the 15-off-from-200 coupon.
        ListView coupons = (ListView) dialogViews().getChildAt(0);
        assertEquals("满200元减15元", text(coupons.getAdapter().getView(1, null, coupons), R.id.coupon_desc));
        // Position 1 with id 1 picks that coupon: 256 − 15 = 241.
        coupons.performItemClick(null, 1, 1);
        Sync.until(() -> total.getText().toString().equals("¥241.00"));

        // Back to one, the coupon's threshold is not met: the server refuses and the total stays.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 of the MyRange lowers the count to 1, so 128 falls below the coupon's 200
        // threshold.
        WeShopOrderSubmitView.getQuantityText(confirm).performClick();
        ((MyRange) dialogViews().getChildAt(0)).getChildAt(0).performClick();
        dialogViews().getChildAt(1).performClick();
        assertEquals("未满足优惠券使用条件", shadowOf(nextAlert(before)).getMessage().toString());
        assertEquals("¥241.00", total.getText().toString());

        // Orders are looked up on the server under the username saved in the login preferences.
        String user = page.getSharedPreferences("login", 0).getString("username", "");
        confirm.findViewById(R.id.order_submit).performClick();
        // Only an order carrying pointsUsed counts, so any other orders of this user on the server
        // are passed over.
        Sync.until(() -> server.shopOrdersOf(user).stream().anyMatch(o -> o.containsKey("pointsUsed")));
        Map<String, Object> order = server.shopOrdersOf(user).stream().filter(o -> o.containsKey("pointsUsed")).findFirst().get();
        // The stored order keeps the last total the server accepted, 241, not the refused
        // repricing.
        assertEquals(241.0, (Double) order.get("total"), 0.001);
        assertEquals(1L, order.get("state"));
        // The address id comes from the ReceiverInfo extra the address list returned.
        assertEquals((long) ((ReceiverAddress) chosen.getSerializableExtra("ReceiverInfo")).id, order.get("addressId"));
    }

    @Test
    public void cartShowsGoodsAndGroupsAndKeepsTheChosenCouponAndCount() throws Exception {
        // The cart list mixes goods rows and group rows: row 0 and row 2 are goods, row 1 the
        // summary of the first group, row 3 a group with no coupons.
        BaseActivity cart = openMore("购物车");
        ListView list = (ListView) content(cart).getChildAt(0);
        assertEquals(4, list.getAdapter().getCount());
        View goods = list.getAdapter().getView(0, null, list);
        assertEquals("手工茶具 ×2", text(goods, R.id.goods_name));
        View group = list.getAdapter().getView(1, null, list);
        // The group total is 2 × 128 = 256.
        assertEquals("256.00元  ", text(group, R.id.total_price));
        assertEquals("¥256.00", text(group, R.id.goods_total));
        assertEquals("满赠", text(group, R.id.act_tag));
        assertEquals("满99元赠茶巾一条", text(group, R.id.extra_desc));
        // gift_items gets one text line per gift.
        assertEquals("赠：茶巾 ×1", ((TextView) ((ViewGroup) group.findViewById(R.id.gift_items)).getChildAt(0)).getText().toString());
        // With no coupon chosen the group shows the reset label.
        assertEquals(cart.getString(R.string.cart_coupon_reset_label), text(group, R.id.cart_coupon_desc));
        View plain = list.getAdapter().getView(3, null, list);
        assertEquals(View.GONE, plain.findViewById(R.id.coupon_items).getVisibility());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        group.findViewById(R.id.coupon_items).performClick();
        // The coupon choice is an AlertDialog whose view is a list of three entries.
        ListView coupons = (ListView) shadowOf(nextAlert(before)).getView();
        assertEquals(3, coupons.getAdapter().getCount());
        // Entry 1, the 10 coupon, lowers the group to 256 − 10 = 246, hides the gift and shows the
        // discount.
        coupons.performItemClick(null, 1, 1);
        Sync.until(() -> text(list.getAdapter().getView(1, null, list), R.id.goods_total).equals("¥246.00"));
        // getView builds a fresh row each call, so the group row is built again to read its new
        // state.
        group = list.getAdapter().getView(1, null, list);
        assertEquals("10元优惠券", text(group, R.id.cart_coupon_desc));
        assertEquals(View.GONE, group.findViewById(R.id.gift_items).getVisibility());
        assertEquals(View.VISIBLE, group.findViewById(R.id.discount_amount).getVisibility());

        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.goods_quantity)).setText("3");
        // Typing 3 sends the new count: 3 × 128 = 384, less the kept 10 coupon, gives 374.
        Sync.until(() -> text(list.getAdapter().getView(0, null, list), R.id.goods_name).equals("手工茶具 ×3"));
        assertEquals("¥374.00", text(list.getAdapter().getView(1, null, list), R.id.goods_total));

        // A row view that the list reuses shows its new product's count, and a count typed there changes that product alone.
        EditText reused = list.getAdapter().getView(2, list.getAdapter().getView(0, null, list), list).findViewById(R.id.goods_quantity);
        // Row 0's view was passed as convertView for row 2, as a scrolling list does; the reused
        // EditText must show row 2's count 1, not row 0's 3.
        assertEquals("1", reused.getText().toString());
        reused.setText("4");
        // The 4 typed into the reused view must reach row 2's product only.
        Sync.until(() -> text(list.getAdapter().getView(2, null, list), R.id.goods_name).endsWith("×4"));
        // Asks the server for the cart directly, so row 0's count is checked where it is stored,
        // not on screen.
        assertEquals("手工茶具 ×3", new CartListData(ApiClient.shopRequest(cart, "order/WsShopCartList", "")).items.get(0).goodsName);
    }
}
