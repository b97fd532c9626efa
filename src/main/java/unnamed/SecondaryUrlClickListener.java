/*
 * Opens MyApplication.secondaryUrl as a web page through ActionLauncher, with action id 20 and the
 * URL in sourceId. When that URL is null or empty, it shows a short url_empty toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3213850.MyApplication;
import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLoginView;

public final class SecondaryUrlClickListener implements View.OnClickListener
{
    private WeShopLoginView loginView;
    
    public SecondaryUrlClickListener(WeShopLoginView loginView)
    {
        this.loginView = loginView;
    }

    @Override
    public final void onClick(View v)
    {
        // The null test comes first, so an unset URL reaches the toast without calling equals on
        // null.
        if(MyApplication.secondaryUrl == null || MyApplication.secondaryUrl.equals(""))
        {
            Toast.makeText(this.loginView.getActivity(this.loginView), this.loginView.getActivity(this.loginView).getResources().getString(R.string.url_empty), Toast.LENGTH_SHORT).show();
        }
        else
        {
            ActionItem pageItem=new ActionItem();
            pageItem.actionId=20;
            pageItem.type=ActionLauncher.TYPE_WEB_PAGE;
            pageItem.sourceId=MyApplication.secondaryUrl;
            ActionLauncher.launch(this.loginView.getActivity(this.loginView), pageItem, null);
        }
    }
}
