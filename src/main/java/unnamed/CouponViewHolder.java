/*
 * Caches the views of a coupon_item row for type 1 and 3 coupons with couponId 0; validDateView
 * holds the coupon_note view, which CouponAdapter fills with the restriction text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponViewHolder
{
    ImageView icon;
    TextView subtitleView;
    TextView titleView;
    TextView validDateView;
    TextView rangeView;

    CouponViewHolder(MyCouponActivity activity)
    {
    }
}
