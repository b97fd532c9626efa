/*
 * Retry button of the person detail error dialog: it restarts the view's load task on a new thread
 * and shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    PersonDetailErrorRetryListener(PersonDetailErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The load task cleared its loading flag on failure, so this new run goes ahead instead of
        // returning at once.
        new Thread(PersonDetailPageView.getLoadTask(this.owner.task.view)).start();
        PersonDetailPageView.getProgressDialog(this.owner.task.view).show();
    }
}
