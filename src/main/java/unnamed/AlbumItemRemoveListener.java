/*
 * Removes one album entry when its grid cell is tapped. For type-1 items it first clears the
 * matching selection in the photo picker so picker and album agree, then it updates the stored
 * count, the count label and the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
    private AlbumGridAdapter adapter;
    private int position;

    AlbumItemRemoveListener(AlbumGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (WeShopAlbumView.getAlbumItems(adapter.albumView).get(position).type == 1) {
            // Unselect the matching photo in the picker as well
            for (int i = 0; i < WeShopAlbumView.getPhotoPicker(adapter.albumView).paths.size(); i++) {
                // Paths are compared as strings, so every picker entry equal to the item's path is
                // cleared, not only the first.
                if (("" + WeShopAlbumView.getPhotoPicker(adapter.albumView).paths.get(i)).equals(WeShopAlbumView.getAlbumItems(adapter.albumView).get(position).path)) {
                    WeShopAlbumView.getPhotoPicker(adapter.albumView).selected.set(i, false);
                }
            }
            WeShopAlbumView.getPhotoPickerAdapter(adapter.albumView).notifyDataSetChanged();
        }
        // Removal comes after the picker loop because that loop reads the item at this position,
        // which was captured when the cell was bound.
        WeShopAlbumView.getAlbumItems(adapter.albumView).remove(position);
        // getCount is read after the removal, so it already reflects it; e.g. a list of 5 drops to
        // 4 and the label reads 3/9.
        WeShopAlbumView.setItemCount(adapter.albumView, adapter.getCount());
        WeShopAlbumView.getCountText(adapter.albumView).setText(adapter.getCount() + "/9");
        WeShopAlbumView.getAlbumAdapter(adapter.albumView).notifyDataSetChanged();
    }
}
