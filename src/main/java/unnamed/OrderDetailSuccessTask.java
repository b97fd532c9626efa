/*
 * Shows the status message of an order detail load whose status is not successful; the load task
 * posts it to the page's handler.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 订单详细加载未成功时显示返回的提示信息。
 */
final class OrderDetailSuccessTask implements Runnable {
    private OrderDetailLoadTask task;

    OrderDetailSuccessTask(OrderDetailLoadTask _task) {
        this.task = _task;
    }

    @Override
    public final void run() {
        // The message is read from the page's stored detail when the task runs.
        WeShopOrderDetailPage.showMessage(task.page, WeShopOrderDetailPage.getHostActivity(task.page),
                WeShopOrderDetailPage.getOrderDetail(task.page).status.message);
    }
}
