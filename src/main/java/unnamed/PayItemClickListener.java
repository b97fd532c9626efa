/*
 * Starts payment for the tapped row by running PayOrderTask with the activity's tids and order id
 * and the item's pay type. Types 2, 3 and 4 first show a wait dialog stored on the activity, which
 * PayOrderTask later dismisses. Type 1 shows no dialog and runs only when the network is
 * available. Type 5 needs a logged-in user and otherwise starts the login flow. Other types do
 * nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

final class PayItemClickListener implements View.OnClickListener {
	private PayItemAdapter adapter;
	private int position;
	PayItemClickListener(PayItemAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}
	
	@Override
	public final void onClick(View v) {
		switch (((PayItem) this.adapter.items.get(this.position)).payType) {
		case 1:
			// With no network the tap is ignored without any message.
			if (AppUtils.isNetworkAvailable(this.adapter.activity))
				new PayOrderTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getOrderId(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 2:
			WeShopPayActivity.setWaitDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.wait_label)));
			new PayOrderTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getOrderId(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 3:
			// Types 3 and 4 show the wait_label2 text, while types 2 and 5 use wait_label.
			WeShopPayActivity.setWaitDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.wait_label2)));
			new PayOrderTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getOrderId(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 4:
			WeShopPayActivity.setWaitDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.wait_label2)));
			new PayOrderTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getOrderId(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(this.position)).payType).execute();
			break;
		case 5:
			// The login confirm dialog is stored first; when the user is already logged in, the
			// stored dialog is replaced by a wait dialog before the task starts.
			WeShopPayActivity.setWaitDialog(this.adapter.activity, WeShopPayActivity.createConfirmDialog(this.adapter.activity,this.adapter.activity,this.adapter.activity.getString(R.string.pls_login_full)));
			if (WeShopPayActivity.isLoggedIn(this.adapter.activity)) {
				WeShopPayActivity.setWaitDialog(this.adapter.activity, ProgressDialog.show(this.adapter.activity, "", this.adapter.activity.getString(R.string.wait_label)));
				new PayOrderTask(this.adapter.activity, WeShopPayActivity.getTids(this.adapter.activity), WeShopPayActivity.getOrderId(this.adapter.activity), this.adapter.context, ((PayItem) this.adapter.items.get(this.position)).payType).execute();
			} else {
				// Not logged in: no order request is made, and the activity's login flow runs
				// instead.
				this.adapter.activity.login();
			}
			break;
		}
	}
}
