/*
 * Handles a web view download request by asking the user first. The OK button passes the URL to
 * DownloadConfirmListener and Cancel goes to DownloadCancelListener; the user agent, disposition,
 * MIME type and length are unused.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

public final class MainDownloadListener implements DownloadListener {

    final main activity;

    public MainDownloadListener(main activity) {
        this.activity = activity;
    }

    public final void onDownloadStart(String url,
            String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_error)
                .setTitle(R.string.ex_apperror)
                .setMessage(R.string.file_dl_ask)
                .setPositiveButton(R.string.btn_ok,
                        new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.btn_cancel,
                        new DownloadCancelListener(this)).show();
    }
}
