/*
 * On click, runs the action attached to the submit view's order data through ActionLauncher, using
 * the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener
	implements View.OnClickListener
{
	private WeShopOrderSubmitView submitView;

	public OrderSubmitClickListener(WeShopOrderSubmitView view)
	{
		this.submitView = view;
	}

	@Override
	public final void onClick(View v)
	{
		ActionLauncher.launch(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderData(this.submitView).action, null);
	}
}
