/*
 * Lists the files of DCIM/Camera as photo cells after one camera cell, keeping paths and selected
 * as parallel lists of the same length. Position 0 is the camera cell, so photo position p reads
 * index p - 1 of both lists. A tap on an unselected photo offers its path to
 * WeShopAlbumView.addPhoto. Only when that returns true is the photo marked and the grid redrawn,
 * which dims it.
 */
package unnamed;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopAlbumView;

/**
 * The photo picker under the album: first the camera, then the device's photos (DCIM/Camera);
 * a tap puts a photo in the album, and a picked one is marked selected.
 */
public final class PhotoPickerAdapter extends BaseAdapter {
    /**
     * File paths in listing order; entry i pairs with entry i of selected.
     */
    public final ArrayList<String> paths = new ArrayList<String>();
    /**
     * Whether each path was taken into the album; every entry starts false and is only ever set to
     * true here.
     */
    public final ArrayList<Boolean> selected = new ArrayList<Boolean>();
    private final WeShopAlbumView albumView;

    public PhotoPickerAdapter(WeShopAlbumView albumView) {
        this.albumView = albumView;
        // listFiles gives null when the folder is missing or unreadable; the loop's null check
        // then leaves both lists empty, and the grid holds just the camera cell.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            paths.add(files[i].getAbsolutePath());
            selected.add(false);
        }
    }

    @Override
    public int getCount() {
        // One extra cell for the camera: 3 photos give 4 cells.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The camera cell has no path, so position 0 gives null; position 2 gives paths entry 1.
        return position == 0 ? null : paths.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            TextView camera = new TextView(parent.getContext());
            camera.setText(R.string.orders_album_camera);
            // The holder is built with the camera cell and not kept, so whatever it does happens
            // in its constructor.
            new AlbumViewHolder(albumView, camera);
            return camera;
        }
        ImageView photo = new ImageView(parent.getContext());
        // Selected photos are drawn at 40% opacity so a pick shows in the grid.
        photo.setAlpha(selected.get(position - 1) ? 0.4f : 1f);
        WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(parent.getContext(),
                paths.get(position - 1), photo, null, 0, 0, null, 5);
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A photo already selected is ignored. When addPhoto refuses, the flag stays false
                // and the photo can be tapped again.
                if (!selected.get(position - 1) && WeShopAlbumView.addPhoto(albumView, paths.get(position - 1))) {
                    selected.set(position - 1, true);
                    notifyDataSetChanged();
                }
            }
        });
        return photo;
    }
}
