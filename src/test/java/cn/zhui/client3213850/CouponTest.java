/*
 * Robolectric tests of the coupon screens: the paged list in MyCouponActivity, its row binding and
 * actions, redeeming codes, and accepting or rejecting a given coupon. Expectations come from the
 * server's seed, and serverCoupons reads the server's list for the logged-in user so that each
 * change can be checked on both sides.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zhui.client3213850.StartTest.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3213850.view.ModulePageView;
import unnamed.ApiConfig;
import unnamed.CouponItem;

/** My coupons and the coupon list page. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends WithServer {

    private static MyCouponActivity myCoupons() {
        // StartTest.start runs first, so the hub intent is built from a started home screen.
        return Robolectric.buildActivity(MyCouponActivity.class, StartTest.hubScreen(StartTest.start(), "我的优惠券")).setup().get();
    }

    private static ListView loadedList(MyCouponActivity activity) {
        ListView list = MyCouponActivity.getListView(activity);
        // The list gets its adapter only when the first page has arrived.
        Sync.until(() -> list.getAdapter() != null);
        return list;
    }

    private static List<Map<String, Object>> serverCoupons() {
        // The list is looked up under the username saved in the "login" preferences, so the app
        // must have been started first.
        return server.couponsOf(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0)
                .getString("username", ""));
    }

    @Test
    public void listPagesAtItsEndAndRowsAndButtonsOpenTheirOwnCoupon() {
        MyCouponActivity activity = myCoupons();
        ListView list = loadedList(activity);
        // A header row, then page 1 of 24 coupons: 2 given ones, then 1, 2, 3, 1, ... of the seed.
        assertEquals(21, list.getAdapter().getCount());
        assertFalse(MyCouponActivity.getListView(activity).isLastPage);
        // Reporting rows 1 to 20 of 21 as visible puts the last row on screen, which loads page 2.
        // Its 4 coupons bring the count to 25, which is the header plus all 24 coupons.
        shadowOf(list).getOnScrollListener().onScroll(list, 1, 20, 21);
        Sync.until(() -> list.getAdapter().getCount() == 25);
        assertTrue(MyCouponActivity.getListView(activity).isLastPage);

        View plain = list.getAdapter().getView(5, null, list);
        assertEquals("服饰九折券", text(plain, R.id.coupon_title));
        assertEquals("有效期：2026.03.01-2026.12.31", text(plain, R.id.coupon_validity));
        assertEquals("使用条件：限服饰类商品", text(plain, R.id.coupon_note));
        // Item clicks open the page in each coupon's own action: PageID=2 for position 5, PageID=1
        // for position 4.
        list.performItemClick(null, 5, 0);
        assertEquals("PageID=2", StartTest.nextScreen(activity).getStringExtra("ActionParam"));
        list.performItemClick(null, 4, 0);
        assertEquals("PageID=1", StartTest.nextScreen(activity).getStringExtra("ActionParam"));

        View detail = list.getAdapter().getView(3, null, list);
        assertEquals("面值10元 × 1张", text(detail, R.id.coupon_note));
        // A reused row shows its own coupon's subtitle and use time, not those of the row it was.
        View reused = list.getAdapter().getView(3, list.getAdapter().getView(1, null, list), list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.subtitle).getVisibility());
        assertEquals("", text(list.getAdapter().getView(1, reused, list), R.id.coupon_use_time));
        detail.findViewById(R.id.coupon_use).performClick();
        assertEquals("PageID=4", StartTest.nextScreen(activity).getStringExtra("ActionParam"));
        detail.findViewById(R.id.coupon_detail).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("满100减10元", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("使用条件：订单满100元可用"));
        // A coupon that was not given has no negative button in its detail dialog.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void noCouponsShowTheEmptyView() {
        // Starting first saves the username, so serverCoupons clears this user's list before the
        // screen loads it.
        StartTest.start();
        serverCoupons().clear();
        MyCouponActivity activity = myCoupons();
        Sync.until(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MyCouponActivity.getListView(activity).getVisibility());
        // The code entry stays reachable; the redeemed coupon brings the list back.
        redeem(activity, "GIFT8888");
        // The drawn dialog is built after the server's reply, so the test waits for its OK button
        // to exist.
        Sync.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_drawn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.coupon_drawn_ok).performClick();
        Sync.until(() -> MyCouponActivity.getListView(activity).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, MyCouponActivity.getEmptyView(activity).getVisibility());
    }

    private static void redeem(MyCouponActivity activity, String code) {
        activity.findViewById(R.id.coupon_redeem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
        dialog.findViewById(R.id.coupon_code_submit).performClick();
        // Submitting closes the code dialog right away, whatever the code is.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redeemingACodeAddsItsCouponOnce() {
        MyCouponActivity activity = myCoupons();
        ListView list = loadedList(activity);
        redeem(activity, "");
        // An empty code closes the dialog without creating the progress dialog, so no request is
        // made.
        assertNull(MyCouponActivity.getProgressDialog(activity));

        redeem(activity, "NEW2026");
        Sync.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.coupon_drawn_text) != null);
        Dialog drawn = ShadowDialog.getLatestDialog();
        assertEquals("已领取：新人专享券", text(drawn.getWindow().getDecorView(), R.id.coupon_drawn_text));
        assertEquals("新人专享券", serverCoupons().get(0).get("title"));
        drawn.findViewById(R.id.coupon_drawn_ok).performClick();
        // The redeemed coupon goes to the head of both the server's list and the screen's list,
        // taking the rows from 25 to 26.
        Sync.until(() -> list.getAdapter().getCount() == 26);
        assertEquals("新人专享券", ((CouponItem) MyCouponActivity.getCouponList(activity).get(0)).title);

        redeem(activity, "NEW2026");
        Sync.until(() -> "该兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
        // A reused code is refused with a toast, the progress dialog is hidden, and the server
        // still holds 25 coupons.
        assertEquals(25, serverCoupons().size());
    }

    @Test
    public void acceptKeepsAGivenCouponAndRejectRemovesIt() {
        MyCouponActivity activity = myCoupons();
        ListView list = loadedList(activity);
        list.getAdapter().getView(1, null, list).findViewById(R.id.coupon_detail).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A given coupon's detail dialog has a negative button labelled for rejecting.
        assertEquals(activity.getString(R.string.coupon_reject), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting keeps the coupon but sets its logId to 0, and the list still holds 24 coupons.
        Sync.until(() -> ((CouponItem) MyCouponActivity.getCouponList(activity).get(0)).logId == 0);
        assertEquals(24, MyCouponActivity.getCouponList(activity).size());

        list.getAdapter().getView(2, null, list).findViewById(R.id.coupon_detail).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Rejecting the next given coupon removes it from the screen and from the server, leaving
        // 23 on each side.
        Sync.until(() -> MyCouponActivity.getCouponList(activity).size() == 23);
        assertEquals(23, serverCoupons().size());
        assertEquals(0, serverCoupons().get(0).get("logId"));
        assertEquals("免运费券", serverCoupons().get(2).get("title"));
    }

    @Test
    public void couponListPageShowsTheCouponsAndFailsWithTheServersMessage() {
        Intent intent = StartTest.hubScreen(StartTest.start(), "优惠券列表");
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_frame)).getChildAt(0);
        ListView list = (ListView) frame.getChildAt(0);
        // The coupon list page shows 20 rows, with no header row.
        assertEquals(20, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("满100减10元", text(row, R.id.coupon_title));
        assertEquals("有效期：2026.01.01-2027.12.31", text(row, R.id.coupon_validity));
        list.performItemClick(null, 2, 0);
        assertEquals("PageID=4", StartTest.nextScreen(page).getStringExtra("ActionParam"));

        // An unknown token makes the server refuse the page when it is launched again.
        ApiConfig.token = "none";
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The ActionItem that opened the page is launched a second time, and the wait ends on the
        // new alert carrying the refusal.
        unnamed.ActionLauncher.launch(page, (unnamed.ActionItem) intent.getSerializableExtra("ActionItem"), null);
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
