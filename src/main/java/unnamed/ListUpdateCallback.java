/*
 * Calls refreshList on the full list view when the update callback fires, the same action as
 * ListRefreshCallback.
 */
package unnamed;

import cn.zhui.client3213850.view.CListFullView;

public final class ListUpdateCallback implements UpdateCallback {
	
	private CListFullView view;

	public ListUpdateCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onCallback() {
		CListFullView.refreshList(this.view);
	}
	
}
