/*
 * Sends a password change off the UI thread by POSTing the old and new field values to the
 * passport UserPswEdit endpoint. The server's message is posted back through the activity's
 * handler. On success, the saved password is cleared and the screen finishes. Any exception goes
 * to the same handler instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3213850.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordTask implements Runnable {
    final ChangePasswordClickListener listener;

    ChangePasswordTask(ChangePasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            String passwordHash = this.listener.oldPasswordField.getText().toString();
            String newPasswordHash = this.listener.newPasswordField.getText().toString();
            ChangePasswordActivity activity0 = this.listener.owner.activity;
            // The passwords go in the POSTed form, not in the address.
            String url = ApiConfig.getBaseUrl(activity0, "") + "/passport/UserPswEdit." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(activity0);
            ApiResponse response = new ApiResponse(HttpClient.post(activity0, url, "OldPassWord=" + URLEncoder.encode(passwordHash) + "&NewPassWord=" +
                    URLEncoder.encode(newPasswordHash)));
            String message = response.result.message;
            // The message is posted before success is checked, so it is shown for failed changes
            // too.
            ChangePasswordActivity.getHandler(this.listener.owner.activity).post(new ChangePasswordResultRunnable(this, message));
            if (response.result.success) {
                // On success, the "password" entry in the "login" preferences is overwritten with
                // an empty string.
                SharedPreferences.Editor editor = this.listener.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("password", "");
                editor.commit();
                this.listener.owner.activity.finish();
            }
        } catch (Exception e) {
            // Failures from building the URL, the POST or parsing the response all land here and
            // reach ChangePasswordErrorRunnable through the handler.
            ChangePasswordActivity.getHandler(this.listener.owner.activity).post(new ChangePasswordErrorRunnable(this, e));
        }
    }
}
