/*
 * Confirm handler for the update dialog: it records the notice id and check date through the
 * activity's prefs, then opens the notice URL with a VIEW intent unless the URL is empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3213850.main;

final class UpdateConfirmListener implements
        DialogInterface.OnClickListener {

    private UpdateDialogRunnable parent;

    UpdateConfirmListener(UpdateDialogRunnable parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        // Both values are recorded even when there is no URL to open.
        main.getPrefs(this.parent.activity)
                .putString("NotifyLastID", this.parent.notifyId);
        main.getPrefs(this.parent.activity).putString(
                "NotifyLastCheckDate",
                this.parent.notifyDate);
        if (!this.parent.url.equals("")) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(this.parent.url));
            this.parent.activity.startActivity(intent);
        }
    }
}
