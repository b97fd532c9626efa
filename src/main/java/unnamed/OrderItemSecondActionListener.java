/*
 * Opens the row's second action, so the row needs at least two entries in actions or get(1)
 * throws.
 */
package unnamed;

final class OrderItemSecondActionListener extends OrderItemClickListener {
    OrderItemSecondActionListener(OrderDetailAdapter adapter, OrderItem item) {
        super(adapter, item.actions.get(1));
    }
}
