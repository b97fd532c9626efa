package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3213850.BaseActivity;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.WeShopPayActivity;

public final class OrderPayResultHandler extends Handler
{

    public OrderPayResultHandler(WeShopPayActivity a)
    {
        activity = a;
    }

    public final void handleMessage(Message message)
    {
    	try {
            String s = (String)message.obj;
            switch (message.what)
            {
            default:
                break;

            case 1:
                activity.onPayFinished();
            	
                try
                {
                    int i = s.indexOf("resultStatus=");
                    String s1 = s.substring(("resultStatus=".length())+i, s.indexOf("}", "resultStatus=".length()+i)+1);
                    if (1 == new PayResult(s).verify(WeShopPayActivity.getPayInfo(activity).signKey))
                    {
                        ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), activity.getResources().getString(R.string.prompt_illegal_response), android.R.drawable.ic_dialog_alert);
                    } else
                    if (s1.equals("{9000}"))
                    {
                        if (WeShopPayActivity.getRequestCode(activity) != 60235)
                        {
                            activity.setResult(1);
                        } else
                        {
                            activity.setResult(60235);
                        }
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
                        int j = activity.getResources().getIdentifier("alpay_error_" +s1.substring(1, s1.length() - 1), "string", activity.getPackageName());
                        
                    	ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), activity.getString(j), R.drawable.exclamation);
                    }
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    ApiClient.showMessage(activity, activity.getString(R.string.HintTitle2), s, R.drawable.exclamation);
            	}
            	break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WeShopPayActivity activity;
}
