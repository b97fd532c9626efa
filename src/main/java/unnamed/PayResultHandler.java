/*
 * Handles payment results. A message with what 1 carries the result string, which is parsed for
 * its status and checked against the pay info's signKey. The handler then either finishes the
 * activity or shows an error.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3213850.PaylistActivity;
import cn.zhui.client3213850.R;

public final class PayResultHandler extends Handler {

	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String result = (String) msg.obj;

			switch (msg.what) {
			case 1:
				activity.dismissProgressDialog();
				String resultStatus = "";
				try {
					String keyValue = "resultStatus=";

					// The status runs from just after "resultStatus=" through the next "}", braces
					// included, so "resultStatus={9000};..." yields "{9000}".
					int start = result.indexOf(keyValue) + keyValue.length();
					int end = result.indexOf("}", start);

					resultStatus = result.substring(start, end + 1);
					String memo = null;

					PayResult alipayResult = new PayResult(result);
					// 可信赖的验证签名
					int validateResult = alipayResult.verify(PaylistActivity
							.getPayInfo(activity).signKey);
					// A verify result of 1 is reported as an illegal response, and the activity
					// result is left unset.
					if (validateResult == 1) {
						ApiClient.showMessage(
								activity,
								activity.getString(R.string.msg_response_failure),
								activity.getResources().getString(
										R.string.prompt_illegal_response),
								android.R.drawable.ic_dialog_alert);
					} else {
						// 验证成功
						if (resultStatus.equals("{9000}")) {
							// "支付成功。";
							activity.setResult(activity.actionItem.uiControl);
							activity.finish();
						} else {
							// 按状态码查找错误提示
							int tipCode = activity.getResources().getIdentifier("alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), "string", activity.getPackageName());
							memo = activity.getString(tipCode);
							ApiClient.showMessage(
									activity,
									activity.getString(R.string.msg_response_failure),
									memo,
									R.drawable.exclamation);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showMessage(
							activity,
							activity.getString(R.string.msg_response_failure),
							result,
							R.drawable.exclamation);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
