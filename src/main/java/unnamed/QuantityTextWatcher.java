package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3213850.view.WeShopOrderCartView;

/** A count typed into a goods row becomes that goods' count in the cart. */
final class QuantityTextWatcher implements TextWatcher {

    private final OrderCartAdapter adapter;
    private final CartItem item;

    QuantityTextWatcher(OrderCartAdapter adapter, CartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only 1 to 5 digits pass, so empty text or "-1" sends nothing and parseInt cannot
        // overflow. For a count of 3, typing "03" parses to 3 and is skipped as unchanged.
        if (s.toString().matches("\\d{1,5}") && Integer.parseInt(s.toString()) != item.count) {
            // The typed text is sent as it stands, so "03" would go out with its leading zero if
            // the count differed.
            WeShopOrderCartView.updateCart(adapter.view, "order/WsShopCartUpdate",
                    "ProductID=" + item.productId + "&Count=" + s);
        }
    }
}
