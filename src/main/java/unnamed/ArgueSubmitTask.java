/*
 * Runs on the worker thread started by ArgueSubmitClickListener and submits an order dispute. It
 * builds a request URL from the order's query string and the text typed into the activity's
 * message field, sends it through HttpClient, and reads the StatusInfo object of the reply. On
 * success it sets result code 60235 and finishes the activity; on a failed status or any exception
 * it dismisses the progress dialog and shows a toast through runOnUiThread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask
    implements Runnable
{

    ArgueSubmitTask(ArgueSubmitClickListener argueclicklistener)
    {
        listener = argueclicklistener;
    }

    public final void run()
    {
        try
        {
            WeShopArgueActivity activity = listener.activity;
            String query = WeShopArgueActivity.getOrder(listener.activity).queryString;
            String reason = WeShopArgueActivity.getMessageInput(listener.activity).getText().toString();
            // The typed reason is URL-encoded so spaces, & or = in the text cannot split the
            // query, while the order's query string is appended as it is and the common parameters
            // go last.
            String url = (new StringBuilder(String.valueOf(ApiConfig.getBaseUrl(activity, "")))).append("/weshop/order/WsOrderArgue.").append(ApiConfig.pageExtension).append("?").append(query).append("&msg=").append(URLEncoder.encode(reason)).append(ApiConfig.getCommonParams(activity)).toString();
            PageResult result = new PageResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
            // Dismissed before branching, so both the success and the failure path leave the
            // dialog closed.
            WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
            if (result.success)
            {
                listener.activity.setResult(60235);
                listener.activity.finish();
            } else
            {
                // Toasts need the UI thread; this runs on a worker thread
                final String message = result.message;
                listener.activity.runOnUiThread(new Runnable() {
                    public void run()
                    {
                        Toast.makeText(listener.activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        catch(Exception e)
        {
            // Any exception from building, sending or parsing the request ends here and shows the
            // fixed network_error string instead of a server message.
            e.printStackTrace();
            WeShopArgueActivity.getProgressDialog(listener.activity).dismiss();
            listener.activity.runOnUiThread(new Runnable() {
                public void run()
                {
                    Toast.makeText(listener.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private ArgueSubmitClickListener listener;
}
