/*
 * Submits an order confirm to "order/WsOrderSubmit" off the UI thread while a loading dialog
 * shows. On the UI thread the dialog is dismissed, then a missing answer shows a network error, a
 * failed status shows its message and actions, and a success launches the action the answer
 * returns.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import cn.zhui.client3213850.R;

/** Submits an order confirm (type 222): the server makes the order, whose pay action then opens. */
public final class OrderPlaceTask extends AsyncTask<Object, Void, JSONObject> {

    private final Activity activity;
    private final ActionItem item;
    private final LoadingDialog progressDialog;

    public OrderPlaceTask(Activity activity, ActionItem item) {
        this.activity = activity;
        this.item = item;
        // The dialog appears as soon as the task is built, before execute is called.
        progressDialog = LoadingDialog.create(activity);
        progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(Object... params) {
        try {
            // A thrown request becomes null, which onPostExecute reports as a network error.
            return ApiClient.shopRequest(activity, "order/WsOrderSubmit", item.actionParam);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        progressDialog.dismiss();
        // An answer without "StatusInfo" passes null to PageResult, whose optBoolean call then
        // throws on the UI thread.
        PageResult status = json == null ? null : new PageResult(json.optJSONObject("StatusInfo"));
        if (status == null) {
            ActionLauncher.showError(activity, activity.getString(R.string.network_error), null);
        } else if (!status.success) {
            ActionLauncher.showError(activity, status.message, status);
        } else {
            // A missing "action" object still builds an ActionItem from null and launches it.
            ActionLauncher.launch(activity, new ActionItem(json.optJSONObject("action")), null);
        }
    }
}
