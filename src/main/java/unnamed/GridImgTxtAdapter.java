/*
 * Backs a grid whose cells use the cgrid_cell layout and that starts empty. Each page's results
 * are added to the end, and a reset empties the grid.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import cn.zhui.client3213850.R;

/** Cells of an image/text grid; each page's items are appended. */
public final class GridImgTxtAdapter extends ContentItemListAdapter {

    public GridImgTxtAdapter(Context context) {
        super(null, context, R.layout.cgrid_cell, new ArrayList<ContentItem>());
    }

    public void append(ArrayList<ContentItem> more) {
        // The inherited items list is changed in place, and notifyDataSetChanged then redraws the
        // grid.
        items.addAll(more);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
