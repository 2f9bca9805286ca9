/*
 * Hosts the main settings screen and keeps its filter and brightness seek bars in step with the
 * app-wide settings object from MainApp. On creation the fragment seeds both levels from those
 * settings. For non-premium users it disables the scheduler time, bright-light detection and zip
 * code entries and may show an ad. While resumed it handles shared preference changes. Level
 * changes are copied back into the settings, several toggles show a toast, and a zip code change
 * refreshes the summary and recomputes every sunrise/sunset profile, rescheduling those whose
 * scheduler is on and saving the list.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ralnonix.easyeyes.EasyEyesMain;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.dialogs.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.dialogs.ColorPreference;
import com.ralnonix.easyeyes.utilities.Profile;

import java.util.List;
import java.util.Random;

import unnamed.NotificationClickListener;
import unnamed.ProfileCopier;
import unnamed.ProfileScheduler;

public class EasyEyesPreferences extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getFragmentManager().beginTransaction()
		                    .replace(android.R.id.content, new EasyEyesFragment())
		                    .commit();
	}

	public static class EasyEyesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
		/**
		 * These are kept as fields because onSharedPreferenceChanged reads their current levels
		 * after creation.
		 */
		private ColorPreference filterLevelPreference;
		private BrightnessPreference brightnessPreference;
		private ListPreference schedulerTimePreference;
		private CheckBoxPreference detectBrightLightPreference;
		private EditTextPreference zipCodePreference;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));
			addPreferencesFromResource(R.xml.preferences);

			// Get the preference items.
			filterLevelPreference = (ColorPreference) findPreference("filter_level_seekbar");
			// The seek bar is seeded from the settings object rather than from the stored
			// preference value.
			filterLevelPreference.setLevel(MainApp.getSettings().getTemperatureLevel());
			brightnessPreference = (BrightnessPreference) findPreference("brightness_level_seekbar");
			brightnessPreference.setLevel(MainApp.getSettings().getBrightnessLevel());
			zipCodePreference = (EditTextPreference) findPreference("zip_code");

			// Disable preferences if not upgraded to the premium version.
			if (!MainApp.isPremium(getActivity())) {
				// These fields are assigned only for non-premium users and stay null for premium
				// users.
				schedulerTimePreference = (ListPreference) findPreference("scheduler_enabled_time");
				schedulerTimePreference.setEnabled(false);
				schedulerTimePreference.setSummary(R.string.buy);

				detectBrightLightPreference = (CheckBoxPreference) findPreference("detect_bright_light");
				detectBrightLightPreference.setEnabled(false);
				detectBrightLightPreference.setSummary(R.string.buy);

				zipCodePreference.setEnabled(false);
				zipCodePreference.setSummary(R.string.buy);
			} else {
				// Premium users see the saved zip code, or a hint, as the summary.
				updateZipCodeSummary();
			}

			// Assign the on click listener for the notification preference.
			try {
				// The lookup and listener setup are wrapped so any failure is printed and does not
				// stop the rest of onCreate.
				Preference notificationPreference = findPreference("notification");
				notificationPreference.setOnPreferenceClickListener(new NotificationClickListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Randomly show an ad to users without the premium version.
			Random generator = new Random();
			// nextBoolean gives about a one-in-two chance on each creation, and it is only
			// consulted for non-premium users.
			if (!MainApp.isPremium(getActivity()) && generator.nextBoolean()) {
				MainApp.showAd();
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Keys are matched by string, and any key not listed below is ignored.
			if (key.equals("filter_level_seekbar")) {
				// Get the changes from the color preferences.
				MainApp.getSettings().setTemperatureLevel(filterLevelPreference.getLevel());
			} else if (key.equals("brightness_level_seekbar")) {
				// Get the changes from the brightness preferences.
				MainApp.getSettings().setBrightnessLevel(brightnessPreference.getLevel());
			} else if (key.equals("button_backlight") || key.equals("lowest_system_brightness") || key.equals("transparent_keys")
					|| key.equals("detect_bright_light")) {
				// These keys only trigger a toast; the preference framework itself stores their
				// values.
				Toast.makeText(getActivity(), R.string.preference_change, Toast.LENGTH_SHORT).show();
			} else if (key.equals("zip_code")) {
				updateZipCodeSummary();

				// Update the profiles with a new location.
				List<Profile> profiles = MainApp.getSettings().getProfiles();

				// The same index i is used on both the settings list and EasyEyesMain.profiles, so
				// the code relies on the two lists lining up by position.
				for (int i = 0; i < profiles.size(); i++) {
					Profile oldProfile = profiles.get(i);

					if (oldProfile.isSunriseSunset()) {
						// Only sunrise/sunset profiles depend on the location; all other profiles
						// are left unchanged.
						Profile newProfile = ProfileCopier.updateProfile(getActivity(), oldProfile);

						if (newProfile.isSchedulerEnabled()) {
							ProfileScheduler.schedule(getActivity(), newProfile);
						}

						EasyEyesMain.profiles.set(i, newProfile);
						// The whole list is written back after each replaced profile, not once
						// after the loop.
						MainApp.getSettings().setProfiles(EasyEyesMain.profiles);
					}
				}
			}
		}

		/**
		 * The summary falls back to a hint string when no zip code is saved. For example, both
		 * null and "" show R.string.zip_code_sum.
		 */
		private void updateZipCodeSummary() {
			String zipCode = MainApp.getSettings().getZipCode();

			if (zipCode != null && !zipCode.equals("")) {
				zipCodePreference.setSummary(MainApp.getSettings().getZipCode());
			} else {
				zipCodePreference.setSummary(R.string.zip_code_sum);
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
