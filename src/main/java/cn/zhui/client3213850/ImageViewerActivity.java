/*
 * onCreate sets up the web view, the touch and button listeners and a two-entry menu grid, then
 * loads the SourceID address after resolving it with ApiClient.resolveUrl. The listeners reach
 * back through the public Controller, which flips the controls' visibility or reloads the page.
 */
package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.ItemListAdapter;
import unnamed.ReloadClickListener;
import unnamed.ViewerErrorWebViewClient;
import unnamed.ViewerProgressChromeClient;
import unnamed.ViewerTouchFocusListener;
import unnamed.ViewerTouchListener;

/**
 * Shows the image of the extra "SourceID" full size in a web view. A touch shows or hides the
 * controls: reload, close and the menu (Home, save the image).
 */
public class ImageViewerActivity extends Activity {

    public final Controller controller = new Controller();

    private WebView webView;
    private View controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        MyApplication.currentActivity = this;
        setContentView(R.layout.web_image_viewer);
        webView = (WebView) findViewById(R.id.web_viewer);
        controls = findViewById(R.id.web_viewer_controls);
        // Turns on built-in zoom and wide-viewport layout so a large image can be zoomed.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ViewerErrorWebViewClient(this));
        webView.setWebChromeClient(new ViewerProgressChromeClient(this));
        webView.setOnTouchListener(new ViewerTouchFocusListener(this));
        findViewById(R.id.web_viewer_root).setOnTouchListener(new ViewerTouchListener(this));
        findViewById(R.id.web_viewer_reload).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.web_viewer_close).setOnClickListener(new FinishClickListener(this));
        ArrayList<ActionItem> menu = new ArrayList<ActionItem>();
        // Only two menu entries, types 100 and 105, in that order.
        for (int type : new int[] { 100, 105 }) {
            ActionItem entry = new ActionItem();
            entry.type = type;
            menu.add(entry);
        }
        ((GridView) findViewById(R.id.web_viewer_menu)).setAdapter(new ItemListAdapter(this, this, menu));
        webView.loadUrl(ApiClient.resolveUrl(this, getSourceId(this), 0, 0));
    }

    /**
     * Accepts any Activity and returns null without the extra.
     */
    public static String getSourceId(Activity activity) {
        return activity.getIntent().getStringExtra("SourceID");
    }

    /** What the viewer's listeners ask of it. */
    public final class Controller {

        /** Shows or hides the controls. */
        public void toggleControls() {
            // Any state other than VISIBLE, INVISIBLE included, turns into VISIBLE; VISIBLE turns
            // into GONE.
            controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        /**
         * Reloads the web view's current page, which is the image address set in onCreate unless
         * the page has navigated elsewhere.
         */
        public void reload() {
            webView.reload();
        }
    }
}
