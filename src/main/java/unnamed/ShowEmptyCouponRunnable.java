/*
 * Posted by CouponListLoader when the filtered coupon list is null or empty. It hides the list and
 * shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

final class ShowEmptyCouponRunnable implements Runnable {

	private CouponListLoader loader;

	ShowEmptyCouponRunnable(CouponListLoader loader) {
		this.loader = loader;
	}

	public final void run() {
		MyCouponActivity.getListView(loader.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(loader.activity).setVisibility(View.VISIBLE);
	}

}
