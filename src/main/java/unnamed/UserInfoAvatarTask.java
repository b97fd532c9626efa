/*
 * Loads the user's avatar into the avatar view at 70dp square. That size is used both to resolve
 * the image URL and as the loader's target size. Example: at density 2 this requests 140 by 140
 * pixels.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopUserInfoView;

public final class UserInfoAvatarTask implements Runnable {
	private WeShopUserInfoView userInfoView;
	public UserInfoAvatarTask(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void run(){
		WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView), ApiClient.resolveUrl(WeShopUserInfoView.getActivity(userInfoView), 
				WeShopUserInfoView.getUser(userInfoView).avatarUrl, AppUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), AppUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)), 
				WeShopUserInfoView.getAvatarView(userInfoView), null,
				AppUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), 
				AppUtils.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), 
				null, 0);
	}
}
