/*
 * Requests the order confirm's prices on the thread that runs it and hands the result or a network
 * error to a callback, which posts both to the view's handler.
 */
package unnamed;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;

/** Asks the server for the order confirm's prices again, on a worker thread. */
public final class OrderPriceLoadTask implements Runnable {

    final WeShopOrderSubmitView view;

    public OrderPriceLoadTask(WeShopOrderSubmitView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The callback is built before the request so both the success and the failure path post
        // through it.
        OrderSubmitLoadCallback callback = new OrderSubmitLoadCallback(this);
        try {
            callback.onLoad(ApiClient.getOrderPrice(view.getContext(), WeShopOrderSubmitView.getOrderRequest(view)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a parse error, is shown as the same network error text.
            callback.onError(view.getContext().getString(R.string.network_error));
        }
    }
}
