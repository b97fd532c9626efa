/*
 * On the main thread, shows the failed send-code result's message through the login view's
 * showMessage. SendCodeRunnable posts it to the main handler.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable
{
    private SendCodeRunnable task;
    private PageResult result;
    
    SendCodeResultRunnable(SendCodeRunnable task,PageResult result)
    {
        this.task=task;
        this.result=result;
    }

    @Override
    public final void run()
    {
        task.clickListener.loginView.showMessage(task.clickListener.loginView,task.clickListener.loginView.getActivity(task.clickListener.loginView), result.message);
    }
}
