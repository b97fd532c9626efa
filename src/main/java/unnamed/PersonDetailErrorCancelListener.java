/*
 * Close button of the person detail error dialog: it finishes the activity hosting the page, which
 * it reaches through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.PersonDetailPageView;

final class PersonDetailErrorCancelListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    PersonDetailErrorCancelListener(PersonDetailErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(this.owner.task.view).finish();
    }
}
