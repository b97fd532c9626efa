/*
 * Retry handler for the action error dialog: it shows the view's progress dialog again and runs
 * the view's ActionRunner on a new thread, which repeats the whole request.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ActionView;

final class ActionErrorRetryListener implements
        DialogInterface.OnClickListener {

    private ActionErrorDialog parent;

    ActionErrorRetryListener(ActionErrorDialog parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog,
            int which) {
        ActionView.getProgressDialog(this.parent.runner.actionView).show();
        new Thread(ActionView.getActionRunner(this.parent.runner.actionView)).start();
    }
}
