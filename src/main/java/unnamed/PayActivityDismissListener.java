/*
 * Dialog button handler that only dismisses its dialog; the pay screen passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.WeShopPayActivity;

public final class PayActivityDismissListener implements DialogInterface.OnClickListener {
	public PayActivityDismissListener(WeShopPayActivity owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
