package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.BaseActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity is not kept, and a click only dismisses the dialog.
     */
    public DismissDialogListener(BaseActivity baseActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
