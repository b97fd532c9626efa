package cn.zhui.client3213850;

import android.app.Activity;
import android.os.Bundle;

import unnamed.UserInfoHolder;

/** The account's info, with logout; without a login it offers login or register. */
public class UserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UserInfoHolder(this, this));
    }
}
