/*
 * Builds the send-code URL from the base URL, the URL-encoded phone number and the common
 * parameters. It reads the response's "StatusInfo" object into a PageResult and, on a failed
 * result, posts SendCodeResultRunnable to the main handler.
 */
package unnamed;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

import java.net.URLEncoder;

/**
 * Requests the code off the UI thread. Only a failure is reported back, through the main handler or,
 * when the request fails, as the network error.
 */
final class SendCodeRunnable implements Runnable
{
    final SendCodeClickListener clickListener;
    
    SendCodeRunnable(SendCodeClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void run()
    {
        try 
        {
            BaseActivity activity=this.clickListener.loginView.getActivity(clickListener.loginView);
            String phone=clickListener.loginView.getPhoneInput(clickListener.loginView).getText().toString();
            
            String baseUrl=ApiConfig.getBaseUrl(activity, "");
            String params=ApiConfig.getCommonParams(activity);
            // For example, phone "123" gives base + "/weshop/login/WsUserLoginSendPhoneCode." +
            // extension + "?phone=123" followed by the common parameters unchanged.
            String api_url=baseUrl+"/weshop/login/WsUserLoginSendPhoneCode."+ApiConfig.pageExtension+"?phone="+URLEncoder.encode(phone)+params;
            
            // Any exception from the request or from reading "StatusInfo" lands in the catch below
            // and shows the network error.
            PageResult pageResult=new PageResult(HttpClient.request(activity,api_url,0, true,false).getJSONObject("StatusInfo"));
            
            // A successful result posts nothing, so the running countdown is the only feedback.
            if (!pageResult.success)
            {
                clickListener.loginView.getMainHandler(clickListener.loginView).post(new SendCodeResultRunnable(this,pageResult));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ActionLauncher.showAlert(clickListener.loginView.getActivity(clickListener.loginView), clickListener.loginView.getActivity(clickListener.loginView).getString(R.string.network_error), null);
        }
    }
}
