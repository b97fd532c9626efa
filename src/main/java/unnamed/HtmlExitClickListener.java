/*
 * A button click opens a confirmation dialog. The OK listener is given this object, and through
 * its setup it can reach the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3213850.R;

/** Asks whether to leave the app; yes ends it (HtmlExitDialogListener). */
final class HtmlExitClickListener implements View.OnClickListener {

    /**
     * This field is not private because HtmlExitDialogListener is handed this listener.
     */
    final HtmlModeSetup setup;

    HtmlExitClickListener(HtmlModeSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        // Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(setup.controller.activity).setIcon(R.drawable.ic_dialog_info)
                .setTitle(R.string.HintTitle2).setMessage(R.string.web_exit_ask)
                .setPositiveButton(R.string.ok, new HtmlExitDialogListener(this))
                .setNegativeButton(R.string.cancel, null).show();
    }
}
