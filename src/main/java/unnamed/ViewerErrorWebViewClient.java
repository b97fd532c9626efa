/*
 * Web view client for the image viewer. On each reported error it shows a long toast with the
 * load-error text and the web view's error description. Page completion passes straight to the
 * default WebViewClient.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3213850.ImageViewerActivity;
import cn.zhui.client3213850.R;

public final class ViewerErrorWebViewClient extends WebViewClient {

    private ImageViewerActivity activity;


    public ViewerErrorWebViewClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        Toast.makeText(activity,
                activity.getString(R.string.web_load_error) + ": "
                        + description, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
