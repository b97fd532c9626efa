/*
 * Runs one order action when a view is clicked, handing the stored action item to ActionLauncher
 * together with the page's host activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 订单ActionItem监听器。
 */
public final class OrderDetailActionListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem item;

    /**
     * ActionItem监听器的构造函数。
     */
    public OrderDetailActionListener(final WeShopOrderDetailPage _page,
                                     final ActionItem _item) {
        page = _page;
        item = _item;
    }

    /**
     * 单击事件处理方法
     */
    @Override
    public final void onClick(final View arg0) {
        // The item is launched as given, its needConfirm flag included, and the third argument is
        // null.
        ActionLauncher.launch(WeShopOrderDetailPage.getHostActivity(page), item, null);
    }

}
