/*
 * Fetches one page for a full list view off the main thread and stores the result on the view. A
 * page that reports failure is posted to the view's handler as a ListPageUpdateTask carrying its
 * message; a successful one goes to onEmptyResult. An exception clears the loading flag and posts
 * a PageLoadErrorTask.
 */
package unnamed;

import cn.zhui.client3213850.view.CListFullView;

public final class ListLoadTask implements Runnable {
	
	/**
	 * Package-visible so ListPageUpdateTask can reach the view through this task.
	 */
	final CListFullView view;

	public ListLoadTask(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.setLoading(this.view, true);
		try {
			CListFullView.setResult(this.view, ApiClient.fetchPage(CListFullView.getContext(this.view), CListFullView.getUrl(this.view), "", CListFullView.getPageIndex(this.view), 0, CListFullView.getRequestParam(this.view)));
			CListFullView.setHasError(this.view, false);
			if (!CListFullView.getResult(this.view).page.success) {
				PageResult pageResult = CListFullView.getResult(this.view).page;
				String message = CListFullView.getResult(this.view).page.message;
				CListFullView.getHandler(this.view).post(new ListPageUpdateTask(this, pageResult, message));
			} else {
				CListFullView.onEmptyResult(this.view);
			}
		} catch (Exception exception) {
			CListFullView.setLoading(this.view, false);
			CListFullView.getHandler(this.view).post(new PageLoadErrorTask(this, exception));
		}
	}

}
