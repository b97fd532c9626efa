package unnamed;

import android.content.DialogInterface;

/** Closes the region picker's no-regions dialog; the level stays open. */
final class CityEmptyDialogListener implements DialogInterface.OnClickListener {

    CityEmptyDialogListener(CityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
