package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;

import unnamed.RegFormView;

/** Registers a new account. */
public class RegActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RegFormView(this, this));
    }

    /** Shows the title on the screen's bar; the views give no second part (null). */
    public void setPageTitle(String title, Object unused) {
        setTitle(title);
    }
}
