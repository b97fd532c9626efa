/*
 * Fills a full list view from its latest page result. A refresh first empties both item lists;
 * otherwise a one-page list ending in a marker is rebound to its adapter. Content items take
 * precedence, and list items are used only when the result has no content items; each kind has its
 * own adapter type. Page 1 installs a new adapter, while later pages append to the shared list and
 * notify the adapter already set. It finishes by calling updateList and clearing the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.CListFullView;

import java.util.Iterator;

public final class ListFillTask implements Runnable {
	
	private CListFullView view;

	public ListFillTask(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.getLoadingView(this.view).setVisibility(View.GONE);
		// A refresh discards what was shown, so the incoming page replaces the list instead of
		// extending it.
		if (CListFullView.isRefreshing(this.view)) {
			CListFullView.getContentItems(this.view).clear();
			CListFullView.getListItems(this.view).clear();
		} else {
			// When the content list ends in a LoadMoreMarker and there is only one page, the
			// adapter is given the list again and told to redraw.
			if (CListFullView.getContentItems(this.view).size() > 0 && CListFullView.getContentItems(this.view).get(CListFullView.getContentItems(this.view).size() - 1) instanceof LoadMoreMarker && CListFullView.getPageCount(this.view) == 1) {
				ContentItemListAdapter itemListAdapter = (ContentItemListAdapter) CListFullView.getListView(this.view).getAdapter();
				itemListAdapter.items = CListFullView.getContentItems(this.view);
				itemListAdapter.notifyDataSetChanged();
			}
			// The same rebind for feed lists that end in a NoMoreMarker.
			if (CListFullView.getListItems(this.view).size() > 0 && CListFullView.getListItems(this.view).get(CListFullView.getListItems(this.view).size() - 1) instanceof NoMoreMarker && CListFullView.getPageCount(this.view) == 1) {
				FeedListAdapter feedListAdapter = (FeedListAdapter) CListFullView.getListView(this.view).getAdapter();
				feedListAdapter.items = CListFullView.getListItems(this.view);
				feedListAdapter.notifyDataSetChanged();
			}
		}
		Iterator iterator;
		// Items are appended to the view's own list, so pages accumulate: page 1 with 10 items
		// followed by page 2 with 10 gives 20.
		if (CListFullView.getResult(this.view).contentItems.size() > 0) {
			ContentItem contentItem;
			for (iterator = CListFullView.getResult(this.view).contentItems.iterator(); iterator.hasNext(); CListFullView.getContentItems(this.view).add(contentItem)) {
				contentItem = (ContentItem) iterator.next();
			}
			// Later pages reuse the current adapter; if the cast fails, the catch leaves the list
			// as it was.
			if (CListFullView.getPageIndex(this.view) > 1)
				try {
					ContentItemListAdapter itemListAdapter = (ContentItemListAdapter) CListFullView.getListView(this.view).getAdapter();
					itemListAdapter.items = CListFullView.getContentItems(this.view);
					itemListAdapter.notifyDataSetChanged();
				} catch (Exception exception) {
				}
			else
				CListFullView.getListView(this.view).setAdapter(new ContentItemListAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getItemLayout(this.view), CListFullView.getContentItems(this.view)));
		} else if (CListFullView.getResult(this.view).listItems.size() > 0) {
			ListItem listItem;
			for (Iterator iterator1 = CListFullView.getResult(this.view).listItems.iterator(); iterator1.hasNext(); CListFullView.getListItems(this.view).add(listItem)) {
				listItem = (ListItem) iterator1.next();
			}
			// Same split for feed items: append and notify after page 1, new FeedListAdapter on
			// page 1.
			if (CListFullView.getPageIndex(this.view) > 1)
				try {
					FeedListAdapter feedListAdapter = (FeedListAdapter) CListFullView.getListView(this.view).getAdapter();
					feedListAdapter.items = CListFullView.getListItems(this.view);
					feedListAdapter.notifyDataSetChanged();
				} catch (Exception exception1) {
				}
			else
				CListFullView.getListView(this.view).setAdapter(new FeedListAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getItemLayout(this.view), CListFullView.getListItems(this.view)));
		}
		// Reached even when the result has no items of either kind.
		CListFullView.updateList(this.view);
		CListFullView.setLoading(this.view, false);
	}

}
