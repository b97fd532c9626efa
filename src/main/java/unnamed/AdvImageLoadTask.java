/*
 * Loads the popup image off the UI thread. It uses a private file cache keyed by the MD5 of the
 * URL, and on a miss it downloads the image and scales it to 60% of the screen width. On the UI
 * thread the bitmap is shown, a click handler is attached in mode 0, and the owner is marked as
 * shown. The load latch is counted down whether or not loading worked, which lets AdvPopupTask get
 * past its await.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3213850.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvImageLoadTask extends AsyncTask {
	private ImageView imageView;
	private Context context;
	/**
	 * Action items from the popup config; only the first one is used, by AdvImageClickListener.
	 */
	ArrayList items;
	final PhoneGap phoneGap;

	public AdvImageLoadTask(PhoneGap owner, Context context, ImageView imageView, ArrayList items) {
		this.phoneGap = owner;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return loadIcon((String[]) args);
	}

	@Override
	protected final void onPostExecute(Object rr) {
		Bitmap result = (Bitmap) rr;
		if (result != null) {
			this.imageView.setImageBitmap(result);
			if (this.phoneGap.config.mode == 0)
				this.imageView.setOnClickListener(new AdvImageClickListener(this));
			PhoneGap.setShown(this.phoneGap, true);
		}
		PhoneGap.loadLatch().countDown();
	}

	private Bitmap loadIcon(String... params) {
		Bitmap bitmap = null;
		try {
			String imgUrl = params[0];
			String fileName = "ZHUI_ICONCACHE_" + AppUtils.md5(imgUrl) + ".png";
			// A cached file is decoded as it is, with no rescaling, because it was written after
			// scaling.
			if (this.phoneGap.getFileStreamPath(fileName).exists()) {
				bitmap = BitmapFactory.decodeFile(this.phoneGap.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap original = HttpClient.fetchBitmap(this.context, imgUrl);
				int h = original.getHeight();
				int w = original.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int iw = this.phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// Example: a 400x200 image on a 720-pixel-wide screen gives iw = 720*60/100 = 432
				// and ih = 200*432/400 = 216.
				int ih = h * iw / w;
				bitmap = Bitmap.createScaledBitmap(original, iw, ih, true);
				original.recycle();

				FileOutputStream out = phoneGap.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.close();
			}
		} catch (Exception e) {
			// A failure before the scaled bitmap exists returns null, so onPostExecute skips the
			// display but still releases the load latch.
			e.printStackTrace();
		}
		return bitmap;
	}
}
