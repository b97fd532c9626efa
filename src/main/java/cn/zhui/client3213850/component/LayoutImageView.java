/*
 * Fills this layout with one square image per URL, replacing whatever it held before. Each image
 * is loaded through one shared ImageLoader at the size it is shown.
 */
package cn.zhui.client3213850.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ImageLoader;

/** A row of images from their URLs. */
public class LayoutImageView extends LinearLayout {

    private final ImageLoader imageLoader = new ImageLoader();

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows an image, 64 dp square, for each of urls. */
    public void setImageResource(Activity activity, List<String> urls) {
        // Clearing first stops repeated calls from adding to the old images; an empty list leaves
        // the row empty.
        removeAllViews();
        // At a density of 2, 64 dp is 128 px, so each image is 128 px square with 16 px of right
        // padding (size / 8) taken inside that square.
        int size = AppUtils.dipToPx(activity, 64);
        for (String url : urls) {
            ImageView image = new ImageView(activity);
            image.setPadding(0, 0, size / 8, 0);
            addView(image, new LayoutParams(size, size));
            imageLoader.loadImage(activity, ApiClient.resolveUrl(activity, url, size, size), image, null, size, size, null, 0);
        }
    }
}
