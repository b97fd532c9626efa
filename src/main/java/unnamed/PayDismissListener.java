/*
 * When the dialog button is clicked, it closes the dialog, returns the action item's uiControl as
 * the result code and finishes the pay list activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.PaylistActivity;

/**
 * 对话框确认后设置返回值并关闭支付窗口
 *
 */
public final class PayDismissListener implements
		DialogInterface.OnClickListener {

	private PaylistActivity activity;

	public PayDismissListener(PaylistActivity paylistActivity) {
		activity = paylistActivity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
		activity.finish();
	}

}
