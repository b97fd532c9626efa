/*
 * Click handler for the coupon-code dialog. It passes any non-empty entered text to
 * MyCouponActivity.drawCoupon, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3213850.MyCouponActivity;

public final class CouponCodeSubmitListener implements View.OnClickListener {

	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;

	public CouponCodeSubmitListener(MyCouponActivity amyCouponActivity, EditText ainput, Dialog adialog) {
		activity = amyCouponActivity;
		input = ainput;
		dialog = adialog;
	}

	public final void onClick(View v) {
		if ((input.getText().length() > 0) && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		// The dialog is dismissed on every click, so an empty entry just closes it without calling
		// drawCoupon.
		dialog.dismiss();
	}
}
