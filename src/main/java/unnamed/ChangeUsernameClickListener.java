/*
 * Changes the account's username when the button is clicked. The click starts a worker thread,
 * which posts the old and new names to the server and stores the new name in the login preferences
 * on success. It then returns to the UI thread to show the outcome, and finishes the activity only
 * after a successful change.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.zhui.client3213850.ChangeUsernameActivity;
import cn.zhui.client3213850.R;

/** Changes the account's username off the UI thread, like ChangePasswordTask its password. */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {

    private final ChangeUsernameActivity activity;
    private final EditText oldUsernameField;
    private final EditText newUsernameField;

    ChangeUsernameClickListener(ChangeUsernameView view, ChangeUsernameActivity activity, EditText oldUsername, EditText newUsername) {
        this.activity = activity;
        this.oldUsernameField = oldUsername;
        this.newUsernameField = newUsername;
    }

    public final void onClick(View view) {
        // Each click starts its own thread, so repeated clicks send repeated requests.
        new Thread(this).start();
    }

    public final void run() {
        String message;
        boolean success = false;
        try {
            String newUsername = newUsernameField.getText().toString().trim();
            // Both names are trimmed and URL-encoded as UTF-8 form values, so spaces or ampersands
            // in a name stay inside their value.
            ApiResponse response = new ApiResponse(ApiClient.requestJson(activity, "/passport/UserNameEdit",
                    "OldUserName=" + URLEncoder.encode(oldUsernameField.getText().toString().trim(), "UTF-8")
                    + "&NewUserName=" + URLEncoder.encode(newUsername, "UTF-8")));
            message = response.result.message;
            success = response.result.success;
            if (success) {
                activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", newUsername).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether in the request or in parsing the reply, falls back to the
            // generic network error and leaves success false.
            message = activity.getString(R.string.network_error);
        }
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
