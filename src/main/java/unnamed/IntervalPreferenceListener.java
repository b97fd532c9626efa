/*
 * Handles a change to the push interval preference. It shows the matching label as the summary and
 * saves the value under "interval" in the app's private preferences. It restarts CheckNewService
 * when api_type is "http".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3213850.CheckNewService;
import cn.zhui.client3213850.LocalSettingsActivity;
import cn.zhui.client3213850.R;

/**
 * 设置Push间隔时调用
 * 
 */
public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;

	public IntervalPreferenceListener(LocalSettingsActivity mlocalSettingsActivity,ListPreference mintervalPreference) {
		activity = mlocalSettingsActivity;
		preference=mintervalPreference;
	}

	public final boolean onPreferenceChange(Preference parent, Object value) {
		int i = 0;
		// Linear search over the first three values: a match at index 1 shows intervalLabels[1],
		// while no match leaves i at 3.
		while (i < 3 && !activity.intervalValues[i].equals(value)) {
			i++;
		}
		preference.setSummary(activity.intervalLabels[i]);

		SharedPreferences settings = activity.getSharedPreferences("cn.zhui.client3213850_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("interval", (String)value);
		editor.commit();
		
		if (activity.getString(R.string.api_type).equals("http")) {
			Intent intent = new Intent(activity, CheckNewService.class);
			activity.stopService(intent);
			activity.startService(intent);
		}

		// Returning true lets the preference accept the new value.
		return true;
	}
}
