/*
 * Applies progress messages from ApkDownloadThread to the activity's progress dialog on this
 * looper's thread. A what of 0 sets the maximum to 100, 1 turns the byte counts into a percentage,
 * 2 shows the done label and installs the downloaded APK, and -1 shows the "error" string from the
 * message data.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

public final class ApkDownloadHandler extends Handler {
	private WeShopPayActivity activity;

	public ApkDownloadHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages are ignored while the handling thread is interrupted.
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what",String.valueOf(msg.what));
			switch (msg.what) {
			case 0:
				WeShopPayActivity.getProgressDialog(activity).setMax(100);
				break;
			case 1:
				// Without a length from the server the progress stays at 0.
				int result = activity.max > 0 ? activity.progress * 100 / activity.max : 0;
				WeShopPayActivity.getProgressDialog(activity).setProgress(result);
				break;
			case 2:
				WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(R.string.label_done));
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;
			case -1:
				String error = msg.getData().getString("error");
				WeShopPayActivity.getProgressDialog(activity).setMessage(error);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
