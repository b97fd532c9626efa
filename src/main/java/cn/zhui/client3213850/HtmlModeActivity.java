package cn.zhui.client3213850;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeController;

/**
 * The app as a web page (the config's htmlMode): the home URL under a toolbar (back, forward,
 * exit) and a bottom bar, both of which a press drags up and down; the start icon first.
 */
public class HtmlModeActivity extends Activity {

    private static CountDownLatch iconLatch = new CountDownLatch(1);

    public String title;
    public String url;
    public WebView webView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /** The app config, with homeUrl as a full address. */
    public AppConfig params;

    private LinearLayout toolbar;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView refreshButton;
    private ImageView homeButton;
    private ImageView closeButton;
    private ImageView menuButton;
    private View dragHandle;
    private View bottomBar;
    private View footerView;
    private View expandPanel;
    private View overlayView;
    private final Runnable hideRunnable = new FadeOutRunnable(this);
    private int touchStartY;
    private boolean dragLocked;
    private boolean moved;
    private ValueCallback uploadCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentActivity = this;
        params = (AppConfig) getIntent().getSerializableExtra("AppConfig");
        params.homeUrl = ApiClient.resolveUrl(this, params.homeUrl, 0, 0);
        iconLatch = new CountDownLatch(1);
        setContentView(R.layout.web_html_mode);
        dragHandle = findViewById(R.id.web_html_drag_handle);
        bottomBar = findViewById(R.id.web_html_bottom_bar);
        footerView = findViewById(R.id.web_html_footer);
        expandPanel = findViewById(R.id.web_html_expand_panel);
        overlayView = findViewById(R.id.web_html_overlay);
        new Thread(new HtmlModeController(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.currentActivity = this;
    }

    /** The file that the chooser of request 1 picked goes to the page; a cancel gives null. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && uploadCallback != null) {
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            uploadCallback.onReceiveValue(picked);
            uploadCallback = null;
        }
    }

    /** Released once the start icon has loaded or failed. */
    public static CountDownLatch getIconLatch() {
        return iconLatch;
    }

    /** The start icon shows over the page and fades out after three seconds. */
    public static void setIconVisible(HtmlModeActivity activity, boolean visible) {
        activity.overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            activity.handler.postDelayed(activity.hideRunnable, 3000);
        }
    }

    public static Runnable getHideRunnable(HtmlModeActivity activity) {
        return activity.hideRunnable;
    }

    public static View getOverlayView(HtmlModeActivity activity) {
        return activity.overlayView;
    }

    public static void bindToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
        activity.toolbar = toolbar;
    }

    public static void bindBackButton(HtmlModeActivity activity, ImageView button) {
        activity.backButton = button;
    }

    public static void bindForwardButton(HtmlModeActivity activity, ImageView button) {
        activity.forwardButton = button;
    }

    public static void bindRefreshButton(HtmlModeActivity activity, ImageView button) {
        activity.refreshButton = button;
    }

    public static void bindHomeButton(HtmlModeActivity activity, ImageView button) {
        activity.homeButton = button;
    }

    public static void bindCloseButton(HtmlModeActivity activity, ImageView button) {
        activity.closeButton = button;
    }

    public static void bindMenuButton(HtmlModeActivity activity, ImageView button) {
        activity.menuButton = button;
    }

    public static ImageView getBackButton(HtmlModeActivity activity) {
        return activity.backButton;
    }

    public static ImageView getForwardButton(HtmlModeActivity activity) {
        return activity.forwardButton;
    }

    public static ImageView getRefreshButton(HtmlModeActivity activity) {
        return activity.refreshButton;
    }

    public static ImageView getCloseButton(HtmlModeActivity activity) {
        return activity.closeButton;
    }

    public static ImageView getMenuButton(HtmlModeActivity activity) {
        return activity.menuButton;
    }

    /** The top bar is the toolbar; the drag handle beside it moves it. */
    public static View getTopBar(HtmlModeActivity activity) {
        return activity.toolbar;
    }

    public static View getDragHandle(HtmlModeActivity activity) {
        return activity.dragHandle;
    }

    /** The refresh button beside the bottom bar moves it. */
    public static View getBottomBar(HtmlModeActivity activity) {
        return activity.bottomBar;
    }

    public static View getFooterView(HtmlModeActivity activity) {
        return activity.footerView;
    }

    public static View getExpandPanel(HtmlModeActivity activity) {
        return activity.expandPanel;
    }

    /** How far down a bar may go. */
    public static int getMaxBottom(HtmlModeActivity activity) {
        return activity.findViewById(R.id.web_html_root).getHeight();
    }

    public static int getTouchStartY(HtmlModeActivity activity) {
        return activity.touchStartY;
    }

    public static void setTouchStartY(HtmlModeActivity activity, int y) {
        activity.touchStartY = y;
    }

    /** Whether the press on a bar has moved it; a press without a move is a tap. */
    public static void setMoved(HtmlModeActivity activity, boolean moved) {
        activity.moved = moved;
    }

    /** A press holds a bar until its release. */
    public static void setDragLocked(HtmlModeActivity activity, boolean locked) {
        activity.dragLocked = locked;
    }

    /** Whether the held bar has been dragged: its release is then no tap. */
    public static boolean isDragLocked(HtmlModeActivity activity) {
        return activity.dragLocked && activity.moved;
    }

    /** A bar follows the finger while a press holds it. */
    public static boolean isDragEnabled(HtmlModeActivity activity) {
        return activity.dragLocked;
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }
}
