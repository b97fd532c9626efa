package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.R;

/** A password change that could not reach the server. */
final class ChangePasswordErrorRunnable implements Runnable {

    private final ChangePasswordTask task;

    ChangePasswordErrorRunnable(ChangePasswordTask task, Exception e) {
        this.task = task;
    }

    public final void run() {
        Toast.makeText(task.listener.owner.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
