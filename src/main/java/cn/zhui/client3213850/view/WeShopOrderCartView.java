package cn.zhui.client3213850.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.CartCouponAdapter;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CartListData;
import unnamed.Coupon;
import unnamed.OrderCartAdapter;
import unnamed.UpdateCallback;

/**
 * The shopping cart: goods rows with their counts, and for each group its totals, gifts and
 * the coupon chosen for it. A changed count or coupon is sent to the server, whose cart then shows.
 */
public class WeShopOrderCartView extends FrameLayout implements UpdateCallback {

    /** By group id: the note of its extras, then its gifts. */
    public Map<Integer, ArrayList<CartItemInfo>> extraInfoMap = new HashMap<Integer, ArrayList<CartItemInfo>>();
    /** By group id: the coupons to choose from; the chosen one is selected. */
    public Map<Integer, ArrayList<Coupon>> couponMap = new HashMap<Integer, ArrayList<Coupon>>();
    private BaseActivity activity;
    private String currency = "";
    private int selectedCouponId = -1;
    private final ArrayList<CartItem> items = new ArrayList<CartItem>();
    private OrderCartAdapter adapter;
    private final ListView listView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopOrderCartView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView);
    }

    public void setData(BaseActivity activity, CartListData data) {
        if (adapter == null) {
            this.activity = activity;
            adapter = new OrderCartAdapter(this, items, activity);
            listView.setAdapter(adapter);
            activity.setRefreshCallback(this);
        }
        currency = data.currency;
        extraInfoMap = data.extras;
        couponMap = data.coupons;
        items.clear();
        items.addAll(data.items);
        adapter.notifyDataSetChanged();
    }

    /** Loads the cart again. */
    @Override
    public void onCallback() {
        updateCart(this, "order/WsShopCartList", "");
    }

    /** Sends a change of the cart on a worker thread; the cart that the server answers is shown. */
    public static void updateCart(final WeShopOrderCartView view, final String path, final String query) {
        new Thread(new Runnable() {
            public void run() {
                CartListData data = null;
                try {
                    data = new CartListData(ApiClient.shopRequest(view.activity, path, query));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CartListData answer = data;
                view.handler.post(new Runnable() {
                    public void run() {
                        if (answer != null && answer.status.success) {
                            view.setData(view.activity, answer);
                        } else {
                            ActionLauncher.showError(view.activity, answer == null
                                    ? view.activity.getString(R.string.network_error) : answer.status.message,
                                    answer == null ? null : answer.status);
                        }
                    }
                });
            }
        }).start();
    }

    public static String getCurrencySymbol(WeShopOrderCartView view) {
        return view.currency;
    }

    /** The coupon that the last shown group row has chosen; -1 for none. */
    public static void setSelectedCouponId(WeShopOrderCartView view, int id) {
        view.selectedCouponId = id;
    }

    /** Lists a group's gifts (the extras after the first, which holds the note). */
    public void showExtraItems(List extras, LinearLayout layout) {
        layout.removeAllViews();
        for (int i = 1; i < extras.size(); i++) {
            CartItemInfo gift = (CartItemInfo) extras.get(i);
            TextView row = new TextView(getContext());
            row.setText(getResources().getString(R.string.shop_gift, gift.title, gift.count));
            layout.addView(row);
        }
    }

    /** Lets the user choose one of a group's coupons; the server keeps the choice. */
    public static void showCouponDialog(final WeShopOrderCartView view, final int groupId, List extras,
            final ArrayList coupons) {
        ListView list = new ListView(view.getContext());
        list.setAdapter(new CartCouponAdapter(view, view.activity, coupons));
        final AlertDialog dialog = new AlertDialog.Builder(view.activity).setTitle(R.string.shop_choose_coupon)
                .setView(list).setNegativeButton(R.string.cancel, null).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                dialog.dismiss();
                updateCart(view, "order/WsShopCartCoupon", "GroupID=" + groupId + "&CouponID="
                        + ((Coupon) coupons.get(position)).id);
            }
        });
    }
}
