/*
 * Fetches logistic info for the selected tab's action parameter on a worker thread started by
 * LogisticTabClickListener. It then posts a LogisticResultRunnable carrying the result to the main
 * handler. The info is fetched before the loading dialog is dismissed, so the dialog stays up for
 * the whole request.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
    final LogisticTabClickListener clickListener;
    
    LogisticLoadRunnable(LogisticTabClickListener clickListener)
    {
        this.clickListener=clickListener;
    }

    @Override
    public final void run()
    {
        try
        {
            final LogisticInfo logisticInfo=ApiClient.getLogisticInfo((Context)clickListener.logisticView.getActivity(clickListener.logisticView), clickListener.item.actionParam);
            // The loading dialog is dismissed on both success and exception. An exception shows the
            // network error.
            clickListener.logisticView.getLoadingDialog(clickListener.logisticView).dismiss();
            // Whatever getLogisticInfo returned is passed on unchecked, and LogisticResultRunnable
            // gets it as is.
            clickListener.logisticView.getMainHandler(clickListener.logisticView).post(new LogisticResultRunnable(this,logisticInfo));
        }
        catch (Exception e)
        {
            clickListener.logisticView.getLoadingDialog(clickListener.logisticView).dismiss();
            e.printStackTrace();
            ActionLauncher.showAlert(clickListener.logisticView.getActivity(clickListener.logisticView), clickListener.logisticView.getActivity(clickListener.logisticView).getString(R.string.network_error), null);
        }
    }
}
