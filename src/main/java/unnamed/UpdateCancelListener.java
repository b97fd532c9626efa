package unnamed;

import android.content.DialogInterface;

/** Ignores the notice: its id is not recorded, so it shows again at the next start. */
final class UpdateCancelListener implements DialogInterface.OnClickListener {

    UpdateCancelListener(UpdateDialogRunnable owner) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
