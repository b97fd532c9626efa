/*
 * Fetches one page of coupons, 20 per page, for the activity's current page and merges it into the
 * activity's coupon list. The parsed page, page number, page count and list all live on
 * MyCouponActivity. The posted UpdateCouponListRunnable or ShowEmptyStateRunnable reads them back
 * from there. A failed status or an exception leaves the UI untouched.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3213850.MyCouponActivity;

/**
 * 分页异步获取优惠券列表
 * 
 */
public final class CouponPageLoader implements Runnable {

	final MyCouponActivity activity;
	
	public  CouponPageLoader(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			Context context = MyCouponActivity.getAppContext(activity);
			int currentPage = MyCouponActivity.getCurrentPage(activity);
			String url = ApiConfig.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currentPage + "&PageSize=20" + ApiConfig.getCommonParams(context);
			MyCouponActivity.setPageResult(activity, new CouponListResult(HttpClient.request(context, url, 0, true, false)));
			
			if (MyCouponActivity.getPageResult(activity).status.success) {
				if (MyCouponActivity.getPageResult(activity).pageInfo != null) {
					// Page number and count come from the server's pageInfo when it is present;
					// otherwise the values from before the request stay.
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getPageResult(activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getPageResult(activity).pageInfo.pageCount);
				}
				
				// For example, currentPage 3 with pageCount 3 marks the list view as being on its
				// last page.
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getListView(activity).isLastPage = true;
				} else {
					MyCouponActivity.getListView(activity).isLastPage = false;
				}
				
				// Page 1 replaces the list and any later page appends to it. In both cases
				// otherCoupons are appended afterwards.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {
					MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResult(activity).coupons);
				} else {
					MyCouponActivity.setCouponList(activity,MyCouponActivity.getPageResult(activity).coupons);
				}
				
				if (MyCouponActivity.getPageResult(activity).otherCoupons != null
						&& MyCouponActivity.getPageResult(activity).otherCoupons.size() > 0) {
					MyCouponActivity.getCouponList(activity).addAll(MyCouponActivity.getPageResult(activity).otherCoupons);
				}
				
				if (MyCouponActivity.getCouponList(activity) != null && MyCouponActivity.getCouponList(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new UpdateCouponListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new ShowEmptyStateRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
