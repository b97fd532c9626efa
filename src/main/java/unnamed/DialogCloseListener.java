/*
 * Closes a given dialog when a view is clicked; the submit view argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

/**
 * 对话框关闭处理类
 */
public final class DialogCloseListener implements View.OnClickListener {
    private Dialog dialog;


    public DialogCloseListener(WeShopOrderSubmitView view, Dialog _dialog) {
        dialog = _dialog;
    }

    /**
     * 单击事件处理方法
     */
    @Override
    public final void onClick(View v) {
        // The dialog captured at construction is dismissed, whichever view was clicked.
        dialog.dismiss();
    }
}
