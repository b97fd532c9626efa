/*
 * Builds the album screen inside itself. It reads the picture paths from the activity's intent,
 * wires the gallery to an AlbumAdapter and the selection listener, and shows the starting index.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.AlbumActivity;
import cn.zhui.client3213850.R;

import java.util.ArrayList;

public final class AlbumLayout extends RelativeLayout {
    final AlbumActivity albumActivity;

    public AlbumLayout(AlbumActivity activity, Context context) {
        super(context);
        albumActivity = activity;
        inflate(context, R.layout.web_album, this);
        // The path array is stored first because the index text, the adapter and the selection
        // listener below all read it. A missing "piclist" extra makes the length lookup for the
        // index text fail with a null pointer.
        AlbumActivity.setPicList(activity, activity.getIntent().getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.web_album_gallery));
        AlbumActivity.setIndexText(activity, (TextView) findViewById(R.id.web_album_index));
        // The label starts at 1 of N; after that, AlbumItemSelectListener rewrites it on each
        // selection.
        AlbumActivity.getIndexText(activity).setText("1/" + AlbumActivity.getPicList(activity).length);
        AlbumActivity.setAlbumAdapter(activity, new AlbumAdapter(activity, activity, AlbumActivity.getPicList(activity)));
        // A spacing of -1 pixel makes neighbouring pictures overlap by one pixel, so no gap shows
        // between them.
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAlbumAdapter(activity));
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumItemSelectListener(this, activity));
        activity.initHeader((String) null, (ArrayList) null);
    }
}
