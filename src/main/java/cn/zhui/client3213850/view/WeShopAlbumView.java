/*
 * Collects the photos for a post in two grids, an album of three columns above a picker of four,
 * with a count line and a limit note between. The album and picker adapters are built with this
 * view and use the static accessors. addPhoto is the path that grows the list, whether the photo
 * comes from the picker or from a camera result delivered through the activity's result listener.
 * The list starts with one empty slot, and addPhoto inserts each photo in front of it, so the slot
 * stays last.
 */
package cn.zhui.client3213850.view;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.AlbumGridAdapter;
import unnamed.AlbumItem;
import unnamed.OnActivityResultListener;
import unnamed.PhotoPickerAdapter;

/**
 * Photos for a post, up to 9: the album (a tap removes a photo), its count, and the picker with
 * the camera and the device's photos. A photo that the camera took (request 50001) joins the album.
 */
public class WeShopAlbumView extends LinearLayout implements OnActivityResultListener {

    private final BaseActivity activity;
    /** The photos, then one empty slot. */
    private final ArrayList<AlbumItem> albumItems = new ArrayList<AlbumItem>();
    private final AlbumGridAdapter albumAdapter = new AlbumGridAdapter(this);
    private final PhotoPickerAdapter photoPicker;
    private final TextView countText;
    private final TextView limitView;
    private final Animation limitAnimation = new AlphaAnimation(0.2f, 1f);
    /**
     * Set through setCameraPhotoPath before the camera starts; onActivityResult adds whatever path
     * it holds.
     */
    private String cameraPhotoPath;
    /**
     * Holds the same count that countText shows.
     */
    private int itemCount;

    public WeShopAlbumView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // The empty slot (type 0, no path) is the first entry, so photos are inserted before it.
        albumItems.add(new AlbumItem(0, null));
        countText = new TextView(activity);
        countText.setText("0/9");
        addView(countText);
        GridView album = new GridView(activity);
        album.setNumColumns(3);
        album.setAdapter(albumAdapter);
        // Height 0 with weight 1: the album and the picker split the height left after the two
        // text lines.
        addView(album, new LayoutParams(-1, 0, 1));
        limitView = new TextView(activity);
        limitView.setText(R.string.orders_album_limit);
        // The 0.2-to-1 fade lasts 600 ms each time the limit is hit.
        limitAnimation.setDuration(600);
        addView(limitView);
        photoPicker = new PhotoPickerAdapter(this);
        GridView picker = new GridView(activity);
        picker.setNumColumns(4);
        picker.setAdapter(photoPicker);
        addView(picker, new LayoutParams(-1, 0, 1));
        // Registers for activity results so that camera captures reach onActivityResult.
        activity.setOnActivityResultListener(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request code with RESULT_OK counts; a cancelled capture adds nothing.
        if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
            addPhoto(this, cameraPhotoPath);
        }
    }

    /** Puts the photo at path in the album; false, with the limit shown, when 9 are there. */
    public static boolean addPhoto(WeShopAlbumView view, String path) {
        // With the trailing slot, 10 entries mean 9 photos: 9 photos plus the slot give size 10,
        // so a tenth photo is refused.
        if (view.albumItems.size() >= 10) {
            view.limitView.startAnimation(view.limitAnimation);
            return false;
        }
        // Inserting at size - 1 puts the photo just before the slot: with 2 photos (size 3) the
        // new one goes to index 2 and the slot moves to 3.
        view.albumItems.add(view.albumItems.size() - 1, new AlbumItem(1, path));
        // The count text shows what the adapter reports, not albumItems.size().
        view.itemCount = view.albumAdapter.getCount();
        view.countText.setText(view.itemCount + "/9");
        // Redraws the grid with the new entry.
        view.albumAdapter.notifyDataSetChanged();
        return true;
    }

    public static BaseActivity getActivity(WeShopAlbumView view) {
        return view.activity;
    }

    public static ArrayList<AlbumItem> getAlbumItems(WeShopAlbumView view) {
        return view.albumItems;
    }

    public static PhotoPickerAdapter getPhotoPicker(WeShopAlbumView view) {
        return view.photoPicker;
    }

    public static BaseAdapter getPhotoPickerAdapter(WeShopAlbumView view) {
        return view.photoPicker;
    }

    public static BaseAdapter getAlbumAdapter(WeShopAlbumView view) {
        return view.albumAdapter;
    }

    public static void setItemCount(WeShopAlbumView view, int count) {
        view.itemCount = count;
    }

    public static TextView getCountText(WeShopAlbumView view) {
        return view.countText;
    }

    public static String getCameraPhotoPath(WeShopAlbumView view) {
        return view.cameraPhotoPath;
    }

    public static void setCameraPhotoPath(WeShopAlbumView view, String path) {
        view.cameraPhotoPath = path;
    }

    public static TextView getLimitView(WeShopAlbumView view) {
        return view.limitView;
    }

    public static Animation getLimitAnimation(WeShopAlbumView view) {
        return view.limitAnimation;
    }
}
