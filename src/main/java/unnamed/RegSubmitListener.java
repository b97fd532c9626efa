/*
 * On submit, reads and trims the four registration fields and starts a RegSubmitRunnable on a new
 * thread. Username and password must be non-empty after trimming, while name and email may be
 * empty.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3213850.RegActivity;

final class RegSubmitListener implements View.OnClickListener {
	final RegFormView view;
	private EditText usr;
	private EditText pwd;
	private EditText name;
	private EditText email;

	RegSubmitListener(RegFormView view, RegActivity owner, EditText usr, EditText pwd, EditText name, EditText email) {
		this.view = view;
		this.usr = usr;
		this.pwd = pwd;
		this.name = name;
		this.email = email;
	}

	@Override
	public final void onClick(View v) {
		String regUsr = this.usr.getText().toString().trim();
		String regPwd = this.pwd.getText().toString().trim();
		String regName = this.name.getText().toString().trim();
		String regEmail = this.email.getText().toString().trim();

		// Example: a username of "  bob " becomes "bob"; a password of only spaces trims to empty,
		// and then nothing is submitted.
		if (regUsr != null && regPwd != null && !regUsr.equals("") && !regPwd.equals(""))
			new Thread(new RegSubmitRunnable(this, regUsr, regPwd, regName, regEmail)).start();
	}
}
