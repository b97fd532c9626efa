/*
 * On the main thread, shows the successful login's message as a short toast and then finishes the
 * activity that hosts the login view.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3213850.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable{
	private LoginRunnable task;
	private LoginResponse response;

	LoginSuccessRunnable(LoginRunnable task,LoginResponse response){
		this.task=task;
		this.response=response;
	}

	@Override
	public final void run(){
		Toast.makeText(task.clickListener.loginView.getActivity(task.clickListener.loginView), response.result.message, Toast.LENGTH_SHORT).show();
		task.clickListener.loginView.getActivity(task.clickListener.loginView).finish();
	}
}
