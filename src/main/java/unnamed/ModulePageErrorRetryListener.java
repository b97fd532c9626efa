/*
 * Retry button of the module page error dialog: it shows the progress dialog again and starts the
 * view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner;

    ModulePageErrorRetryListener(ModulePageErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getProgressDialog(this.owner.task.view).show();
        // The fetch task cleared the loading flag when it failed, so this new run is not skipped.
        new Thread(ModulePageView.getLoadTask(this.owner.task.view)).start();
    }
}
