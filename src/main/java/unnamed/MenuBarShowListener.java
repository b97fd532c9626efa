/*
 * Tracks the show animation of a menu bar: animating is set on start, and at the end the bar is
 * marked visible, then animating is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3213850.view.BaseMenuBar;

public final class MenuBarShowListener implements Animation.AnimationListener {

	private BaseMenuBar menuBar;

	public MenuBarShowListener(BaseMenuBar baseMenuBar) {
		this.menuBar = baseMenuBar;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The bar only counts as visible once the animation finishes.
		BaseMenuBar.setVisible(this.menuBar, true);
		BaseMenuBar.setAnimating(this.menuBar, false);
	}
	
}
