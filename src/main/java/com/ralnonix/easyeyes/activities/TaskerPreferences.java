/*
 * A settings screen opened by another app that expects a result back. The user picks a task value
 * ("off", "on" or "toggle") and can adjust the filter and brightness levels, which are written
 * straight into MainApp's Settings. The chosen value and its label are kept in static fields and
 * packed into the result when the activity finishes. Because finish is overridden, every way of
 * closing, whether the save button or Back, returns RESULT_OK with the current choice.
 */
package com.ralnonix.easyeyes.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.ColorPreference;

/**
 * Tasker Settings
 */

public class TaskerPreferences extends AppCompatActivity {

    /**
     * Static defaults that last for the life of the process; onCreate reloads them from the stored
     * preference each time the screen opens.
     */
    public static String taskValue = "toggle";
    public static String taskLabel = "Toggle";

    public TaskerPreferences() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new TaskerFragment())
                .commit();
    }

    /**
     * The result is a Bundle holding the task value under "taskKey", plus the readable label as a
     * separate extra, set just before the activity closes.
     */
    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        Bundle results = new Bundle();
        results.putString("taskKey", taskValue);
        returnIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", results);
        returnIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", taskLabel);
        setResult(RESULT_OK, returnIntent);
        super.finish();
    }

    /**
     * This fragment shows the preferences and contain the logic to change the different values.
     */

    public static class TaskerFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Kept as fields so the listener can read the current seekbar progress.
         */
        private ColorPreference filterLevelPreference;
        private BrightnessPreference brightnessLevelPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));

            addPreferencesFromResource(R.xml.tasker_preferences);

            //Set the initial value of every preference.

            filterLevelPreference = (ColorPreference) findPreference("filter_level_seekbar");
            filterLevelPreference.setProgress(MainApp.getSettings().getTemperatureLevel());
            brightnessLevelPreference = (BrightnessPreference) findPreference("brightness_level_seekbar");
            brightnessLevelPreference.setProgress(MainApp.getSettings().getBrightnessLevel());
            // Running the listener by hand, before it is registered in onResume, loads the stored
            // task choice and its summary even when nothing changes while the screen is open.
            onSharedPreferenceChanged(getPreferenceManager().getSharedPreferences(), "task_to_perform");
            findPreference("save_button").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Close this activity.
                    getActivity().finish();
                    return true;
                }
            });
        }


        /**
         * Listens for changes in the preferences and applies the new values.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The preference is only used in the task branch, to show the chosen label.
            Preference pref = findPreference(key);

            if (key.equals("task_to_perform")) {
                // An absent key defaults to "toggle", and any value other than "off" or "on" also
                // gets the toggle label, while taskValue keeps the raw stored string.
                taskValue = sharedPreferences.getString("task_to_perform", "toggle");
                if ("off".equals(taskValue)) {
                    taskLabel = getString(R.string.off);
                } else if ("on".equals(taskValue)) {
                    taskLabel = getString(R.string.on);
                } else {
                    taskLabel = getString(R.string.toggle);
                }
                pref.setSummary(taskLabel);
            } else if (key.equals("filter_level_seekbar")) {
                MainApp.getSettings().setTemperatureLevel(filterLevelPreference.getProgress());
            } else if (key.equals("brightness_level_seekbar")) {
                MainApp.getSettings().setBrightnessLevel(brightnessLevelPreference.getProgress());
            } else if (key.equals("lowest_system_brightness")
                    || key.equals("button_backlight")
                    || key.equals("transparent_keys")) {
                // These keys only show a toast here; nothing else is done with them on this
                // screen.
                Toast.makeText(getActivity(), R.string.preference_change, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Changes are only applied while the screen is resumed, and the listener is detached
            // in onPause before super.onPause runs.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }
    }
}
