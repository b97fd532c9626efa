/*
 * Caches the description TextView of one coupon row so a recycled row needs no lookup; the
 * constructor ignores the cart view.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopOrderCartView;

/**
 * 订单优惠券列表适配器数据控制类。
 */
public final class CartCouponViewHolder {
    /**
     * 优惠券的文字描述
     */
    TextView label;

    CartCouponViewHolder(WeShopOrderCartView view) {
    }
}
