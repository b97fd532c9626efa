package unnamed;

import android.content.DialogInterface;

/** Closes the region picker's failure dialog; the level stays open. */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {

    CityErrorDialogListener(CityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
