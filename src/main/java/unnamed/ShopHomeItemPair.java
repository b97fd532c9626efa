package unnamed;

import cn.zhui.client3213850.view.WeShopShopHomeView;

/**
 * Holds the products for one ShopHomeAdapter row; rightItem may be null.
 */
public final class ShopHomeItemPair {
    public Product leftItem;
    public Product rightItem;

	public ShopHomeItemPair(WeShopShopHomeView shopHomeView) {

	}
}
