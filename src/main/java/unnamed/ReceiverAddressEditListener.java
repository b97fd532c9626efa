/*
 * Opens the address-detail screen for the tapped address. It passes the address as the
 * "ReceiverInfo" extra and an ActionItem of type TYPE_ADDRESS_DETAIL, then starts BaseActivity for
 * result with request code 60234. The progress dialog is shown and dismissed around the launch.
 * startActivityForResult returns without waiting for the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressEditListener implements View.OnClickListener{
	private int position;
	private ReceiverAddressAdapter adapter;
	
	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v){
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).show();
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", 
				(Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.addressMgtView).items.get(position));
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.TYPE_ADDRESS_DETAIL;
		intent.putExtra("ActionItem", 
				item);
		adapter.activity.startActivityForResult(intent, 60234);
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).dismiss();
	}
}
