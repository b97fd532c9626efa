/*
 * Positive-button handler of HtmlTouchListener's exit dialog: sets the web activity's result to OK
 * and shuts the application down before System.exit ends the process, which is why those two steps
 * must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3213850.MyApplication;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {

    private HtmlTouchListener parent;
    ExitConfirmClickListener(HtmlTouchListener htmlTouchListener) {
        this.parent = htmlTouchListener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.controller.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.shutdown();
        System.exit(0);
    }
}
