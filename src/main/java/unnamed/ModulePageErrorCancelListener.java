/*
 * Cancel button of the module page load error dialog: it finishes the activity hosting the page,
 * which it reaches through the dialog's fetch task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ModulePageView;

final class ModulePageErrorCancelListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner;

    ModulePageErrorCancelListener(ModulePageErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(this.owner.task.view).finish();
    }
}
