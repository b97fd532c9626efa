/*
 * Handles the vibrate checkbox. It shows the on or off title as the summary according to the new
 * Boolean value. It also puts that value under "vibrate" on an editor for the app's shared
 * preferences. Returning true lets the checkbox take the new state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3213850.LocalSettingsActivity;
import cn.zhui.client3213850.R;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // obj is cast to Boolean, so a value of any other type would throw ClassCastException
        // before anything is stored.
        this.preference.setSummary(((Boolean) obj).booleanValue() ? activity.getString(R.string.on_title) : activity.getString(R.string.off_title));
        SharedPreferences sharedPreferences = activity.getSharedPreferences("cn.zhui.client3213850_preferences", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("vibrate", ((Boolean) obj).booleanValue());
        return true;
    }
}
