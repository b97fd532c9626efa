/*
 * On click, runs the order's second action without asking for confirmation.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 订单第二个操作项的单击事件。
 */
public final class OrderDetailResetListener implements View.OnClickListener {
    /**
     * 订单详细信息界面
     */
    private WeShopOrderDetailPage page;

    /**
     * 构造函数
     */
    public OrderDetailResetListener(WeShopOrderDetailPage _page) {
        page = _page;
    }

    /**
     * 取消确认后执行第二个操作项
     */
    @Override
    public final void onClick(View v) {
        // needConfirm is cleared on the stored action itself before the launch. The actions list
        // must therefore hold at least two entries, and the cleared flag stays on that action
        // afterwards.
        WeShopOrderDetailPage.getOrderDetail(page).actions
                .get(1).needConfirm = false;
        ActionLauncher.launch(WeShopOrderDetailPage.getHostActivity(page),
                WeShopOrderDetailPage.getOrderDetail(page).actions
                        .get(1), null);
    }
}
