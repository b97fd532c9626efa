/*
 * Shows, on the load task's page, the message of an exception caught while loading order details.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
    private OrderDetailLoadTask task;
    private Exception e;

    OrderDetailErrorTask(OrderDetailLoadTask _task, Exception _e) {
        this.task = _task;
        this.e = _e;
    }


    @Override
    public final void run() {
        // getMessage may be null for an exception created without a message.
        WeShopOrderDetailPage.showMessage(task.page,
                WeShopOrderDetailPage.getHostActivity(task.page), e.getMessage());
    }

}
