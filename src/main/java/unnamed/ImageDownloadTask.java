/*
 * In the background, turns the source id into a URL, downloads the bitmap and writes it as PNG
 * into the app's external pictures folder. Back on the UI thread, a toast shows the file path or a
 * failure message. A null result stands for every failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.zhui.client3213850.ImageViewerActivity;
import cn.zhui.client3213850.R;

/** Saves the viewer's image in the app's pictures folder and tells where. */
final class ImageDownloadTask extends AsyncTask<Void, Void, File> {

    private final ImageViewerActivity activity;
    private final String sourceId;

    ImageDownloadTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
    }

    @Override
    protected File doInBackground(Void... params) {
        try {
            String url = ApiClient.resolveUrl(activity, sourceId, 0, 0);
            // The file is named after the URL's last path segment, or "image" when there is none.
            // Saving the same name again overwrites the earlier file.
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    name == null ? "image" : name);
            Bitmap bitmap = HttpClient.fetchBitmap(activity, url);
            // Data that cannot be decoded gives a null bitmap, and then no file is written.
            if (bitmap == null) {
                return null;
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The image is always re-encoded as PNG, while the file name keeps whatever
                // extension the URL had.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        Toast.makeText(activity, file == null ? activity.getString(R.string.web_image_save_failed)
                : activity.getString(R.string.web_image_saved, file.getPath()), Toast.LENGTH_LONG).show();
    }
}
