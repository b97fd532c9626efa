/*
 * Hides the soft keyboard from the code input, then starts LoginRunnable on a new thread so the
 * network login stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener{
	/**
	 * Package-visible so LoginRunnable and its result runnables reach the login view through this
	 * listener.
	 */
	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView loginView){
		this.loginView=loginView;
	}

	@Override
	public final void onClick(View v){
		loginView.getInputMethodManager(loginView).hideSoftInputFromWindow(loginView.getCodeInput(loginView).getWindowToken(),0);
		new Thread(new LoginRunnable(this)).start();
	}
}
