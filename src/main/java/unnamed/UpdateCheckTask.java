/*
 * Checks for an app update in the background and posts the outcome to the activity's handler. An
 * available update posts a message with its download URL, and a failed status posts the result.
 * Any exception is posted as an error runnable.
 */
package unnamed;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

/**
 * 检查更新任务
 * 
 */
final class UpdateCheckTask implements Runnable {

	final UpdateOptionListener owner;
	
	UpdateCheckTask(UpdateOptionListener owner) {
		this.owner = owner;
	}

	public final void run() {
		OptionListActivity activity;
		
		try {
			activity = owner.owner.activity;
			String url = ApiConfig.getBaseUrl(activity, "") +
				"/utility/Update." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(activity);

			UpdateResult result =
				new UpdateResult(HttpClient.request(activity, url, 0, true, true));
			
			if (result.status.success) {
				// The message has three lines of label, full-width colon and value. Version 2.0
				// appears as the new-version label, the colon, then 2.0.
				final String message = owner.owner.activity.getString(R.string.msg_update_available)
					+ "：" + owner.owner.activity.getString(R.string.prompt_last_version_is) + "\n"
					+ owner.owner.activity.getString(R.string.prompt_new_version) + "：" + result.version + "\n"
					+ owner.owner.activity.getString(R.string.prompt_installation_size) + "：" + result.size;
				final String updateUrl = result.downloadUrl;
				owner.owner.activity.handler.post(new UpdateAvailableRunnable(this, message, updateUrl));
			} else {
				owner.owner.activity.handler.post(new UpdateStatusRunnable(this, result));
	 		}
		} catch (Exception e) {
			owner.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

}
