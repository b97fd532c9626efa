package unnamed;

import android.content.DialogInterface;

/** Keeps the app: closes the exit question. */
final class ExitCancelClickListener implements DialogInterface.OnClickListener {

    ExitCancelClickListener(HtmlTouchListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
