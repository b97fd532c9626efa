/*
 * Runs the first item of an action group through ActionView.performAction when the view is
 * clicked, passing the view's activity and the extra value from its info.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.ActionView;

public final class ActionGroupClickListener implements View.OnClickListener {
	
	private ActionView actionView;
	private ActionGroup group;

	public ActionGroupClickListener(ActionView actionView, ActionGroup group) {
		this.actionView = actionView;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		// Assumes the group holds at least one item.
		ActionView.performAction(this.actionView, ActionView.getActivity(this.actionView), this.group.items.get(0), ActionView.getInfo(this.actionView).extra);
	}
	
}
