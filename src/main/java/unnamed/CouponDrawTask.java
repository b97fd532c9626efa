package unnamed;

import android.content.Context;

import cn.zhui.client3213850.MyCouponActivity;
import cn.zhui.client3213850.R;

import java.net.URLEncoder;

/**
 * 激活优惠券任务
 * 
 */
public final class CouponDrawTask implements Runnable {

	final MyCouponActivity activity;
	private String code;
	
	public CouponDrawTask(MyCouponActivity amyCouponActivity, String acode) {
		activity = amyCouponActivity;
		code = acode;
	}

	/**
	 * Runs off the main thread; both results are posted to the handler, while an exception shows
	 * the network error.
	 */
	public final void run() {
		try {
			Context context = MyCouponActivity.getAppContext(activity);
			String extraParams = code;
			// The entered code is sent URL-encoded as the key parameter.
			String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + URLEncoder.encode(extraParams) + ApiConfig.getCommonParams(context);
			DrawCouponResult drawCouponResult = new DrawCouponResult(HttpClient.request(context, url, 0, true, false));
			
			if (drawCouponResult.status.success) {
				MyCouponActivity.getHandler(activity).post(new DrawSuccessRunnable(this, drawCouponResult));
			} else {
				MyCouponActivity.getHandler(activity).post(new DrawFailureRunnable(this, drawCouponResult));
	 		}
		} catch (Exception e) {
			e.printStackTrace();
			MyCouponActivity.getProgressDialog(activity).dismiss();
			ActionLauncher.showAlert(activity, activity.getString(R.string.network_error), null);
		}
	}

}
