/*
 * Each row gets its own listener holding that row's item. A click launches the item from the
 * adapter's activity with no group attached.
 */
package unnamed;

import android.view.View;

/** A home row opens its item. */
class ItemViewClickListener implements View.OnClickListener {

    private final ItemAdapter adapter;
    private final ActionItem item;

    ItemViewClickListener(ItemAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View view) {
        ActionLauncher.launch(adapter.activity, item, null);
    }
}
