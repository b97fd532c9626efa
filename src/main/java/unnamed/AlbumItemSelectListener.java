/*
 * Keeps the album's position label and touch handling in step with the gallery selection. Only the
 * first picture leaves the touch view touchable, and any later selection turns touch off.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3213850.AlbumActivity;

final class AlbumItemSelectListener implements AdapterView.OnItemSelectedListener {
    private AlbumLayout album;

    AlbumItemSelectListener(AlbumLayout layout, AlbumActivity activity) {
        album = layout;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int choosePosition, long id) {
        if (choosePosition == 0) {
            album.albumActivity.touchView.setTouchable(true);
        } else {
            album.albumActivity.touchView.setTouchable(false);
        }
        // Positions start at 0, so selecting position 2 in a list of 5 pictures shows "3/5".
        AlbumActivity.getIndexText(album.albumActivity).setText((choosePosition + 1) + "/" + AlbumActivity.getPicList(album.albumActivity).length);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
