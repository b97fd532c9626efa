/*
 * Logs in with the phone number and code typed into the login view, on a worker thread started by
 * PhoneLoginClickListener. It builds the request URL from the base URL, the URL-encoded phone and
 * code and the common parameters. On success it stores the returned login string as the API token
 * and marks the app as logged in before posting LoginSuccessRunnable. A failed result posts
 * LoginFailRunnable instead.
 */
package unnamed;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable{
	final PhoneLoginClickListener clickListener ;

	LoginRunnable(PhoneLoginClickListener clickListener){
		this.clickListener =clickListener ;
	}

	@Override
	public final void run(){
		try{
			BaseActivity activity=this.clickListener.loginView.getActivity(this.clickListener.loginView);
			String phone=this.clickListener.loginView.getPhoneInput(this.clickListener.loginView).getText().toString();
			String code=this.clickListener.loginView.getCodeInput(this.clickListener.loginView).getText().toString();

			String baseUrl=ApiConfig.getBaseUrl(activity,"");
			String params=ApiConfig.getCommonParams(activity);
			// For example, phone "123" and code "45" give base +
			// "/weshop/login/WsUserLoginByPhone." + extension + "?phone=123&code=45" followed by
			// the common parameters unchanged.
			String api_url=baseUrl+"/weshop/login/WsUserLoginByPhone."+ApiConfig.pageExtension+"?phone="+URLEncoder.encode(phone)+"&code="+URLEncoder.encode(code)+params;

			LoginResponse apiResponse=new LoginResponse(HttpClient.request(activity,api_url,0,true,false));

			if(apiResponse.result.success){
				// The token and flag are set before posting, so the success handler and any later
				// request already see the login.
				ApiConfig.token=apiResponse.loginStr;
				cn.zhui.client3213850.MyApplication.loggedIn=true;
				this.clickListener.loginView.getMainHandler(this.clickListener.loginView).post(new LoginSuccessRunnable(this,apiResponse));
			}
			else{
				this.clickListener.loginView.getMainHandler(this.clickListener.loginView).post(new LoginFailRunnable(this,apiResponse));
			}
		}
		catch(Exception e){
			// An exception shows the network error.
			e.printStackTrace();
			ActionLauncher.showAlert(this.clickListener.loginView.getActivity(this.clickListener.loginView), this.clickListener.loginView.getActivity(this.clickListener.loginView).getString(R.string.network_error), null);
		}
	}
}
