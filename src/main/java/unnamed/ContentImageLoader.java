/*
 * Fetches one image on a background thread and then, back on the UI thread, sets it as the
 * background of the given layout. The URL is resolved through ApiClient before the fetch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3213850.BaseActivity;

/** Loads a page's background image into its content layout. */
public final class ContentImageLoader extends AsyncTask<Object, Void, Bitmap> {

    private BaseActivity activity;
    private View layout;
    private String url;

    public ContentImageLoader(BaseActivity activity, View layout, String url) {
        this.activity = activity;
        this.layout = layout;
        this.url = url;
    }

    protected Bitmap doInBackground(Object... params) {
        try {
            return HttpClient.fetchBitmap(activity, ApiClient.resolveUrl(activity, url, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            layout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
        }
    }
}
