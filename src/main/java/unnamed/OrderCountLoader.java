/*
 * Fetches the user's order counts on a background thread and hands them to the UI. The request URL
 * is built from the base URL, the order-number path with the configured page extension, and the
 * common query parameters, and the reply is parsed into an OrderCountResponse. A successful status
 * posts an OrderCountUpdater to the view's UI handler. A failed status shows the server message,
 * and any exception shows the network-error string.
 */
package unnamed;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopUserInfoView;

public final class OrderCountLoader implements Runnable{
	final WeShopUserInfoView userInfoView;
	
	public OrderCountLoader (WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
	@Override
	public final void run(){
		try{
			BaseActivity activity = WeShopUserInfoView.getActivity(this.userInfoView);
			String requestUrl = ApiConfig.getBaseUrl(activity, "")
					+ "/weshop/order/wsordernumber." + ApiConfig.pageExtension +
				    "?" + ApiConfig.getCommonParams(activity);
			
			OrderCountResponse orderCountResponse = new OrderCountResponse(HttpClient.request(activity, requestUrl, 0, true, false));
			if(orderCountResponse.status.success){
				WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdater(this, orderCountResponse));
			}
			else{
				WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getActivity(userInfoView), 
						orderCountResponse.status.message);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			WeShopUserInfoView.showMessage(userInfoView, WeShopUserInfoView.getActivity(userInfoView),
					WeShopUserInfoView.getActivity(userInfoView).getString(R.string.network_error));
		}
	}

}
