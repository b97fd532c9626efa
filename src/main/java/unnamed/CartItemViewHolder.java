package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.view.WeShopOrderCartView;

/**
 * 列表数据控制类。
 */
public final class CartItemViewHolder {

    /**
     * 商品名称
     */
    TextView nameView;
    /**
     * 商品价格
     */
    TextView priceView;
    /**
     * 商品原价
     */
    TextView originView;
    /**
     * 商品数量
     */
    EditText quantityInput;
    /** The watcher of the product that the row shows now. */
    QuantityTextWatcher quantityWatcher;
    /**
     * 商品标题
     */
    TextView titleView;
    /**
     * 描述
     */
    TextView subtitleView;
    /**
     * 总计
     */
    TextView totalView;
    /**
     * 商品优惠价格
     */
    TextView discountView;
    /**
     * The fields from here down belong to the extended group layout. nameView, priceView and
     * quantityInput belong to the goods layout. Whichever set is non-null tells the adapter which
     * layout a recycled row holds.
     */
    TextView tagView;
    LinearLayout giftLayout;
    RelativeLayout couponLayout;

    RelativeLayout extraLayout;
    TextView couponText;
    TextView extraText;


    /**
     * 列表数据控制类的构造器。
     */
    CartItemViewHolder(WeShopOrderCartView view) {
    }

}
