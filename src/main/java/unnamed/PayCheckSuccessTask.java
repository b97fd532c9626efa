/*
 * Posted by PayCheckTask to the activity's handler once the order is reported paid. It dismisses
 * the dialog, sets result 60235 when which is 60235 and 1 otherwise, and finishes the pay screen.
 * It then starts BaseActivity for result with request code 60234, passing a pay-result ActionItem,
 * buyok set to true, the toUID value and which as ResultCode.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.WeShopPayActivity;

final class PayCheckSuccessTask
    implements Runnable
{

    PayCheckSuccessTask(PayCheckTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        task.dialog.dismiss();
        task.owner.activity.setResult(task.owner.which == 60235 ? 60235 : 1);
        task.owner.activity.finish();
        Intent intent = new Intent(task.owner.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionLauncher.TYPE_PAY_RESULT;
        intent.putExtra("buyok", true);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(task.owner.activity));
        intent.putExtra("ActionItem", actionItem);
        intent.putExtra("ResultCode", task.owner.which);
        task.owner.activity.startActivityForResult(intent, 60234);
    }

    private PayCheckTask task;
}
