package unnamed;

import android.view.View;

/** A tap on an order's row opens the row's item; the subclasses open its action buttons'. */
class OrderItemClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final ActionItem target;

    OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this(adapter, item.action);
    }

    OrderItemClickListener(OrderDetailAdapter adapter, ActionItem target) {
        this.adapter = adapter;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(adapter.activity, target, null);
    }
}
