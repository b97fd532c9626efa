/*
 * Shows the failed login response's message as a short toast. LoginRunnable posts it to the main
 * handler, since a toast has to be made on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable
{
    private LoginRunnable task;
    private LoginResponse response;
    
    LoginFailRunnable(LoginRunnable task,LoginResponse response)
    {
        this.task=task;
        this.response=response;
    }

    @Override
    public final void run()
    {
        Toast.makeText(task.clickListener.loginView.getActivity(task.clickListener.loginView), response.result.message, Toast.LENGTH_SHORT).show();
    }
}
