package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** The account menu: change username or password, log in again, account info. */
public class ManageAccountActivity extends Activity {

    /** The account menu's rows. */
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ManageAccountView(this, this));
    }

    /** Shows the title on the screen's bar; the views give no second part (null). */
    public void setPageTitle(String title, Object unused) {
        setTitle(title);
    }
}
