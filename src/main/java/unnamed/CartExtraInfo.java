/*
 * Carries a remark, empty by default, and a public order index; the cart view argument is not
 * used.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderCartView;

/**
 * 购物车扩展信息类
 */
public final class CartExtraInfo {
    String remark = ""; // 备注

    /**
     * 订单索引
     */
    public int index;

    public CartExtraInfo(WeShopOrderCartView view) {
    }
}
