package unnamed;

import android.content.DialogInterface;

/** Gives up the UnionPay plugin that failed to start: the pay screen stays. */
final class PayCancelListener implements DialogInterface.OnClickListener {

    PayCancelListener(PayOrderTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
