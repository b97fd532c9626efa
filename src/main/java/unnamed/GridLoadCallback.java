/*
 * On callback, passes the grid view's current grid items to its adapter's append method.
 */
package unnamed;

import cn.zhui.client3213850.view.CListGridImgTxtView;

public final class GridLoadCallback implements LoadCallback {
	
	private CListGridImgTxtView view;

	public GridLoadCallback(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onCallback() {
		CListGridImgTxtView.getAdapter(this.view).append(CListGridImgTxtView.getGridItems(this.view));
	}
	
}
