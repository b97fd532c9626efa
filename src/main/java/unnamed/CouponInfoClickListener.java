/*
 * Detail-button listener for type 2 coupon rows with a nonzero couponId; like
 * CouponDetailClickListener, it calls MyCouponActivity.showCouponDetail with the adapter's
 * activity and the couponId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

final class CouponInfoClickListener
    implements android.view.View.OnClickListener
{

    CouponInfoClickListener(CouponAdapter adapter, CouponItem item)
    {
        this.adapter = adapter;
        coupon = item;
    }

    public final void onClick(View view)
    {
        MyCouponActivity.showCouponDetail(adapter.activity, coupon.couponId);
    }

    private CouponAdapter adapter;
    private CouponItem coupon;
}
