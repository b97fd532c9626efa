/*
 * Runs on the handler after a failed coupon draw. It closes the activity's progress dialog and
 * shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.MyCouponActivity;

final class DrawFailureRunnable implements Runnable {

	private CouponDrawTask task;
	private DrawCouponResult result;
	
	DrawFailureRunnable(CouponDrawTask task, DrawCouponResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		MyCouponActivity.getProgressDialog(task.activity).dismiss();
		Toast.makeText(MyCouponActivity.getAppContext(task.activity), result.status.message, Toast.LENGTH_SHORT).show();
	}

}
