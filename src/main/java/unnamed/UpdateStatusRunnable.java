/*
 * Ends an update check that brought no newer version. It closes the progress dialog, then passes
 * the server's status message to ApiClient.showMessage. The update title and the info icon go with
 * it.
 */
package unnamed;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

/** Shows the server's message when it offers no newer version. */
final class UpdateStatusRunnable implements Runnable {

    private final UpdateCheckTask owner;
    private final UpdateResult result;

    UpdateStatusRunnable(UpdateCheckTask owner, UpdateResult result) {
        this.owner = owner;
        this.result = result;
    }

    public final void run() {
        OptionListActivity activity = owner.owner.owner.activity;
        OptionListActivity.getProgressDialog(activity).dismiss();
        ApiClient.showMessage(activity, activity.getString(R.string.update), result.status.message,
                R.drawable.ic_dialog_info);
    }
}
