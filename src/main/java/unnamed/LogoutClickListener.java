package unnamed;

import android.view.View;

import cn.zhui.client3213850.UserInfoActivity;

final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    LogoutClickListener(UserInfoHolder holder, UserInfoActivity userinfoactivity, String s)
    {
        owner = holder;
        message = s;
    }

    public final void onClick(View view)
    {
        if (!message.equals(""))
        {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new LocalLogoutConfirmListener(this)).setNegativeButton(2131165222, new LogoutCancelListener(this)).show();
        } else
        {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(2130837672).setTitle(2131165224).setMessage(owner.activity.getString(2131165727)).setPositiveButton(2131165228, new ReloginConfirmListener(this)).setNeutralButton(2131165267, new RegisterClickListener(this)).setNegativeButton(2131165268, new LoginCancelListener(this)).show();
        }
    }

    final UserInfoHolder owner;
    private String message;
}
