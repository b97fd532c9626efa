/*
 * Runs the order confirm form. The constructor inflates the layout and wires the submit, quantity,
 * coupon and receiver rows, and setData fills them and seeds the total and both discounts. Each
 * change of quantity, points, coupon or receiver is written into the shared SubmitResult, and
 * reload then starts an OrderPriceLoadTask on a new thread. New prices come back through the
 * static setters (setOrderInfo, applyDiscount, restoreDiscount, the discount setters) and the main
 * handler. The total is never recomputed from scratch; it only moves by differences, so each of
 * these adjustments has to be applied exactly once.
 */
package cn.zhui.client3213850.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.MyRange;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.Coupon;
import unnamed.CouponListAdapter;
import unnamed.DialogCloseListener;
import unnamed.OnActivityResultListener;
import unnamed.OrderPriceLoadTask;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitInfo;
import unnamed.QuantityPickClickListener;
import unnamed.ReceiverAddress;
import unnamed.SubmitResult;

/**
 * The order confirm: goods, quantity, points and coupon, and the total. A changed quantity,
 * points choice, coupon or receiver (chosen from the address list) asks the server for the prices
 * again; submit opens the order's action.
 */
public class WeShopOrderSubmitView extends LinearLayout implements OnActivityResultListener {

    private BaseActivity activity;
    /**
     * The one object that both feeds the display and collects the user's choices; getOrderData and
     * getOrderRequest both return it.
     */
    private SubmitResult order;
    private OrderSubmitInfo info;
    /**
     * totalPrice starts at the server's total and afterwards changes only by deltas: setOrderInfo
     * adds the change in the goods amount, applyDiscount subtracts and restoreDiscount adds.
     */
    private double totalPrice, pointsDiscount, couponDiscount;
    private final TextView productText, unitPriceText, quantityText, couponText, receiverText, totalText;
    private final CheckBox pointsBox;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopOrderSubmitView(Context context) {
        super(context);
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.weshop_order_submit, this);
        productText = (TextView) findViewById(R.id.order_product);
        unitPriceText = (TextView) findViewById(R.id.order_unit_price);
        quantityText = (TextView) findViewById(R.id.order_quantity);
        pointsBox = (CheckBox) findViewById(R.id.order_points);
        couponText = (TextView) findViewById(R.id.order_coupon);
        receiverText = (TextView) findViewById(R.id.order_receiver);
        totalText = (TextView) findViewById(R.id.order_total);
        findViewById(R.id.order_submit).setOnClickListener(new OrderSubmitClickListener(this));
        quantityText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showQuantityDialog();
            }
        });
        couponText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showCouponDialog();
            }
        });
        receiverText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ActionItem list = new ActionItem();
                list.type = ActionLauncher.TYPE_ADDRESS_LIST;
                // Opens the address list with 1 as the fourth argument; a chosen address comes
                // back to onActivityResult with result 10002.
                ActionLauncher.launch(activity, list, null, 1, null, null);
            }
        });
    }

    public void setData(BaseActivity activity, SubmitResult data) {
        this.activity = activity;
        // Registering here is what routes the address list's result back to this view.
        activity.setOnActivityResultListener(this);
        order = data;
        info = data.info;
        productText.setText(data.productName + " " + data.skuName);
        unitPriceText.setText(data.unitPrice.getText());
        quantityText.setText(String.format(getResources().getString(R.string.shop_quantity_format), data.quantity));
        // An empty receiver string shows the no-receiver text instead.
        receiverText.setText(data.receiver.isEmpty() ? getResources().getString(R.string.shop_no_receiver) : data.receiver);
        // The coupon row starts as none, whatever amount is parsed below, until setOrderInfo sets
        // the coupon that is used.
        couponText.setText(R.string.shop_coupon_none);
        // The amounts arrive as strings. One that is not a number throws NumberFormatException and
        // stops setData at this point.
        pointsDiscount = Double.parseDouble(info.pointsInfo.defaultDeduction.amount);
        couponDiscount = Double.parseDouble(info.couponInfo.selectedCoupon.amount);
        totalPrice = data.total;
        // Two decimals after the currency, so a total of 12.5 shows as the currency followed by
        // "12.50". The separator follows the default locale.
        totalText.setText(data.currency + String.format("%.2f", totalPrice));
        pointsBox.setText(getResources().getString(R.string.shop_use_points, info.pointsInfo.availablePoints));
        pointsBox.setChecked(data.usePoints);
        // The listener is attached after setChecked, so setting the first state does not start a
        // reload.
        pointsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                order.usePoints = checked;
                reload();
            }
        });
    }

    /** An address chosen in the address list (10002) becomes the order's receiver. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored. The intent has to carry a ReceiverAddress under
        // "ReceiverInfo", or the next lines fail on null.
        if (resultCode == 10002) {
            ReceiverAddress address = (ReceiverAddress) data.getSerializableExtra("ReceiverInfo");
            order.addressId = address.id;
            receiverText.setText(address.receiverName + " " + address.mobileNumber + "\n" + address.fullAddress);
            reload();
        }
    }

    private void reload() {
        // Each change starts its own thread, so the main thread never waits for the price request.
        new Thread(new OrderPriceLoadTask(this)).start();
    }

    /** A dialog showing body above a button with this text. */
    private Dialog dialog(View body, Button button, int text) {
        // Puts the body above the button in a vertical column; the caller adds the button's click
        // behavior.
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(VERTICAL);
        content.addView(body);
        button.setText(text);
        content.addView(button);
        dialog.setContentView(content);
        return dialog;
    }

    /** The quantity, picked within the stock; the prices load again when the picker closes. */
    private void showQuantityDialog() {
        MyRange range = new MyRange(activity);
        // The picker runs from 1 to the stock limit and starts at the current quantity; with
        // maxQuantity 5 and quantity 2 it offers 1 to 5 and shows 2.
        range.setRange(1, order.maxQuantity);
        range.setValue(order.quantity);
        Button ok = new Button(activity);
        Dialog dialog = dialog(range, ok, R.string.ok);
        ok.setOnClickListener(new QuantityPickClickListener(this, dialog, range));
        // Any dismissal, including closing without OK, reloads the prices, even when the quantity
        // did not change.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                reload();
            }
        });
        dialog.show();
    }

    /** The order's coupons; the chosen one is asked of the server with the prices. */
    private void showCouponDialog() {
        ListView list = new ListView(activity);
        list.setAdapter(new CouponListAdapter(this, activity, order.coupons));
        Button close = new Button(activity);
        final Dialog dialog = dialog(list, close, R.string.close);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                dialog.dismiss();
                // The position indexes order.coupons, the same list the adapter was given, so a
                // row and its coupon match.
                order.couponId = order.coupons.get(position).id;
                reload();
            }
        });
        close.setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView view) {
        return view.activity;
    }

    public static SubmitResult getOrderData(WeShopOrderSubmitView view) {
        return view.order;
    }

    /** The order as the user asks for it: quantity, points and coupon. */
    public static SubmitResult getOrderRequest(WeShopOrderSubmitView view) {
        return view.order;
    }

    public static TextView getQuantityText(WeShopOrderSubmitView view) {
        return view.quantityText;
    }

    /** New prices from the server: the total follows the goods' amount; the coupon row shows the coupon used. */
    public static void setOrderInfo(WeShopOrderSubmitView view, OrderSubmitInfo info) {
        // The delta is taken before info is replaced: with a total of 100, an old goods amount of
        // 80 and a new one of 90, the total becomes 110. Swapping the two lines would always add
        // 0.
        view.totalPrice += info.goodsAmount - view.info.goodsAmount;
        view.info = info;
        for (Coupon coupon : view.order.coupons) {
            if (coupon.id == view.order.couponId) {
                // Coupon id 0 shows the none text. When no coupon matches couponId, the row keeps
                // its previous text.
                view.couponText.setText(coupon.id == 0 ? view.getResources().getString(R.string.shop_coupon_none)
                        : view.getResources().getString(R.string.shop_coupon_used, coupon.discount.amount));
            }
        }
    }

    public static void restoreDiscount(WeShopOrderSubmitView view, double discount) {
        // The opposite of applyDiscount: applying 5 to a total of 50 gives 45, and restoring 5
        // gives 50 again.
        view.totalPrice += discount;
    }

    public static void applyDiscount(WeShopOrderSubmitView view, double discount) {
        view.totalPrice -= discount;
    }

    public static double getPointsDiscount(WeShopOrderSubmitView view) {
        return view.pointsDiscount;
    }

    public static void setPointsDiscount(WeShopOrderSubmitView view, double discount) {
        view.pointsDiscount = discount;
    }

    public static double getCouponDiscount(WeShopOrderSubmitView view) {
        return view.couponDiscount;
    }

    public static void setCouponDiscount(WeShopOrderSubmitView view, double discount) {
        view.couponDiscount = discount;
    }

    public static TextView getTotalPriceView(WeShopOrderSubmitView view) {
        return view.totalText;
    }

    public static double getTotalPrice(WeShopOrderSubmitView view) {
        return view.totalPrice;
    }

    public static String getCurrencySymbol(WeShopOrderSubmitView view) {
        // Read from the order each time, not from a cached copy.
        return view.order.currency;
    }

    public static Handler getHandler(WeShopOrderSubmitView view) {
        return view.handler;
    }

    public static void showMessage(WeShopOrderSubmitView view, Context context, String message) {
        new AlertDialog.Builder(context).setTitle(R.string.HintTitle2).setMessage(message)
                .setPositiveButton(R.string.ok, new OrderSubmitDismissListener(view)).show();
    }
}
