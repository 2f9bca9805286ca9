/*
 * Edits a single profile that arrives by intent and holds it in static state, so the fragment, the
 * static time formatters and outside listeners all reach the same object. The activity reads the
 * Serializable "profile" extra and its list index. The fragment then binds each profile field to a
 * preference. Each shared preference change writes the new value into the profile, reschedules the
 * profile when its scheduler is on, and stores it back into EasyEyesMain.profiles at the saved
 * index. The activity persists that list to settings when it pauses. Times are stored as 24-hour
 * "HH:mm" strings and shown in a locale-dependent 12-hour form, and sunrise/sunset mode may
 * trigger a coarse location permission request.
 */
package com.ralnonix.easyeyes.preferences;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ralnonix.easyeyes.EasyEyesMain;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.dialogs.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.dialogs.ColorPreference;
import com.ralnonix.easyeyes.preferences.dialogs.DayOfWeekPreference;
import com.ralnonix.easyeyes.preferences.dialogs.EndTimePreference;
import com.ralnonix.easyeyes.preferences.dialogs.StartTimePreference;
import com.ralnonix.easyeyes.utilities.Profile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.LowestBrightnessChangeListener;
import unnamed.ProfileCopier;
import unnamed.ProfileScheduler;
import unnamed.SaveClickListener;
import unnamed.SchedulerChangeListener;
import unnamed.SunriseSunsetChangeListener;

public class ProfilePreferences extends AppCompatActivity {
	/**
	 * This field is static so the fragment and the static formatters share one profile; it is set
	 * in the activity's onCreate and replaced by reloadProfile.
	 */
	private static Profile currentProfile;
	/**
	 * This is the profile's position in EasyEyesMain.profiles, and it defaults to 0 when the extra
	 * is absent.
	 */
	private static int profileIndex;
	/**
	 * The display format is a 12-hour clock with an AM/PM marker in the device locale. For
	 * example, the stored "21:30" shows as "09:30 PM" in English.
	 */
	static SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
	/**
	 * The storage format is fixed to Locale.ENGLISH so that parsing "21:30" does not depend on the
	 * device locale.
	 */
	static SimpleDateFormat storageTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

	public static Profile getCurrentProfile() {
		return currentProfile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// commit only schedules the transaction, so the fragment's onCreate runs after
		// currentProfile has been read from the intent below.
		getFragmentManager().beginTransaction()
		                    .replace(android.R.id.content, new ProfileFragment())
		                    .commit();

		// Get the selected profile.
		Intent mIntent = getIntent();
		currentProfile = (Profile) mIntent.getSerializableExtra("profile");
		profileIndex = mIntent.getIntExtra("profile_index", 0);

		// Set the title of the view.
		try {
			// The action bar may be absent depending on the theme. If no profile was passed,
			// getTitle throws, and the exception is caught and printed below.
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setHomeButtonEnabled(true);
				getSupportActionBar().setTitle(currentProfile.getTitle());
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Store the profiles list in the settings.
		MainApp.getSettings().setProfiles(EasyEyesMain.profiles);

		super.onPause();
	}

	public static class ProfileFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
		private ColorPreference filterLevelPreference;
		private BrightnessPreference brightnessPreference;
		private CheckBoxPreference lowestSystemBrightnessPreference;
		private CheckBoxPreference schedulerEnabledPreference;
		private CheckBoxPreference sunriseSunsetPreference;
		private StartTimePreference startTimePreference;
		private EndTimePreference endTimePreference;
		private DayOfWeekPreference daysOfWeekPreference;

		/**
		 * Updates the profile and refreshes its time settings.
		 */
		public static void saveAndRefresh(ProfileFragment profileFragment) {
			// This static entry point lets listener classes outside this fragment reach the
			// private reloadProfile.
			profileFragment.reloadProfile();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));
			addPreferencesFromResource(R.xml.profile_preferences);

			// Initialized profile preferences if a profile was received.
			if (getCurrentProfile() != null) {
				filterLevelPreference = (ColorPreference) findPreference("profile_filter_level_seekbar");
				// Each preference is seeded from the profile, and both seek bars also receive the
				// profile's id.
				filterLevelPreference.setLevel(ProfilePreferences.getCurrentProfile().getTemperatureLevel());
				filterLevelPreference.setProfileId(ProfilePreferences.getCurrentProfile().getId());
				brightnessPreference = (BrightnessPreference) findPreference("profile_brightness_level_seekbar");
				brightnessPreference.setLevel(ProfilePreferences.getCurrentProfile().getBrightnessLevel());
				brightnessPreference.setProfileId(ProfilePreferences.getCurrentProfile().getId());
				lowestSystemBrightnessPreference = (CheckBoxPreference) findPreference("profile_lowest_system_brightness");
				lowestSystemBrightnessPreference.setChecked(ProfilePreferences.getCurrentProfile().isLowestSystemBrightness());
				schedulerEnabledPreference = (CheckBoxPreference) findPreference("profile_scheduler_enabled");
				schedulerEnabledPreference.setChecked(getCurrentProfile().isSchedulerEnabled());
				sunriseSunsetPreference = (CheckBoxPreference) findPreference("profile_sunrise_sunset");
				sunriseSunsetPreference.setChecked(getCurrentProfile().isSunriseSunset());
				startTimePreference = (StartTimePreference) findPreference("profile_start_time");
				startTimePreference.setTime(ProfilePreferences.getCurrentProfile().getStartTime());
				endTimePreference = (EndTimePreference) findPreference("profile_end_time");
				endTimePreference.setTime(ProfilePreferences.getCurrentProfile().getEndTme());
				daysOfWeekPreference = (DayOfWeekPreference) findPreference("profile_days_of_week");
				daysOfWeekPreference.setDaysOfWeek(ProfilePreferences.getCurrentProfile().getDaysOfWeek());

				// Set the listener for the save button.
				Preference saveProfilePreference = findPreference("save_button");
				saveProfilePreference.setOnPreferenceClickListener(new SaveClickListener(this));

				// Set a change listener for the lowest system brightness preference.
				lowestSystemBrightnessPreference.setOnPreferenceChangeListener(new LowestBrightnessChangeListener(this));

				// Set a change listener for the scheduler enabled preference.
				schedulerEnabledPreference.setOnPreferenceChangeListener(new SchedulerChangeListener(this));

				// Set a change listener for the sunrise sunset enabled preference.
				sunriseSunsetPreference.setOnPreferenceChangeListener(new SunriseSunsetChangeListener(this));

				// Summaries are filled once here; afterwards they are refreshed per key in
				// onSharedPreferenceChanged and in reloadProfile.
				updateTimeSummaries();
				daysOfWeekPreference.updateSummary();
				daysOfWeekPreference.setSummary(daysOfWeekPreference.getDaySummary());
			} else {
				getActivity().finish();
			}

			// Randomly show an ad to users without the premium version.
			Random generator = new Random();

			// nextBoolean gives about a one-in-two chance per creation, and only non-premium users
			// are considered.
			if (!MainApp.isPremium(getActivity()) && generator.nextBoolean()) {
				MainApp.showAd();
			}
		}

		/**
		 * Updates the current profile and refreshes the scheduler and time summaries.
		 */
		private void reloadProfile() {
			// Replace the current profile with the updated one.
			currentProfile = ProfileCopier.updateProfile(getActivity(), getCurrentProfile());

			// Update the scheduler.
			if (getCurrentProfile().isSchedulerEnabled()) {
				// The profile is rescheduled only when its scheduler is on. The replaced profile
				// is not written into EasyEyesMain.profiles here; that happens on the next shared
				// preference change.
				ProfileScheduler.schedule(getActivity(), getCurrentProfile());
			}

			// Refresh the start and end time interfaces.
			startTimePreference.setTime(getCurrentProfile().getStartTime());
			// The time pickers are re-read from the replaced profile so they match its possibly
			// new start and end times.
			endTimePreference.setTime(getCurrentProfile().getEndTme());

			updateTimeSummaries();
		}

		/**
		 * Requests the coarse location permission when no zip code is set and the permission is missing.
		 *
		 * @return true if the permission was requested
		 */
		public boolean requestLocationPermissionIfNeeded() {
			// The device location is needed only when no zip code is saved. Below API 23
			// permissions are granted at install, so no request is made there.
			String zipCode = MainApp.getSettings().getZipCode();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& (zipCode == null || zipCode.isEmpty())) {
				// The list lets a single request carry every missing permission; here it holds at
				// most one.
				List<String> permissions = new ArrayList<>();

				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
				}


				if (permissions.size() > 0) {
					// The request code must match the case in onRequestPermissionsResult.
					// Returning true tells the caller a request is pending, and the outcome
					// arrives later in that callback.
					requestPermissions(permissions.toArray(new String[permissions.size()]), 123321123);

					return true;
				}
			}

			// This returns false when a zip code is set, the API level is below 23, or the
			// permission is already granted.
			return false;
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// Results for any other request code are ignored.
			switch (requestCode) {
				case 123321123:
					// An empty grantResults array, as on a cancelled request, is treated the same
					// as a denial.
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// Granted: the profile is reloaded so sunrise/sunset times are derived;
						// denied: the checkbox is cleared so the profile does not keep an
						// unlocated sunrise/sunset mode.
						reloadProfile();
					} else {
						// Ensure that the sunset/sunrise preference remains disabled.
						sunriseSunsetPreference.setChecked(false);
					}
					break;
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// preference can be null for keys not on this screen, but it is only used in the two
			// time branches, whose keys are on this screen.
			Preference preference = findPreference(key);

			// Apply the changed preference to the current profile.
			if (key.equals("profile_filter_level_seekbar")) {
				// Each branch copies the new value into the shared profile. When the scheduler is
				// on, it reschedules the profile so the schedule uses that value.
				getCurrentProfile().setColorLevel(filterLevelPreference.getLevel());

				// Refresh the scheduler after changing the temperature.
				if (getCurrentProfile().isSchedulerEnabled()) {
					ProfileScheduler.schedule(getActivity(), getCurrentProfile());
				}
			} else if (key.equals("profile_brightness_level_seekbar")) {
				getCurrentProfile().setBrightnessLevel(brightnessPreference.getLevel());

				// Refresh the scheduler after changing the brightness.
				if (getCurrentProfile().isSchedulerEnabled()) {
					ProfileScheduler.schedule(getActivity(), getCurrentProfile());
				}
			} else if (key.equals("profile_start_time")) {
				getCurrentProfile().setStartTime(startTimePreference.getTime());
				// formatStartTime reads the profile rather than the preference, so it must run
				// after setStartTime or it would show the old time.
				preference.setSummary(formatStartTime());

				// Refresh the scheduler after changing the start time.
				if (getCurrentProfile().isSchedulerEnabled()) {
					ProfileScheduler.schedule(getActivity(), getCurrentProfile());
				}
			} else if (key.equals("profile_end_time")) {
				getCurrentProfile().setEndTme(endTimePreference.getTime());
				// formatEndTime reads the profile, so this must follow setEndTme.
				preference.setSummary(formatEndTime());

				// Refresh the scheduler after changing the end time.
				if (getCurrentProfile().isSchedulerEnabled()) {
					ProfileScheduler.schedule(getActivity(), getCurrentProfile());
				}
			} else if (key.equals("profile_days_of_week")) {
				getCurrentProfile().setDayOfWeek(daysOfWeekPreference.getDaysOfWeek());
				// The summary is taken from the preference after the profile has been updated.
				daysOfWeekPreference.setSummary(daysOfWeekPreference.getDaySummary());

				// Refresh the scheduler after changing the day(s) of the week.
				if (getCurrentProfile().isSchedulerEnabled()) {
					ProfileScheduler.schedule(getActivity(), getCurrentProfile());
				}
			}

			// Update the changes to the current profile's list item.
			EasyEyesMain.profiles.set(ProfilePreferences.profileIndex, getCurrentProfile());
		}

		@Override
		public void onResume() {
			super.onResume();
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onPause() {
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onPause();
		}

		/**
		 * Both summaries come from the static currentProfile, not from the values held by the
		 * preferences themselves.
		 */
		private void updateTimeSummaries() {
			startTimePreference.setSummary(formatStartTime());
			endTimePreference.setSummary(formatEndTime());
		}
	}

	/**
	 * Parses the stored "HH:mm" string and reformats it for display, so "07:05" becomes "07:05
	 * AM". If parsing fails the trace is printed and the calendar keeps the current time, so the
	 * summary shows the current time.
	 */
	private static String formatStartTime() {
		GregorianCalendar startTime = new GregorianCalendar();

		try {
			startTime.setTime(storageTimeFormat.parse(getCurrentProfile().getStartTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return displayTimeFormat.format(startTime.getTime());
	}

	/**
	 * Works like formatStartTime but for the end time: for example, "22:00" becomes "10:00 PM",
	 * and a parse failure shows the current time.
	 */
	private static String formatEndTime() {
		GregorianCalendar endTime = new GregorianCalendar();

		try {
			endTime.setTime(storageTimeFormat.parse(getCurrentProfile().getEndTme()));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return displayTimeFormat.format(endTime.getTime());
	}
}
