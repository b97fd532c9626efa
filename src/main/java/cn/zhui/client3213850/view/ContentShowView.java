/*
 * Shows a server page in a WebView under a menu button. load runs run on a new thread: it requests
 * the JSON, reads StatusInfo, html and orgUrl, then posts to the main thread. There it shows an
 * error, or stores OrgURL and loads the html against the API base address, and then calls onLoaded
 * for subclasses. Each press of the menu button builds a fresh PopupMenu, which ContentMenuHandler
 * fills. Item id 1 reloads the page, and any other id opens OrgURL in the system viewer.
 */
package cn.zhui.client3213850.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import org.json.JSONObject;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.ContentMenuHandler;
import unnamed.PageResult;

/**
 * A content page (item.url, query item.actionParam) in a web view, with a menu: Refresh loads it
 * again, and Original, while the page names its original address, opens that in the system.
 */
public class ContentShowView extends LinearLayout implements Runnable, PopupMenu.OnMenuItemClickListener {

    /**
     * reloadMenu uses this without a null check, so it must be set before reloadMenu is called.
     */
    public Menu mMenu;
    /** The page's original address; empty when it has none. */
    public String OrgURL = "";

    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WebView webView;

    public ContentShowView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        Button menuButton = new Button(activity);
        menuButton.setText(R.string.menu);
        menuButton.setOnClickListener(new OnClickListener() {
            public void onClick(View button) {
                // A new popup is built on each press, so its items reflect the page's current
                // state.
                PopupMenu popup = new PopupMenu(getContext(), button);
                new ContentMenuHandler(ContentShowView.this).applyMenu(popup.getMenu());
                popup.setOnMenuItemClickListener(ContentShowView.this);
                popup.show();
            }
        });
        addView(menuButton, new LayoutParams(-2, -2));
        webView = new WebView(activity);
        // The web view takes all the height below the button.
        addView(webView, new LayoutParams(-1, 0, 1));
        // Loading starts from the constructor, so a subclass's onLoaded may run once its own
        // construction has finished.
        load();
    }

    public void reloadMenu(boolean hasOriginal) {
        mMenu.clear();
        // Ids 1 and 2 are the ones onMenuItemClick checks; Original is added only when the page
        // has an original address.
        mMenu.add(0, 1, 0, R.string.menu_refresh);
        if (hasOriginal) {
            mMenu.add(0, 2, 0, R.string.module_original);
        }
    }

    public boolean onMenuItemClick(MenuItem entry) {
        // Any id other than 1 is treated as Original.
        if (entry.getItemId() == 1) {
            load();
        } else {
            // OrgURL is passed through resolveUrl with 0 and 0 before being opened with
            // ACTION_VIEW.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ApiClient.resolveUrl(activity, OrgURL, 0, 0))));
        }
        return true;
    }

    void load() {
        new Thread(this).start();
    }

    /** Called on the main thread once a load has ended. */
    void onLoaded() {
    }

    public void run() {
        // These defaults survive a failed request: html stays null and the original address stays
        // empty.
        String html = null, original = "";
        PageResult status = null;
        try {
            JSONObject json = ApiClient.requestJson(activity, item.url, item.actionParam);
            // status is assigned only once StatusInfo has been parsed, so a failed request or
            // missing key leaves it null, which selects the network-error branch.
            status = new PageResult(json.getJSONObject("StatusInfo"));
            // optString returns an empty string when the key is absent, so a page without orgUrl
            // clears OrgURL.
            html = json.optString("html");
            original = json.optString("orgUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String page = html, orgUrl = original;
        final PageResult result = status;
        handler.post(new Runnable() {
            public void run() {
                if (result == null) {
                    ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
                } else if (!result.success) {
                    ActionLauncher.showError(activity, result.message, result);
                } else {
                    OrgURL = orgUrl;
                    // Relative links in the html resolve against the API base address.
                    webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(activity, ""), page, "text/html",
                            "utf-8", "");
                }
                // Runs on every outcome, including errors, so subclasses always learn that the
                // load has ended.
                onLoaded();
            }
        });
    }
}
