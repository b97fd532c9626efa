/*
 * Opens the coupon dialog for one cart group when its coupon row is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券单击事件处理类。
 */
final class CartItemClickListener implements View.OnClickListener {
    private CartItem item;

    private OrderCartAdapter adapter;

    /**
     * The item is captured when the row is bound, so the dialog uses the group that the row showed
     * at that time.
     */
    CartItemClickListener(OrderCartAdapter orderCartAdapter, CartItem i) {
        this.adapter = orderCartAdapter;
        this.item = i;
    }

    /**
     * 单击事件
     */
    @Override
    public final void onClick(View view) {
        // The group's extra-info list and coupon list are both looked up with the item's groupId
        // boxed as an Integer, then handed to the dialog together with the cart view.
        WeShopOrderCartView.showCouponDialog(adapter.view,
                item.groupId, (List) adapter.view.extraInfoMap
                        .get(Integer.valueOf(item.groupId)),
                (ArrayList) adapter.view.couponMap.get(Integer.valueOf(item.groupId)));
    }

}
