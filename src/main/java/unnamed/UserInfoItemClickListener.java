package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopUserInfoView;

/**
 * Opens the item's detail by launching the action of the first product in the group's detail; the
 * other products in the list are not used.
 */
public final class UserInfoItemClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	private ProductGroup item;
	
	public UserInfoItemClickListener(WeShopUserInfoView userInfoView, ProductGroup item){
		this.userInfoView = userInfoView;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), this.item.detail.products.get(0).action, null);
	}
}
