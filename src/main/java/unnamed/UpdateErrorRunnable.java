/*
 * Ends a failed update check: it closes the progress dialog, logs the exception and shows a
 * network error toast. The exception's text goes only to the log.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

/** The update check did not reach the server. */
final class UpdateErrorRunnable implements Runnable {

    private final UpdateCheckTask owner;
    private final Exception error;

    UpdateErrorRunnable(UpdateCheckTask owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    public final void run() {
        OptionListActivity activity = owner.owner.owner.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        // The exception's string form, its class and message, is appended to the log line.
        ApiClient.logMessage("update check failed: " + error);
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
