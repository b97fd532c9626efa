/*
 * Runs on a worker thread and posts the registration form to /passport/UserReg. On success it
 * stores the returned login string as the API token, marks the app logged in and saves the login
 * preferences. Either way it hands a message to the UI thread. That is the server's message, or
 * the network error text on any exception. The UI thread toasts it and closes the registration
 * screen only on success.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.RegActivity;

/** Registers the account off the UI thread; it is then logged in like a login (LoginTask). */
final class RegSubmitRunnable implements Runnable {

    private final RegSubmitListener listener;
    private final String username;
    private final String password;
    private final String name;
    private final String email;

    RegSubmitRunnable(RegSubmitListener listener, String username, String password, String name, String email) {
        this.listener = listener;
        this.username = username;
        this.password = password;
        this.name = name;
        this.email = email;
    }

    public final void run() {
        final RegActivity activity = listener.view.activity;
        String message;
        boolean success = false;
        try {
            // Each field is URL-encoded as UTF-8, so an & or = inside a password cannot split the
            // form.
            LoginResponse response = new LoginResponse(ApiClient.postJson(activity, "/passport/UserReg",
                    "u=" + URLEncoder.encode(username, "UTF-8") + "&p=" + URLEncoder.encode(password, "UTF-8")
                    + "&name=" + URLEncoder.encode(name, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")));
            message = response.result.message;
            success = response.result.success;
            if (success) {
                ApiConfig.token = response.loginStr;
                cn.zhui.client3213850.MyApplication.loggedIn = true;
                // The password is saved as an empty string, so only the username and the login
                // string are kept.
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", response.loginStr)
                        .putString("username", username).putString("password", "").commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a malformed answer, replaces the server's message with the
            // network error text.
            message = activity.getString(R.string.network_error);
        }
        // Copied into finals so the UI-thread runnable can read them.
        final String shown = message;
        final boolean done = success;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
                if (done) {
                    activity.finish();
                }
            }
        });
    }
}
