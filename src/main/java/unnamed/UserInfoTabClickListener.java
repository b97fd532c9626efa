package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopUserInfoView;

/**
 * Launches the action type this tab was built with. The type is first recorded as the view's
 * action type, so that UserInfoActivityResultHandler can compare it with 232 or 200009 when a
 * later result arrives.
 */
public final class UserInfoTabClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	private int type;
	
	public UserInfoTabClickListener(WeShopUserInfoView userInfoView, int type){
		this.userInfoView = userInfoView;
		this.type = type;
	}
	
	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.type = this.type;
		WeShopUserInfoView.setActionType(this.userInfoView, this.type);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), item, null);
	}
}
