/*
 * Builds the change-password page. It inflates change_password_page into itself, gives the modify
 * button a ChangePasswordClickListener holding both input fields, and sets the activity's page
 * title. The activity is kept in a field so the listener and its task can reach it later.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3213850.ChangePasswordActivity;
import cn.zhui.client3213850.R;

public final class ChangePasswordView extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // inflate attaches the layout's children to this view, so the findViewById calls below
        // must come after it.
        inflate(context, R.layout.change_password_page, this);
        EditText oldPassword = (EditText) findViewById(R.id.oldPassword);
        EditText newPassword = (EditText) findViewById(R.id.newPassword);
        ((TextView) findViewById(R.id.modifyPasswordButton)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
        activity.setPageTitle(getResources().getString(R.string.account_edit_password_label), null);
    }
}
