/*
 * Loads a module page off the main thread and then shows it. The constructor opens a loading
 * dialog at once; doInBackground requests the page from the item's URL, and onPostExecute acts on
 * the result and then dismisses the dialog. A successful page either starts BaseActivity carrying
 * the page and the item's fields or, for a negative mode, is bound into a new ModulePageView added
 * to the given container. A failed page shows its status message and a null page shows the network
 * error.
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
import cn.zhui.client3213850.view.ModulePageView;

public final class ModulePageLoadTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	/**
	 * Written by the background call and read in onPostExecute, which uses this field rather than
	 * its argument.
	 */
	private ModulePage modulePage;
	/**
	 * Negative embeds the page in the container, 0 starts the activity, 1 starts it for a result,
	 * and other non-negative values build the intent but start nothing.
	 */
	private int mode;
	private Intent intent;
	private InnerItem innerItem;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Container and layout params are used only in negative mode.
	 */
	private LayoutRelative container;
	private LoadingDialog progressDialog;
	private String keyword;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadModulePage();
	}

	@Override
	protected final void onPostExecute(Object modulePage) {
		ModulePage modpage = (ModulePage) modulePage;
		if (this.modulePage != null) {
			if (this.modulePage.status.success) {
				if (this.mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ModulePage", this.modulePage);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// setFlags replaces any flags already on the intent with this single value.
					if (!actionItem.keepHistory)
						intent.setFlags(0x40000000);
					// Mode 1 needs the context to be an Activity.
					if (this.mode == 0)
						context.startActivity(intent);
					else if (this.mode == 1)
						((Activity) context).startActivityForResult(intent, 60234);
				} else {
					// Embedding needs the context to be a BaseActivity, since bind takes one.
					ModulePageView modulePageView = new ModulePageView(context);
					modulePageView.setLayoutParams(layoutParams);
					modulePageView.bind((BaseActivity) context, actionItem, this.modulePage);
					container.addView(modulePageView);
				}
			} else {
				ActionLauncher.showError((Activity) context, this.modulePage.status.message, this.modulePage.status);
			}
		} else {
			ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
		}
		// Dismissed after every branch, once the page is shown or the error reported.
		progressDialog.dismiss();
		super.onPostExecute(modpage);
	}

	public ModulePageLoadTask(Context context, ActionItem actionItem, String keyword, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.keyword = keyword;
		// Shown on construction and dismissed only in onPostExecute, so the task should be
		// executed once built.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private ModulePage loadModulePage() {
		try {
			// The keyword is appended directly to the action parameter; e.g. "q=" with "tea" sends
			// "q=tea".
			modulePage = ApiClient.requestModulePage(context, actionItem.url, actionItem.actionParam + keyword);
		} catch (Exception exception) {
			// A failure is only printed, leaving modulePage as it was, null on a first call, which
			// onPostExecute reports as a network error.
			exception.printStackTrace();
		}
		return modulePage;
	}

}
