/*
 * When the web view starts a download, asks the user first. OK hands the URL to
 * DownloadConfirmListener, and cancel goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3213850.R;

/** A download from an HTML-mode page is confirmed first. */
final class HtmlDownloadListener implements DownloadListener {

    private final HtmlModeSetup setup;

    HtmlDownloadListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only url is passed on; the user agent, content disposition, MIME type and length are
        // ignored. The dialog is built on the activity reached through the setup's controller.
        new AlertDialog.Builder(setup.controller.activity).setIcon(R.drawable.icon)
                .setTitle(R.string.HintTitle2).setMessage(R.string.file_dl_ask)
                .setPositiveButton(R.string.BtnOK, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
