/*
 * Builds the account screen in code as a text line and a button stacked vertically. Both depend on
 * the username stored in the login preferences. An empty name shows the not-logged-in text and a
 * login label. The button gets the same LogoutClickListener either way, given the username.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.UserInfoActivity;

/** The account info screen: the saved username and a button to log out, or to log in without one. */
public final class UserInfoHolder extends LinearLayout {

    final UserInfoActivity activity;

    public UserInfoHolder(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
        setOrientation(VERTICAL);
        activity.setTitle(R.string.account_edit_userinfo_label);
        // An absent key reads as empty, the same as a saved empty name.
        String username = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
        TextView name = new TextView(context);
        name.setText(username.equals("") ? activity.getString(R.string.account_not_logged_in)
                : activity.getString(R.string.username) + "：" + username);
        addView(name);
        Button button = new Button(context);
        button.setText(username.equals("") ? R.string.login_label : R.string.account_logout);
        button.setOnClickListener(new LogoutClickListener(this, activity, username));
        addView(button);
    }
}
