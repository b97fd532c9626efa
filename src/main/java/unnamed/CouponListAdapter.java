/*
 * Turns a list of Coupon objects into one-line rows for the order submit screen, reusing the
 * cart's coupon row layout. getView picks the text by coupon type and fills it from the coupon's
 * threshold and discount amounts. Recycled rows keep an OrderCouponViewHolder in their tag. The
 * list is the caller's own, so its size and items are read live on each call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopOrderSubmitView;

import java.util.ArrayList;

/**
 * 订单优惠券列表适配器类。
 */
public final class CouponListAdapter extends BaseAdapter {
    /**
     * 优惠券数据
     */
    private ArrayList items;

    /**
     * 布局装载器
     */
    private LayoutInflater inflater;
    private WeShopOrderSubmitView view;

    private Context context;

    /**
     * 优惠券列表适配器类的构造函数
     */
    public CouponListAdapter(WeShopOrderSubmitView view, Context _context,
                             ArrayList _items) {
        // The submit view supplies the resources for the type 1 and type 3 format strings.
        this.view = view;
        this.items = _items;
        this.context = _context;
        // The inflater comes from the context that was passed in, not from the submit view.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);

    }

    @Override
    public final long getItemId(int position) {
        // Positions double as ids, so an id changes when the list order does.
        return position;
    }

    /**
     * 获取列表项视图
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // 实体获取
        Coupon c = (Coupon) items.get(position);
        OrderCouponViewHolder h = null;

        //视图重用
        if (convertView == null) {
            // A new row gets its holder set as the tag, so a later recycle reads it back without
            // searching the layout.
            h = new OrderCouponViewHolder(view);
            convertView = inflater.inflate(R.layout.wshop_order_cart_coupon_item,
                    null);
            h.label = (TextView) convertView.findViewById(R.id.coupon_desc);
            convertView.setTag(h);
        } else {
            h = (OrderCouponViewHolder) convertView.getTag();
        }

        //数据初始化
        h.label = (TextView) convertView.findViewById(R.id.coupon_desc);
        // Coupon types 1, 3 and 0 have a text; any other type shows none.
        if (c.type == 1) {
            // For type 1 the format takes the threshold amount first and the discount amount
            // second: threshold 50 and discount 5 fill the two placeholders with 50 and 5.
            h.label.setText(String.format(view.getResources().getString(
                    R.string.new_cart_coupon_type1), c.threshold.amount, c.discount.amount));
        } else if (c.type == 3) {
            h.label.setText(String.format(view.getResources().getString(
                    R.string.new_cart_coupon_type3), c.discount.amount));
        } else if (c.type == 0) {
            h.label.setText(context.getResources().getString(
                    R.string.new_cart_coupon_type0));
        } else {
            // Clearing the label stops a recycled row from keeping the text of the coupon it
            // showed before.
            h.label.setText("");
        }
        return convertView;
    }

}
