/*
 * Robolectric tests of payment against the local test server, which hold AliPay's stub answer
 * unpaid after each test. payScreen buys a product from the shop, logs in when needed and submits
 * the order confirm, and its intent builds a set-up pay screen. Tests choose channels by clicking
 * rows of its list, catch the alerts each click raises, and read order state from the server,
 * where 1 is unpaid and 2 is paid. A paid outcome must end the pay screen with result 60235, which
 * the order screens take as a signal to reload. Further tests cover the web-page check, failures
 * without the server, paid content and the plugin download.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3213850.view.WeShopDetailPageView;
import com.alipay.android.app.sdk.AliPay;
import com.hxcr.umspay.activity.Initialize;
import com.unionpay.UPPayAssistEx;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

/** Paying a shop order, the "have you paid?" check, paying for content, the pay plugin download. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends WithServer {

    @After
    public void unpaid() {
        // Resets the stub so a paid answer does not carry into the next test.
        AliPay.setPaid(false);
    }

    /** The pay screen of a new order: a product bought from the shop home, its order confirm submitted. */
    private static ActivityController<WeShopPayActivity> payScreen() {
        WeShopDetailPageView detail = ShopTest.openProduct(false);
        BaseActivity product = WeShopDetailPageView.getActivity(detail);
        View buy = detail.findViewById(R.id.detail_buy);
        buy.performClick();
        // Only when no login is recorded does it click again and log in from the product screen.
        // The click after that must open the order confirm screen.
        if (!MyApplication.loggedIn) {
            buy.performClick();
            ShopTest.logIn(product);
        }
        buy.performClick();
        BaseActivity confirm = StartTest.show(StartTest.nextScreen(product));
        StartTest.content(confirm).findViewById(R.id.order_submit).performClick();
        // setup() runs the pay screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(WeShopPayActivity.class, StartTest.nextScreen(confirm)).setup();
    }

    private static View row(Activity screen, int index) {
        ListView rows = screen.findViewById(R.id.pay_list);
        return rows.getAdapter().getView(index, null, rows);
    }

    private static Map<String, Object> order(WeShopPayActivity pay) {
        String user = pay.getSharedPreferences("login", 0).getString("username", "");
        // The pay screen's order id is boxed as a Long to match the server's stored orderId, so a
        // number of another type would not match.
        return server.shopOrdersOf(user).stream()
                .filter(o -> Long.valueOf(WeShopPayActivity.getOrderId(pay)).equals(o.get("orderId"))).findFirst().get();
    }

    /** Clicks the view, then gives the message of the alert that follows. */
    private static String alertAfter(View view) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        // Compares by identity, so a second alert with the same message as the last is still
        // caught.
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String read(String url) throws Exception {
        // Reads the whole response body as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void submittedOrderIsPaidOnlyByAChannelsPaidAnswer() {
        WeShopPayActivity pay = payScreen().get();
        // The pay list offers five channels, with Alipay at row 0, UnionPay at 1, the web page at
        // 2 and the plugin channel at 4.
        assertEquals(5, ((ListView) pay.findViewById(R.id.pay_list)).getAdapter().getCount());
        assertEquals("支付宝", ((TextView) row(pay, 0).findViewById(R.id.txt)).getText().toString());

        // Alipay and UnionPay answer unpaid: their messages, and the order stays unpaid.
        assertEquals(pay.getString(R.string.alpay_error_6001), alertAfter(row(pay, 0)));
        row(pay, 1).performClick();
        Intent plugin = StartTest.nextScreen(pay);
        // The UnionPay trade number carries the server's notify URL.
        assertTrue(plugin.getStringExtra("tn").contains("/pay/Notify.json?Trade="));
        // The plugin screen is built from the captured intent and finishes on its own. Its result
        // code and intent are then forwarded to the pay screen.
        Activity union = Robolectric.buildActivity(UPPayAssistEx.PayActivity.class, plugin).setup().get();
        Sync.until(union::isFinishing);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(pay).receiveResult(plugin, shadowOf(union).getResultCode(), shadowOf(union).getResultIntent());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals(pay.getString(R.string.pay_unpaid),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Neither unpaid answer may change the order, which stays in state 1.
        assertEquals(1L, order(pay).get("state"));

        AliPay.setPaid(true);
        row(pay, 0).performClick();
        Intent result = StartTest.nextScreen(pay);
        // A paid Alipay answer opens the type 200003 result page and sets result 60235 on the pay
        // screen.
        assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).type);
        assertEquals(60235, shadowOf(pay).getResultCode());
        assertEquals(2L, order(pay).get("state"));
        ViewGroup frame = StartTest.show(result).findViewById(R.id.content_frame);
        // The result text is the first child of the first child of the content frame.
        TextView page = (TextView) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
        assertEquals(pay.getString(R.string.pay_result_ok), page.getText().toString());
    }

    @Test
    public void payPageIsCheckedNotPaidUntilItsConfirmLinkIsLoaded() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity pay = controller.get();
        row(pay, 2).performClick();
        String url = StartTest.nextScreen(pay).getStringExtra("url");
        // Pausing and resuming after the web page opens is what brings up the payment check
        // dialog.
        controller.pause().resume();
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pay.getString(R.string.pay_not_yet), alertAfter(check.getButton(AlertDialog.BUTTON_POSITIVE)));
        assertEquals(1L, order(pay).get("state"));

        // The page's first href is its confirm link. The "&amp;" in it is turned back into "&"
        // before the link is loaded on the server.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(read(url));
        assertTrue(link.find());
        read("http://127.0.0.1:8080" + link.group(1).replace("&amp;", "&"));
        assertEquals(2L, order(pay).get("state"));
        // Once the server has the order paid, the same check opens the result with buyok and
        // ResultCode 60235.
        check.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent result = StartTest.nextScreen(pay);
        assertTrue(result.getBooleanExtra("buyok", false));
        assertEquals(60235, result.getIntExtra("ResultCode", 0));
        // As after a channel's payment, the caller (order detail, my orders) gets 60235 and reloads.
        assertEquals(60235, shadowOf(pay).getResultCode());
    }

    @Test
    public void failedPayRequestsAndChecksLeaveThePayScreenUsable() {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity pay = controller.get();
        row(pay, 2).performClick();
        StartTest.nextScreen(pay);
        controller.pause().resume();
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        withoutServer(() -> {
            // The check asks again; a pay request's wait dialog closes with its failure.
            assertEquals(pay.getString(R.string.pay_not_yet), alertAfter(check.getButton(AlertDialog.BUTTON_POSITIVE)));
            // Offline, a failed check leaves the dialog open so it can be asked again.
            assertTrue(check.isShowing());
            row(pay, 1).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            // The UnionPay request shows a wait dialog; it must close when the request fails,
            // followed by a toast.
            Sync.until(() -> !wait.isShowing());
            assertEquals(pay.getString(R.string.fail_pay_request), ShadowToast.getTextOfLatestToast());
        });

        // A pay action whose order id is no number opens the pay screen for order 0.
        BaseActivity shop = StartTest.show(StartTest.hubScreen(StartTest.start(), "商城首页"));
        ActionItem item = new ActionItem();
        item.type = ActionLauncher.TYPE_PAY;
        item.actionParam = "TID=abc";
        ActionLauncher.launch(shop, item, null);
        // "abc" is not a number, so the pay screen is opened with TID 0 instead of failing.
        assertEquals(0, StartTest.nextScreen(shop).getLongExtra("TID", -1));
    }

    @Test
    public void contentIsPaidFromItsHubRow() {
        Intent intent = StartTest.hubScreen(StartTest.start(), "付费内容");
        PaylistActivity screen = Robolectric.buildActivity(PaylistActivity.class, intent).setup().get();
        // The paid-content list shows two items, with Alipay at row 0.
        assertEquals(2, ((ListView) screen.findViewById(R.id.pay_list)).getAdapter().getCount());
        assertEquals(screen.getString(R.string.alpay_error_6001), alertAfter(row(screen, 0)));

        AliPay.setPaid(true);
        row(screen, 0).performClick();
        Sync.until(screen::isFinishing);
        // Paid content ends with result code 1, and the server records item 270 against the
        // logged-in user.
        assertEquals(1, shadowOf(screen).getResultCode());
        String user = screen.getSharedPreferences("login", 0).getString("username", "");
        assertTrue(server.paidContents.get(user).contains(270L));
    }

    @Test
    public void umsPluginIsDownloadedAndInstallAskedBeforeItsPayOpens() {
        WeShopPayActivity pay = payScreen().get();
        // Row 4 first asks through an alert, and its positive button starts the plugin download.
        assertEquals(pay.getString(R.string.pls_login_full), alertAfter(row(pay, 4)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = StartTest.nextScreen(pay);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download completes (progress 100) and yields a 20480-byte file, offered for install
        // as an APK.
        assertEquals(100, WeShopPayActivity.getProgressDialog(pay).getProgress());
        assertEquals(20480, new File(install.getData().getPath()).length());

        row(pay, 4).performClick();
        Intent ums = StartTest.nextScreen(pay);
        assertEquals(Initialize.class.getName(), ums.getComponent().getClassName());
        // Once downloaded, row 4 opens the plugin's Initialize screen. The third '|' field of its
        // xml extra holds the notify URL.
        assertTrue(ums.getStringExtra("xml").split("\\|")[2].contains("/pay/Notify.json?Trade="));
    }
}
