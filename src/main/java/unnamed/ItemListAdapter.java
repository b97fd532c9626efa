/*
 * List adapter for the image viewer's menu: each ActionItem becomes an inflated menu_item row with
 * an icon and a label, and its type decides the look and the click listener. Rows are recycled
 * through an ItemViewHolder stored as the view's tag, so findViewById runs only when a row is
 * first inflated. The activity and context fields are package-visible because the click listeners
 * read them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3213850.ImageViewerActivity;
import cn.zhui.client3213850.R;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {

    final ImageViewerActivity activity;
    Context context;

    private LayoutInflater inflater;
    private ArrayList items;

    public ItemListAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id matches an item only while the list is
        // unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled view is reused only when its tag is an ItemViewHolder. Otherwise a fresh row
        // is inflated and tagged.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof ItemViewHolder)
            holder = (ItemViewHolder) convertView.getTag();
        else {
            holder = new ItemViewHolder(this);
            // Inflating with a null parent drops the layout attributes of menu_item's root.
            convertView = inflater.inflate(R.layout.menu_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.ns_item_img);
            holder.label = (TextView) convertView.findViewById(R.id.ns_item_txt);
            convertView.setTag(holder);
        }

        ActionItem item = (ActionItem) items.get(position);

        // Type 100 is the home row and 105 the download row. Any other type sets nothing, so a
        // recycled row keeps its earlier icon, label and listener.
        switch (item.type) {
            case 100:
                holder.icon.setBackgroundDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.menu_home));
                holder.label.setText(activity.getResources()
                        .getString(R.string.home));
                convertView.setOnClickListener(new HomeClickListener(this));
                break;
            case 105:
                holder.icon.setBackgroundDrawable(activity
                        .getResources().getDrawable(
                                R.drawable.menu_download));
                holder.label.setText(activity.getResources()
                        .getString(R.string.menu_download));
                convertView.setOnClickListener(new ItemClickListener(this));
                break;

        }


        return convertView;
    }
}
