package unnamed;

import android.app.AlertDialog;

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
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.update)
                .setMessage(result.status.message).setPositiveButton(R.string.ok, null).show();
    }
}
