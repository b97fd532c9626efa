/*
 * Handles a tap on the loaded popup image. It launches the first action item, removes the pending
 * hide runnable so it cannot fire later, hides the container and releases the close latch.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.PhoneGap;

final class AdvImageClickListener implements View.OnClickListener {
	private AdvImageLoadTask task;

	AdvImageClickListener(AdvImageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		// With an empty action list the tap does nothing, and the popup stays until something else
		// closes it.
		if (this.task.items.size() > 0) {
			ActionItem ai = ((ActionItem) this.task.items.get(0));
			ActionLauncher.launch(this.task.phoneGap, ai, null);
			this.task.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(this.task.phoneGap));
			this.task.phoneGap.container.setVisibility(View.GONE);
			PhoneGap.closeLatch().countDown();
		}
	}
}
