/*
 * Supplies gallery cells that each show one image path from the array, sized to the activity's
 * image width and height. getView reuses a recycled cell when its tag holds the ImageView,
 * otherwise inflates web_album_item. The activity's imageLoader then fetches the resolved URL into
 * that view, with the activity's default bitmap as the placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3213850.AlbumActivity;
import cn.zhui.client3213850.R;

public final class AlbumAdapter extends BaseAdapter {
    private ImageView imageView;
    private AlbumActivity activity;
    private Context context;
    private String[] paths;
    private LayoutInflater inflater;

    public AlbumAdapter(AlbumActivity activity, Context context, String[] paths) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
        // The inflater is fetched once here and reused for every cell built in getView.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        // There is one cell per path, so an empty array gives an empty gallery.
        return paths.length;
    }

    @Override
    public final Object getItem(int position) {
        return paths;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String path = paths[position];
        // A null tag means there is no cached ImageView to reuse, so a fresh cell is inflated and
        // its ImageView is stored as the tag.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.web_album_item, null);
            // imageView is a shared field overwritten on every call; it refers to the current cell
            // only during this call.
            imageView = (ImageView) convertView.findViewById(R.id.web_album_image);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // An empty path loads nothing and shows the default image.
        if (!path.equals("")) {
            // The view is sized before loading, so it matches the image size requested from
            // ApiClient.resolveUrl.
            imageView.getLayoutParams().width = activity.imageWidth;
            imageView.getLayoutParams().height = activity.imageHeight;
            activity.imageLoader.loadImage(context, ApiClient.resolveUrl(context, path, activity.imageWidth, activity.imageHeight), imageView, activity.defaultImage, activity.imageWidth, activity.imageHeight, null, 0);
        } else {
            imageView.setImageBitmap(activity.defaultImage);
        }
        return convertView;
    }
}
