/*
 * Click handler for the argue screen's submit button: it shows the activity's progress dialog,
 * then starts a new thread running ArgueSubmitTask, which reads the activity field to reach the
 * screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.WeShopArgueActivity;

public final class ArgueSubmitClickListener
    implements android.view.View.OnClickListener
{

    public ArgueSubmitClickListener(WeShopArgueActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        WeShopArgueActivity.getProgressDialog(activity).show();
        (new Thread(new ArgueSubmitTask(this))).start();
    }

    final WeShopArgueActivity activity;
}
