/*
 * Calls the logout endpoint and reads only its StatusInfo object into a PageResult. The activity
 * and its handler are reached through three owner links.
 */
package unnamed;

import cn.zhui.client3213850.OptionListActivity;

/**
 * 注销用户任务
 * 
 */
final class LogoutTask implements Runnable {

	final LogoutConfirmListener owner;
	
	LogoutTask(LogoutConfirmListener owner) {
		this.owner = owner;
	}

	/**
	 * Success and failure are posted to the handler; an exception is a failure too.
	 */
	public final void run() {
		try {
			OptionListActivity activity = owner.owner.owner.activity;
			String url = ApiConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(activity);
			PageResult responseStatus = new PageResult(
				HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			
			if (responseStatus.success) {
				// These calls are posted to the handler because this code runs on the thread
				// started by LogoutConfirmListener, while the posted runnables show toasts and
				// dialogs.
				owner.owner.owner.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
	 		}
		} catch (Exception ex) {
			ex.printStackTrace();
			owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}

}
