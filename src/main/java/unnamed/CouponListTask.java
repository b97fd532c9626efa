/*
 * Loads a coupon list in the background behind a loading dialog. Then, by launchMode, it either
 * opens the list in a new BaseActivity or embeds it as an MListView in the given container. The
 * constructor shows the dialog at once, so the task must be built on the UI thread, and
 * onPostExecute dismisses it on every path. The loaded list is kept in the coupons field, which
 * doInBackground returns and onPostExecute reads.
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
import cn.zhui.client3213850.view.MListView;

public final class CouponListTask extends AsyncTask {
    private CouponListResult coupons;
    private Intent intent;
    private Context context;
    private ActionItem actionItem;
    private int launchMode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadCoupons();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CouponListResult result = (CouponListResult) obj;
        // coupons and the passed result are the same object. Null means the load threw, and a
        // false status.success shows the status message.
        if (coupons != null) {
            if (coupons.status.success) {
                // A mode of zero or above builds an activity intent; a negative mode instead adds
                // the list view to container with layoutParams.
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", coupons);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the new screen gets FLAG_ACTIVITY_NO_HISTORY, so it is
                    // dropped from the back stack once the user leaves it.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts the screen plainly and mode 1 starts it for a result with
                    // request code 60234. Any other non-negative mode builds the intent without
                    // starting it.
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    MListView listView = new MListView(context);
                    listView.setLayoutParams(layoutParams);
                    listView.setData((BaseActivity) context, actionItem, coupons);
                    container.addView(listView);
                }
            } else {
                ActionLauncher.showError((Activity) context, coupons.status.message, coupons.status);
            }
        } else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public CouponListTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private CouponListResult loadCoupons() {
        try {
            coupons = ApiClient.getCouponList(context, actionItem.actionParam, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog is dismissed here as well as in onPostExecute.
            progressDialog.dismiss();
        }
        return coupons;
    }
}
