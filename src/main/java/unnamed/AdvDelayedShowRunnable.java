/*
 * Runs on the owner's handler thread and schedules the runnable from PhoneGap.getHideRunnable to
 * run after config.delayMillis, which bounds how long the popup stays up.
 */
package unnamed;

import cn.zhui.client3213850.PhoneGap;

final class AdvDelayedShowRunnable implements Runnable {
	private AdvPopupTask task;

	AdvDelayedShowRunnable(AdvPopupTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.phoneGap.handler.postDelayed(PhoneGap.getHideRunnable(this.task.phoneGap), this.task.phoneGap.config.delayMillis);
	}
}
