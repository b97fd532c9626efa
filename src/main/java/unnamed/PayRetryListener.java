package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.WeShopPayActivity;

/** Starts the UnionPay plugin again after it failed to start. */
final class PayRetryListener implements DialogInterface.OnClickListener {

    private final PayOrderTask task;

    PayRetryListener(PayOrderTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which) {
        PayHelper.startPay(task.activity, null, null, WeShopPayActivity.getPayInfo(task.activity).orderInfo, "00");
    }
}
