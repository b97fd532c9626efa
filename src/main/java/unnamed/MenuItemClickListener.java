package unnamed;

import android.view.View;

/** A menu bar entry closes the bar and opens its item. */
final class MenuItemClickListener implements View.OnClickListener {

    private MenuItemAdapter adapter;
    private ActionItem item;

    MenuItemClickListener(MenuItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggle();
        ActionLauncher.launch(adapter.activity, item, null);
    }
}
