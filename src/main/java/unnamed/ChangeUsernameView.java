/*
 * Builds the change-username page in the same way as the password page. It inflates
 * change_username_page and hands the old and new username fields to a ChangeUsernameClickListener
 * on the modify button. It then sets the page title. The stored activity is what that listener
 * reaches through this view.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.ChangeUsernameActivity;
import cn.zhui.client3213850.R;

public final class ChangeUsernameView extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.change_username_page, this);
        EditText oldUsername = (EditText) findViewById(R.id.oldUsername);
        EditText newUsername = (EditText) findViewById(R.id.newUsername);
        ((TextView) findViewById(R.id.modifyUserButton)).setOnClickListener(new ChangeUsernameClickListener(this, activity, oldUsername, newUsername));
        activity.setPageTitle(getResources().getString(R.string.account_edit_username_label), null);
    }
}
