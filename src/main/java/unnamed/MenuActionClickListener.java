/*
 * Runs the menu bar's menu action when a refresh menu item is clicked; with no action set, the
 * click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.BaseMenuBar;

final class MenuActionClickListener implements View.OnClickListener {
	
	private MenuItemAdapter adapter;

	MenuActionClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		if (BaseMenuBar.getMenuAction(this.adapter.menuBar) != null)
			BaseMenuBar.getMenuAction(this.adapter.menuBar).execute();
	}
	
}
