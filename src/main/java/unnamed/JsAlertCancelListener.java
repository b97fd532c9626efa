/*
 * The owning chrome client is passed in but not kept. The button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a web page's alert. */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {

    JsAlertCancelListener(JsAlertChromeClient owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
