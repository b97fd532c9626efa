package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.WeShopPayActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	public DismissDialogListener2(WeShopPayActivity owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
