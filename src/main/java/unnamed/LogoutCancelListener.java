package unnamed;

import android.content.DialogInterface;

/** Closes the account dialog and changes nothing. */
final class LogoutCancelListener implements DialogInterface.OnClickListener {

    LogoutCancelListener(LogoutClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
