/*
 * Reads the "url" extra from the owner's launching intent, which is null if absent, and passes it
 * to PhoneGap.openUrl once the popup has closed.
 */
package unnamed;

import cn.zhui.client3213850.PhoneGap;

final class AdvUrlRunnable implements Runnable {
	private AdvPopupTask task;
	
	AdvUrlRunnable(AdvPopupTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		String url = this.task.phoneGap.getIntent().getStringExtra("url");
		PhoneGap.openUrl(this.task.phoneGap, url);
	}
}
