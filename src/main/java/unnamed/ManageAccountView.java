/*
 * Builds the account management page. It inflates manage_account_page and stores its list view on
 * the activity. It fills the list with four fixed labels and routes taps to
 * ManageAccountItemClickListener, then sets the page title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3213850.ManageAccountActivity;
import cn.zhui.client3213850.R;

public final class ManageAccountView extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountView(ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.manage_account_page, this);
        activity.listView = (ListView) findViewById(R.id.accountListView);
        activity.listView.setDividerHeight(1);
        // This label order fixes the positions the item click listener switches on, so adding or
        // reordering entries has to be matched there.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1,
                new String[]{activity.getString(R.string.account_edit_username_label), activity.getString(R.string.account_edit_password_label), activity.getString(R.string.account_re_login_label),
                        activity.getString(R.string.account_edit_userinfo_label)}));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.setPageTitle(getResources().getString(R.string.account_label), null);
    }
}
