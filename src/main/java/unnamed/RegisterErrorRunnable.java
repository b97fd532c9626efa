/*
 * Shows an error dialog with the message of a failed registration's status. It reads task.result,
 * so that result must be set before this runs.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;

/** Tells the server's reason when a device registration fails. */
final class RegisterErrorRunnable implements Runnable {

    private RegisterTask task;

    RegisterErrorRunnable(RegisterTask task) {
        this.task = task;
    }

    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(R.drawable.ic_error)
                .setTitle(R.string.ex_apperror).setMessage(task.result.response.message)
                .setPositiveButton(R.string.btn_ok, null).show();
    }
}
