/*
 * Toggles the menu bar on each click, leaving open or closed handling to its toggle method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	
	private BaseMenuBar menuBar;

	public MenuBarClickListener(BaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	@Override
	public final void onClick(View view) {
		this.menuBar.toggle();
	}
	
}
