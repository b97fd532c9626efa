/*
 * Posted by CouponPageLoader when coupons exist; it calls MyCouponActivity.refreshCouponList.
 */
package unnamed;

import cn.zhui.client3213850.MyCouponActivity;

final class UpdateCouponListRunnable implements Runnable {

	private CouponPageLoader task;
	
	UpdateCouponListRunnable(CouponPageLoader task) {
		this.task = task;
	}

	public final void run() {
		MyCouponActivity.refreshCouponList(task.activity);
	}

}
