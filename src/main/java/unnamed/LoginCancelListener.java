package unnamed;

import android.content.DialogInterface;

/** Closes the account dialog and changes nothing. */
final class LoginCancelListener implements DialogInterface.OnClickListener {

    LoginCancelListener(LogoutClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
