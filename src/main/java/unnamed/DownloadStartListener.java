/*
 * Starts the plugin download when the dialog's button is pressed. It builds a horizontal progress
 * dialog, stores it on the activity through setProgressDialog so ApkDownloadHandler can update it,
 * shows it, starts ApkDownloadThread, and dismisses the prompting dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

public final class DownloadStartListener implements DialogInterface.OnClickListener {
	/**
	 * Shared with ApkDownloadThread, which reads the download URL and directory through it and
	 * writes max and progress back.
	 */
	final WeShopPayActivity activity;

	public DownloadStartListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		WeShopPayActivity.setProgressDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getProgressDialog(activity).setTitle(this.activity.getResources().getString(R.string.alert_title_default));
		WeShopPayActivity.getProgressDialog(activity).setMessage(this.activity.getResources().getString(R.string.label_downloading));
		WeShopPayActivity.getProgressDialog(activity).setIndeterminate(false);
		// Neither the back key nor a touch outside closes the dialog, so the user cannot dismiss
		// it while the download runs.
		WeShopPayActivity.getProgressDialog(activity).setCancelable(false);
		WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getProgressDialog(activity).setProgress(0);
		WeShopPayActivity.getProgressDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getProgressDialog(activity).show();
		new ApkDownloadThread(this).start();
		dialog.dismiss();
	}
}
