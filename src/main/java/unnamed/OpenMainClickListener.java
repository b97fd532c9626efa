/*
 * Closes the menu bar, then opens the main activity with clear-top and single-top flags, so an
 * existing main instance on the back stack comes forward and the activities above it are removed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.main;

final class OpenMainClickListener implements View.OnClickListener  {
	
	private MenuItemAdapter adapter;

	OpenMainClickListener(MenuItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View arg0) {
		this.adapter.menuBar.toggle();
		Intent newIntent = new Intent(this.adapter.activity, main.class);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(newIntent);
	}
	
}
