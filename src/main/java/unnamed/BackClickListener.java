/*
 * Click handler that just finishes the given WeShopArgueActivity; this listener sets no result
 * itself.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.WeShopArgueActivity;

public final class BackClickListener
    implements android.view.View.OnClickListener
{

    public BackClickListener(WeShopArgueActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    private WeShopArgueActivity activity;
}
