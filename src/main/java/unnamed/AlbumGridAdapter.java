/*
 * Feeds the album grid from the album item list held by WeShopAlbumView, reading that list through
 * static accessors on every call instead of keeping its own copy. Each cell inflates a layout
 * holding one ImageView and loads the item's path into it when the item type is 1. Each cell also
 * gets a click listener that removes that item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopAlbumView;

public final class AlbumGridAdapter extends BaseAdapter {
    /**
     * Package-visible so AlbumItemRemoveListener can reach the album view's lists, counters and
     * widgets through the adapter.
     */
    final WeShopAlbumView albumView;

    public AlbumGridAdapter(WeShopAlbumView view) {
        this.albumView = view;
    }

    @Override
    public final Object getItem(int position) {
        return WeShopAlbumView.getAlbumItems(albumView).get(position);
    }

    @Override
    public final int getCount() {
        // One less than the list size, so the last list entry is never shown as a cell; e.g. a
        // list of 4 entries shows 3 cells.
        return WeShopAlbumView.getAlbumItems(albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumItem item = WeShopAlbumView.getAlbumItems(albumView).get(position);
        // A null entry gets no binding, and convertView is returned exactly as passed in.
        if (item != null) {
            ImageView tag;
            // The ImageView is kept as the row's tag so recycled rows skip findViewById; a row
            // without a tag is treated as new and inflated again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(WeShopAlbumView.getActivity(albumView)).inflate(R.layout.user_info_service_time_item, null);
                tag = (ImageView)convertView.findViewById(R.id.item);
                convertView.setTag(tag);
            } else {
                tag = (ImageView)convertView.getTag();
            }
            if (item.type == 1) {
                WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(albumView), "" + item.path, tag, null, 0, 0, null, 5);
            }
            convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));
        }
        return convertView;
    }
}
