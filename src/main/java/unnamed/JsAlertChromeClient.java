/*
 * Replaces a page's JavaScript alert with a native dialog built on MyApplication.currentActivity,
 * showing the alert text under a fixed title with a close button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.MyWebChromeClient;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient {
    public JsAlertChromeClient(WeShopAroundDetailView view, WebChromeClient webChromeClient) {
        super(webChromeClient);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.HintTitle2)
                .setMessage(message)
                .setNegativeButton(R.string.close, new JsAlertCancelListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, before the user closes the dialog, so the page script
        // does not wait on it; returning true tells the WebView the alert was handled.
        result.cancel();
        return true;
    }
}
