package unnamed;

import cn.zhui.client3213850.view.WeShopShopHomeView;

/**
 * Wraps WeShopShopHomeView.refresh in a Runnable so it can be posted to a handler or run on a
 * thread.
 */
public final class ShopHomeRefreshTask implements Runnable {
	private WeShopShopHomeView view;
	
	public ShopHomeRefreshTask(WeShopShopHomeView view){
		this.view = view;
	}
	
	@Override
	public final void run(){
		WeShopShopHomeView.refresh(view);
	}
}
