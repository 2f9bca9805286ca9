/*
 * Serves as a plug-in edit screen that hands a chosen task back to the calling app. The fragment
 * keeps two static fields in step with the "task_to_perform" preference: the stored task key and a
 * localized blurb. It also writes filter and brightness changes into the app settings. When the
 * activity finishes, it puts the task key into a bundle, adds the blurb as a separate extra and
 * sets RESULT_OK. Whatever values the fragment last set are therefore what the caller receives.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.dialogs.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.dialogs.ColorPreference;

import unnamed.TaskerSaveClickListener;

public class TaskerPreferences extends AppCompatActivity {
	/**
	 * These fields are static so the activity's finish can read what the fragment set. Their
	 * defaults match the "toggle" fallback used when no choice is stored.
	 */
	public static String taskValue = "toggle";
	public static String blurbText = "Toggle";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getFragmentManager().beginTransaction()
		                    .replace(android.R.id.content, new TaskerFragment())
		                    .commit();
	}

	@Override
	public void finish() {
		// Overriding finish means every way of closing the screen, including the back button,
		// returns a result.
		Intent returnIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("taskKey", taskValue);
		// The bundle carries only the task key; the human-readable blurb travels as a plain string
		// extra.
		returnIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
		returnIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", blurbText);
		setResult(RESULT_OK, returnIntent);

		super.finish();
	}

	public static class TaskerFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
		private ColorPreference filterLevelPreference;
		private BrightnessPreference brightnessPreference;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));
			addPreferencesFromResource(R.xml.tasker_preferences);

			// Get the preference items.
			filterLevelPreference = (ColorPreference) findPreference("filter_level_seekbar");
			filterLevelPreference.setLevel(MainApp.getSettings().getTemperatureLevel());
			brightnessPreference = (BrightnessPreference) findPreference("brightness_level_seekbar");
			brightnessPreference.setLevel(MainApp.getSettings().getBrightnessLevel());
			// Calling the handler directly seeds taskValue, blurbText and the summary from the
			// stored choice before any change event arrives.
			onSharedPreferenceChanged(getPreferenceManager().getSharedPreferences(), "task_to_perform");

			// Assign the on click listener for the save preference.
			Preference savePreference = findPreference("save_button");
			savePreference.setOnPreferenceClickListener(new TaskerSaveClickListener(this));
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// The looked-up preference is used only in the task branch, to show the blurb as its
			// summary.
			Preference preference = findPreference(key);
			if (key.equals("task_to_perform")) {
				// The fallback is "toggle" when nothing is stored. Any value other than "off" or
				// "on" gives the toggle blurb; for example, "on" gives R.string.on and "dim" gives
				// R.string.toggle.
				taskValue = sharedPreferences.getString("task_to_perform", "toggle");

				if ("off".equals(taskValue)) {
					blurbText = getString(R.string.off);
				} else if ("on".equals(taskValue)) {
					blurbText = getString(R.string.on);
				} else {
					blurbText = getString(R.string.toggle);
				}

				preference.setSummary(blurbText);
			} else if (key.equals("filter_level_seekbar")) {
				// Get the changes from the color preferences.
				MainApp.getSettings().setTemperatureLevel(filterLevelPreference.getLevel());
			} else if (key.equals("brightness_level_seekbar")) {
				// Get the changes from the brightness preferences.
				MainApp.getSettings().setBrightnessLevel(brightnessPreference.getLevel());
			} else if (key.equals("lowest_system_brightness") || key.equals("button_backlight") || key.equals("transparent_keys")) {
				// These keys only trigger a toast; the preference framework stores their values
				// itself.
				Toast.makeText(getActivity(), R.string.preference_change, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onResume() {
			super.onResume();
			// This pairs with onPause, so changes are handled only while the screen is in the
			// foreground.
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onPause() {
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onPause();
		}
	}
}
