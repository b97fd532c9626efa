/*
 * Loads the preference screen from XML, then gives each of five preferences a summary from its
 * current value and its own change listener. The keys interval, vibrate, starttime and endtime are
 * the ones CheckNewService reads.
 */
package cn.zhui.client3213850;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * The local settings of the new-message check, kept in the default preferences: how often it
 * asks, vibration, whether it runs in the background, and the quiet hours.
 */
public class LocalSettingsActivity extends PreferenceActivity {

    /** The check intervals in minutes, and their labels. */
    public String[] intervalValues;
    public String[] intervalLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        // Filled in onCreate before any listener is attached, so they are set by the time a change
        // arrives.
        intervalValues = getResources().getStringArray(R.array.options_interval_values);
        intervalLabels = getResources().getStringArray(R.array.options_interval_labels);

        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the label of the current value, or null when the stored value is not
        // among the entries.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        // The check boxes show the on or off string matching their state when the screen opens.
        vibrate.setSummary(vibrate.isChecked() ? R.string.on_title : R.string.off_title);
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
        CheckBoxPreference background = (CheckBoxPreference) findPreference("bgnotification");
        background.setSummary(background.isChecked() ? R.string.on_title : R.string.off_title);
        background.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, background));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The hour summary is the raw value followed by the hour_title string, e.g. a stored "22"
        // shows as 22 with that suffix.
        start.setSummary(start.getValue() + getString(R.string.hour_title));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.hour_title));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
    }
}
