/*
 * Asks the grid view to refresh its grid when the update callback fires.
 */
package unnamed;

import cn.zhui.client3213850.view.CListGridImgTxtView;

public final class GridUpdateCallback implements UpdateCallback {
	
	private CListGridImgTxtView view;

	public GridUpdateCallback(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onCallback() {
		CListGridImgTxtView.refreshGrid(this.view);
	}
	
}
