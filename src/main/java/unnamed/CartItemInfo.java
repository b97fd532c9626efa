/*
 * Serializable row data with a note, a title and a count; the cart adapter shows the note of each
 * group's first entry.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderCartView;

/**
 * 订单的购物车列表项数据
 */
public final class CartItemInfo implements java.io.Serializable {
    /**
     * 列表项提示
     */
    public String note;
    /**
     * 列表项标题
     */
    public String title;
    /**
     * 列表项数据
     */
    public int count;

    public CartItemInfo(WeShopOrderCartView view) {
    }
}
