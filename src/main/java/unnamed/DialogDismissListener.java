/*
 * Click listener that dismisses the dialog passed to its constructor, whichever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

/**
 * 关闭对话框的点击事件
 * 
 */
public final class DialogDismissListener implements android.view.View.OnClickListener {

	private Dialog dialog;

	public DialogDismissListener(MyCouponActivity amyCouponActivity, Dialog adialog) {
		dialog = adialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
