/*
 * Click handler that opens one of two dialogs over owner.activity, depending on message. A
 * non-empty message gives a logout confirmation with OK and cancel; an empty one gives a
 * not-logged-in prompt with login, register and later buttons. Each dialog button gets its own
 * listener built around this object, which exposes owner so those listeners can reach the
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3213850.R;
import cn.zhui.client3213850.UserInfoActivity;

final class LogoutClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The activity argument is not stored; both dialogs use owner.activity instead.
     */
    LogoutClickListener(UserInfoHolder holder, UserInfoActivity activity, String message)
    {
        owner = holder;
        this.message = message;
    }

    public final void onClick(View view)
    {
        if (!message.equals(""))
        {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.HintTitle2).setMessage(R.string.account_logout_confirm).setPositiveButton(R.string.ok, new LocalLogoutConfirmListener(this)).setNegativeButton(R.string.cancel, new LogoutCancelListener(this)).show();
        } else
        {
            (new android.app.AlertDialog.Builder(owner.activity)).setIcon(R.drawable.ic_dialog_info).setTitle(R.string.HintTitle2).setMessage(owner.activity.getString(R.string.account_not_logged_in)).setPositiveButton(R.string.login_label, new ReloginConfirmListener(this)).setNeutralButton(R.string.register, new RegisterClickListener(this)).setNegativeButton(R.string.account_later, new LoginCancelListener(this)).show();
        }
    }

    final UserInfoHolder owner;
    private String message;
}
