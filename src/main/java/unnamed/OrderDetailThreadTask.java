/*
 * Starts the order detail load again on a new thread after a handled activity result.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

final class OrderDetailThreadTask implements Runnable {
    private OrderDetailActivityResultListener listener;

    private int code;

    OrderDetailThreadTask(OrderDetailActivityResultListener _listener,
                          int _code) {
        this.listener = _listener;
        this.code = _code;
    }

    @Override
    public final void run() {
        // Only code 60235, the value the result listener already filters on, starts the load; any
        // other code does nothing.
        if (code == 60235) {
            new Thread(WeShopOrderDetailPage.getLoadTask(listener.page))
                    .start();
        }
    }

}
