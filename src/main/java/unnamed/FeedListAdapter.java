/*
 * Shows feed items in the content row layout by reusing bind with the item's title and with its
 * date and content joined by two spaces.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.zhui.client3213850.view.CListFullView;

/** Rows of a feed list: title, then the date and text. */
public final class FeedListAdapter extends ContentItemListAdapter {

    public FeedListAdapter(CListFullView view, Context context, int itemLayout, ArrayList items) {
        super(view, context, itemLayout, items);
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ListItem item = (ListItem) items.get(position);
        // The empty image URL makes bind hide the icon for every feed row.
        return bind(row, parent, item.title, item.date + "  " + item.content, "");
    }
}
