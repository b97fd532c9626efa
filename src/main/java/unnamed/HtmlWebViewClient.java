/*
 * Decides what HTML mode does with each link. ApiClient.handleUrl classifies the URL, then action
 * indices and group ids are looked up in the activity's config and launched through
 * ActionLauncher. Only links marked openInWebView load in the view, and any SSL error cancels the
 * load.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** HTML mode's links: action and group links open the config's items, web pages stay. */
final class HtmlWebViewClient extends WebViewClient {

    private final HtmlModeSetup setup;

    HtmlWebViewClient(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppConfig config = setup.controller.activity.params;
        UrlAction action = ApiClient.handleUrl(setup.controller.activity, url);
        if (action.type == ActionType.ACTION) {
            // The value is an index into config.items. An index past the end launches nothing: for
            // example, value "3" with three items.
            int index = Integer.parseInt(action.value);
            if (index < config.items.size()) {
                ActionLauncher.launch(setup.controller.activity, config.items.get(index), null);
            }
        } else if (action.type == ActionType.ACTIONGROUP) {
            boolean found = false;
            // Every group whose id matches and that has items is launched, not only the first. A
            // group with more than one item also passes an InnerItem that shows it as tabs.
            for (ActionGroup group : config.groups) {
                if (String.valueOf(group.groupId).equals(action.value) && !group.items.isEmpty()) {
                    ActionLauncher.launch(setup.controller.activity, group.items.get(0),
                            group.items.size() > 1 ? new InnerItem(true, group, null) : null);
                    found = true;
                }
            }
            // If no group was launched, the id is passed back to handleUrl as an actionitems: URL.
            if (!found) {
                ApiClient.handleUrl(setup.controller.activity, "actionitems:" + action.value);
            }
        } else if (action.openInWebView) {
            return false;
        }
        // Returning true stops the web view from loading the link itself.
        return true;
    }
}
