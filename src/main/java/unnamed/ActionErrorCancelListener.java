/*
 * Close-button handler for the action error dialog: it finishes the activity that owns the
 * ActionView of the dialog's runner, so the screen is left and nothing is retried.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ActionView;

final class ActionErrorCancelListener implements
        DialogInterface.OnClickListener {

    private ActionErrorDialog parent;

    ActionErrorCancelListener(ActionErrorDialog parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        ActionView.getActivity(this.parent.runner.actionView).finish();
    }
}
