package unnamed;

import android.view.View;

/** A home row in badge mode (channel 26) opens its item. */
final class BadgeClickListener implements View.OnClickListener {

    private ItemAdapter adapter;
    private ActionItem item;

    BadgeClickListener(ItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(adapter.activity, item, null);
    }
}
