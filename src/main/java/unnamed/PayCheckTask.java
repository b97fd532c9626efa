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
                long l = WeShopPayActivity.getOrderId(owner.activity);
                String s = WeShopPayActivity.getTids(owner.activity);
                String s1 = (new StringBuilder(String.valueOf(ApiConfig.getBaseUrl(activity, "")))).append("/weshop/order/WsOrderPayCheck.").append(ApiConfig.pageExtension).append("?TID=").append(l).append("&TIDs=").append(s).append(ApiConfig.getCommonParams(activity)).toString();
                PayCheckResult result = new PayCheckResult(HttpClient.request(activity, s1, 0, true, false));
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
                exception.printStackTrace();
                WeShopPayActivity.getHandler(owner.activity).post(new PayCheckFailTask(this));
            }
        }

    final DialogInterface dialog;
    final PayCheckClickListener owner;
}
