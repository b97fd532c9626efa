/*
 * Handles a choice in an action dialog built from a page result: an index below the action count
 * launches that action, and the index equal to the count reruns the ActionView's action runner on
 * a new thread behind its progress dialog unless retry is disabled. The last item finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	
	private ActionView actionView;
	private PageResult actionGroup;
	private CharSequence[] items;

	public ActionDialogClickListener(ActionView actionView, PageResult actionGroup, CharSequence[] items) {
		this.actionView = actionView;
		this.actionGroup = actionGroup;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.actionGroup.actions.size()) {
			ActionLauncher.launch(ActionView.getActivity(this.actionView), this.actionGroup.actions.get(which), null);
		} else if (which == this.actionGroup.actions.size() && !this.actionGroup.retryDisabled) {
			ActionView.getProgressDialog(this.actionView).show();
			new Thread(ActionView.getActionRunner(this.actionView)).start();
		} else if (which == this.items.length - 1) {
			ActionView.getActivity(this.actionView).finish();
		}
	}
	
}
