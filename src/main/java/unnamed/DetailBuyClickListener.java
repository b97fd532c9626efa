/*
 * Handles the buy button in two steps. When the SKU panel is hidden, a tap shows the panel, turns
 * its arrow and starts ExpandHeightTask to open it. Once the panel is shown, a tap checks login
 * and launches order confirmation with the chosen SKU and count.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.zhui.client3213850.view.WeShopDetailPageView;

public final class DetailBuyClickListener implements View.OnClickListener
{
    private WeShopDetailPageView detailView;
    
    public DetailBuyClickListener(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    public final void onClick(View v)
    {
        if (detailView.isSkuPanelHidden(detailView))
        {
            detailView.getSkuPanel(detailView).setVisibility(View.VISIBLE);
            // setRotation exists only from API level 11, so older devices keep the arrow unturned.
            if (Build.VERSION.SDK_INT >= 11) detailView.getSkuArrow(detailView).setRotation(180);

            // Passes the panel's current height, made non-negative, and 15 to ExpandHeightTask.
            // How they are used is up to that task.
            new ExpandHeightTask(detailView).execute(new Integer[]{Math.abs(detailView.getSkuPanel(detailView).getHeight()), 15});
        }
        else
        {
            // When checkLogin returns false, the tap does nothing further here.
            if(AppUtils.checkLogin((Context)WeShopDetailPageView.getActivity(detailView)))
            {
                // Appends the chosen SKU and count to the item's action parameter. For example,
                // "a=1" with SKU 7 and count 2 becomes "a=1&SkuID=7&BuyCount=2".
                String apiUrl = detailView.getDetailItem(detailView).actionParam+"&SkuID="+detailView.getSkuId(detailView)+"&BuyCount="+detailView.getCountView(detailView).getValue();
                
                ActionItem orderItem = new ActionItem();
                orderItem.type = ActionLauncher.TYPE_ORDER_CONFIRM;
                orderItem.actionParam = apiUrl;
                ActionLauncher.launch(WeShopDetailPageView.getActivity(detailView), orderItem, null);
            }
        }
    }
}
