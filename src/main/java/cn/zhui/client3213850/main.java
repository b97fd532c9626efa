/*
 * onCreate wires the views. With no saved token it then starts a RegisterTask; otherwise it loads
 * the token and opens the latch at once. A worker thread running loadContent waits on the latch
 * for at most 10 seconds, fetches the AppConfig and any notice, and posts showContent to the
 * main-thread handler. showContent either hands off to HtmlModeActivity or fills the list, group
 * grid, web view and advert. The static handler, latch and contentReady are shared with helper
 * classes through static accessors, so those classes depend on onCreate having set them.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.zhui.push.TuisongService;
import unnamed.ActionGroup;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.AppFlagResetTask;
import unnamed.CartCountTask;
import unnamed.FocusTouchListener;
import unnamed.GroupItemClickListener;
import unnamed.HideOnTouchListener;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.LoadErrorDialog;
import unnamed.LocationUpdateListener;
import unnamed.MainDownloadListener;
import unnamed.MainWebViewClient;
import unnamed.PageResult;
import unnamed.PrefsHelper;
import unnamed.RegisterTask;
import unnamed.SplashFadeOutRunnable;
import unnamed.SplashIconLoadTask;
import unnamed.UpdateDialogRunnable;

/**
 * The launcher: registers the device on first start, loads the app config, then shows the
 * groups, the home list, the home web page and the start advert.
 */
public class main extends Activity {

    /** Set once this device has an account. */
    public static boolean registered;

    /**
     * Static so that helper classes can post without the activity; it is created in onCreate on
     * the main looper, so its posts run on the UI thread. It is null before the first onCreate.
     */
    private static Handler handler;
    /** Released once the login token is known. */
    private static CountDownLatch latch = new CountDownLatch(1);
    /**
     * Reset to false on each onCreate and set only through setContentReady.
     */
    private static boolean contentReady;

    public ImageLoader imageLoader = new ImageLoader();

    private AppConfig config;
    private boolean loadingContent;
    private Location location;
    private LocationManager locationManager;
    private ListView listView;
    private GridView groupGrid;
    private WebView webView;
    private View splashView;
    private ImageView advertView;
    /**
     * Kept as fields so that the same instances can be posted again; getContentLoader hands
     * contentLoader out so another class can run the same load again.
     */
    private final Runnable hideRunnable = new SplashFadeOutRunnable(this);
    private final Runnable contentLoader = new Runnable() {
        public void run() {
            loadContent();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so it names the activity last created or resumed.
        MyApplication.currentActivity = this;
        handler = new Handler(Looper.getMainLooper());
        contentReady = false;
        setContentView(R.layout.main);
        listView = (ListView) findViewById(R.id.list);
        groupGrid = (GridView) findViewById(R.id.group_grid);
        groupGrid.setOnItemClickListener(new GroupItemClickListener(this));
        webView = (WebView) findViewById(R.id.webview);
        splashView = findViewById(R.id.splash);
        advertView = (ImageView) findViewById(R.id.splash_image);
        splashView.setOnTouchListener(new HideOnTouchListener(this));
        CookieSyncManager.createInstance(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MainWebViewClient(this));
        webView.setDownloadListener(new MainDownloadListener(this));
        webView.setOnTouchListener(new FocusTouchListener(this));

        // A latch cannot be reset, so each onCreate makes a fresh one; a recreated activity then
        // waits for its own token and not on a latch that was already released.
        latch = new CountDownLatch(1);
        // An empty or absent "loginstr" means there is no account yet, and the latch stays closed
        // for others to release through getLatch; otherwise the 10-second wait bounds the delay.
        if (getSharedPreferences("login", 0).getString("loginstr", "").equals("")) {
            new RegisterTask(this).execute();
        } else {
            // The token is set before the latch opens, so the config request below already carries
            // it.
            initConfig(this);
            latch.countDown();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Network provider updates come at most once per 60000 ms (one minute) and after 100 m
            // of movement; the listener is given this activity, where setLocation stores a fix.
            locationManager.requestLocationUpdates("network", 60000, 100,
                    new LocationUpdateListener(this));
        } catch (Exception e) {
            // Without a provider or permission the content loads without a location.
            ApiClient.logMessage("no location: " + e);
        }
        // Set before the thread starts, so isLoadingContent reports true as soon as loading
        // begins; only setLoading clears it.
        loadingContent = true;
        new Thread(contentLoader).start();
        // The new-message check runs in the background as the local settings choose.
        if (getSharedPreferences("cn.zhui.client3213850_preferences", 0).getBoolean("bgnotification", true)) {
            // The notification_mode string picks the service: "socket" starts TuisongService, and
            // any other value starts CheckNewService. An absent "bgnotification" counts as on.
            startService(new Intent(this, getString(R.string.notification_mode).equals("socket")
                    ? TuisongService.class : CheckNewService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        // The reset runs as a post on the shared handler, and it is given the application
        // instance, not this activity.
        handler.post(new AppFlagResetTask(MyApplication.instance));
        super.onDestroy();
    }

    /** Runs on a worker thread; a failure offers Retry in LoadErrorDialog. */
    private void loadContent() {
        // Every exception here, including a config whose status reports failure, is posted to
        // LoadErrorDialog; the worker thread itself shows nothing.
        try {
            // A failed registration still lets the config load without a token.
            latch.await(10, TimeUnit.SECONDS);
            final AppConfig loaded = ApiClient.getAppConfig(this);
            // A failed status is turned into an exception that carries the server's message, so it
            // takes the same error path as a network failure.
            if (!loaded.status.success) {
                throw new Exception(loaded.status.message);
            }
            // The notice check runs on this worker thread before the content is posted; its own
            // errors are caught inside it and never reach the catch below.
            checkNotice();
            // Views may only be touched on the UI thread, so showContent is posted to the main
            // handler.
            handler.post(new Runnable() {
                public void run() {
                    showContent(loaded);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new LoadErrorDialog(this, e));
        }
    }

    /** A notice newer than the last one confirmed shows over main; a failure only skips it. */
    private void checkNotice() {
        try {
            // Sends the stored NotifyLastID as LastID, or an empty value when none has been saved.
            JSONObject notice = ApiClient.requestJson(this, "/utility/Notify",
                    "LastID=" + getPrefs(this).getString("NotifyLastID", ""));
            // A dialog is posted only when StatusInfo reports success and notifyId is non-empty. A
            // missing StatusInfo throws and ends in the catch, which only logs it.
            if (new PageResult(notice.getJSONObject("StatusInfo")).success && !notice.optString("notifyId").equals("")) {
                handler.post(new UpdateDialogRunnable(this, ApiClient.resolveUrl(this, notice.optString("url"), 0, 0),
                        notice.optString("message"), notice.optString("notifyId"), notice.optString("notifyDate")));
            }
        } catch (Exception e) {
            ApiClient.logMessage("no notice: " + e);
        }
    }

    private void showContent(AppConfig loaded) {
        config = loaded;
        // Marked before the html-mode branch, so both paths set it.
        MyApplication.setLoaded(MyApplication.instance, true);
        // In html mode, main starts HtmlModeActivity with the config and finishes without filling
        // any of its own views.
        if (config.htmlMode) {
            startActivity(new Intent(this, HtmlModeActivity.class).putExtra("AppConfig", config));
            finish();
            return;
        }
        ItemAdapter adapter = new ItemAdapter(this, this, config.items);
        listView.setAdapter(adapter);
        // A cell for each config group, named after its first item.
        ArrayList<String> groupTitles = new ArrayList<String>();
        for (ActionGroup group : config.groups) {
            // A group with no items still gets a cell with an empty title, so grid positions keep
            // matching the indexes of config.groups.
            groupTitles.add(group.items.isEmpty() ? "" : group.items.get(0).title);
        }
        groupGrid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, groupTitles));
        webView.loadUrl(ApiClient.resolveUrl(this, config.homeUrl, 0, 0));
        // The advert task starts only when the layout gives an image URL; an empty one starts
        // nothing, and the splash is never shown from here.
        if (!config.layout.imageUrl.equals("")) {
            new SplashIconLoadTask(this, this, advertView, config.layout.actions)
                    .execute(new String[] { ApiClient.resolveUrl(this, config.layout.imageUrl, 0, 0) });
        }
        // Given the list's adapter, so the count it fetches can be applied to the home list.
        new CartCountTask(this, null, adapter, false).execute();
    }

    /** Takes the saved login token. */
    public static void initConfig(Context context) {
        // An absent token becomes the empty string, not null.
        ApiConfig.token = context.getSharedPreferences("login", 0).getString("loginstr", "");
    }

    public static AppConfig getConfig(main activity) {
        return activity.config;
    }

    public static Runnable getContentLoader(main activity) {
        return activity.contentLoader;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getHideRunnable(main activity) {
        return activity.hideRunnable;
    }

    /**
     * Returns the latch from the latest onCreate, the one that loadContent reads when it waits.
     */
    public static CountDownLatch getLatch() {
        return latch;
    }

    public static ListView getListView(main activity) {
        return activity.listView;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static View getSplashView(main activity) {
        return activity.splashView;
    }

    public static boolean isLoadingContent(main activity) {
        return activity.loadingContent;
    }

    public static void setLoading(main activity, boolean loading) {
        activity.loadingContent = loading;
    }

    public static void setContentReady(boolean ready) {
        contentReady = ready;
    }

    /** Badges wait until the home page is shown. */
    public static boolean canShowBadge(main activity) {
        // Reads the static flag, so the answer is the same whichever activity is passed.
        return contentReady;
    }

    /** The advert is shown over main, and fades out after three seconds. */
    public static void setImagesLoading(main activity, boolean shown) {
        // Passing false does nothing: it neither hides the splash nor cancels a pending fade.
        if (shown) {
            activity.splashView.setVisibility(View.VISIBLE);
            // hideRunnable runs 3000 ms later; each call with true posts it once more.
            handler.postDelayed(activity.hideRunnable, 3000);
        }
    }

    /** The "login" preferences, where main keeps the last notice confirmed. */
    public static PrefsHelper getPrefs(main activity) {
        // Builds a new PrefsHelper on each call over the same "login" file that holds loginstr.
        return new PrefsHelper(activity.getSharedPreferences("login", 0));
    }
}
