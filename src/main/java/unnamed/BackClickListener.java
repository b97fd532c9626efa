package unnamed;

import android.view.View;

import cn.zhui.client3213850.WeShopArgueActivity;

public final class BackClickListener
    implements android.view.View.OnClickListener
{

    public BackClickListener(WeShopArgueActivity a)
    {
        activity = a;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    private WeShopArgueActivity activity;
}
