/*
 * Shows a person detail load error as a dialog with the exception message and retry and close
 * buttons; PersonDetailLoadTask posts it to the view's UI handler.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    final PersonDetailLoadTask task;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoadTask loadTask, Exception error) {
        this.task = loadTask;
        this.error = error;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is printed and swallowed, so the page
        // is then left without an error prompt.
        try {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(this.task.view)).setIcon(R.drawable.icon).setTitle(R.string.HintTitle2).setMessage(
                    this.error.getMessage()).setPositiveButton(R.string.BtnRetry,
                            new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.close,
                                    new PersonDetailErrorCancelListener(this)).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
