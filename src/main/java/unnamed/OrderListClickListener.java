/*
 * Opens the order list filtered by "FilterType=6" through MyOrderTask. Action type 232 is stored
 * on the view first, so a later result for request code 60234 makes UserInfoActivityResultHandler
 * refresh the orders.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopUserInfoView;

public final class OrderListClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public OrderListClickListener(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.TYPE_MY_ORDERS;
		WeShopUserInfoView.setActionType(this.userInfoView, 232);
		item.actionParam = "FilterType=6";
		new MyOrderTask(WeShopUserInfoView.getActivity(this.userInfoView), item, 1, 
				null, null, null).execute();
	}
}
