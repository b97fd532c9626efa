/*
 * Handles the change-password button by starting a new thread that runs ChangePasswordTask. The
 * task reads the two fields held here and reaches the activity through the owning view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3213850.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordView owner;
    final EditText oldPasswordField;
    final EditText newPasswordField;

    ChangePasswordClickListener(ChangePasswordView view, ChangePasswordActivity activity, EditText oldPassword, EditText newPassword) {
        this.owner = view;
        this.oldPasswordField = oldPassword;
        this.newPasswordField = newPassword;
    }

    @Override
    public final void onClick(View view) {
        // The request runs off the UI thread, and each tap starts another thread, so repeated taps
        // send repeated requests.
        new Thread(new ChangePasswordTask(this)).start();
    }
}
