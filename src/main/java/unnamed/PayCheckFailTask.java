package unnamed;

import android.app.Dialog;

import cn.zhui.client3213850.R;

/** The order is not paid yet: says so over the check, which stays to be asked again. */
final class PayCheckFailTask implements Runnable {

    private final PayCheckTask task;

    PayCheckFailTask(PayCheckTask task) {
        this.task = task;
    }

    public void run() {
        ((Dialog) task.dialog).show();
        ApiClient.showMessage(task.owner.activity, task.owner.activity.getString(R.string.HintTitle2),
                task.owner.activity.getString(R.string.pay_not_yet), R.drawable.exclamation);
    }
}
