/*
 * Requests payment details for an order in the background and then hands them to the channel for
 * the pay type. requestPayOrder builds the WsOrderPay request, stores the response on the activity
 * as a PayInfo, and returns its success flag, or false on any exception. onPostExecute runs on the
 * UI thread. Type 1 passes orderInfo to PayRequester, and type 2 passes it to PayHelper.startPay
 * with a retry or cancel dialog on failure. Types 3 and 4 open it as a web page, and type 5 checks
 * it and starts the Initialize activity for a result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayOrderTask extends AsyncTask {
	final WeShopPayActivity activity;
	private long orderId;
	private String tids;
	private Context context;
	private int payType;

	@Override
	protected final Object doInBackground(Object[] args) {
		return requestPayOrder();
	}

	@Override
	protected final void onPostExecute(Object rr) {
		Boolean result = (Boolean) rr;
		// A failed request only dismisses the wait dialog and shows fail_pay_request.
		if (result) {
			try {
				ActionItem ai = new ActionItem();
				switch (payType) {
				case 1:
					PayRequester pr = new PayRequester();
					// Only when requestPay returns true is the wait dialog dismissed and replaced
					// by a new progress dialog.
					if (pr.requestPay(WeShopPayActivity.getPayInfo(activity).orderInfo, WeShopPayActivity.getHandler(activity), 1, activity)) {
						activity.dismissWaitDialog();
						WeShopPayActivity.setWaitDialog(activity, AppUtils.showProgress(activity, null, activity.getString(R.string.wait_label), false));
					}
					break;
				case 2:
					activity.dismissWaitDialog();
					String info_umspay = WeShopPayActivity.getPayInfo(activity).orderInfo;
					// A non-zero return from startPay is treated as failure and offers retry or
					// cancel through PayRetryListener and PayCancelListener.
					if ( PayHelper.startPay(activity, null, null, info_umspay,"00") != 0) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
						
						dialog.setIcon(R.drawable.ic_launcher)
								.setTitle(R.string.alert_title_default)
								.setMessage(R.string.fail_pay_channel)
								.setPositiveButton(R.string.label_btn_retry, new PayRetryListener(this))
								.setNegativeButton(R.string.label_btn_cancel, new PayCancelListener(this));
						AlertDialog alert = dialog.create();
						alert.show();
					}

					break;
				case 3:
					activity.dismissWaitDialog();
					ai.type = ActionLauncher.TYPE_WEB_PAGE;
					ai.sourceId = WeShopPayActivity.getPayInfo(activity).orderInfo;
					// The activity's requesting flag is set before the payment page is launched.
					WeShopPayActivity.setRequesting(activity, true);
					ActionLauncher.launch(context, ai, null);
					break;

				case 4:
					activity.dismissWaitDialog();
					ai.type = ActionLauncher.TYPE_WEB_PAGE;
					ai.sourceId =  WeShopPayActivity.getPayInfo(activity).orderInfo;
					WeShopPayActivity.setRequesting(activity, true);
					ActionLauncher.launch(context, ai, null);
					break;

				case 5:
					activity.dismissWaitDialog();
					if (WeShopPayActivity.getPayInfo(activity).orderInfo != null) {
						// orderInfo is split on '|' and its third field must be non-empty; for
						// example "a|b|c" passes with s[2] = "c". With fewer than three fields the
						// array access throws, and the catch below shows fail_vendor_response.
						String[] s = WeShopPayActivity.getPayInfo(activity).orderInfo.split("\\|");
						if (s[2].equals("") || s[2] == null) {
							Toast.makeText(activity, activity.getResources().getString(R.string.error_request_url), Toast.LENGTH_LONG).show();
							break;
						}
						Intent intent = new Intent(activity, Initialize.class);
						// The whole orderInfo string, not only the third field, is passed as the
						// xml extra, with istest set to "0".
						intent.putExtra("xml", WeShopPayActivity.getPayInfo(activity).orderInfo);
						intent.putExtra("istest", "0");
						activity.startActivityForResult(intent, 0);
					}
					else {
						Toast.makeText(activity, activity.getResources().getString(R.string.fail_pay_request), Toast.LENGTH_LONG).show();;

					}
					break;
				}
			} catch (Exception rt) {
				// Any exception while dispatching to a channel ends in the same short
				// fail_vendor_response toast.
				Toast.makeText(activity, R.string.fail_vendor_response, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.dismissWaitDialog();
			Toast.makeText(activity, R.string.fail_pay_request, Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
	
	public PayOrderTask(WeShopPayActivity activity, String tids, long o, Context context, int payType) {
		this.activity = activity;
		this.orderId = o; 
		this.tids = tids; 
		this.context = context; 
		this.payType = payType;
	}

	private Boolean requestPayOrder() {
		boolean result = true;
		try {
			WeShopPayActivity activity = this.activity;
			Context context = this.context;
			int payType = this.payType;
			// Example: with orderId 123 and payType 2, the query begins ?TID=123&TIDs= followed by
			// the tids, then &PayType=2 and the common parameters.
			WeShopPayActivity.setPayInfo(activity, new PayInfo(HttpClient.request(context, ApiConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPay."
					+ ApiConfig.pageExtension + "?TID=" + orderId + "&TIDs=" + tids + "&PayType=" + payType + ApiConfig.getCommonParams(context), 0,
					true, false)));
			// The stored PayInfo's status.success decides the result; any exception in the request
			// or parse yields false.
			result = WeShopPayActivity.getPayInfo(this.activity).status.success;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
}
