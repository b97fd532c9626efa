/*
 * Launches a stored order action on click, in the same way as the action listener; the item's
 * needConfirm flag is left untouched.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 订单详细确认监听类。
 */
public final class OrderDetailConfirmListener implements View.OnClickListener {
    private WeShopOrderDetailPage page;
    private ActionItem item;

    /**
     * 构造函数
     */
    public OrderDetailConfirmListener(
            final WeShopOrderDetailPage _page, final ActionItem _item) {
        page = _page;
        item = _item;
    }

    /**
     * 确认单击事件处理方法
     */
    @Override
    public final void onClick(final View v) {
        // The host activity is fetched when the click happens, not at construction.
        ActionLauncher.launch(WeShopOrderDetailPage.getHostActivity(page), item, null);
    }

}
