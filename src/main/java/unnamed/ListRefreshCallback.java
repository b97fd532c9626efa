/*
 * Calls the full list view's refreshList when the update callback fires.
 */
package unnamed;

import cn.zhui.client3213850.view.CListFullView;

public final class ListRefreshCallback implements UpdateCallback {
	
	private CListFullView view;

	public ListRefreshCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onCallback() {
		CListFullView.refreshList(this.view);
	}
	
}
