/*
 * Handles the login button by trimming both fields and starting a LoginTask thread only when both
 * are non-empty. A blank username or password makes the tap do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3213850.LoginActivity;

final class LoginClickListener implements View.OnClickListener {
    final LoginView owner;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginView outer, LoginActivity activity, EditText username, EditText password) {
        this.owner = outer;
        usernameField = username;
        passwordField = password;
    }

    @Override
    public final void onClick(View view) {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Trimmed text is what gets sent, so "  bob " becomes "bob", and whitespace-only input
        // trims to empty and is rejected.
        if (username != null && password != null && !username.equals("") && !password.equals("")) {
            new Thread(new LoginTask(this, username, password)).start();
        }
    }
}
