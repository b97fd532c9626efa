/*
 * Sends the login request off the UI thread by POSTing the username and password to the passport
 * UserLogin endpoint. On success, it stores the returned login string as the API token and in the
 * "login" preferences, marks the app logged in, and finishes with RESULT_OK. A failed result or an
 * exception is posted to the activity's handler instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3213850.LoginActivity;

import java.net.URLEncoder;

final class LoginTask implements Runnable {
    final LoginClickListener owner;
    private String username;
    private String password;

    LoginTask(LoginClickListener owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            LoginActivity activity = owner.owner.activity;
            // The password goes in the POSTed form, not in the address.
            String url = ApiConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(activity);
            LoginResponse response = new LoginResponse(HttpClient.post(activity, url, "u=" + URLEncoder.encode(this.username) + "&p=" +
                    URLEncoder.encode(this.password)));
            if (response.result.success) {
                // The token and the logged-in flag are static, shared with the rest of the app,
                // and are set before the screen closes.
                ApiConfig.token = response.loginStr;
                cn.zhui.client3213850.MyApplication.loggedIn = true;
                SharedPreferences.Editor editor = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", response.loginStr);
                editor.putString("username", this.username);
                // The password itself is not kept; an empty string replaces any earlier stored
                // value.
                editor.putString("password", "");
                editor.commit();
                owner.owner.activity.setResult(Activity.RESULT_OK);
                owner.owner.activity.finish();
                // Returning here skips the handler post below, so a successful login produces no
                // result message.
                return;
            }
            LoginActivity.getHandler(owner.owner.activity).post(new LoginResultRunnable(this, response));
        } catch (Exception e) {
            LoginActivity.getHandler(owner.owner.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
