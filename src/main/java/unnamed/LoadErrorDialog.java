/*
 * Shows the content-load error alert with the exception message. The retry button restarts loading
 * through LoadRetryListener and the exit button goes to LoadExitListener. It builds a dialog, so
 * it must run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

public final class LoadErrorDialog implements Runnable {

    private Exception error;

    final main activity;

    public LoadErrorDialog(main activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    public final void run() {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.ic_error)
                .setTitle(R.string.ex_apperror)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.btn_retry,
                        new LoadRetryListener(this))
                .setNegativeButton(R.string.exit, new LoadExitListener(this))
                .show();
    }
}
