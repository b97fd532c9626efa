/*
 * Shows the update notice alert with the given message. The confirm button goes to
 * UpdateConfirmListener, which reads url, notifyId and notifyDate from this runnable; the cancel
 * button goes to UpdateCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

public final class UpdateDialogRunnable implements Runnable {

    final String url;
    private String message;
    final String notifyId;

    final main activity;
    final String notifyDate;

    public UpdateDialogRunnable(main activity, String url, String message,
            String notifyId, String notifyDate) {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.notifyId = notifyId;
        this.notifyDate = notifyDate;
    }

    public final void run() {
        String confirmText = this.activity.getString(R.string.ok);
        String cancelText = this.activity.getString(R.string.ignore);
        // An empty URL leaves the confirm listener nothing to open, so the buttons read confirm
        // and cancel instead of ok and ignore.
        if (this.url.equals("")) {
            confirmText = this.activity.getString(R.string.confirm);
            cancelText = this.activity.getString(R.string.cancel);
        }

        new AlertDialog.Builder(this.activity)
                .setIcon(R.drawable.ic_error)
                .setTitle(R.string.update)
                .setMessage(this.message)
                .setPositiveButton(confirmText,
                        new UpdateConfirmListener(this))
                .setNegativeButton(cancelText, new UpdateCancelListener(this))
                .show();
    }
}
