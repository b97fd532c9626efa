/*
 * Asks the server to accept one coupon by its log id and, when the StatusInfo object of the reply
 * reports success, sends message code 1 to the coupon activity's handler, the code CouponHandler
 * reloads on. All work happens in run(), so the caller picks the thread, and the handler message
 * moves the refresh onto the handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3213850.MyCouponActivity;
import cn.zhui.client3213850.R;

public final class CouponAcceptTask implements Runnable {

    private MyCouponActivity activity;
    private int logId;

    public CouponAcceptTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    @Override
    public void run() {
        try {
            Context context = MyCouponActivity.getAppContext(activity);

            // The base URL, the accept path with logId, then the shared common parameters; e.g.
            // logId 42 gives the base followed by /weshop/coupon/WsAcceptCoupon.json?logId=42 and
            // those parameters.
            String url = ApiConfig.getBaseUrl(context, "") +
                    "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId +
                    ApiConfig.getCommonParams(context);

            PageResult pageResult = new PageResult(
                    HttpClient.request(context, url, 0, true, false).getJSONObject("StatusInfo"));
            if (pageResult.success) {
                // If success notify coupon holder to refresh list
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(activity).sendMessage(msg);
            }
        } catch (Exception e) {
            // An exception shows the network error; no refresh message is sent.
            e.printStackTrace();
            ActionLauncher.showAlert(activity, activity.getString(R.string.network_error), null);
        }
    }
}
