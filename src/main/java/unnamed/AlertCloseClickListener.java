/*
 * Dismisses the dialog whose button was clicked; the chrome client passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class AlertCloseClickListener implements DialogInterface.OnClickListener {

    AlertCloseClickListener(FileChooserChromeClient owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
