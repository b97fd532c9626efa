/*
 * Calls PhoneGap.startAdvance on the handler's thread; AdvPopupTask posts it after the
 * show-or-skip decision and before it waits on the close latch.
 */
package unnamed;

import cn.zhui.client3213850.PhoneGap;

final class AdvStartRunnable implements Runnable {
	private AdvPopupTask task;
	
	AdvStartRunnable(AdvPopupTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		PhoneGap.startAdvance(this.task.phoneGap);
	}
}
