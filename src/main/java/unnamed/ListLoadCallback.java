/*
 * Calls the full list view's updateList when the load callback fires.
 */
package unnamed;

import cn.zhui.client3213850.view.CListFullView;

public final class ListLoadCallback implements LoadCallback {
	
	private CListFullView view;

	public ListLoadCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onCallback() {
		CListFullView.updateList(this.view);
	}
	
}
