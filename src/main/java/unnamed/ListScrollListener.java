/*
 * Loads the next page of a full list view when scrolling reaches its last item, showing the
 * loading view and starting the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.CListFullView;

public final class ListScrollListener implements ScrollCallback {
	
	private CListFullView view;

	public ListScrollListener(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(int pos1, int pos2, int pos3) {
		// Unlike the grid listener, the position is recorded whenever the end is reached, even if
		// no further page is loaded.
		if (pos2 < pos3 && pos1 + pos2 == pos3 && pos1 != CListFullView.getLastPosition(this.view)) {
			CListFullView.setLastPosition(this.view, pos1);
			if (CListFullView.getPageIndex(this.view) < CListFullView.getPageCount(this.view) && !CListFullView.isLoadingMore(this.view)) {
				CListFullView.setLoadingMore(this.view, false);
				CListFullView.prepareLoadMore(this.view);
				CListFullView.getLoadingView(this.view).setVisibility(View.VISIBLE);
				new Thread(CListFullView.getLoadTask(this.view)).start();
			}
		}
	}
	
}
