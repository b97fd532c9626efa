/*
 * Runs on the handler after a successful coupon draw. It closes the progress dialog, then hands
 * the returned coupon to MyCouponActivity.onCouponDrawn.
 */
package unnamed;

import cn.zhui.client3213850.MyCouponActivity;

final class DrawSuccessRunnable implements Runnable {

	private CouponDrawTask task;
	private DrawCouponResult result;
	
	DrawSuccessRunnable(CouponDrawTask task, DrawCouponResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		MyCouponActivity.onCouponDrawn(task.activity, result.coupon);
	}

}
