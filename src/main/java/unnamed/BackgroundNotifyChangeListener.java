/*
 * Reacts to the background-notification checkbox on the local settings screen. Turning it on
 * starts, and turning it off stops, whichever service the notification_mode string resource
 * selects. It then sets the checkbox summary and stores the choice under "bgnotification" in the
 * app's shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3213850.CheckNewService;
import cn.zhui.client3213850.LocalSettingsActivity;
import cn.zhui.client3213850.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("cn.zhui.client3213850_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // obj is the checkbox's new value and is cast to Boolean; any other type would throw
        // ClassCastException.
        if (((Boolean) obj).booleanValue()) {
            // The two mode checks are independent. A mode other than "http" or "socket" starts or
            // stops no service but still saves the flag.
            if (activity.getString(R.string.notification_mode).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.notification_mode).equals("socket")) {
                activity.startService(new Intent(activity, TuisongService.class));
            }
            this.preference.setSummary(activity.getString(R.string.on_title));
            editor.putBoolean("bgnotification", true);
            // commit writes synchronously on the calling thread. Returning true afterwards lets
            // the checkbox keep its new state as well.
            editor.commit();
        } else {
            if (activity.getString(R.string.notification_mode).equals("http")) {
                activity.stopService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.notification_mode).equals("socket")) {
                activity.stopService(new Intent(activity, TuisongService.class));
            }
            this.preference.setSummary(activity.getString(R.string.off_title));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        return true;
    }
}
