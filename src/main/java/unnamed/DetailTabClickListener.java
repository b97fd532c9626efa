/*
 * Switches the detail page to tab 0 on any click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopDetailPageView;

public final class DetailTabClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;
    
    public DetailTabClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v)
    {
        detailView.setTab(0);
    }
}
