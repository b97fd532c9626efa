/*
 * Handler for coupon messages: code 1, which both coupon tasks send after a successful server
 * call, reloads the activity's coupons, and every message still reaches Handler.handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponHandler extends Handler {

    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1)
            MyCouponActivity.reloadCoupons(activity);
        super.handleMessage(msg);
    }
}
