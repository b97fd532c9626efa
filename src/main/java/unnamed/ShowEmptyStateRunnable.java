/*
 * Posted by CouponPageLoader when the merged coupon list is null or empty. It hides the list and
 * shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

final class ShowEmptyStateRunnable implements Runnable {

	private CouponPageLoader task;

	ShowEmptyStateRunnable(CouponPageLoader task) {
		this.task = task;
	}

	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}

}
