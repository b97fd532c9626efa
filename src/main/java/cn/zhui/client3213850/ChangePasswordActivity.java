package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.ChangePasswordView;

/** Changes the account's password. */
public class ChangePasswordActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ChangePasswordView(this, this));
    }

    /** Shows the title on the screen's bar; the views give no second part (null). */
    public void setPageTitle(String title, Object unused) {
        setTitle(title);
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
