/*
 * Opens WeShopPayActivity for a result with request code 60234. It passes the TID or toUID value
 * read from the action parameter, the action's pay type list and the result code 60235. The
 * loading dialog shown by the constructor is dismissed in onPostExecute, after doInBackground has
 * started the screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.WeShopPayActivity;

public final class PayTask extends AsyncTask {
    private Context context;
    private ActionItem actionItem;
    private LoadingDialog progressDialog;

    @Override
    protected final void onPostExecute(Object obj) {
        progressDialog.dismiss();
        super.onPostExecute((Void) obj);
    }

    public PayTask(Context context, ActionItem actionItem) {
        this.context = context;
        this.actionItem = actionItem;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // Both ids default to 0 and are sent as 0 when the parameter names neither.
        long tid = 0;
        long toUID = 0;
        // only the first TID or toUID parameter is taken
        String[] s = actionItem.actionParam.split("&");
        // For example, "TID=42&toUID=7" gives tid 42 and toUID 0. A part without "=" or with a
        // non-numeric value leaves its id at 0.
        try {
            for (int i = 0; i < s.length; i++) {
                // The match is by substring and "TID" is tested first; a part such as "toUID=7"
                // does not contain "TID", so it reaches the second test.
                if (s[i].indexOf("TID") >= 0) {
                    tid = Long.parseLong(s[i].split("=")[1]);
                    break;
                } else if (s[i].indexOf("toUID") >= 0) {
                    toUID = Long.parseLong(s[i].split("=")[1]);
                    break;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUID);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) context).startActivityForResult(intent, 60234);
        return null;
    }
}
