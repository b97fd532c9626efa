/*
 * Shows a load error from ModulePageFetchTask as a dialog with the exception's message and retry
 * and cancel buttons; it builds views, so it runs through the page view's error handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
    /**
     * Package-visible so both button listeners can reach the page view through it.
     */
    final ModulePageFetchTask task;
    private Exception error;

    ModulePageErrorDialog(ModulePageFetchTask loadTask, Exception error) {
        this.task = loadTask;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(ModulePageView.getActivity(this.task.view)).setIcon(R.drawable.icon).setTitle(R.string.HintTitle2)
                .setMessage(this.error.getMessage()).setPositiveButton(R.string.BtnRetry, new ModulePageErrorRetryListener(this))
                .setNegativeButton(R.string.BtnCancel2, new ModulePageErrorCancelListener(this)).show();
    }
}
