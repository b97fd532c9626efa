/*
 * Adapts a list to rows of a given layout. getView takes the title, summary and image URL of each
 * item and bind fills the row, so subclasses such as the feed adapter reuse bind with other
 * fields. The list is held as passed, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.CListFullView;

/** Rows of a content list: image, title and summary. */
public class ContentItemListAdapter extends BaseAdapter {

    /**
     * Raw list: getView casts each element to ContentItem, so it must hold only that type, or the
     * type a subclass's getView casts to.
     */
    public ArrayList items;
    final Context context;
    private final int itemLayout;

    public ContentItemListAdapter(CListFullView view, Context context, int itemLayout, ArrayList items) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View row, ViewGroup parent) {
        ContentItem item = (ContentItem) items.get(position);
        return bind(row, parent, item.title, item.summary, item.imageUrl);
    }

    /** Fills a row of the item layout; an empty image URL hides the image. */
    final View bind(View row, ViewGroup parent, String title, String text, String imageUrl) {
        // A recycled row is reused as it is; its views are looked up again on every bind.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        ((TextView) row.findViewById(R.id.clist_title)).setText(title);
        ((TextView) row.findViewById(R.id.clist_summary)).setText(text);
        ImageView image = (ImageView) row.findViewById(R.id.clist_icon);
        image.setVisibility(imageUrl.equals("") ? View.GONE : View.VISIBLE);
        if (!imageUrl.equals("")) {
            // The context must be a BaseActivity whenever a row has an image, because its image
            // loader and placeholder are used here.
            BaseActivity activity = (BaseActivity) context;
            activity.imageLoader.loadImage(activity, imageUrl, image, activity.placeholderImage, 0, 0, null, 0);
        }
        return row;
    }
}
