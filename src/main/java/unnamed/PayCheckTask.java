/*
 * Worker-thread task that asks the server whether the pay screen's order has been paid, sending
 * the activity's order id as TID and its tids string as TIDs. It updates no views itself: the
 * result is posted to the activity's handler as PayCheckSuccessTask or PayCheckFailTask, both of
 * which read dialog and owner from this object.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.WeShopPayActivity;

final class PayCheckTask
    implements Runnable
{

    PayCheckTask(PayCheckClickListener owner, DialogInterface dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

        public final void run()
        {
            try
            {
                WeShopPayActivity activity = owner.activity;
                long orderId = WeShopPayActivity.getOrderId(owner.activity);
                String tids = WeShopPayActivity.getTids(owner.activity);
                String url = (new StringBuilder(String.valueOf(ApiConfig.getBaseUrl(activity, "")))).append("/weshop/order/WsOrderPayCheck.").append(ApiConfig.pageExtension).append("?TID=").append(orderId).append("&TIDs=").append(tids).append(ApiConfig.getCommonParams(activity)).toString();
                PayCheckResult result = new PayCheckResult(HttpClient.request(activity, url, 0, true, false));
                // The status must report success and the reply must mark the order paid; a
                // successful call for an unpaid order takes the fail path.
                if (result.status.success && result.paid)
                {
                    WeShopPayActivity.getHandler(owner.activity).post(new PayCheckSuccessTask(this));
                } else
                {
                    WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailTask(this));
                }
            }
            catch (Exception exception)
            {
                // Network and parse errors also post the fail task, so every non-success outcome
                // goes through PayCheckFailTask.
                exception.printStackTrace();
                WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailTask(this));
            }
        }

    final DialogInterface dialog;
    final PayCheckClickListener owner;
}
