package unnamed;

import android.view.View;

/** Opens a product of the shop home grid through its action. */
public class ShopHomeLeftClickListener implements View.OnClickListener {

    private final ShopHomeAdapter adapter;
    private final Product product;

    ShopHomeLeftClickListener(ShopHomeAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(adapter.activity, product.action, null);
    }
}
