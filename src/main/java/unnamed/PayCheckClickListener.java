/*
 * Dialog button handler for the pay screen that starts a new thread running PayCheckTask, handing
 * it the clicked dialog and this object; the task and its follow-ups read the activity and which
 * fields.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.WeShopPayActivity;

public final class PayCheckClickListener
    implements android.content.DialogInterface.OnClickListener
{

    public PayCheckClickListener(WeShopPayActivity activity, int which)
    {
        this.activity = activity;
        this.which = which;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        (new Thread(new PayCheckTask(this, dialogInterface))).start();
    }

    final WeShopPayActivity activity;
    final int which;
}
