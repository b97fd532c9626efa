/*
 * Covers main from its first start: registration and config load, the home list and web page, the
 * advert, home links and the cart count, each against the server from WithServer. Several static
 * helpers here are also used by ShopTest and WebTest: start builds main and waits for its config,
 * nextScreen waits for the next started intent, show builds a BaseActivity from it, and content,
 * text and hubScreen reach into the built views. Robolectric records started activities without
 * launching them, so every screen after main is built by hand from the intent the previous one
 * started.
 */
package cn.zhui.client3213850;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client3213850.view.ModulePageView;
import server.AppServer;
import unnamed.ActionItem;
import unnamed.CartCountTask;
import unnamed.InnerItem;

/** The start, its advert, home links and the cart count. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    static main start() {
        // setup runs create, start and resume, which begins main's background load.
        main activity = Robolectric.buildActivity(main.class).setup().get();
        // A non-null config marks the load as done; if it never comes, Sync's timeout fails the
        // test.
        Sync.until(() -> main.getConfig(activity) != null);
        return activity;
    }

    /** The screen that the launched item opened, once its load task has finished. */
    static Intent nextScreen(android.app.Activity activity) {
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so a second call for the same
        // launch waits until the timeout.
        Sync.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static BaseActivity show(Intent intent) {
        // The intent's component is not used: a BaseActivity is built and reads what to show from
        // the intent's extras.
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** The view that a screen shows for its item. */
    static ViewGroup content(BaseActivity screen) {
        // The item's view sits two levels below content_frame.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.content_frame)).getChildAt(0)).getChildAt(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether an alert with this message has been shown. */
    static boolean alertShown(String message) {
        // getShownDialogs covers every dialog shown in the test, not only the latest;
        // String.valueOf turns a null message into "null", so equals cannot throw.
        return ShadowDialog.getShownDialogs().stream().anyMatch(
                d -> d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())));
    }

    /** The screen that the row with this title on hub page 5 (home row 4) opens. */
    static Intent hubScreen(main home, String title) {
        ListView rows = main.getListView(home);
        // Row 4 of the home list opens the hub page.
        rows.getAdapter().getView(4, null, rows).performClick();
        BaseActivity hub = Robolectric.buildActivity(BaseActivity.class, nextScreen(home)).setup().get();
        // Runs posted main-looper work so the hub's rows are in place before they are read.
        Sync.idle();
        ViewGroup frame = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.content_frame)).getChildAt(0);
        ViewGroup content = ModulePageView.getContentLayout((ModulePageView) frame.getChildAt(0));
        // Every row whose title matches is clicked; if none match, nextScreen times out.
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each child is cast to TextView, so a child of another view class throws
            // ClassCastException here.
            if (((TextView) content.getChildAt(i)).getText().toString().equals(title)) {
                content.getChildAt(i).performClick();
            }
        }
        return nextScreen(hub);
    }

    @Test
    public void firstStartRegistersLoadsConfigAndShowsHome() {
        main activity = start();
        SharedPreferences login = activity.getSharedPreferences("login", 0);
        // A first start registers the device and saves a login string, a username beginning with
        // dev and a non-empty password.
        assertTrue(login.getString("loginstr", "").length() > 0);
        assertTrue(login.getString("username", "").startsWith("dev"));
        assertFalse(login.getString("password", "").isEmpty());

        ListView list = main.getListView(activity);
        // The home list shows six items from the config.
        assertEquals(6, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("关于我们", ((TextView) first.findViewById(R.id.label)).getText().toString());
        // The icon's 32x32 size token becomes 64x64 at this density.
        assertEquals("http://127.0.0.1:8080/image/about_64x64.png", first.findViewById(R.id.icon).getTag());
        View last = list.getAdapter().getView(5, null, list);
        assertEquals("选项", ((TextView) last.findViewById(R.id.label)).getText().toString());
        // The last row opens OptionListActivity directly.
        last.performClick();
        assertEquals(OptionListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        WebView web = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8080/web/home.html", shadowOf(web).getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow WebView loads nothing; it swaps the
        // loading view for the main layout.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
    }

    @Test
    public void loadErrorOffersRetryThatLoadsAgain() {
        // With the server stopped the load fails, so an alert titled ex_apperror appears and the
        // config stays null.
        server.stop();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ex_apperror), shadowOf(dialog).getTitle().toString());
        assertNull(main.getConfig(activity));

        // The server is restarted on the same port before the retry button is pressed, so the
        // retry can succeed.
        server = AppServer.start(8080);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Sync.until(() -> main.getConfig(activity) != null);
        // The failed registration did not hold the config's load back.
        assertEquals(0, main.getLatch().getCount());
    }

    @Test
    public void advertShowsOverMainAndOpensItsItem() {
        main activity = start();
        View splash = main.getSplashView(activity);
        // The advert appears only after the config has loaded.
        Sync.until(() -> splash.getVisibility() == View.VISIBLE);
        // Three ways close the advert: a tap on its image, which also opens its item; a touch
        // anywhere on the advert view; and 3 s passing.
        activity.findViewById(R.id.splash_image).performClick();
        assertEquals(View.GONE, splash.getVisibility());
        Intent page = nextScreen(activity);
        assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("PageID=1", page.getStringExtra("ActionParam"));

        main second = start();
        View splash2 = main.getSplashView(second);
        Sync.until(() -> splash2.getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        splash2.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, splash2.getVisibility());

        main third = start();
        View splash3 = main.getSplashView(third);
        Sync.until(() -> splash3.getVisibility() == View.VISIBLE);
        // Advancing the looper 3 s lets the advert close on its own timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash3.getVisibility());
    }

    @Test
    public void homeLinksOpenConfigItemsAndGroups() {
        main activity = start();
        WebView web = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // action:N opens the config item at index N; returning true tells the WebView not to load
        // the link.
        assertTrue(client.shouldOverrideUrlLoading(web, "action:1"));
        Intent item = nextScreen(activity);
        assertEquals("精选推荐", ((ActionItem) item.getSerializableExtra("ActionItem")).title);

        // A group found in the config passes its items as an InnerItem extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:1"));
        InnerItem inner = (InnerItem) nextScreen(activity).getSerializableExtra("InnerItem");
        assertEquals(2, inner.group.items.size());

        // Group 2 still opens a screen, but without an InnerItem extra.
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:2"));
        assertNull(nextScreen(activity).getSerializableExtra("InnerItem"));

        // Ordinary http links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/web/about.html"));

        // An index past the config's items opens nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "action:9"));
        // Nor does a value that is no number from 0.
        assertTrue(client.shouldOverrideUrlLoading(web, "action:-1"));
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:abc"));
        // Runs any posted work before checking that none of the three bad links started a screen.
        Sync.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A group the config lacks is asked of the server, which knows no group 99.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:99"));
        Sync.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("分组不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cartCountComesFromTheServer() {
        main activity = start();
        // main fetches the cart count at start and stores it in MyApplication.cartCount.
        Sync.until(() -> MyApplication.cartCount == 3);

        TextView badge = new TextView(activity);
        // The task writes the count into the given TextView and makes it visible.
        new CartCountTask(activity, badge, null, false).execute();
        Sync.until(() -> badge.getText().toString().equals("3"));
        assertEquals(View.VISIBLE, badge.getVisibility());

        TextView hidden = new TextView(activity);
        // With the last argument true the text is still set but the view is left GONE.
        new CartCountTask(activity, hidden, null, true).execute();
        Sync.until(() -> hidden.getText().toString().equals("3"));
        assertEquals(View.GONE, hidden.getVisibility());
    }
}
