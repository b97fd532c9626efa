/*
 * Opens MyApplication.primaryUrl as a web page through ActionLauncher. When that URL is null or
 * empty, it shows a short url_empty toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

public final class PrimaryUrlClickListener implements View.OnClickListener
{
    private WeShopLoginView loginView;
    
    public PrimaryUrlClickListener(WeShopLoginView loginView)
    {
        this.loginView=loginView;
    }

    @Override
    public final void onClick(View v)
    {
        // The null check comes before equals, so an unset URL does not throw.
        if(MyApplication.primaryUrl!=null && !MyApplication.primaryUrl.equals(""))
        {
            ActionItem pageItem=new ActionItem();
            // The URL goes in sourceId, not actionParam, with action id 20 and the web-page type.
            pageItem.actionId=20;
            pageItem.type=ActionLauncher.TYPE_WEB_PAGE;
            pageItem.sourceId=MyApplication.primaryUrl;
            ActionLauncher.launch(this.loginView.getActivity(this.loginView), pageItem, null);
        }
        else
        {
            Toast.makeText(this.loginView.getActivity(this.loginView), this.loginView.getActivity(this.loginView).getResources().getString(R.string.url_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
