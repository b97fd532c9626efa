/*
 * Posted by CouponListLoader when coupons exist. It shows the list, hides the empty view and
 * installs a new CouponAdapter over the filtered coupons stored on the activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

final class ShowCouponListRunnable implements Runnable {

	private CouponListLoader loader;

	ShowCouponListRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.getListView(loader.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(loader.activity).setAdapter(new CouponAdapter(loader.activity, MyCouponActivity.getAppContext(loader.activity), MyCouponActivity.getFilteredCoupons(loader.activity)));		
	}

}
