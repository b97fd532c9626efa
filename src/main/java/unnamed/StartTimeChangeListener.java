/*
 * Handles a change to the start-time list preference. It shows the chosen value followed by the
 * hour_title text as the summary. It saves the value as a string under "starttime" in the app's
 * shared preferences. Returning true lets the list keep the new selection.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3213850.LocalSettingsActivity;
import cn.zhui.client3213850.R;

public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // obj is the selected entry value and is cast to String, so a value of "8" shows as "8"
        // followed by the hour text.
        this.preference.setSummary(((String) obj) + activity.getString(R.string.hour_title));
        SharedPreferences sharedPreferences = activity.getSharedPreferences("cn.zhui.client3213850_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("starttime", (String) obj);
        editor.commit();
        return true;
    }
}
