/*
 * Caches the icon, title and validity views of a coupon_simple_item row, which CouponAdapter uses
 * for type 2 coupons with couponId 0.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponSimpleViewHolder
{
    ImageView icon;
    TextView descView;
    TextView titleView;

    CouponSimpleViewHolder(MyCouponActivity activity)
    {
    }
}
