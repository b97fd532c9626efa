/*
 * Loads the whole coupon list in one background request and stores the coupons on the activity as
 * its filtered list. It then posts either the list view or the empty view to the activity's
 * handler. A failed status posts nothing, and exceptions are only printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3213850.MyCouponActivity;

/**
 * 异步获取优惠券列表
 * 
 */
public final class CouponListLoader implements Runnable {

	final MyCouponActivity activity;
	
	public CouponListLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getAppContext(activity);
			String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ApiConfig.getCommonParams(context);
			CouponListResult response = new CouponListResult(HttpClient.request(context, url, 0, true, false));
			if (response.status.success) {
				// The coupons are stored before posting because ShowCouponListRunnable reads them
				// back from the activity.
				MyCouponActivity.setFilteredCoupons(activity, response.coupons);
				
				if (MyCouponActivity.getFilteredCoupons(activity) != null && MyCouponActivity.getFilteredCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new ShowCouponListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new ShowEmptyCouponRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
