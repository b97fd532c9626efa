/*
 * Passes shop order data to the order view it was built with, through setOrder.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopMyOrderView;

public class OrderViewBinder {
    public final WeShopMyOrderView orderView;

    public OrderViewBinder(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    public void showOrder(ShopOrderData data) {
        orderView.setOrder(data);
    }
}
