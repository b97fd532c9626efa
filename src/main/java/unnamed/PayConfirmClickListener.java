/*
 * Click handler on the pay screen that opens a dialog with the pay_leave_prompt message. OK runs
 * PayConfirmDialogListener; cancel has no listener, so pressing it only closes the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

public final class PayConfirmClickListener
    implements android.view.View.OnClickListener
{

    public PayConfirmClickListener(WeShopPayActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.HintTitle2).setMessage(R.string.pay_leave_prompt).setPositiveButton(R.string.ok, new PayConfirmDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
    }

    final WeShopPayActivity activity;
}
