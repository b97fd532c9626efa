/*
 * Dismisses the popup on any touch of the container. It removes the pending hide runnable, hides
 * the container and counts down the close latch, and returns true so the event is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3213850.PhoneGap;

final class AdvTouchListener implements View.OnTouchListener {
	private AdvShowRunnable owner;
	
	AdvTouchListener(AdvShowRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.owner.parent.phoneGap.handler.removeCallbacks(PhoneGap.getHideRunnable(this.owner.parent.phoneGap));
		this.owner.parent.phoneGap.container.setVisibility(View.GONE);
		PhoneGap.closeLatch().countDown();
		return true;
	}
}
