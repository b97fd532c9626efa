/*
 * Fetches payment info in the background, stores it on PaylistActivity, and then starts payment on
 * the UI thread according to the pay type. Type 1 hands the order info to PayRequester with the
 * activity's handler. Type 2 calls PayHelper.startPay, and other types do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3213850.PaylistActivity;
import cn.zhui.client3213850.R;

/**
 * 异步获取支付信息，成功后按支付类型发起支付
 * 
 */
public final class PayStatusTask extends AsyncTask {

	final PaylistActivity activity;
	private Context context;
	private ActionItem request;
	/**
	 * Sent as the PayType query value and also selects the branch in onPostExecute.
	 */
	private int payType;
	
	/**
	 * 
	 * @param paylistActivity
	 *            支付窗口对象
	 * @param request
	 *            支付主要参数
	 * @param context
	 *            当前Context
	 * 
	 * @param payType
	 *            支付类型
	 */
	public PayStatusTask(PaylistActivity paylistActivity, ActionItem request, Context context,
			int payType) {
		activity = paylistActivity;
		this.request = request;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestPayment();
	}

	/**
	 * 异步后返回值为请求是否成功
	 */
	@Override
	protected final void onPostExecute(Object result) {
		// requestPayment always returns a non-null Boolean, so this unboxing cannot fail; a false
		// result skips payment entirely.
		Boolean succeeded = (Boolean) result;
		if (succeeded) {
			try {
				switch (payType) {
				case 1:
					PayRequester requester = new PayRequester();
					if (requester.requestPay(
							PaylistActivity.getPayInfo(activity).orderInfo, PaylistActivity.getHandler(activity),
							1, activity)) {
							// The progress dialog is swapped for a payment-requesting one only
							// when requestPay returns true.
							activity.dismissProgressDialog();
							PaylistActivity.setProgressDialog(activity,
							AppUtils.showProgress(
									activity,
									null,
									activity.getString(R.string.prompt_pay_requesting),
									false));
					}
					break;
				case 2:
					//关闭等待窗口
					activity.dismissProgressDialog();
					String result_pay = PaylistActivity.getPayInfo(activity).orderInfo;
					int result_pay_int = PayHelper.startPay(activity, null, null, result_pay, "00");
					// A non-zero return from startPay opens a yes/no dialog whose buttons are
					// handled by the two listeners given this task.
					if (result_pay_int != 0) {
						// 发起支付失败时弹出确认对话框
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
						alertBuilder.setIcon(R.drawable.alert_dialog_icon).setTitle(
								R.string.msg_response_failure).setMessage(R.string.msg_uppay_revoke_order).setPositiveButton(
										R.string.btn_yes, new PayDialogPositiveListener(this)).setNegativeButton(R.string.btn_no, new PayDialogNegativeListener(this));
						alertBuilder.create().show();
					}
					break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, R.string.prompt_generic_failure,Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(succeeded);
	}

	/**
	 * 在后台线程请求支付信息
	 * 
	 * @return 请求是否成功
	 */
	private Boolean requestPayment() {
		boolean isSucceed = false;
		try {
			// The flag starts true and is cleared by a failed status or any exception.
			isSucceed = true;
			PaylistActivity actionLauncher = activity;
			Context context = this.context;
			ActionItem request = this.request;
			int payType = this.payType;

			String baseApiPath = ApiConfig.getBaseUrl(context, request.host);
			// extraParams is appended directly after the ZID value. With payType 2 the URL carries
			// "&PayType=2".
			String url = baseApiPath + "/pay/PayGet." + ApiConfig.pageExtension + "?ActionID=" + request.actionId
					+ "&SourceID="+ request.sourceId
					+"&ZID="+request.zid
					+ request.extraParams + "&PayType=" + payType + "&UIControl=" + request.uiControl
					+ ApiConfig.getCommonParams(context);
			// The fourth argument is true only when cacheTime is zero or more.
			PayInfo result = new PayInfo(HttpClient.request(context, url, request.cacheTime, request.cacheTime >= 0, false));
			// Stored before the status check so that onPostExecute can read orderInfo back through
			// getPayInfo.
			PaylistActivity.setPayInfo(actionLauncher, result);
			if (! PaylistActivity.getPayInfo(activity).status.success) {
				isSucceed = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			isSucceed = false;
		}

		return Boolean.valueOf(isSucceed);
	}

}
