/*
 * Closes whichever dialog reports a click, for any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.WeShopOrderDetailPage;

/**
 * 对对话框提示信息进行关闭处理。
 */
public final class OrderDetailDismissListener implements
        DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

    }

    /**
     * The page argument is ignored, so one instance can serve any dialog.
     */
    public OrderDetailDismissListener(
            final WeShopOrderDetailPage context) {
    }

}
