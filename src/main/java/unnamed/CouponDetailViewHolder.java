/*
 * Caches the views of one coupon_detail_item row so CouponAdapter can rebind a recycled row
 * without looking each view up again; the constructor keeps nothing.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponDetailViewHolder
{
	ImageView icon;
    TextView subtitleView;
    TextView titleView;
    TextView amountView;
    TextView useTimeView;
    TextView useButton;
    TextView detailButton;
    TextView statusView;

    CouponDetailViewHolder(MyCouponActivity activity)
    {
    }
}
