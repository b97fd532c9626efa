/*
 * Inflates the reg2 registration layout into this RelativeLayout. It binds a RegSubmitListener to
 * the submit button with the username, password, name and email fields, and sets the activity's
 * page title to the load_form string.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;

	public RegFormView(RegActivity owner, Context c) {
		super(c);
		this.activity = owner;

		// The field lookups must follow inflate, since findViewById searches only this view's
		// children.
		inflate(c, R.layout.reg2, this);
		EditText usr = (EditText) findViewById(R.id.regUsr);
		EditText pwd = (EditText) findViewById(R.id.regPwd);
		EditText name = (EditText) findViewById(R.id.regName);
		EditText email = (EditText) findViewById(R.id.regEmail);
		TextView submitBtn = (TextView) findViewById(R.id.regSubmitBtn);

		submitBtn.setOnClickListener(new RegSubmitListener(this, owner, usr, pwd, name, email));
		owner.setPageTitle(getResources().getString(R.string.load_form), null);
	}
}
