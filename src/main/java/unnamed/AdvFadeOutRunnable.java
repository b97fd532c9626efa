/*
 * Fades the popup container from opaque to transparent over one second, sets it GONE, and counts
 * down the close latch that AdvPopupTask waits on before it opens the intent's URL.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3213850.PhoneGap;

public final class AdvFadeOutRunnable implements Runnable {
	private PhoneGap phoneGap;

	public AdvFadeOutRunnable(PhoneGap owner) {
		this.phoneGap = owner;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(1000L);
		this.phoneGap.container.startAnimation(animation);
		this.phoneGap.container.setVisibility(View.GONE);
		PhoneGap.closeLatch().countDown();
	}
}
