/*
 * Click handler for a coupon dialog button: closes the dialog first, then has the coupon activity
 * reload its coupons so the list shows any change.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponDialogDismissListener implements View.OnClickListener {

    private MyCouponActivity activity;
    private Dialog dialog;

    public CouponDialogDismissListener(MyCouponActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // Refresh the coupon list
        MyCouponActivity.reloadCoupons(activity);
    }
}
