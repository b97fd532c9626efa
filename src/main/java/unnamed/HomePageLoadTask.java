/*
 * Loads a home page for an ActionItem on a background thread while a loading dialog shows. Then,
 * on the UI thread, it either opens BaseActivity with the page or adds a personal-center view to
 * the given container. The constructor creates and shows the dialog, so the task must be built on
 * the UI thread with a context that can host a dialog. onPostExecute dismisses the dialog on every
 * path. It branches on the homePage field, which holds the same object that doInBackground
 * returned.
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
import cn.zhui.client3213850.view.WeShopPersonalCenterView;

//首页加载任务
public final class HomePageLoadTask extends AsyncTask
{
    private Context context;
    private ActionItem actionItem;
    /**
     * 0 starts the activity and 1 starts it for a result. A negative value shows the page inline.
     * Any other positive value builds the intent but starts nothing.
     */
    private int mode;
    private Intent intent;
    private HomePageInfo homePage;
    private InnerItem innerItem;
    private LoadingDialog dialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    
    public HomePageLoadTask(Context context,ActionItem actionItem,int mode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams)
    {
        this.context=context;
        this.actionItem=actionItem;
        this.mode=mode;
        this.innerItem=innerItem;
        this.container=container;
        this.layoutParams=layoutParams;
        dialog=LoadingDialog.create(this.context);
        dialog.show();
    }
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadHomePage();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        HomePageInfo homePage=(HomePageInfo) result;
        // A null page means the request threw, so the network error is shown. A page whose result
        // failed shows the server's message instead.
        if (this.homePage != null)
        {
            if (this.homePage.result.success)
            {
                if(mode>=0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    // The page, item and inner item go in as object extras, so their types must be
                    // Serializable or Parcelable. The item's zid, action id, source id and action
                    // parameter are also copied as separate extras.
                    intent.putExtra("HomePage", this.homePage);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    
                    // Without keepHistory, the started activity is not kept in the back stack once
                    // the user leaves it.
                    if (!actionItem.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    
                    if (mode == 0)
                    {
                        context.startActivity(intent);
                    }
                    
                    else if (mode == 1)
                    {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    // negative mode: show the personal center inline instead of opening an activity
                    WeShopPersonalCenterView PersonalCenter=new WeShopPersonalCenterView(context);
                    PersonalCenter.setLayoutParams(layoutParams);
                    // Casts the context to BaseActivity, so the inline mode needs a BaseActivity
                    // context.
                    PersonalCenter.setData((BaseActivity)context,actionItem,this.homePage);
                    container.addView(PersonalCenter);
                }
            }
            else {
                // Casts the context to Activity, as every error path here does.
                ActionLauncher.showError((Activity) context, this.homePage.result.message, this.homePage.result);
            }
        }
        else {
            ActionLauncher.showError((Activity) context, context.getString(R.string.network_error), null);
        }

        dialog.dismiss();

        super.onPostExecute(homePage);
    }

    private HomePageInfo loadHomePage()
    {
        try {
            homePage = ApiClient.getHomePage(context, actionItem.actionParam, 1, 20);
        }

        catch (Exception e)
        {
            e.printStackTrace();
            // On an exception, homePage stays null, and onPostExecute reports the network error.
            dialog.dismiss();
        }

        return homePage;
    }
}
