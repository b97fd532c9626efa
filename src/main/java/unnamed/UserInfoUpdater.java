package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopUserInfoView;

/**
 * Applies reloaded user info on the UI thread. The promotion is stored on the view and then read
 * back. A null promotion or a promotion without a group hides the promotion layout. Otherwise the
 * layout is shown and showGroup renders the group using the group's own type.
 */
final class UserInfoUpdater implements Runnable{
	private UserInfoResponse result;
	private UserInfoLoader loader;
	
	UserInfoUpdater(UserInfoLoader loader, UserInfoResponse result){
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run(){
		WeShopUserInfoView.setPromotion(loader.handler.userInfoView, result.promotion);
		if(WeShopUserInfoView.getPromotion(loader.handler.userInfoView) == null || 
				WeShopUserInfoView.getPromotion(loader.handler.userInfoView).group == null){
			WeShopUserInfoView.getPromotionLayout(loader.handler.userInfoView).setVisibility(View.GONE);
		}
		else{
			WeShopUserInfoView.getPromotionLayout(loader.handler.userInfoView).setVisibility(View.VISIBLE);
			loader.handler.userInfoView.showGroup(WeShopUserInfoView.getPromotion(loader.handler.userInfoView).group, 
					WeShopUserInfoView.getPromotion(loader.handler.userInfoView).group.type);
		}
	}
}
