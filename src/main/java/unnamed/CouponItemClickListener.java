/*
 * Item click handler for the coupon list. It launches the clicked coupon's action through
 * ActionLauncher and does nothing when that action is null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	private MyCouponActivity activity;

	public CouponItemClickListener(MyCouponActivity amyCouponActivity) {
		activity = amyCouponActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
			// Positions are offset by one against the coupon list, so position 3 reads element 2.
			if (((CouponItem) MyCouponActivity.getCouponList(activity).get(position - 1)).action != null) {
				ActionLauncher.launch(MyCouponActivity.getAppContext(activity),((CouponItem) MyCouponActivity.getCouponList(activity).get(position - 1)).action,
								null);
	        }
	}
}
