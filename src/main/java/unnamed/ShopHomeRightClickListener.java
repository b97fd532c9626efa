package unnamed;

/** Opens the right product of a shop home row, as the left one is opened. */
final class ShopHomeRightClickListener extends ShopHomeLeftClickListener {

    ShopHomeRightClickListener(ShopHomeAdapter adapter, Product product) {
        super(adapter, product);
    }
}
