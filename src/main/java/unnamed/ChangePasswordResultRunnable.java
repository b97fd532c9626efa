/*
 * Shows the server's reply to a password change as a short toast on the activity reached through
 * the task's listener, with the message shown exactly as given.
 */
package unnamed;

import android.widget.Toast;

/** The server's word on a password change. */
final class ChangePasswordResultRunnable implements Runnable {

    private final ChangePasswordTask task;
    private final String message;

    ChangePasswordResultRunnable(ChangePasswordTask task, String message) {
        this.task = task;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(task.listener.owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
