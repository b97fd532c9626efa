/*
 * On confirming, opens the login screen with isExtends set to true and finishes the activity
 * reached through the logout listener's owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3213850.LoginActivity;

final class ReloginConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    ReloginConfirmListener(LogoutClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent();
        intent.setClass(listener.owner.activity, LoginActivity.class);
        intent.putExtra("isExtends", true);
        listener.owner.activity.startActivity(intent);
        // Finishing takes the old screen off the back stack, so Back from login does not return to
        // it.
        listener.owner.activity.finish();
    }

    private LogoutClickListener listener;
}
