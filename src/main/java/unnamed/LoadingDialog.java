/*
 * The factory builds the dialog with a loading title and a ProgressBar as its only content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import cn.zhui.client3213850.R;

/** Shown while a screen's data loads. */
public final class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(R.string.loading);
        dialog.setContentView(new ProgressBar(context));
        // The dialog cannot be cancelled, so the back key does not close it. Whoever shows it must
        // dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
