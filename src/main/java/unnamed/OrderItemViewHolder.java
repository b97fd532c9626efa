/*
 * Holds the views of an order's goods row so the adapter looks each one up only once per inflated
 * row; the adapter passed in is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an order's goods row. */
final class OrderItemViewHolder {
    ImageView productImage;
    TextView labelText;
    TextView nameText;
    TextView descriptionText;
    TextView priceText;
    TextView countText;
    TextView firstActionButton;
    TextView secondActionButton;

    OrderItemViewHolder(OrderDetailAdapter adapter) {
    }
}
