/*
 * After an update check finds a newer version, this dismisses the progress dialog and asks whether
 * to download. Download resolves the link through ApiClient.resolveUrl and opens it with an
 * ACTION_VIEW intent. Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

/** Shows the newer version; Download hands its link on to the system's viewer. */
final class UpdateAvailableRunnable implements Runnable {

    private final UpdateCheckTask owner;
    private final String message;
    private final String url;

    UpdateAvailableRunnable(UpdateCheckTask owner, String message, String url) {
        this.owner = owner;
        this.message = message;
        this.url = url;
    }

    public final void run() {
        // The activity is reached from the check task, through the row listener that started it,
        // to the list adapter's activity.
        final OptionListActivity activity = owner.owner.owner.activity;
        // The progress dialog shown when the update row was tapped is closed before the prompt
        // appears.
        OptionListActivity.getProgressDialog(activity).dismiss();
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.update)
                .setMessage(message)
                .setPositiveButton(R.string.options_download, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ApiClient.resolveUrl(activity, url, 0, 0))));
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }
}
