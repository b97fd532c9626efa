/*
 * Dialog button handler that exits the app. It sets RESULT_OK on the HTML-mode activity, reached
 * through the owning exit listener, and runs the application's shutdown. It then ends the process
 * with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3213850.MyApplication;

final class HtmlExitDialogListener implements DialogInterface.OnClickListener {
    private HtmlExitClickListener owner;

    HtmlExitDialogListener(HtmlExitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        owner.setup.controller.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.shutdown();
        System.exit(0);
    }
}
