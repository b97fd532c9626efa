package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.view.WeShopUserInfoView;

/**
 * Handles results for request code 60234 on the user-info screen. The three checks are
 * independent, not else-if, so one result can both finish the screen and start a refresh. Action
 * type 232 is stored by OrderListClickListener and may also be stored by UserInfoTabClickListener.
 * Type 232 refreshes the orders. Type 200009 reloads the user info on a new thread through
 * UserInfoLoader.
 */
public final class UserInfoActivityResultHandler implements OnActivityResultListener {

	final WeShopUserInfoView userInfoView;
	
	public UserInfoActivityResultHandler(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == 60234){
			// Finishes only when the returning screen sent 10099 with "isFromUserInfo" set to
			// true; a missing flag counts as false.
			if(resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false)){
				WeShopUserInfoView.getActivity(this.userInfoView).finish();
			}
			if(WeShopUserInfoView.getActionType(this.userInfoView) == 232){
				WeShopUserInfoView.refreshOrders(this.userInfoView);
			}
			if(WeShopUserInfoView.getActionType(this.userInfoView) == 200009){
				new Thread(new UserInfoLoader(this)).start();
			}
		}
	}
}
