package unnamed;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

/** Hands the loaded prices, or the failure, to the order confirm on its handler. */
final class OrderSubmitLoadCallback {

    final OrderPriceLoadTask task;

    OrderSubmitLoadCallback(OrderPriceLoadTask task) {
        this.task = task;
    }

    void onLoad(OrderSubmitInfo info) {
        WeShopOrderSubmitView.getHandler(task.view).post(new OrderSubmitPriceTask(this, info));
    }

    void onError(final String message) {
        WeShopOrderSubmitView.getHandler(task.view).post(new Runnable() {
            public void run() {
                WeShopOrderSubmitView.showMessage(task.view, WeShopOrderSubmitView.getActivity(task.view), message);
            }
        });
    }
}
