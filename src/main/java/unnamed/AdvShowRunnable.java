/*
 * Builds the popup on the UI thread. It replaces the content view with the owner's layout, creates
 * a full-screen, centred, vertical container with the configured background colour, and in modes 0
 * and 1 puts an ImageView in it, attaches it to the root layout and starts AdvImageLoadTask with
 * the configured image URL and actions.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3213850.PhoneGap;

final class AdvShowRunnable implements Runnable {
	/**
	 * Lets AdvTouchListener reach the owning task and its PhoneGap.
	 */
	final AdvPopupTask parent;

	AdvShowRunnable(AdvPopupTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.phoneGap.setContentView(PhoneGap.createLayout(parent.phoneGap));
		parent.phoneGap.container = new LinearLayout(parent.phoneGap);
		parent.phoneGap.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		parent.phoneGap.container.setGravity(Gravity.CENTER);
		parent.phoneGap.container.setOrientation(LinearLayout.VERTICAL);
		parent.phoneGap.container.setBackgroundColor(parent.phoneGap.config.backgroundColor);

		// When dismissOnTouch is set, any touch on the container closes the popup.
		if (parent.phoneGap.config.dismissOnTouch) {
			parent.phoneGap.container.setOnTouchListener(new AdvTouchListener(this));
		}

		switch (parent.phoneGap.config.mode) {
		case 0:
		case 1:
			parent.phoneGap.imageView = new ImageView(parent.phoneGap);
			parent.phoneGap.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			parent.phoneGap.container.addView(parent.phoneGap.imageView);
			// The container is attached to the root layout only in modes 0 and 1.
			PhoneGap.getRootLayout(parent.phoneGap).addView(parent.phoneGap.container);
			new AdvImageLoadTask(parent.phoneGap, parent.phoneGap, parent.phoneGap.imageView, parent.phoneGap.config.actions).execute(new String[]{parent.phoneGap.config.imageUrl});
			break;
		}
	}
}
