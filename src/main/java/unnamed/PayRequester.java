package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

/** Pays through the Alipay client (pay type 1) off the UI thread; its answer text goes to handler as message what. */
public final class PayRequester {

    public boolean requestPay(final String orderInfo, final Handler handler, final int what,
            final Activity activity) {
        new Thread() {
            public void run() {
                handler.sendMessage(handler.obtainMessage(what, new AliPay(activity, handler).pay(orderInfo)));
            }
        }.start();
        return true;
    }
}
