package cn.zhui.client3213850;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options screen, opened from the home list's last row: local settings, the account menu
 * (unless the config hides it), the update check and logout.
 */
public class OptionListActivity extends Activity {

    /** Runs the results of the update check and the logout on the main thread. */
    public Handler handler;
    public ListView listView;
    /** The account row is hidden, so the rows after it take the next icons. */
    public boolean shiftMenuIcons;
    /** Opened from the user info screen, which closes itself after a logout. */
    public boolean fromUserInfo;

    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        progressDialog = LoadingDialog.create(this);
        setContentView(new OptionListLayout(this, this));
    }

    public static Dialog getProgressDialog(OptionListActivity activity) {
        return activity.progressDialog;
    }

    /** The row types are the cases of OptionListAdapter. */
    public static void initList(OptionListActivity activity) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(activity, activity.getString(R.string.options_settings), 1));
        if (!activity.shiftMenuIcons) {
            items.add(new OptionItem(activity, activity.getString(R.string.options_account), 2));
        }
        items.add(new OptionItem(activity, activity.getString(R.string.options_update), 3));
        items.add(new OptionItem(activity, activity.getString(R.string.options_logout), 4));
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }
}
