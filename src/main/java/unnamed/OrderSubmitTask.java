/*
 * Requests an order confirmation for the action parameter in the background. By launchMode, it
 * then opens BaseActivity with the result under "WsOrderInfo" or embeds a WeShopOrderSubmitView in
 * the container. A loading dialog covers the request from construction until onPostExecute, which
 * dismisses it on every branch. The request URL is built here from ApiConfig, sent through
 * HttpClient.request, and the response is wrapped in a SubmitResult.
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
import cn.zhui.client3213850.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
    private Intent intent;
    private SubmitResult submitResult;
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadOrderSubmit();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // submit and the submitResult field are the same object, so either can be read below.
        SubmitResult submit = (SubmitResult) obj;
        if (submit != null) {
            if (submit.status.success) {
                // 0 starts the screen and 1 starts it for a result with request code 60234. Other
                // non-negative values start nothing, and negative values embed the view with
                // layoutParams.
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WsOrderInfo", submitResult);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the confirmation screen
                    // out of the back stack after the user leaves it.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopOrderSubmitView orderSubmitView = new WeShopOrderSubmitView(context);
                    orderSubmitView.setLayoutParams(layoutParams);
                    orderSubmitView.setData((BaseActivity) context, submitResult);
                    container.addView(orderSubmitView);
                }
            } else {
                ActionLauncher.showError((Activity) context, submit.status.message, submit.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(submit);
    }

    public OrderSubmitTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private SubmitResult loadOrderSubmit() {
        try {
            Context ctx = context;
            String params = actionItem.actionParam;
            // The query string is the raw action parameter followed at once by the common
            // parameters, so the action parameter has to carry its own separators.
            submitResult = new SubmitResult(HttpClient.request(ctx, ApiConfig.getBaseUrl(ctx, "") + "/weshop/order/WsOrderConfirm." + ApiConfig.pageExtension + "?" + params + ApiConfig.getCommonParams(ctx), 0, true, false));
        } catch (Exception e) {
            // A failed request leaves submitResult null, and onPostExecute reports that as a
            // network error.
            e.printStackTrace();
        }
        return submitResult;
    }
}
