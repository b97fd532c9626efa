/*
 * Binds the order cart list, where each CartItem becomes either a goods row (name, price, editable
 * quantity) or an extend row (title, prices, coupon and gift areas). getView inflates one of two
 * layouts and keeps a CartItemViewHolder in the tag. A recycled view whose holder belongs to the
 * other layout is replaced. Extend rows read the cart view's couponMap and extraInfoMap by the
 * item's groupId, write the chosen coupon id back into the cart view, and attach a
 * CartItemClickListener that opens the coupon dialog. Each bound goods item gets its own
 * QuantityTextWatcher, and selectedPosition decides which quantity field takes focus after a
 * redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表数据适配器
 */
public final class OrderCartAdapter extends BaseAdapter {
    /**
     * Package-visible; CartItemClickListener reads the cart view's maps through this field.
     */
    final WeShopOrderCartView view;

    /**
     * 购物车的列表数据
     */
    private ArrayList items = new ArrayList();

    /**
     * 布局装载器
     */
    private LayoutInflater inflater;

    /**
     * 基础 Activity
     */
    private BaseActivity activity;

    /**
     * -1 means no row; any other value is the position whose quantity field gets focus back in
     * getView.
     */
    int selectedPosition = -1; //选中的位置

    /**
     * 构造器
     */
    public OrderCartAdapter(WeShopOrderCartView view, ArrayList arrayList, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        // The passed list replaces the empty default, so the adapter works on the caller's list.
        this.items = arrayList;
        // The inflater, and later the currency and coupon strings, all come from the activity.
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * 获取项目个数
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * 根据位置获取项目
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // 实体获取
        CartItemViewHolder h = null;
        CartItem i = null;
        // 视图重用模式
        if (convertView == null) {
            // 视图创建
            if ((((CartItem) items.get(position)).goodsName != null)
                    && (!equals(((CartItem) items.get(position)).goodsName))) {
                // An item with a goodsName gets the goods layout and only its name, price and
                // quantity views are set. Every other holder field stays null, and the recycling
                // checks below use that to tell the two kinds apart.
                h = new CartItemViewHolder(view);
                convertView = inflater.inflate(
                        R.layout.wshop_order_cart_goods_item, null);
                h.nameView = (TextView) convertView
                        .findViewById(R.id.goods_name);
                h.priceView = (TextView) convertView
                        .findViewById(R.id.goods_cost);
                h.quantityInput = (EditText) convertView
                        .findViewById(R.id.goods_quantity);
            } else {
                // Items without a goodsName get the extend layout, whose holder leaves nameView
                // null.
                h = new CartItemViewHolder(view);
                convertView = inflater.inflate(
                        R.layout.wshop_order_cart_extend_item, null);
                h.titleView = (TextView) convertView
                        .findViewById(R.id.extend_goods_name);
                h.originView = (TextView) convertView
                        .findViewById(R.id.total_price);
                h.subtitleView = (TextView) convertView
                        .findViewById(R.id.goods_count);
                h.totalView = (TextView) convertView
                        .findViewById(R.id.goods_total);
                convertView.findViewById(R.id.buy_goods);
                convertView.findViewById(R.id.sale_goods);
                h.discountView = (TextView) convertView
                        .findViewById(R.id.discount_amount);
                h.tagView = (TextView) convertView.findViewById(R.id.act_tag);
                h.giftLayout = (LinearLayout) convertView
                        .findViewById(R.id.gift_items);
                h.couponLayout = (RelativeLayout) convertView
                        .findViewById(R.id.coupon_items);
                h.extraLayout = (RelativeLayout) convertView
                        .findViewById(R.id.extra_items);
                h.couponText = (TextView) convertView
                        .findViewById(R.id.cart_coupon_desc);
                h.extraText = (TextView) convertView
                        .findViewById(R.id.extra_desc);
            }
            // The tag ties the view to its holder for later recycling.
            convertView.setTag(h);
        } else {
            // This adapter declares no separate view types, so the list may hand back a row of
            // either layout, and the holder is checked before reuse.
            h = (CartItemViewHolder) convertView.getTag();
            if (((CartItem) items.get(position)).goodsName != null) {
                // A null nameView marks an extend-layout row, which cannot show a goods item, so a
                // fresh goods row is inflated and tagged instead.
                if (h.nameView == null) {
                    h = new CartItemViewHolder(view);
                    convertView = inflater.inflate(
                            R.layout.wshop_order_cart_goods_item, null);
                    h.nameView = (TextView) convertView
                            .findViewById(R.id.goods_name);
                    h.priceView = (TextView) convertView
                            .findViewById(R.id.goods_cost);
                    h.quantityInput = (EditText) convertView
                            .findViewById(R.id.goods_quantity);
                    convertView.setTag(h);
                }

            } else {
                // A null titleView marks a goods-layout row, so an extend item gets a newly
                // inflated extend row.
                if (((CartItem) items.get(position)).goodsName == null
                        && h.titleView == null) {
                    h = new CartItemViewHolder(view);
                    convertView = inflater.inflate(
                            R.layout.wshop_order_cart_extend_item, null);
                    h.titleView = (TextView) convertView
                            .findViewById(R.id.extend_goods_name);
                    h.originView = (TextView) convertView
                            .findViewById(R.id.total_price);
                    h.subtitleView = (TextView) convertView
                            .findViewById(R.id.goods_count);
                    h.totalView = (TextView) convertView
                            .findViewById(R.id.goods_total);
                    convertView.findViewById(R.id.buy_goods);
                    convertView.findViewById(R.id.sale_goods);
                    h.discountView = (TextView) convertView
                            .findViewById(R.id.discount_amount);
                    h.tagView = (TextView) convertView
                            .findViewById(R.id.act_tag);
                    h.giftLayout = (LinearLayout) convertView
                            .findViewById(R.id.gift_items);
                    h.couponLayout = (RelativeLayout) convertView
                            .findViewById(R.id.coupon_items);
                    h.extraLayout = (RelativeLayout) convertView
                            .findViewById(R.id.extra_items);
                    h.couponText = (TextView) convertView
                            .findViewById(R.id.cart_coupon_desc);
                    h.extraText = (TextView) convertView
                            .findViewById(R.id.extra_desc);
                    convertView.setTag(h);
                }
            }
        }

        // 数据初始化
        i = (CartItem) items.get(position);
        // Binding uses the same goodsName test as the layout choice above, so each branch finds
        // the views its layout filled.
        if ((((CartItem) items.get(position)).goodsName != null)
                && (!equals(((CartItem) items.get(position)).goodsName))) {
            h.nameView.setText(i.goodsName);
            // The price is the currency symbol plus two decimals in the default locale: 12.5 shows
            // as the symbol followed by 12.50.
            h.priceView.setText(WeShopOrderCartView.getCurrencySymbol(view) + String.format("%.2f", i.price));
            // A new touch listener with this row's position is set on each bind and replaces the
            // one left by the row's previous item.
            h.quantityInput.setOnTouchListener(new QuantityTouchListener(this, position));
            // A reused row drops the watcher of the product that it showed before.
            h.quantityInput.removeTextChangedListener(h.quantityWatcher);
            // Since the old watcher is already removed, this setText cannot report a change to the
            // product shown before. Writing only when the text differs leaves the field and its
            // cursor alone when it already reads the count, for example 3 for a count of 3.
            if (!h.quantityInput.getText().toString().equals(String.valueOf(i.count))) {
                h.quantityInput.setText(String.valueOf(i.count));
            }
            // The watcher is stored in the holder so the next bind of this row can remove it. It
            // is attached after setText, so loading the count does not count as an edit.
            h.quantityInput.addTextChangedListener(h.quantityWatcher = new QuantityTextWatcher(this, i));
            // Focus is cleared on each row and requested again only by the row at
            // selectedPosition, so after a redraw only that row's field holds focus.
            h.quantityInput.clearFocus();
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    //如果当前的位置等于选中的位置，那么设置获得焦点
                    h.quantityInput.requestFocus();
                }
            }
        } else {
            h.titleView.setText(i.title); // 商品名称
            // The original price is followed by the shop currency text and two spaces; 99 shows as
            // 99, the currency text, then two spaces.
            h.originView.setText(i.originalPrice + activity.getResources().getString(R.string.shop_currency) + "  "); //商品原价
            h.subtitleView.setText(i.specText); // 规格型号+商品数量
            // The subtotal is read through getText, so the item's subtotal must be non-null.
            h.totalView.setText(i.subtotal.getText()); // 小计总金额
            // hasExtra turns on the extra, gift and coupon areas; without it all three are hidden.
            if (i.hasExtra) {
                h.extraLayout.setVisibility(View.VISIBLE);
                // The extra text is the note of the first CartItemInfo in the group's list, so
                // that list must exist and hold at least one entry.
                h.extraText.setText(((CartItemInfo) ((ArrayList) view.extraInfoMap
                        .get(Integer.valueOf(i.groupId))).get(0)).note);
                h.giftLayout.setVisibility(View.VISIBLE);

                // ci records whether any coupon of the group is selected.
                boolean ci = false;
                // The group's coupon list must exist; an empty one hides the coupon area.
                if (((ArrayList) view.couponMap.get(i.groupId)).size() > 0) {
                    h.couponLayout.setVisibility(View.VISIBLE);
                    //遍历优惠券
                    for (int j = 0; j < ((ArrayList) view.couponMap.get(i.groupId)).size(); j++) { // 取得优惠券列表信息
                        Coupon c = (Coupon) ((ArrayList) view.couponMap
                                .get(i.groupId)).get(j);// 取优惠券信息
                        // Selected coupons are handled in list order, so if several are selected
                        // the last one decides the text and the selected coupon id.
                        if (c.selected) {
                            ci = true;
                            switch (c.type) {
                                // Type 0 clears the coupon choice: it shows the reset label, lists
                                // the group's extra items in the gift area and sets the selected
                                // id to -1.
                                case 0: // 可用取消
                                    h.couponText
                                            .setText(activity.getResources()
                                                    .getString(
                                                            R.string.cart_coupon_reset_label));
                                    h.giftLayout.setVisibility(View.VISIBLE);
                                    view.showExtraItems((List) view.extraInfoMap.get(Integer.valueOf(
                                                    i.groupId)),
                                            h.giftLayout);
                                    WeShopOrderCartView.setSelectedCouponId(view, -1);
                                    break;

                                // Types 1 and 3 hide the gift area, show the discount amount with
                                // a label and record the coupon's id as selected; type 1 with
                                // discount 10 shows 10 followed by the coupon label.
                                case 1: // 可用金额抵用
                                    h.giftLayout.setVisibility(View.GONE);
                                    h.couponText.setText(c.discount.amount
                                            + activity.getResources()
                                            .getString(
                                                    R.string.cart_coupon_label));
                                    WeShopOrderCartView.setSelectedCouponId(view, c.id);
                                    break;

                                // Same as type 1, but with the goods label.
                                case 3: // 商品抵用
                                    h.giftLayout.setVisibility(View.GONE);
                                    h.couponText.setText(c.discount.amount
                                            + activity.getResources()
                                            .getString(
                                                    R.string.cart_goods_label));
                                    WeShopOrderCartView.setSelectedCouponId(view, c.id);
                                    break;
                            }
                        }
                    }
                } else {
                    h.couponLayout.setVisibility(View.GONE);
                }
                // With no selected coupon, including a group with no coupons, the label depends on
                // the group's extra-info list. More than one entry shows the reset label and the
                // extra items; one or none shows the no-coupon label.
                if (!ci) {
                    if (((ArrayList) view.extraInfoMap.get(i.groupId))
                            .size() > 1) {
                        h.couponText.setText(activity.getResources()
                                .getString(R.string.cart_coupon_reset_label));
                        view.showExtraItems((List) view.extraInfoMap.get(Integer.valueOf(
                                        i.groupId)),
                                h.giftLayout);
                    } else {
                        h.couponText.setText(activity.getResources()
                                .getString(R.string.cart_coupon_none_label));
                    }

                }
            } else {
                // Hiding all three areas stops a recycled row from showing another group's gifts
                // or coupons.
                h.giftLayout.setVisibility(View.GONE);
                h.extraLayout.setVisibility(View.GONE);
                h.couponLayout.setVisibility(View.GONE);
            }
            // The listener is attached on each bind and holds this item, so a recycled row opens
            // the dialog for the group it shows now.
            h.couponLayout
                    .setOnClickListener(new CartItemClickListener(this, i));
            // A tagFlag of 0 hides the tag; any other value shows tagText.
            if (i.tagFlag == 0) {
                h.tagView.setVisibility(View.GONE);
            } else {
                h.tagView.setVisibility(View.VISIBLE);
                h.tagView.setText(i.tagText);
            }
            // discountFlag follows the same rule for the discount text.
            if (i.discountFlag == 0) {
                h.discountView.setVisibility(View.GONE);
            } else {
                h.discountView.setVisibility(View.VISIBLE);
                h.discountView.setText(i.discountText);
            }

        }
        return convertView;
    }

}
