/*
 * Handles the Alipay client's answer on the pay screen's thread: message what 1 carries the answer
 * text, which is first checked for its sign and then read for its status. Status {9000} sets the
 * screen's result, finishes it and opens the pay-result screen; a wrong sign or any other status
 * shows a message and leaves the screen open.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

public final class OrderPayResultHandler extends Handler
{

    public OrderPayResultHandler(WeShopPayActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
    	// The outer catch keeps anything thrown outside the inner one, such as an answer that is
    	// not a String, from leaving the handler.
    	try {
            String result = (String)message.obj;
            switch (message.what)
            {
            default:
                break;

            case 1:
                activity.onPayFinished();
            	
                try
                {
                    int start = result.indexOf("resultStatus=");
                    // Cuts from just after "resultStatus=" through the first "}" after it, braces
                    // kept: in "resultStatus={9000};memo={}" the cut runs from 13 to the "}" at
                    // 18, giving "{9000}".
                    String resultStatus = result.substring(("resultStatus=".length())+start, result.indexOf("}", "resultStatus=".length()+start)+1);
                    // Only 1, a wrong or missing sign, is refused here; 2, nothing signed, still
                    // goes on to the status check.
                    if (1 == new PayResult(result).verify(WeShopPayActivity.getPayInfo(activity).signKey))
                    {
                        ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), activity.getResources().getString(R.string.prompt_illegal_response), android.R.drawable.ic_dialog_alert);
                    } else
                    if (resultStatus.equals("{9000}"))
                    {
                        // Request code 60235 is passed back as the result code; any other request
                        // gets result 1.
                        if (WeShopPayActivity.getRequestCode(activity) != 60235)
                        {
                            activity.setResult(1);
                        } else
                        {
                            activity.setResult(60235);
                        }
                        // The screen is finished first, then the pay-result screen is started from
                        // it under request code 60234 with buyok set.
                        activity.finish();
                        Intent intent = new Intent(activity.getBaseContext(), BaseActivity.class);
                        ActionItem actionItem = new ActionItem();
                        actionItem.type = ActionLauncher.TYPE_PAY_RESULT;
                        intent.putExtra("buyok", true);
                        intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
                        intent.putExtra("ActionItem", actionItem);
                        activity.startActivityForResult(intent, 60234);
                    } else
                    {
                        // The status without braces names a string resource, e.g. "{6001}" gives
                        // alpay_error_6001; with no such resource the id is 0, getString throws
                        // and the catch shows the raw answer.
                        int messageId = activity.getResources().getIdentifier("alpay_error_" +resultStatus.substring(1, resultStatus.length() - 1), "string", activity.getPackageName());
                        
                    	ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), activity.getString(messageId), R.drawable.exclamation);
                    }
                }
                catch (Exception exception)
                {
                    // Any failure while reading the answer falls back to showing the Alipay text
                    // as it came.
                    exception.printStackTrace();
                    ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), result, R.drawable.exclamation);
            	}
            	break;
            }
            // Every message, whatever its what, also reaches the base Handler.
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WeShopPayActivity activity;
}
