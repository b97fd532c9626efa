/*
 * A click opens a confirmation dialog. OK hands this listener to LogoutConfirmListener, and
 * cancel, which has no listener, only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3213850.R;

/** The logout row: asks before the account is logged out on the server. */
final class LogoutOptionListener implements View.OnClickListener {

    /**
     * This field is not private: LogoutConfirmListener receives this listener and reaches the
     * activity through owner.
     */
    final OptionListAdapter owner;

    LogoutOptionListener(OptionListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.ic_dialog_info)
                .setTitle(R.string.HintTitle2)
                .setMessage(R.string.options_logout_ask)
                .setPositiveButton(R.string.ok, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
