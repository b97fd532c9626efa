/*
 * Shows the shop's products in a list, two per row. setData must be called after construction. It
 * binds the activity, attaches the adapter over the pairs list, registers this view as the
 * activity's refresh callback and starts the first load. onCallback fetches the products on a new
 * thread, groups them into pairs and posts ShopHomeRefreshTask to the main thread; refresh hands
 * the newest pairs to the adapter. A failure shows the server's message, or a network error, as an
 * alert.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.json.JSONObject;

import java.util.ArrayList;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.PageResult;
import unnamed.Product;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItemPair;
import unnamed.ShopHomeRefreshTask;
import unnamed.UpdateCallback;

/** The shop home: the server's products, two a row; a tap opens the product. The menu's refresh loads them again. */
public class WeShopShopHomeView extends FrameLayout implements UpdateCallback {

    /**
     * Null until setData, which onCallback and getScreenWidth rely on.
     */
    private BaseActivity activity;
    private final ListView listView;
    private ShopHomeAdapter adapter;
    /**
     * Replaced whole by each successful load on the worker thread, never changed in place; refresh
     * gives the current list to the adapter.
     */
    private ArrayList<ShopHomeItemPair> pairs = new ArrayList<ShopHomeItemPair>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WeShopShopHomeView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView);
    }

    public void setData(BaseActivity activity) {
        this.activity = activity;
        adapter = new ShopHomeAdapter(this, activity, pairs);
        listView.setAdapter(adapter);
        activity.setRefreshCallback(this);
        onCallback();
    }

    /** Loads the products on a worker thread; ShopHomeRefreshTask shows them. */
    @Override
    public void onCallback() {
        new Thread(new Runnable() {
            public void run() {
                // Starts as the network error, so an exception before any server reply shows that
                // text.
                String message = activity.getString(R.string.network_error);
                try {
                    JSONObject json = ApiClient.shopRequest(activity, "product/WsShopHome", "");
                    PageResult status = new PageResult(json.getJSONObject("StatusInfo"));
                    // Taken before the success check so a failed status shows the server's own
                    // message.
                    message = status.message;
                    if (status.success) {
                        ArrayList<Product> products = Product.list(json.optJSONArray("products"));
                        ArrayList<ShopHomeItemPair> rows = new ArrayList<ShopHomeItemPair>();
                        // Steps by two: five products give rows (0,1), (2,3) and (4,null), so an
                        // odd count leaves the last right slot null, and no products give no rows.
                        for (int i = 0; i < products.size(); i += 2) {
                            ShopHomeItemPair pair = new ShopHomeItemPair(WeShopShopHomeView.this);
                            pair.leftItem = products.get(i);
                            pair.rightItem = i + 1 < products.size() ? products.get(i + 1) : null;
                            rows.add(pair);
                        }
                        // Swapped in before the post, so the posted task sees the new rows.
                        pairs = rows;
                        handler.post(new ShopHomeRefreshTask(WeShopShopHomeView.this));
                        // Returning here skips the alert, which runs only for a failed status or
                        // an exception.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // showAlert moves the dialog onto the UI thread, since this runs on the worker.
                ActionLauncher.showAlert(activity, message, null);
            }
        }).start();
    }

    public static int getScreenWidth(WeShopShopHomeView view) {
        return view.activity.screenWidth;
    }

    /** Shows the products that the last load gave. */
    public static void refresh(WeShopShopHomeView view) {
        // Changes the adapter behind the list, so this belongs on the main thread, where
        // ShopHomeRefreshTask is posted.
        view.adapter.setItems(view.pairs);
        view.adapter.notifyDataSetChanged();
    }
}
