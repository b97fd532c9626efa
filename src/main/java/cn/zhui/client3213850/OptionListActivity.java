package cn.zhui.client3213850;

import android.app.Activity;

/** The options screen, opened from the home list's last row; its rows come with its area. */
public class OptionListActivity extends Activity {
}
