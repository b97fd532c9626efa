/*
 * Applies fetched order counts to the user-info screen. It runs on the thread of the view's UI
 * handler, where OrderCountLoader posts it. It hides the loading view, then treats each of the
 * five badges the same way: a count above zero shows the badge with that number, and zero or a
 * negative count hides it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable{
	private OrderCountResponse counts;
	private OrderCountLoader loader;
	
	OrderCountUpdater (OrderCountLoader loader, OrderCountResponse counts){
		this.loader = loader;
		this.counts = counts;
	}
	
	@Override
	public final void run (){
		WeShopUserInfoView.getLoadingView(this.loader.userInfoView).setVisibility(View.GONE);
		// Example: 3 pending payments shows the badge with text "3"; 0 hides it, so a badge shown
		// by an earlier load does not linger.
		if(this.counts.pendingPaymentCount > 0){
			WeShopUserInfoView.getPendingPaymentBadge(this.loader.userInfoView).setVisibility(View.VISIBLE);
			// Appending "" makes a String, because TextView.setText(int) would treat a bare int as
			// a string resource id.
			WeShopUserInfoView.getPendingPaymentBadge(this.loader.userInfoView).setText(this.counts.pendingPaymentCount + "");
		}
		else{
			WeShopUserInfoView.getPendingPaymentBadge(this.loader.userInfoView).setVisibility(View.GONE);
		}
		if(this.counts.pendingShipmentCount > 0){
			WeShopUserInfoView.getPendingShipmentBadge(this.loader.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingShipmentBadge(this.loader.userInfoView).setText(this.counts.pendingShipmentCount + "");
		}
		else{
			WeShopUserInfoView.getPendingShipmentBadge(this.loader.userInfoView).setVisibility(View.GONE);
		}
		if(this.counts.pendingReceiptCount > 0){
			WeShopUserInfoView.getPendingReceiptBadge(this.loader.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingReceiptBadge(this.loader.userInfoView).setText(this.counts.pendingReceiptCount + "");
		}
		else{
			WeShopUserInfoView.getPendingReceiptBadge(this.loader.userInfoView).setVisibility(View.GONE);
		}
		if(this.counts.pendingReviewCount > 0){
			WeShopUserInfoView.getPendingReviewBadge(this.loader.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getPendingReviewBadge(this.loader.userInfoView).setText(this.counts.pendingReviewCount + "");
		}
		else{
			WeShopUserInfoView.getPendingReviewBadge(this.loader.userInfoView).setVisibility(View.GONE);
		}
		if(this.counts.afterSaleCount > 0){
			WeShopUserInfoView.getAfterSaleBadge(this.loader.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getAfterSaleBadge(this.loader.userInfoView).setText(this.counts.afterSaleCount + "");
		}
		else{
			WeShopUserInfoView.getAfterSaleBadge(this.loader.userInfoView).setVisibility(View.GONE);
		}
	}
}
