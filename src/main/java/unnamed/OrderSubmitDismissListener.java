/*
 * Dismisses the dialog that was clicked, for any button; the submit view passed to the constructor
 * is dropped.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {
    public OrderSubmitDismissListener(final WeShopOrderSubmitView arg2) {
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
