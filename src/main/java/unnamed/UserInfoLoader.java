package unnamed;

import android.content.Context;

import cn.zhui.client3213850.view.WeShopUserInfoView;

/**
 * Reloads user info on a background thread, started by UserInfoActivityResultHandler. A successful
 * response is posted as a UserInfoUpdater to the view's UI handler. A failed status is dropped
 * silently, and an exception only prints its stack trace.
 */
final class UserInfoLoader implements Runnable{
	final UserInfoActivityResultHandler handler;
	
	UserInfoLoader(UserInfoActivityResultHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void run(){
		try{
			UserInfoResponse newsResponse = ApiClient.getUserInfo((Context)WeShopUserInfoView.getActivity(handler.userInfoView));
			if(newsResponse.status.success){
				WeShopUserInfoView.getUiHandler(handler.userInfoView).post(new UserInfoUpdater(this, newsResponse));
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
