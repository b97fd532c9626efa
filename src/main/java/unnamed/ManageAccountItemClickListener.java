/*
 * Opens the account screen that matches the tapped row of the account list. Every started screen
 * gets the extra "isExtends" set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3213850.ChangePasswordActivity;
import cn.zhui.client3213850.ChangeUsernameActivity;
import cn.zhui.client3213850.LoginActivity;
import cn.zhui.client3213850.ManageAccountActivity;
import cn.zhui.client3213850.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountView owner;

    ManageAccountItemClickListener(ManageAccountView outer, ManageAccountActivity activity) {
        this.owner = outer;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // Positions follow the label order in ManageAccountView's adapter: 0 edits the username, 1
        // the password, 2 logs in again, and 3 edits the user info.
        switch (position) {
            case 0:
                intent.setClass(owner.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(owner.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(owner.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(owner.activity, UserInfoActivity.class);
                break;
            default:
                break;
        }
        // The same extra is sent whichever screen is opened.
        intent.putExtra("isExtends", true);
        owner.activity.startActivity(intent);
    }
}
