/*
 * Robolectric tests that walk from the start screen to the order screens and check each one
 * against the local test server. The tests cover the order list and its filters, order detail,
 * dispute, logistics, nearby shop, the photo album and the friend feed. The helpers build each
 * screen by clicking through it, and they read list rows by inflating them straight from the
 * adapter. Some tests change an order on the server through ordersOf. They then hand result code
 * 60235 back to the detail screen and poll with Sync.until until the reloaded text shows the
 * change.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.show;
import static cn.zhui.client3213850.StartTest.content;
import static cn.zhui.client3213850.StartTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3213850.view.ModulePageView;
import cn.zhui.client3213850.view.WeShopAlbumView;
import cn.zhui.client3213850.view.WeShopOrderDetailPage;
import unnamed.ActionItem;

/** My orders, order detail, dispute, logistics, nearby shop, photos, feed. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends WithServer {

    /** main, hub "我的账户", its all-orders button: my orders. */
    private static BaseActivity myOrders() {
        // The path is the start screen, then the "我的账户" hub row, then the all-orders button, and
        // the screen that click starts is returned.
        BaseActivity account = show(StartTest.hubScreen(StartTest.start(), "我的账户"));
        content(account).findViewById(R.id.account_all_orders).performClick();
        return show(StartTest.nextScreen(account));
    }

    private static ListView list(BaseActivity screen) {
        // Order detail content has exactly two children: the list at 0 and the action bar at 1.
        // Any other count is read as an order-list layout, with the title at 0, the filter bar at
        // 1 and the list at 2.
        return (ListView) content(screen).getChildAt(content(screen).getChildCount() == 2 ? 0 : 2);
    }

    private static View row(BaseActivity screen, int index) {
        ListView list = list(screen);
        // Passing a null convertView makes the adapter build a fresh row each call. Clicks on it
        // depend on listeners the adapter sets on the row itself, not on a laid-out ListView.
        return list.getAdapter().getView(index, null, list);
    }

    /** The detail of row index of my orders. */
    private static BaseActivity openOrder(int index) {
        BaseActivity orders = myOrders();
        row(orders, index).performClick();
        return show(StartTest.nextScreen(orders));
    }

    private static String summary(BaseActivity detail) {
        // Row 1 of the detail list holds the receiver and the multi-line order info that starts
        // with "订单状态：". Tests poll this text to see a reload.
        return text(row(detail, 1), R.id.order_info_content);
    }

    private static LinearLayout actionBar(BaseActivity detail) {
        return (LinearLayout) content(detail).getChildAt(1);
    }

    private static List<Map<String, Object>> ordersOf(Activity activity) {
        // Looks up the server orders of the user saved under "username" in the "login"
        // preferences, with "" if none is saved. The payment test writes into these maps and
        // expects the detail to read the change.
        return server.shopOrdersOf(activity.getSharedPreferences("login", 0).getString("username", ""));
    }

    @Test
    public void myOrdersFromMyAccountListEachFilterWithItsHint() {
        BaseActivity orders = myOrders();
        assertEquals("全部订单", ((TextView) content(orders).getChildAt(0)).getText().toString());
        // The all-orders list holds five orders. Row 0 is unpaid and shows only the pay action,
        // and row 3 carries after-sale as its second action.
        assertEquals(5, list(orders).getAdapter().getCount());
        View unpaid = row(orders, 0);
        assertEquals("手工茶具", text(unpaid, R.id.order_item_name));
        assertEquals("待付款", text(unpaid, R.id.order_item_label));
        assertEquals("¥128.00", text(unpaid, R.id.subtitle));
        assertEquals("订单支付", text(unpaid, R.id.order_item_action1));
        assertEquals(View.GONE, unpaid.findViewById(R.id.order_item_action2).getVisibility());
        assertEquals("申请售后", text(row(orders, 3), R.id.order_item_action2));

        // Each entry holds the filter label, the title of the screen it opens and that screen's
        // row count. For example, "待评价" opens a screen titled "我的订单" with 0 rows.
        String[][] filters = { { "待付款", "待付款的订单", "2" }, { "待发货", "待发货的订单", "1" },
                { "待收货", "待收货的订单", "1" }, { "待评价", "我的订单", "0" }, { "售后中", "售后中的订单", "1" } };
        ViewGroup bar = (ViewGroup) content(orders).getChildAt(1);
        // Filter buttons start at child 1 of the bar, so entry i is compared with child i + 1.
        for (int i = 0; i < filters.length; i++) {
            assertEquals(filters[i][0], ((TextView) bar.getChildAt(i + 1)).getText().toString());
            bar.getChildAt(i + 1).performClick();
            BaseActivity filtered = show(StartTest.nextScreen(orders));
            assertEquals(filters[i][1], ((TextView) content(filtered).getChildAt(0)).getText().toString());
            assertEquals(Integer.parseInt(filters[i][2]), list(filtered).getAdapter().getCount());
        }
    }

    @Test
    public void orderDetailShowsGoodsReceiverAndActionsAndReloadsAfterPayment() {
        // Row 1 is the unpaid order of two "竹编果篮", paid at ¥91.00.
        BaseActivity detail = openOrder(1);
        View goods = row(detail, 0);
        assertEquals("竹编果篮", text(goods, R.id.order_item_name));
        assertEquals("规格：大号", text(goods, R.id.order_item_description));
        assertEquals("数量：2", text(goods, R.id.order_item_count));
        assertEquals("张三", text(row(detail, 1), R.id.order_receiver_name));
        assertTrue(summary(detail).startsWith("订单状态：待付款\n实付金额：¥91.00"));
        WeShopOrderDetailPage page = (WeShopOrderDetailPage) content(detail);
        ActionItem pay = WeShopOrderDetailPage.getOrderDetail(page).actions.get(0);
        // The first detail action is the type 270 pay action, whose param begins with "TID=".
        assertEquals(270, pay.type);
        assertTrue(pay.actionParam.startsWith("TID="));
        goods.performClick();
        assertEquals("ProductID=2", StartTest.nextScreen(detail).getStringExtra("ActionParam"));

        // The pay screen answers 60235 once the server has the order paid.
        String id = pay.actionParam.substring(4, pay.actionParam.indexOf('&'));
        // State 2 is the paid state that the reloaded summary shows as "待发货".
        ordersOf(detail).stream().filter(o -> String.valueOf(o.get("orderId")).equals(id)).findFirst().get().put("state", 2L);
        Intent payScreen = new Intent("pay");
        // Starting for request 60234 registers the pay intent, so receiveResult can deliver 60235
        // to the detail as a real pay screen would.
        detail.startActivityForResult(payScreen, 60234);
        shadowOf(detail).receiveResult(payScreen, 60235, null);
        // The reload is asynchronous, so the test waits for the new status. After it, the first
        // action-bar button becomes after-sale.
        Sync.until(() -> summary(detail).startsWith("订单状态：待发货"));
        assertEquals("申请售后", ((TextView) actionBar(detail).getChildAt(0)).getText().toString());
    }

    @Test
    public void disputeRefusesAnEmptyReasonAndASentOneReloadsTheDetail() {
        // Row 3 is the order with two actions; the second opens the dispute screen for a result.
        BaseActivity detail = openOrder(3);
        assertEquals(2, actionBar(detail).getChildCount());
        actionBar(detail).getChildAt(1).performClick();
        ShadowActivity.IntentForResult argue = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(60234, argue.requestCode);
        WeShopArgueActivity screen = Robolectric.buildActivity(WeShopArgueActivity.class, argue.intent).setup().get();
        // The submit button is the sibling at index 1 of the message input inside the same parent.
        View submit = ((ViewGroup) WeShopArgueActivity.getMessageInput(screen).getParent()).getChildAt(1);
        // An empty reason only raises a toast, and the screen stays open.
        submit.performClick();
        Sync.until(() -> "请填写售后原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        WeShopArgueActivity.getMessageInput(screen).setText("少发了一件");
        submit.performClick();
        // A sent reason finishes the screen with 60235, which is forwarded to the detail so it
        // reloads into "售后中" and drops to one action.
        Sync.until(screen::isFinishing);
        assertEquals(60235, shadowOf(screen).getResultCode());
        shadowOf(detail).receiveResult(argue.intent, 60235, null);
        Sync.until(() -> summary(detail).startsWith("订单状态：售后中"));
        assertTrue(summary(detail).endsWith("售后原因：少发了一件"));
        assertEquals(1, actionBar(detail).getChildCount());

        // Without the server the progress closes and the screen stays, saying so.
        WeShopArgueActivity offline = Robolectric.buildActivity(WeShopArgueActivity.class, argue.intent).setup().get();
        WeShopArgueActivity.getMessageInput(offline).setText("少发了一件");
        withoutServer(() -> {
            ((ViewGroup) WeShopArgueActivity.getMessageInput(offline).getParent()).getChildAt(1).performClick();
            Sync.until(() -> offline.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        // On failure the progress dialog must be closed and the screen kept, so the user can send
        // again.
        assertFalse(WeShopArgueActivity.getProgressDialog(offline).isShowing());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void logisticsShowsThePackagesAndATabLoadsItsOwn() {
        BaseActivity orders = myOrders();
        // Row 3's first action opens logistics, whose page holds the package tabs at 0 and the
        // info text at 1.
        row(orders, 3).findViewById(R.id.order_item_action1).performClick();
        LinearLayout page = (LinearLayout) content(show(StartTest.nextScreen(orders)));
        ViewGroup tabs = (ViewGroup) page.getChildAt(0);
        TextView info = (TextView) page.getChildAt(1);
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(info.getText().toString().startsWith("顺丰速运 运单号：SF"));
        tabs.getChildAt(1).performClick();
        // The second tab loads its own package asynchronously and then takes the selection from
        // the first.
        Sync.until(() -> info.getText().toString().startsWith("中通快递"));
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void nearbyShopIsRefusedOfflineAndShowsItsDetailAndDials() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The active network is saved and then set to null so the app sees no connection. It is
        // restored before the online half of the test.
        shadowOf(network).setActiveNetworkInfo(null);
        main home = StartTest.start();
        ListView rows = main.getListView(home);
        // Row 4 of the main list opens the hub that contains "附近门店".
        rows.getAdapter().getView(4, null, rows).performClick();
        BaseActivity hub = show(StartTest.nextScreen(home));
        // Lets the hub finish filling its rows before they are searched by title.
        Sync.idle();
        ViewGroup hubRows = ModulePageView.getContentLayout((ModulePageView) content(hub));
        for (int i = 0; i < hubRows.getChildCount(); i++) {
            if (((TextView) hubRows.getChildAt(i)).getText().toString().equals("附近门店")) {
                hubRows.getChildAt(i).performClick();
            }
        }
        Sync.until(() -> StartTest.alertShown("网络不可用，请检查网络连接"));
        // Offline, the row shows an alert and starts no screen.
        assertNull(shadowOf(hub).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        BaseActivity shop = show(StartTest.hubScreen(StartTest.start(), "附近门店"));
        ViewGroup view = content(shop);
        assertEquals("天河门店", ((TextView) view.getChildAt(1)).getText().toString());
        assertEquals("折", ((TextView) view.getChildAt(2)).getText().toString());
        assertEquals("营业时间: 09:00-21:00", ((TextView) view.getChildAt(3)).getText().toString());
        // Child 8 of the shop view is the web view of the shop's about page, on the local server.
        WebView web = (WebView) view.getChildAt(8);
        assertEquals("http://127.0.0.1:8080/web/about.html", shadowOf(web).getLastLoadedUrl());
        // A JS alert is passed through the chrome client, with a JsResult whose callback does
        // nothing. The message is expected to appear as a native alert dialog.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "欢迎光临", new android.webkit.JsResult(result -> { }));
        assertEquals("欢迎光临", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Child 6 is the phone row, which opens the dialer with the shop's number.
        view.getChildAt(6).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88886666", dial.getDataString());
    }

    @Test
    public void cameraPhotosJoinTheAlbumATapRemovesOneAndATenthIsRefused() {
        // External storage is marked mounted before the album screen opens.
        ShadowEnvironment.setExternalStorageState("mounted");
        BaseActivity page = show(StartTest.hubScreen(StartTest.start(), "选择照片"));
        WeShopAlbumView album = (WeShopAlbumView) content(page);
        GridView picker = (GridView) album.getChildAt(3);
        // Item 0 of the picker grid (child 3) is the camera tile.
        View camera = picker.getAdapter().getView(0, null, picker);
        for (int i = 1; i <= 9; i++) {
            camera.performClick();
            ShadowActivity.IntentForResult capture = shadowOf(page).getNextStartedActivityForResult();
            // Each capture is started for request 50001, and an OK result adds one photo, so the
            // counter reads i/9.
            assertEquals(50001, capture.requestCode);
            assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
            shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null);
            assertEquals(i + "/9", WeShopAlbumView.getCountText(album).getText().toString());
        }
        // Drains the queue of started screens so the next check sees only what the tenth click
        // starts.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // Drops the screens started before.
        }
        camera.performClick();
        // The tenth click starts no capture and plays an animation on the limit view.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertTrue(WeShopAlbumView.getLimitView(album).getAnimation() != null);

        GridView grid = (GridView) album.getChildAt(1);
        // Grid child 1 holds the chosen photos; clicking one removes it, so 9 becomes 8.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("8/9", WeShopAlbumView.getCountText(album).getText().toString());
        assertEquals(8, grid.getAdapter().getCount());
    }

    @Test
    public void friendFeedShowsPostsWithImagesOrTheirText() {
        BaseActivity feed = show(StartTest.hubScreen(StartTest.start(), "好友动态"));
        ListView list = (ListView) content(feed).getChildAt(0);
        // The feed's adapter is set asynchronously, so rows are read only after it appears.
        Sync.until(() -> list.getAdapter() != null);
        View post = list.getAdapter().getView(0, null, list);
        assertEquals("小林", text(post, R.id.feed_name));
        assertEquals(2, ((ViewGroup) post.findViewById(R.id.feed_images)).getChildCount());
        assertEquals(View.GONE, post.findViewById(R.id.feed_extra).getVisibility());
        assertEquals(View.VISIBLE, post.findViewById(R.id.feed_likes).getVisibility());
        // A post without images hides the image row and the likes and shows its text in the extra
        // field.
        View plain = list.getAdapter().getView(1, null, list);
        assertEquals("天河门店 会员到店九折", text(plain, R.id.feed_extra));
        assertEquals(View.GONE, plain.findViewById(R.id.feed_images).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.feed_likes).getVisibility());
    }
}
