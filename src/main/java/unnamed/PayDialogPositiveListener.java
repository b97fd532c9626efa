package unnamed;

import android.content.DialogInterface;

/** Gives up paying for the content when the UnionPay plugin did not start: its screen closes. */
final class PayDialogPositiveListener implements DialogInterface.OnClickListener {

    private final PayStatusTask task;

    PayDialogPositiveListener(PayStatusTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
