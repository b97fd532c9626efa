package cn.zhui.client3213850;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client with the file chooser forms of older web views; newer ones ask through
 * onShowFileChooser, which hands on to them. Without a chooser a request gets no file.
 */
public class MyWebChromeClient extends WebChromeClient {

    /** original is the web view's plain client, which nothing more is asked of. */
    public MyWebChromeClient(WebChromeClient original) {
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        uploadMsg.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
            FileChooserParams params) {
        openFileChooser(new ValueCallback<Uri>() {
            public void onReceiveValue(Uri uri) {
                callback.onReceiveValue(uri == null ? null : new Uri[] { uri });
            }
        }, "", "");
        return true;
    }
}
