/*
 * Opens the row's first action, so the row needs at least one entry in actions or get(0) throws.
 */
package unnamed;

final class OrderItemFirstActionListener extends OrderItemClickListener {
    OrderItemFirstActionListener(OrderDetailAdapter adapter, OrderItem item) {
        super(adapter, item.actions.get(0));
    }
}
