/*
 * Handles page events for the module page web view. It logs page starts and cancels any SSL error.
 * On page finish it re-enables images, shows the view, clears the loading flag and syncs cookies.
 * Clicked links are routed: mailto, geo and tel links open through a VIEW intent, and all others
 * go through ApiClient.handleUrl, which decides whether the WebView loads them.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops that page's load, so no SSL error is accepted.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        // Clears the loading flag that the HTML path of ModulePageContentLoader leaves set.
        ModulePageView.setLoading(this.view, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the app handled the URL and the WebView does not load it; only the
        // openInWebView case returns false.
        boolean ret = true;
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(this.view).startActivity(intent);
        } else {
            UrlAction ua = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
            // When handleUrl marks the URL for in-page loading, returning false lets the WebView
            // load it; an ACTIONGROUP result goes back through handleUrl, and any other result
            // keeps just the first handleUrl call's effect.
            if (ua.openInWebView) {
                super.shouldOverrideUrlLoading(view, url);
                ret = false;
            } else if (ua.type == ActionType.ACTIONGROUP) {
                // The value is a number (handleUrl). For example "12" is sent on as
                // "actionitems:12".
                int actionGroupId = Integer.parseInt(ua.value);
                ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + actionGroupId);
            }
        }
        return ret;
    }
}
