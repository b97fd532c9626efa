/*
 * Chrome client for the HTML activity's web view that handles page file pickers and JavaScript
 * alerts. Each file picker stores the page's ValueCallback on the activity and starts a system
 * chooser for a result with request code 1. The two- and three-argument forms allow only images.
 * The one-argument form allows any type. Alerts become a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3213850.HtmlModeActivity;
import cn.zhui.client3213850.MyWebChromeClient;
import cn.zhui.client3213850.R;

final class FileChooserChromeClient extends MyWebChromeClient {

    private HtmlModeSetup owner;


    FileChooserChromeClient(HtmlModeSetup owner, WebChromeClient original) {
        super(original);
        this.owner = owner;
    }

    @Override
    public void openFileChooser(ValueCallback uploadFile,
                                String acceptType, String capture) {
        // The stored callback is replaced unconditionally here, unlike in the one-argument form.
        HtmlModeActivity.setUploadCallback(owner.controller.activity, uploadFile);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        owner.controller.activity.startActivityForResult(
                Intent.createChooser(
                        i, owner.controller.activity.getString(R.string.web_choose_image)),
                1);
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setUploadCallback(owner.controller.activity, uploadMsg);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        owner.controller.activity.startActivityForResult(
                Intent.createChooser(
                        i, owner.controller.activity.getString(R.string.web_choose_image)),
                1);
    }

    // Only opens a chooser when no upload is pending
    @Override
    public void openFileChooser(ValueCallback uploadMsg) {
        if (HtmlModeActivity.getUploadCallback(owner.controller.activity) == null) {
            HtmlModeActivity.setUploadCallback(owner.controller.activity, uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted, and the chooser uses the generic choose-file title.
            i.setType("*/*");
            owner.controller.activity.startActivityForResult(
                    Intent.createChooser(
                            i, owner.controller.activity.getString(R.string.web_choose_file)),
                    1);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.controller.activity)
                .setTitle(R.string.HintTitle2)
                .setMessage(message)
                .setNegativeButton(R.string.close, new AlertCloseClickListener(this));
        // Not cancelable, so the dialog closes only through its close button.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, so the page's script continues without waiting for
        // the dialog to close. Returning true tells the web view that the client handled the
        // alert, so it shows no dialog of its own.
        result.cancel();
        return true;
    }
}
