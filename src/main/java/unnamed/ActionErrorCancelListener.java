package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ActionView;

final class ActionErrorCancelListener implements
        DialogInterface.OnClickListener {

    private ActionErrorDialog parent;

    ActionErrorCancelListener(ActionErrorDialog paramActionErrorDialog) {
        this.parent = paramActionErrorDialog;
    }

    public final void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // This button finishes the whole activity that hosts the action view, not only the dialog.
        ActionView.getActivity(this.parent.runner.actionView).finish();
    }
}
