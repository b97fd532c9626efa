/*
 * Hosts a WebView that fills a FrameLayout and, before the page, may show an advert from the app
 * config. onCreate resets both latches, sets the layout and starts a thread that fetches the
 * config, resolves the advert image URL and then runs AdvPopupTask on that same thread, whether or
 * not the fetch worked. The latches are static, so they belong to the latest instance: loadLatch
 * for the advert image and closeLatch for the advert's removal. startAdvance enables JavaScript
 * and DOM storage, and openUrl loads a page.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AdvFadeOutRunnable;
import unnamed.AdvPopupTask;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.PrefsHelper;

/**
 * The web container: shows the page of the extra "url". Before it, the app config's advert pops
 * up, at most once per its interval (AdvPopupTask).
 */
public class PhoneGap extends Activity {

    /**
     * Static and replaced in each onCreate, so waiters see the latest screen's latches; with a
     * count of 1, a single countDown releases each one.
     */
    private static CountDownLatch loadLatch = new CountDownLatch(1);
    private static CountDownLatch closeLatch = new CountDownLatch(1);

    public Handler handler = new Handler(Looper.getMainLooper());
    /** The advert; null when the config could not be had. */
    public AppConfig.Layout config;
    public LinearLayout container;
    public ImageView imageView;

    private FrameLayout rootLayout;
    private WebView webView;
    private boolean shown;
    private PrefsHelper prefs;
    /**
     * One fade-out runnable per activity, handed out through getHideRunnable.
     */
    private final Runnable hideRunnable = new AdvFadeOutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        // New latches for each screen, since a released latch cannot be reset.
        loadLatch = new CountDownLatch(1);
        closeLatch = new CountDownLatch(1);
        setContentView(createLayout(this));
        new Thread(new Runnable() {
            public void run() {
                try {
                    // A network call, hence the background thread.
                    AppConfig app = ApiClient.getAppConfig(PhoneGap.this);
                    // Only a successful status stores the layout; otherwise config stays null.
                    if (app.status.success) {
                        // The image URL is resolved before config is published to other threads.
                        app.layout.imageUrl = ApiClient.resolveUrl(PhoneGap.this, app.layout.imageUrl, 0, 0);
                        config = app.layout;
                    }
                } catch (Exception e) {
                    // A failed fetch is only logged, and the popup task still runs with config
                    // null.
                    ApiClient.logMessage("no advert: " + e);
                }
                // Runs on this background thread, not posted to the handler.
                new AdvPopupTask(PhoneGap.this).run();
            }
        }).start();
    }

    /** The page's frame with its web view, made once. */
    public static View createLayout(PhoneGap activity) {
        // Later calls return the same frame, so the web view is made once per activity.
        if (activity.rootLayout == null) {
            activity.rootLayout = new FrameLayout(activity);
            activity.webView = new WebView(activity);
            // -1 is MATCH_PARENT for both sizes, so the page fills the frame.
            activity.rootLayout.addView(activity.webView, new FrameLayout.LayoutParams(-1, -1));
        }
        return activity.rootLayout;
    }

    public static ViewGroup getRootLayout(PhoneGap activity) {
        return activity.rootLayout;
    }

    /** Readies the web view once the advert has had its turn. */
    public static void startAdvance(PhoneGap activity) {
        // JavaScript and DOM storage are turned on, and a plain WebViewClient keeps link loads
        // inside this web view.
        activity.webView.getSettings().setJavaScriptEnabled(true);
        activity.webView.getSettings().setDomStorageEnabled(true);
        activity.webView.setWebViewClient(new WebViewClient());
    }

    public static void openUrl(PhoneGap activity, String url) {
        activity.webView.loadUrl(url);
    }

    public static Runnable getHideRunnable(PhoneGap activity) {
        return activity.hideRunnable;
    }

    /** Released once the advert's image has loaded or failed. */
    public static CountDownLatch loadLatch() {
        return loadLatch;
    }

    /** Released once the advert has gone. */
    public static CountDownLatch closeLatch() {
        return closeLatch;
    }

    public static void setShown(PhoneGap activity, boolean shown) {
        activity.shown = shown;
    }

    /**
     * Returns the flag last stored by setShown, false by default.
     */
    public static boolean shouldShow(PhoneGap activity) {
        return activity.shown;
    }

    public static void setPrefs(PhoneGap activity, PrefsHelper prefs) {
        activity.prefs = prefs;
    }

    public static PrefsHelper getPrefs(PhoneGap activity) {
        return activity.prefs;
    }
}
