/*
 * Handles the account row of the options list by asking for confirmation first; only OK runs
 * OpenAccountClickListener, which is given this listener and, through owner, the adapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3213850.R;

/** The account row: asks before it opens the account menu. */
final class AccountOptionListener implements View.OnClickListener {

    final OptionListAdapter owner;

    AccountOptionListener(OptionListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.ic_dialog_info)
                .setTitle(R.string.options_account)
                .setMessage(R.string.options_account_ask)
                .setPositiveButton(R.string.ok, new OpenAccountClickListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
