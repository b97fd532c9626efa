/*
 * Use-button listener for type 2 coupon rows with a nonzero couponId; on click it passes the
 * adapter's activity and that couponId to MyCouponActivity.useCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

final class CouponRedeemClickListener
    implements android.view.View.OnClickListener
{

    CouponRedeemClickListener(CouponAdapter adapter, CouponItem item)
    {
        this.adapter = adapter;
        coupon = item;
    }

    public final void onClick(View view)
    {
        MyCouponActivity.useCoupon(adapter.activity, coupon.couponId);
    }

    private CouponAdapter adapter;
    private CouponItem coupon;
}
