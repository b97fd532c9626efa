/*
 * Opens a confirmed download by starting an ACTION_VIEW intent for its URL from the application's
 * current activity, leaving the choice of app to the system.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3213850.MyApplication;

/** Hands a confirmed download link on to the system's viewer. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {

    private String url;

    DownloadConfirmListener(DownloadListener owner, String url) {
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
