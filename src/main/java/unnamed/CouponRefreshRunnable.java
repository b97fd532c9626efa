/*
 * Runnable that calls MyCouponActivity.reloadCoupons for the stored activity each time it runs.
 */
package unnamed;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {

	private MyCouponActivity activity;

	public CouponRefreshRunnable(MyCouponActivity amyCouponActivity) {
		activity = amyCouponActivity;
	}

	public final void run() {
		MyCouponActivity.reloadCoupons(activity);
	}

}
