/*
 * Lists the orders for one filter: a hint text, a row of filter buttons and a list that fills the
 * rest of the height. setData stores the activity and actionParam, builds the buttons, registers
 * this view for the activity's refresh and its results, and hands the data to OrderViewBinder.
 * onCallback fetches the list again on a worker thread and posts the binder back to the
 * main-looper handler. Both reload paths, the refresh menu and result 60235, need setData to have
 * run first, because they read activity and actionParam.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3213850.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.OnActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderViewBinder;
import unnamed.ShopOrderData;
import unnamed.UpdateCallback;

/**
 * My orders of one filter: its hint, the filters by state, and a row an order (a tap opens it,
 * its buttons act). A paid or disputed order (result 60235) or the menu's refresh loads it again.
 */
public class WeShopMyOrderView extends LinearLayout implements UpdateCallback, OnActivityResultListener {

    private BaseActivity activity;
    private String actionParam;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView hintText;
    private final LinearLayout filterBar;
    private final ListView listView;

    public WeShopMyOrderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        hintText = new TextView(context);
        addView(hintText);
        filterBar = new LinearLayout(context);
        addView(filterBar);
        listView = new ListView(context);
        // Width -1 (match parent) and height 0 with weight 1 let the list take all the height that
        // the hint and the filter bar leave.
        addView(listView, new LayoutParams(-1, 0, 1));
    }

    public void setData(final BaseActivity activity, ShopOrderData data, String hint, String actionParam) {
        this.activity = activity;
        this.actionParam = actionParam;
        hintText.setText(hint);
        // Buttons are added after any that are already in the bar; nothing here removes earlier
        // ones.
        for (final ActionItem filter : data.filters) {
            Button button = new Button(activity);
            button.setText(filter.title);
            button.setSelected(filter.selected);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // A filter tap does not reload in place; it launches the filter's own action
                    // with a null third argument.
                    ActionLauncher.launch(activity, filter, null);
                }
            });
            filterBar.addView(button, new LayoutParams(0, -2, 1));
        }
        // With both registrations, the activity's refresh calls onCallback and its results reach
        // onActivityResult below.
        activity.setRefreshCallback(this);
        activity.setOnActivityResultListener(this);
        new OrderViewBinder(this).showOrder(data);
    }

    public void setOrder(ShopOrderData data) {
        // Each call sets a new adapter with a null first argument, which replaces the whole list.
        listView.setAdapter(new OrderDetailAdapter(null, activity, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored; only result code 60235 leads to a reload.
        if (resultCode == 60235) {
            onCallback();
        }
    }

    /** Loads the orders again. */
    public void onCallback() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // This is a blocking call, so it runs on the new thread. It always passes
                    // actionParam with the fixed values 20 and 1.
                    final ShopOrderData data = ApiClient.getOrderList(activity, actionParam, 20, 1);
                    // When the status is a failure, the list already shown stays as it is and no
                    // message appears.
                    if (data.status.success) {
                        // The binder changes views, so it runs through the main-looper handler and
                        // not on this worker thread.
                        handler.post(new Runnable() {
                            public void run() {
                                new OrderViewBinder(WeShopMyOrderView.this).showOrder(data);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception is only printed, and the current list stays unchanged.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
