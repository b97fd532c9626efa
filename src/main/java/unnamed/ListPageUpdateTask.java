/*
 * Shows a failed page's message in place of the list's contents; it is posted to the list view's
 * handler by ListLoadTask.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListPageUpdateTask implements Runnable {
	
	private ListLoadTask task;
	private PageResult page;
	private String text;

	ListPageUpdateTask(ListLoadTask listLoadTask, PageResult page2, String t) {
		this.task = listLoadTask;
		this.page = page2;
		this.text = t;
	}

	@Override
	public final void run() {
		// The view handles the page result first; then a one-row SimpleAdapter maps its text key
		// onto the text view in clist_message and replaces the list's adapter.
		this.task.view.handlePageResult(this.page);
		ArrayList rows = new ArrayList();
		HashMap row = new HashMap();
		row.put("text", this.text);
		rows.add(row);
		SimpleAdapter adapter = new SimpleAdapter(CListFullView.getContext(this.task.view), rows, R.layout.clist_message, new String[] { "text" }, new int[] { R.id.text });
		CListFullView.getListView(this.task.view).setAdapter(adapter);
	}

}
