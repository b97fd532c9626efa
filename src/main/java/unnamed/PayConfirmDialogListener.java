/*
 * Handles OK on the leave-payment dialog: it sets result 1, starts BaseActivity for result with
 * request code 60234, and passes a pay-result ActionItem, buyok set to false and the toUID value.
 * Unlike PayCheckSuccessTask, it adds no ResultCode extra and calls finish only after starting the
 * new activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.WeShopPayActivity;

final class PayConfirmDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    PayConfirmDialogListener(PayConfirmClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        listener.activity.setResult(1);
        Intent intent = new Intent(listener.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.type = ActionLauncher.TYPE_PAY_RESULT;
        intent.putExtra("buyok", false);
        intent.putExtra("toUID", WeShopPayActivity.getToUid(listener.activity));
        intent.putExtra("ActionItem", actionItem);
        listener.activity.startActivityForResult(intent, 60234);
        listener.activity.finish();
    }

    private PayConfirmClickListener listener;
}
