/*
 * Starts loading the next page of a grid view when scrolling reaches its end, showing the view's
 * loading dialog and running its load task on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3213850.view.CListGridImgTxtView;

public final class GridScrollListener implements android.widget.AbsListView.OnScrollListener {
	
	private CListGridImgTxtView view;

	public GridScrollListener(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(AbsListView absListView, int pos1, int pos2, int pos3) {
		// Arguments are first visible, visible count and total; it fires when the list is longer
		// than the screen and first plus visible equals total, e.g. 12 + 8 = 20, at a new
		// position, with pages left and no load running.
		if (pos2 < pos3 && pos1 + pos2 == pos3 && pos1 != CListGridImgTxtView.getLastPosition(this.view) && CListGridImgTxtView.getPageIndex(this.view) < CListGridImgTxtView.getPageCount(this.view) && !CListGridImgTxtView.isLoadingMore(this.view)) {
			// Recording the position stops further scroll events at the same spot from starting
			// another load.
			CListGridImgTxtView.setLastPosition(this.view, pos1);
			CListGridImgTxtView.setLoadingMore(this.view, false);
			CListGridImgTxtView.prepareLoadMore(this.view);
			CListGridImgTxtView.getLoadingDialog(this.view).show();
			new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int i) {
	}
	
}
