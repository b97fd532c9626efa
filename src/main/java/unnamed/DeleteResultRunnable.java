/*
 * Shows the failed delete result's message through the detail page's showMessage. It runs on the
 * main thread because DeleteCommentRunnable posts it to the main handler.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable{
	private DeleteCommentRunnable task;
	private PageResult result;

	DeleteResultRunnable(DeleteCommentRunnable task,PageResult result){
		this.task=task;
		this.result=result;
	}

	@Override
	public final void run(){
		task.clickListener.adapter.detailView.showMessage(task.clickListener.adapter.detailView, task.clickListener.adapter.detailView.getActivity(task.clickListener.adapter.detailView), result.message);
	}
}
