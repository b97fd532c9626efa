package unnamed;

import android.view.View;

/** The menu's back entry (type 101) closes the bar and the screen. */
final class MenuType101ClickListener implements View.OnClickListener {

    private MenuItemAdapter adapter;

    MenuType101ClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggle();
        adapter.activity.finish();
    }
}
