/*
 * Runs on the handler after a successful logout. It clears MyApplication.loggedIn, returns result
 * 10099 with an isFromUserInfo extra, shows a toast and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

final class LogoutSuccessRunnable implements Runnable {
	
	private LogoutTask owner;
	
	LogoutSuccessRunnable(LogoutTask owner) {
		this.owner = owner;
	}

	public final void run() {
		MyApplication.loggedIn = false;
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", owner.owner.owner.owner.activity.fromUserInfo);
		// setResult comes before finish so that the result is delivered to the calling activity.
		owner.owner.owner.owner.activity.setResult(10099, intent);
		Toast.makeText(owner.owner.owner.owner.activity, owner.owner.owner.owner.activity.getString(R.string.msg_logout_successfully), Toast.LENGTH_SHORT).show();
		owner.owner.owner.owner.activity.finish();
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
	}

}
