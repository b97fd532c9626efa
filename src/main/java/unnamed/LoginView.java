/*
 * Builds the login page. It inflates login_page into itself, gives the login button a
 * LoginClickListener holding the username and password fields, and sets the page title. LoginTask
 * later reaches the activity through this view's field.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.LoginActivity;
import cn.zhui.client3213850.R;

public final class LoginView extends RelativeLayout {
    final LoginActivity activity;

    public LoginView(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.login_page, this);
        EditText username = (EditText) findViewById(R.id.username);
        EditText password = (EditText) findViewById(R.id.password);
        ((TextView) findViewById(R.id.loginButton)).setOnClickListener(new LoginClickListener(this, activity, username, password));
        activity.setPageTitle(getResources().getString(R.string.login_label), null);
    }
}
