/*
 * Web view client for the main activity. It cancels loads that hit SSL errors, reveals the main
 * layout when a page finishes, and routes link clicks through ApiClient.handleUrl to launch config
 * items or groups. Other links load in the web view only when their UrlAction has openInWebView
 * set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

public final class MainWebViewClient extends WebViewClient {

    private main activity;

    public MainWebViewClient(main activity) {
        this.activity = activity;
    }

    public final void onPageStarted(WebView view, String url,
            Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);

    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Cancelling the handler stops the load of any page with a certificate error.
        handler.cancel();

    }

    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);

        // Image loading is switched on only here, at page finish; then the loading and cover views
        // are hidden and both layouts shown.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);

        activity.findViewById(R.id.main_loading).setVisibility(
                View.GONE);
        activity.findViewById(R.id.main_cover).setVisibility(
                View.GONE);
        activity.findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.relativeLayout2).setVisibility(View.VISIBLE);

        main.setContentReady(true);
        main.setLoading(activity, false);
        // CookieSyncManager.sync writes cookies set during this page load to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + url);

        UrlAction urlAction = ApiClient.handleUrl(activity, url);
        int groupId = 0;
        boolean groupFound = false;
        if (urlAction.type == ActionType.ACTION) {
            // The value is an index into the config items, a number from 0 (handleUrl). An index not
            // below the item count is ignored.
            if (main.getConfig(activity).items.size() > Integer
                    .parseInt(urlAction.value)) {
                ActionItem actionItem = main.getConfig(activity).items
                        .get(Integer.parseInt(urlAction.value));

                ActionLauncher.launch(activity, actionItem, null);
            }
        } else if (urlAction.type == ActionType.ACTIONGROUP) {
            groupId = Integer
                    .parseInt(urlAction.value);

            // every group carrying this id is launched
            int i = 0;
            while (true) {
                if (i >= main.getConfig(activity).groups.size())
                    break;
                if (main.getConfig(activity).groups.get(i).groupId == groupId) {
                    // As in GroupItemClickListener, a multi-item group launches its first item
                    // with an InnerItem for the group and a single item launches alone. An empty
                    // group launches nothing but still counts as found.
                    if (main.getConfig(activity).groups.get(i).items.size() > 1) {
                        InnerItem innerItem = new InnerItem(true,
                                main.getConfig(activity).groups.get(i), null);
                        ActionItem actionItem = main
                                .getConfig(activity).groups.get(i).items.get(0);
                        ActionLauncher.launch(activity, actionItem,
                                innerItem);
                    } else if (main.getConfig(activity).groups.get(i).items.size() == 1) {
                        ActionItem actionItem = main
                                .getConfig(activity).groups.get(i).items.get(0);

                        ActionLauncher.launch(activity, actionItem, null);
                    }
                    groupFound = true;
                }
                i++;
            }
            // When no group has the id, the id is passed back to handleUrl as an actionitems URL
            // (id 7 gives "actionitems:7"); the UrlAction it returns is not used.
            if (groupFound == false) {
                ApiClient.handleUrl(activity, "actionitems:" + groupId);
            }
        } else if (urlAction.openInWebView) {
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }

        return true;
    }
}
