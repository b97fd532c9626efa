/*
 * Shows one order as a list of its details above a bar with one button for each of its actions.
 * setData stores the activity and the order, installs an OrderDetailActivityResultListener and
 * draws the page at once. show rebuilds the adapter and the buttons from orderDetail.
 * showOrderDetail posts show to the main handler, so code on another thread can replace the order
 * through setOrderDetail and then redraw. The static accessors give the listeners and the load
 * task the activity, the handler, the order and the single load runnable.
 */
package cn.zhui.client3213850.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailData;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailResetListener;

/**
 * One order: its goods, receiver and info, and a button for each action that its state allows.
 * After a payment or dispute (result 60235) it loads the order again.
 */
public class WeShopOrderDetailPage extends LinearLayout {

    private BaseActivity hostActivity;
    /**
     * Volatile, so a new order written by setOrderDetail on one thread is seen by show when it
     * reads the field on the main thread.
     */
    private volatile OrderDetailData orderDetail;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created once for each page and handed out by getLoadTask, so every reload uses the same
     * runnable object.
     */
    private final Runnable loadTask = new OrderDetailLoadTask(this);
    private final ListView listView;
    private final LinearLayout actionBar;

    public WeShopOrderDetailPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        // The list takes the height that is left (height 0, weight 1), and the action bar below
        // keeps its natural height.
        addView(listView, new LayoutParams(-1, 0, 1));
        actionBar = new LinearLayout(context);
        addView(actionBar);
    }

    public void setData(BaseActivity activity, OrderDetailData data) {
        hostActivity = activity;
        orderDetail = data;
        activity.setOnActivityResultListener(new OrderDetailActivityResultListener(this));
        show();
    }

    /** Shows the order that the page holds; may be called from any thread. */
    public void showOrderDetail() {
        handler.post(new Runnable() {
            public void run() {
                show();
            }
        });
    }

    private void show() {
        // The order id is copied into the activity's pageParams on every draw, so it follows
        // whichever order is shown now.
        hostActivity.pageParams.orderId = orderDetail.orderId;
        listView.setAdapter(new OrderDetailAdapter(this, hostActivity, orderDetail));
        // The old buttons are removed, so a redraw after a reload does not add them a second time.
        actionBar.removeAllViews();
        for (int i = 0; i < orderDetail.actions.size(); i++) {
            Button button = new Button(getContext());
            button.setText(orderDetail.actions.get(i).title);
            // Only the action at index 1 gets OrderDetailResetListener; every other index gets a
            // listener bound to its own action. With three actions, buttons 0 and 2 act and button
            // 1 resets.
            button.setOnClickListener(i == 1 ? new OrderDetailResetListener(this)
                    : new OrderDetailActionListener(this, orderDetail.actions.get(i)));
            actionBar.addView(button, new LayoutParams(0, -2, 1));
        }
    }

    public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
        // The close button runs OrderDetailDismissListener with this page.
        new AlertDialog.Builder(activity).setTitle(R.string.HintTitle2).setMessage(message)
                .setPositiveButton(R.string.close, new OrderDetailDismissListener(page)).show();
    }

    public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
        return page.hostActivity;
    }

    public static Handler getHandler(WeShopOrderDetailPage page) {
        return page.handler;
    }

    public static OrderDetailData getOrderDetail(WeShopOrderDetailPage page) {
        return page.orderDetail;
    }

    public static void setOrderDetail(WeShopOrderDetailPage page, OrderDetailData data) {
        page.orderDetail = data;
    }

    public static Runnable getLoadTask(WeShopOrderDetailPage page) {
        return page.loadTask;
    }
}
