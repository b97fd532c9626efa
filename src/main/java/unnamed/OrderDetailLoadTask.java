/*
 * Loads an order's details in the background and reports the outcome to the page.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 订单详细信息加载线程。
 */
public final class OrderDetailLoadTask implements Runnable {
    final WeShopOrderDetailPage page;


    /**
     * 订单详细信息加载线程的构造器。
     */
    public OrderDetailLoadTask(final WeShopOrderDetailPage _page) {
        page = _page;
    }

    /**
     * 订单详细
     */
    @Override
    public final void run() {
        try {
            // The order id comes from the host activity's page params, and the loaded detail is
            // stored in the page before its status is read.
            WeShopOrderDetailPage.setOrderDetail(page, ApiClient.loadOrderDetail(WeShopOrderDetailPage.getHostActivity(page),
                    WeShopOrderDetailPage.getHostActivity(page).pageParams.orderId));

            // A failed status posts a task that shows the status message; a successful one calls
            // showOrderDetail directly from this thread.
            if (!WeShopOrderDetailPage.getOrderDetail(page).status.success) {
                WeShopOrderDetailPage.getHandler(page).post(
                        new OrderDetailSuccessTask(this));
            } else {
                page.showOrderDetail();
            }
        } catch (Exception e) {
            // Any exception, from loading or from reading the status, is printed and its message
            // posted to the page.
            e.printStackTrace();
            WeShopOrderDetailPage.getHandler(page).post(
                    new OrderDetailErrorTask(this, e));
        }
    }

}
