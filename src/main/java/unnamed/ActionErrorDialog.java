/*
 * ActionRunner posts this to the view's handler when its request throws. It shows an error alert
 * with the exception message, with a retry button handled by ActionErrorRetryListener and a close
 * button handled by ActionErrorCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.ActionView;

final class ActionErrorDialog implements Runnable {

    private Exception error;
    final ActionRunner runner;

    ActionErrorDialog(ActionRunner runner, Exception error) {
        this.runner = runner;
        this.error = error;
    }

    public final void run() {

        try {
            new AlertDialog.Builder(ActionView.getActivity(this.runner.actionView))
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.ex_apperror)
                    .setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.btn_retry,
                            new ActionErrorRetryListener(this))
                    .setNegativeButton(R.string.close,
                            new ActionErrorCancelListener(this)).show();

            // The view is marked finished only after show returns; if building or showing the
            // dialog throws, this step is skipped and the exception is dropped.
            ActionView.setFinished(this.runner.actionView, Boolean.valueOf(true));
        } catch (Exception e) {
            return;
        }
    }
}
