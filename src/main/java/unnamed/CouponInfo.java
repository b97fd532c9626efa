/*
 * Serializable coupon code and discount amount, both strings that start as null.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

/**
 * 订单的优惠券信息类
 */
public final class CouponInfo implements java.io.Serializable {
    public String code = null;
    /**
     * 优惠金额
     */
    public String amount = null;

    public CouponInfo(WeShopOrderSubmitView view) {
    }
}
