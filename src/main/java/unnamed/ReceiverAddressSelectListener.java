/*
 * Picks the tapped address and returns it to the calling screen. The address goes into an Intent
 * as "ReceiverInfo", the result is set to 10002, and the address-management activity finishes. The
 * progress dialog is shown before these steps and dismissed after them.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3213850.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener{

	private int position;
	private ReceiverAddressAdapter adapter;
	
	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v){
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", 
				(Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.addressMgtView).items.get(position));
	    adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
        WeShopReceiverAddressMgtView.getProgressDialog(adapter.addressMgtView).dismiss();
	}
}
