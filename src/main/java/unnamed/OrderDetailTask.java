/*
 * Fetches the detail of the order named by the action parameter behind a loading dialog. It then
 * either opens BaseActivity carrying the detail as "OrderDetailInfo" along with the action item's
 * fields, or adds a WeShopOrderDetailPage to the container. The constructor shows the dialog and
 * so belongs on the UI thread; onPostExecute dismisses it whatever the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutRelative;
import cn.zhui.client3213850.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask {
    private Intent intent;
    private OrderDetailData orderDetail;
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadOrderDetail();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        OrderDetailData result = (OrderDetailData) obj;
        // A null result means the fetch threw and leads to the generic network error; a false
        // status shows its message instead.
        if (result != null) {
            if (result.status.success) {
                // launchMode 0 starts the screen and 1 starts it for a result with request code
                // 60234. Other non-negative values only build the intent, and negative values
                // embed the page.
                if (this.launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("OrderDetailInfo", orderDetail);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // FLAG_ACTIVITY_NO_HISTORY is set unless the action asks to keep history, in
                    // which case the detail screen is removed from the back stack once left.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopOrderDetailPage orderDetailview = new WeShopOrderDetailPage(context);
                    orderDetailview.setLayoutParams(layoutParams);
                    orderDetailview.setData((BaseActivity) context, orderDetail);
                    container.addView(orderDetailview);
                }
            } else {
                // This cast needs the context to be a BaseActivity, while the network-error branch
                // only needs an Activity.
                ActionLauncher.showError((BaseActivity) context, result.status.message, result.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public OrderDetailTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private OrderDetailData loadOrderDetail() {
        try {
            // Any exception leaves orderDetail null, so the user sees the network error rather
            // than the app stopping.
            orderDetail = ApiClient.getOrderDetail(context, actionItem.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderDetail;
    }
}
