/*
 * Makes its own tab the one selected among the shared tab items and redraws the tabs. It then
 * loads that tab's logistic info on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopLogisticView;

import java.util.List;

public final class LogisticTabClickListener implements View.OnClickListener
{
    private List items;
    final WeShopLogisticView logisticView;
    final ActionItem item;
    
    public LogisticTabClickListener(WeShopLogisticView logisticView,List items,ActionItem item)
    {  
        this.logisticView=logisticView;
        this.items=items;
        this.item=item;
    }

    @Override
    public final void onClick(View v)
    {
        // Clears the flag on every item first, so only this listener's item is left selected. The
        // list must hold only ActionItems.
        for (int i = 0; i < items.size(); i++)
        {
            ActionItem orderStatus = (ActionItem) items.get(i);
            orderStatus.selected=false;
        }
        
        this.item.selected=true;
        
        this.logisticView.showTabs(items, logisticView.getTabContainer(logisticView));
        
        // Each click starts its own thread, so quick repeated clicks run several loads at the same
        // time.
        new Thread(new LogisticLoadRunnable(this)).start();
    }
}
