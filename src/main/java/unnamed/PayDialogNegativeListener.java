package unnamed;

import android.content.DialogInterface;

/** Stays on the content's pay screen to choose another way. */
final class PayDialogNegativeListener implements DialogInterface.OnClickListener {

    PayDialogNegativeListener(PayStatusTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
