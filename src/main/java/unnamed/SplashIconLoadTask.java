/*
 * Loads the splash icon off the UI thread and then shows it. The bitmap is read from a file cache
 * named after the URL's AppUtils.md5 value, or it is downloaded, scaled and saved there.
 * onPostExecute sets the image, adds a click listener in layout mode 0, and always counts down the
 * main latch, even when loading failed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3213850.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SplashIconLoadTask extends AsyncTask {

    final main activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (main.getConfig(this.activity).layout.mode == 0)
                this.imageView.setOnClickListener(new SplashIconClickListener(this));
            main.setImagesLoading(this.activity, true);
        }
        main.getLatch().countDown();
    }

    public SplashIconLoadTask(main activity, Context context, ImageView imageView,
            ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String... params) {
        Bitmap bitmap = null;
        try {
            // Only params[0] is used, as the icon URL.
            String url = params[0];
            String fileName = "ZHUI_ICONCACHE_" + AppUtils.md5(url) + ".png";

            if (this.activity.getFileStreamPath(fileName).exists()) {
                bitmap = BitmapFactory.decodeFile(this.activity
                        .getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap bm = HttpClient.fetchBitmap(this.context, url);
                int bmHeight = bm.getHeight();
                int bmWidth = bm.getWidth();
                // The target width is 60% of the display width and the height keeps the aspect
                // ratio: a 200x100 image on a 720-pixel display gives width 432 and height
                // 100*432/200 = 216.
                int imageWidth = this.activity.getWindowManager()
                        .getDefaultDisplay().getWidth()
                        * 60 / 100;

                bitmap = Bitmap
                        .createScaledBitmap(bm, imageWidth, bmHeight
                                * imageWidth / bmWidth, true);
                // The unscaled download is recycled once the scaled copy exists.
                bm.recycle();
                FileOutputStream fos = this.activity.openFileOutput(fileName,
                        0);
                // The finally block closes the stream even if compress throws; that exception then
                // reaches the outer catch, and the scaled bitmap is still returned.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    fos.close();
                }
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
