/*
 * Shows a short network error toast on the activity reached through the task's owners. The
 * exception passed in is dropped.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.R;

/** A login that could not reach the server. */
final class LoginErrorRunnable implements Runnable {

    private final LoginTask task;

    LoginErrorRunnable(LoginTask task, Exception e) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(task.owner.owner.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
