package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Loads images into views in the background and keeps them in memory by URL.
 */
public final class ImageLoader {

    private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

    /**
     * Shows the placeholder until the image arrives; a width and height above 0 scale it to
     * that size. A view that was given another URL meanwhile keeps that one.
     */
    public void loadImage(final Context context, final String url, final ImageView view,
            Bitmap placeholder, final int width, final int height, Object listener, final int flags) {
        view.setTag(url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (placeholder != null) {
            view.setImageBitmap(placeholder);
        }
        new AsyncTask<Object, Void, Bitmap>() {
            protected Bitmap doInBackground(Object... params) {
                try {
                    // Flags 5: url is a file of the device.
                    Bitmap bitmap = flags == 5 ? BitmapFactory.decodeFile(url)
                            : HttpClient.fetchBitmap(context, ApiClient.resolveUrl(context, url, 0, 0));
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    return bitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    cache.put(url, bitmap);
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
        }.execute();
    }
}
