/*
 * Loads one shop location's detail in the background, then shows it either as a new screen or
 * inline. The constructor shows a loading dialog at once. doInBackground fetches wslocdetails for
 * shopLocId. onPostExecute uses launchType either to start BaseActivity with the detail and the
 * action item's fields, or to add a WeShopAroundDetailView to the given parent layout. A null
 * result or a missing detail shows the network error alert, and onPostExecute ends by dismissing
 * the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.component.LayoutRelative;
import cn.zhui.client3213850.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask
{
	private ActionItem actionItem;
	private Context context;
	private Intent intent;
	private InnerItem innerItem;
	/**
	 * 0 starts the screen, 1 starts it for result 60234, and a negative value shows it inline. Any
	 * other positive value builds the intent but launches nothing.
	 */
	private int launchType;
	/**
	 * This field and parentLayout are used only on the inline path, when launchType is negative.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative parentLayout;
	private int shopLocId;
	private LoadingDialog progressDialog;
	private ShopDetailResult shopDetail;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadShopDetail();
	}

	@Override
	protected final void onPostExecute(Object o)
	{
		ShopDetailResult result = (ShopDetailResult)o;
		if ((result != null) && (result.detail != null))
		{
			// a negative launch type shows the detail inside the given layout instead of a new activity
			if (this.launchType >= 0)
			{
				ApiClient.logDebug("AppDebug", "ActionHandle  shopDetail...." + this.actionItem.type);
				ApiClient.logDebug("AppDebug", "ActionHandle  shopDetail...." + result);
				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", result.detail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
				// Without keepHistory, the new screen is left out of the back stack.
				if (!this.actionItem.keepHistory)
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				if (this.launchType == 0)
					this.context.startActivity(this.intent);
				else if (this.launchType == 1)
					((Activity)this.context).startActivityForResult(this.intent, 60234);
			}
			else
			{
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
				detailView.setLayoutParams(this.layoutParams);
				// The context must be a BaseActivity here, and an Activity on every alert path, or
				// the casts throw.
				detailView.setData((BaseActivity)this.context, result.detail);
				this.parentLayout.addView(detailView);
			}
		}
		else
		{
			ActionLauncher.showAlert((Activity)this.context, this.context.getString(R.string.network_error), null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public AroundShopDetailTask(Context context, ActionItem actionItem, int launchType, int shopLocId, InnerItem innerItem, LayoutRelative parentLayout, RelativeLayout.LayoutParams layoutParams)
	{
		this.actionItem = actionItem;
		this.context = context;
		this.launchType = launchType;
		this.innerItem = innerItem;
		this.parentLayout = parentLayout;
		this.layoutParams = layoutParams;
		this.shopLocId = shopLocId;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	private ShopDetailResult loadShopDetail()
	{
		try
		{
			// With no network the request is skipped and shopDetail stays null, so onPostExecute
			// also shows the network error.
			if (AppUtils.isNetworkAvailable(this.context))
			{
				this.shopDetail = new ShopDetailResult(HttpClient.request(this.context, ApiConfig.getBaseUrl(this.context, "") + "/weshop/shoploc/wslocdetails." + ApiConfig.pageExtension + "?locId=" + this.shopLocId + ApiConfig.getCommonParams(this.context), 0, true, false));
			}
			else
			{
				ActionLauncher.showAlert((Activity)this.context, this.context.getString(R.string.orders_no_network), null);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		return this.shopDetail;
	}
}
