/*
 * Confirms logout. On click it shows the activity's progress dialog, then runs LogoutTask on a new
 * thread, whose posted runnables dismiss that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.OptionListActivity;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final LogoutOptionListener owner;
	
	LogoutConfirmListener(LogoutOptionListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.owner.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
	
}
