/*
 * Item-click handler for group lists: it looks up the group at the clicked position in the
 * activity's config and launches that group's first item through ActionLauncher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3213850.main;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {

    private main activity;

    public GroupItemClickListener(main activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
        // Clicks from the activity's own main list view are ignored; only other adapter views
        // reach the lookup.
        if (parent != main.getListView(this.activity)) {
            // A position at or past the group count returns early, so get(position) below cannot
            // go out of range.
            if (main.getConfig(this.activity).groups.size() <= position) {
                return;
            }

            ActionItem actionItem = null;
            // A group with two or more items launches its first item together with an InnerItem
            // built from the whole group. A single-item group launches with null, and an empty
            // group does nothing.
            if (main.getConfig(this.activity).groups.get(position).items.size() > 1) {
                InnerItem innerItem = new InnerItem(true,
                        main.getConfig(this.activity).groups.get(position), null);

                actionItem = main.getConfig(this.activity).groups.get(position).items
                        .get(0);

                ActionLauncher.launch(this.activity, actionItem, innerItem);
                return;
            }

            if (main.getConfig(this.activity).groups.get(position).items.size() == 1) {
                actionItem = main.getConfig(this.activity).groups.get(position).items
                        .get(0);
                ActionLauncher.launch(this.activity, actionItem, null);
            }
        }
    }
}
