/*
 * Forwards page load progress to the viewer's window progress: the web view's range of 0 to 100
 * becomes 0 to 10000, the range Activity.setProgress uses, so 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3213850.ImageViewerActivity;

public final class ViewerProgressChromeClient extends WebChromeClient {

    private ImageViewerActivity activity;

    public ViewerProgressChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(newProgress * 100);
    }
}
