/*
 * Downloads the APK named by the pay_plugin_url string resource into the activity's download
 * directory, 1 KB at a time. It writes the content length and the running byte count into the
 * activity's max and progress fields, which ApkDownloadHandler reads. It sends message 0 at the
 * start, 1 after each chunk, 2 on completion, and -1 on any exception.
 */
package unnamed;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	private DownloadStartListener owner;

	ApkDownloadThread(DownloadStartListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		try {
			URL url = new URL(this.owner.activity.getString(R.string.pay_plugin_url));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, and the handler then
			// reports 0 percent.
			this.owner.activity.max = conn.getContentLength();
			File file = new File(this.owner.activity.downloadDir + "/" + "umspay.apk");
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int ch = 0;
			this.owner.activity.progress = 0;
			WeShopPayActivity.sendProgress(this.owner.activity, 0);
			while ((ch = is.read(buf)) != -1) {
				fos.write(buf, 0, ch);
				this.owner.activity.progress += ch;
				WeShopPayActivity.sendProgress(this.owner.activity, 1);
			}
			is.close();
			fos.close();
			WeShopPayActivity.sendProgress(this.owner.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.sendProgress(this.owner.activity, -1);
		}
	}
}
