/*
 * Caches the description TextView of one coupon row for CouponListAdapter; the submit view
 * argument is ignored.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

/**
 * 订单优惠券列表界面的优惠券列表项控制类。
 */
public final class OrderCouponViewHolder {
    /**
     * 优惠券的文字描述
     */
    TextView label;

    OrderCouponViewHolder(WeShopOrderSubmitView view) {
    }
}
