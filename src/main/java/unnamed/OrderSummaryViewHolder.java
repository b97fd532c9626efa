package unnamed;

import android.widget.TextView;

/** The views of an order's summary row. */
final class OrderSummaryViewHolder {
    TextView receiverNameText;
    TextView receiverPhoneText;
    TextView receiverAddressText;
    TextView infoTitleText;
    TextView infoContentText;

    OrderSummaryViewHolder(OrderDetailAdapter adapter) {
    }
}
