/*
 * Shows the server's status message from the login answer as a short toast, on the activity
 * reached through the task's owners.
 */
package unnamed;

import android.widget.Toast;

/** Tells why the server refused a login. */
final class LoginResultRunnable implements Runnable {

    private final LoginTask task;
    private final LoginResponse response;

    LoginResultRunnable(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        Toast.makeText(task.owner.owner.activity, response.result.message, Toast.LENGTH_SHORT).show();
    }
}
