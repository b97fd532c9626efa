/*
 * Posted by LogoutTask when logout fails or throws. It shows the logout-failure toast, then
 * dismisses the progress dialog, reaching the activity through four owner links.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.OptionListActivity;
import cn.zhui.client3213850.R;

final class LogoutFailureRunnable implements Runnable {
	
	private LogoutTask owner;
	
	LogoutFailureRunnable(LogoutTask owner) {
		this.owner = owner;
	}

	public final void run() {
		Toast.makeText(owner.owner.owner.owner.activity, owner.owner.owner.owner.activity.getString(R.string.msg_logout_fail), Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
	}

}
