/*
 * Loads the order list named by the action parameter in the background. launchMode then chooses
 * whether it is shown as a new BaseActivity screen or as a WeShopMyOrderView in the container. The
 * constructor also picks a hint string from the parameter's last character, and that hint travels
 * with the order in the intent or goes to the embedded view. A loading dialog is shown in the
 * constructor and dismissed in onPostExecute on every path.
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
import cn.zhui.client3213850.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask {
    private Intent intent;
    private ShopOrderData order;
    /**
     * Stays null when the action parameter is null or empty, and that null is then passed on as
     * the hint.
     */
    private String hintStr = null;
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadOrder();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ShopOrderData result = (ShopOrderData) obj;
        if (result != null) {
            if (result.status.success) {
                // 0 starts the screen and 1 starts it for a result with request code 60234. Other
                // positive values start nothing, and a negative value embeds the view using
                // layoutParams.
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", order);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("hintStr", hintStr);
                    // Without keepHistory the opened screen carries FLAG_ACTIVITY_NO_HISTORY and
                    // leaves the back stack once the user moves on.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopMyOrderView myOrderView = new WeShopMyOrderView(context);
                    myOrderView.setLayoutParams(layoutParams);
                    myOrderView.setData((BaseActivity) context, order, hintStr, actionItem.actionParam);
                    container.addView(myOrderView);
                }
            } else {
                // order and result are the same object here, so this shows the failed status's own
                // message.
                ActionLauncher.showError((BaseActivity) context, order.status.message, order.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public MyOrderTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // the last character of the action parameter selects the hint text
        if (actionItem.actionParam != null && !actionItem.actionParam.equals("")) {
            // Only one character is read: "type=4" gives 4 and the unshipped hint, and "13" gives
            // 3 and the unpaid hint. A last character that is not a digit makes parseInt throw
            // NumberFormatException out of the constructor before the dialog is created. Digits
            // without a case, such as 7, get the other hint.
            switch (Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1))) {
                case 3:
                    hintStr = context.getResources().getString(R.string.orders_hint_unpaid);
                    break;
                case 4:
                    hintStr = context.getResources().getString(R.string.orders_hint_unshipped);
                    break;
                case 5:
                    hintStr = context.getResources().getString(R.string.orders_hint_unreceived);
                    break;
                case 6:
                    hintStr = context.getResources().getString(R.string.orders_hint_all);
                    break;
                case 8:
                    hintStr = context.getResources().getString(R.string.orders_hint_after_sale);
                    break;
                default:
                    hintStr = context.getResources().getString(R.string.orders_hint_other);
                    break;
            }
        }
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ShopOrderData loadOrder() {
        try {
            // On any exception order stays null and onPostExecute shows the network error.
            order = ApiClient.getOrderList(context, actionItem.actionParam, 20, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }
}
