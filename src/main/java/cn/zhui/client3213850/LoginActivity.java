package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.LoginView;

/** Logs in with a username and password. */
public class LoginActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LoginView(this, this));
    }

    /** Shows the title on the screen's bar; the views give no second part (null). */
    public void setPageTitle(String title, Object unused) {
        setTitle(title);
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
