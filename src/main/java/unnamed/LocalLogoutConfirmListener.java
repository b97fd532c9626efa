/*
 * On confirmation, logs out on the device only. It clears the token and the logged-in flag, blanks
 * the saved login string and credentials, and resets the TSID and haveSend preferences. It then
 * finishes the activity with result 1. No request goes to the server here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LocalLogoutConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    LocalLogoutConfirmListener(LogoutClickListener listener)
    {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        ApiConfig.token = "";
        cn.zhui.client3213850.MyApplication.loggedIn = false;
        android.content.SharedPreferences.Editor editor = listener.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", "");
        editor.putString("username", "");
        editor.putString("password", "");
        // commit writes synchronously, so the blanks are stored before the activity finishes.
        editor.commit();
        // The result is set before finish so that the calling screen receives 1.
        listener.owner.activity.setResult(1);
        SharedPreferences preferences = listener.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3213850_preferences", Context.MODE_PRIVATE);
        PrefsHelper prefs = new PrefsHelper(preferences);
        prefs.putString("TSID", "");
        prefs.putBoolean("haveSend", false);
        listener.owner.activity.finish();
    }

    private LogoutClickListener listener;
}
