/*
 * Closes the menu bar first. It then resolves the screen's SourceID extra to a full URL and opens
 * it with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The menu's download entry (type 105) hands the screen's source link to the system viewer. */
final class MenuType105ClickListener implements View.OnClickListener {

    private MenuItemAdapter adapter;

    MenuType105ClickListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        adapter.menuBar.toggle();
        String source = adapter.activity.getIntent().getStringExtra("SourceID");
        // A missing or empty SourceID does nothing beyond closing the bar.
        if (source != null && !source.equals("")) {
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(ApiClient.resolveUrl(adapter.activity, source, 0, 0))));
        }
    }
}
