/*
 * Declines a download: the click only dismisses the dialog, and the owner listener is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** Drops a download the user declined. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {

    DownloadCancelListener(DownloadListener owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
