/*
 * Dialog click handler that opens ManageAccountActivity with the boolean extra isExtends set to
 * true. It starts that activity from the activity reached through owner.owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3213850.ManageAccountActivity;

/**
 * 设置"管理会员信息"事件监听器
 * 
 */
final class OpenAccountClickListener implements DialogInterface.OnClickListener {
	private AccountOptionListener owner;
	
	OpenAccountClickListener(AccountOptionListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
	}

}
