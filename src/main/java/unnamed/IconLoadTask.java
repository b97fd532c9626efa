/*
 * Loads the HTML activity's icon from a URL in the background, through a private file cache, and
 * shows it in the given image view. onPostExecute sets the bitmap, adds IconClickListener in
 * layout mode 0 and marks the icon visible. It counts down the activity's icon latch on success
 * and failure alike, so code waiting on the latch is released either way.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3213850.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {

    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;

    /**
     * IconClickListener reads this list and launches its first entry as an ActionItem.
     */
    ArrayList items;

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute (Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if (activity.params.layout.mode == 0)
                imageView.setOnClickListener(new IconClickListener(this));
            HtmlModeActivity.setIconVisible(activity, true);
        }
        HtmlModeActivity.getIconLatch().countDown();
    }

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView,
                        ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String... params) {
        Bitmap result = null;
        try {
            String url = params[0];

            String hash = AppUtils.md5(url);
            // The cache name comes from the MD5 of the URL, so each URL maps to one file and a
            // later load reads that file instead of the network.
            String filename = "ZHUI_ICONCACHE_" + hash + ".png";

            if (activity.getFileStreamPath(filename).exists()) {
                result = BitmapFactory.decodeFile(activity.getFileStreamPath(
                        filename).getAbsolutePath());
            } else {
                Bitmap src = HttpClient.fetchBitmap(context, url);

                // Get width and height
                int height = src.getHeight();
                int width = src.getWidth();
                int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                // The width is 60 percent of the screen and the height keeps the aspect ratio: a
                // 1080-pixel screen and a 200 by 100 source give 648 by 324.
                int newWidth = screenWidth * 60 / 100;
                int newHeight = height * newWidth / width;
                result = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
                src.recycle();

                // Save bitmap to file cache
                FileOutputStream fos = activity.openFileOutput(filename,
                        Context.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        } catch (Exception e) {
            // Any failure, including a failed fetch or a zero width, leaves result null, so
            // onPostExecute changes no view.
            e.printStackTrace();
        }
        return result;
    }
}
