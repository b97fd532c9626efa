package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopAlbumView;

/** The album's camera cell: a tap takes a photo for the album. */
public final class AlbumViewHolder {
    final WeShopAlbumView albumView;

    public AlbumViewHolder(WeShopAlbumView albumView, View camera) {
        this.albumView = albumView;
        camera.setOnClickListener(new CameraCaptureClickListener(this));
    }
}
