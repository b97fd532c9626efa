/*
 * Handles a tap on a PaylistAdapter row by running PayStatusTask with the activity's request and
 * the item's pay type. Type 1 runs only when the network is available and shows no dialog. Type 2
 * first shows a wait dialog stored through setProgressDialog. Other types do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3213850.PaylistActivity;
import cn.zhui.client3213850.R;

final class PaylistClickListener implements View.OnClickListener {
	private PaylistAdapter adapter;
	private int position;
	PaylistClickListener(PaylistAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public final void onClick(View v) {
		switch (((PaylistItem) this.adapter.items.get(this.position)).payType) {
		case 1:
			if (AppUtils.isNetworkAvailable(this.adapter.activity))
				new PayStatusTask(this.adapter.activity, this.adapter.activity.request, this.adapter.context, ((PaylistItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 2:
			PaylistActivity.setProgressDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.wait_label)));
			new PayStatusTask(this.adapter.activity, this.adapter.activity.request, this.adapter.context, ((PaylistItem) this.adapter.items.get(this.position)).payType).execute();
			break;
			
		}
	}
}
