/*
 * doInBackground builds the UserRegAuto request URL from ApiConfig values and the platform string,
 * fetches it through HttpClient and parses a RegisterResult; onPostExecute then acts on the UI
 * thread. The success field carries the outcome between the two steps.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.main;

/**
 * Auto-registers the device, stores the returned credentials in the "login" prefs on success and
 * releases the main latch.
 */
public final class RegisterTask extends AsyncTask {

    /**
     * This stays false when the request or parsing throws, so onPostExecute takes the failure
     * branch.
     */
    private boolean success = false;
    Context context;
    RegisterResult result;
    private String title;

    public RegisterTask(Context context) {
        this.context = context;
    }

    protected final Object doInBackground(Object[] params) {
        try {
            // The URL is the base URL, then "/passport/UserRegAuto.", the page extension,
            // "?DevName=" with the platform string, and finally the common params appended as
            // returned.
            String url = ApiConfig.getBaseUrl(this.context, "") + "/"
                    + "passport" + "/" + "UserRegAuto" + "."
                    + ApiConfig.pageExtension + "?"
                    + "DevName=" + this.context.getString(R.string.platform)
                    + ApiConfig.getCommonParams(this.context);

            // If the request throws, result stays null; if parsing succeeds but the response
            // reports failure, result is set but success stays false.
            this.result = new RegisterResult(HttpClient.request(this.context, url, 0, false, true));
            this.success = this.result.response.success;
            title = this.result.response.message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(this.success);
    }

    protected final void onPostExecute(Object o) {
        if (this.success) {
            ApiConfig.token = this.result.token;
            String password = this.result.password;
            // The credentials dialog appears only when resource R.string.reg_notice_flag is an empty string.
            if (context.getString(R.string.reg_notice_flag).equals(""))
                new AlertDialog.Builder(
                        this.context)
                        .setIcon(R.drawable.ic_error)
                        .setTitle(title)
                        .setMessage(
                                this.context.getString(R.string.register)
                                        + "：\n\n"
                                        + this.context
                                                .getString(R.string.username)
                                        + "："
                                        + this.result.username
                                        + this.context.getString(R.string.password)
                                        + "："
                                        + password + "\n\n"
                                        + this.context.getString(R.string.reg_remark))
                        .show();
            // The token, username and password go to the private "login" prefs; commit writes them
            // synchronously, before initConfig runs.
            SharedPreferences.Editor editor = this.context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("loginstr", this.result.token);
            editor.putString("username", this.result.username);
            editor.putString("password", password);
            editor.commit();
            main.registered = true;
            ApiClient.logMessage("reg success");

            // initConfig runs before the latch is counted down, so waiting code resumes only after
            // it returns.
            main.initConfig(context);

            main.getLatch().countDown();
            ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
        } else {
            // A failed registration releases the latch too: the config then loads without a token.
            main.getLatch().countDown();
            // The error runnable is posted only when a result was parsed; a request that threw
            // leaves result null and shows nothing.
            if (this.result != null) {
                main.getHandler().post(new RegisterErrorRunnable(this));
            }
        }
        super.onPostExecute(o);
    }
}
