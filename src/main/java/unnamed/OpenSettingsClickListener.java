/*
 * View click listener that starts LocalSettingsActivity from the adapter's activity; the clicked
 * view is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.LocalSettingsActivity;

final class OpenSettingsClickListener implements android.view.View.OnClickListener {
	private OptionListAdapter owner;
	
	OpenSettingsClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}

}
