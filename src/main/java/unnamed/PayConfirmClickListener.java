package unnamed;

import android.view.View;

import cn.zhui.client3213850.WeShopPayActivity;

public final class PayConfirmClickListener
    implements android.view.View.OnClickListener
{

    public PayConfirmClickListener(WeShopPayActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayConfirmDialogListener(this)).setNegativeButton(2131165222, null).show();
    }

    final WeShopPayActivity activity;
}
