/*
 * Intercepts downloads started from the module page web view and asks the user first, with a
 * confirm dialog on the current activity. OK hands the URL to DownloadConfirmListener, and cancel
 * goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {}

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.HintTitle2)
                .setMessage(R.string.hint_download_news)
                .setPositiveButton(R.string.BtnOK, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
