/*
 * Edits one ScheduleProfile, received in the "profile" extra along with its list position in
 * "profile_index". The profile and index live in static fields that the activity, its fragment and
 * the static time formatters all share. Preference listeners change the profile in place,
 * reschedule its alarms through ScheduleManager while its scheduler is on, and copy it into
 * MainActivity.profiles at that index after every stored preference change. The activity's onPause
 * then saves the whole list to Settings. Turning on sunrise/sunset may first ask for coarse
 * location and recomputes the start and end times once it may proceed. Times are stored as 24-hour
 * "HH:mm" strings and shown in 12-hour form.
 */
package com.ralnonix.easyeyes.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.ColorPreference;
import com.ralnonix.easyeyes.preferences.DayOfWeekPreference;
import com.ralnonix.easyeyes.preferences.EndTimePreference;
import com.ralnonix.easyeyes.preferences.StartTimePreference;
import com.ralnonix.easyeyes.services.EasyEyesService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;
import unnamed.SunriseSunsetCalculator;

/**
 * Profile Preferences
 */

public class ProfilePreferences extends AppCompatActivity {

    /**
     * Parsing uses a fixed English 24-hour pattern so stored strings read the same in any locale,
     * while display uses the default locale for the AM/PM marker, e.g. "21:30" shows as "09:30 PM"
     * in an English locale.
     */
    static SimpleDateFormat timeFormat12 = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
    static SimpleDateFormat timeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Static, so only one profile is edited at a time; each onCreate overwrites it with the
     * profile from the new intent.
     */
    private static ScheduleProfile profile;
    private static int profileIndex;

    public ProfilePreferences() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // commit only schedules the transaction, so the new fragment's onCreate runs after the
        // extras below have been read into the static fields it uses.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ProfileFragment())
                .commit();

        Intent intent = getIntent();
        profile = (ScheduleProfile) intent.getSerializableExtra("profile");
        // With no index extra the profile is written back into slot 0 of MainActivity.profiles.
        profileIndex = intent.getIntExtra("profile_index", 0);

        // A missing profile extra makes getTitle throw here; the exception is logged and the title
        // stays unchanged, and the fragment then finishes the activity.
        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setTitle(profile.getTitle());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // go to the previous activity.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every way of leaving the screen, including the save button, Back and Up, passes through
     * here, so edits collected in MainActivity.profiles are saved whichever way the user exits.
     */
    @Override
    public void onPause() {
        // Save the new profiles/
        MainApp.getSettings().setProfiles(MainActivity.profiles);
        super.onPause();
    }

    /**
     * This fragment shows the preferences and contain the logic to change the different values.
     */
    public static class ProfileFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener{

        /**
         * All of these are assigned only when a profile was passed in.
         */
        private ColorPreference filterLevelPreference;
        private BrightnessPreference brightnessLevelPreference;
        private CheckBoxPreference lowestSystemBrightnessPreference;
        private CheckBoxPreference schedulerEnabledPreference;
        private CheckBoxPreference sunriseSunsetPreference;
        private StartTimePreference startTimePreference;
        private EndTimePreference endTimePreference;
        private DayOfWeekPreference daysOfWeekPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));
            addPreferencesFromResource(R.xml.profile_preferences);
            if (profile != null) {
                //Set the initial value of every preference.
                filterLevelPreference = (ColorPreference) findPreference("profile_filter_level_seekbar");
                filterLevelPreference.setProgress(profile.getTemperatureLevel());
                filterLevelPreference.setProfileId(profile.getId());
                brightnessLevelPreference = (BrightnessPreference) findPreference("profile_brightness_level_seekbar");
                brightnessLevelPreference.setProgress(profile.getBrightnessLevel());
                brightnessLevelPreference.setProfileId(profile.getId());
                lowestSystemBrightnessPreference = (CheckBoxPreference) findPreference("profile_lowest_system_brightness");
                lowestSystemBrightnessPreference.setChecked(profile.isLowestSystemBrightness());
                schedulerEnabledPreference = (CheckBoxPreference) findPreference("profile_scheduler_enabled");
                schedulerEnabledPreference.setChecked(profile.isSchedulerEnabled());
                sunriseSunsetPreference = (CheckBoxPreference) findPreference("profile_sunrise_sunset");
                sunriseSunsetPreference.setChecked(profile.isSunriseSunset());

                startTimePreference = (StartTimePreference) findPreference("profile_start_time");
                startTimePreference.setTime(profile.getStartTime());
                endTimePreference = (EndTimePreference) findPreference("profile_end_time");
                endTimePreference.setTime(profile.getEndTme());
                // The time keys are shared by all profiles; holding this profile's own times makes
                // every confirmed time that differs from them a change.
                getPreferenceManager().getSharedPreferences().edit()
                        .putString("profile_start_time", profile.getStartTime())
                        .putString("profile_end_time", profile.getEndTme()).apply();
                // Each setter above takes its value from the profile, so the screen opens showing
                // this profile rather than whatever the shared keys last held.
                daysOfWeekPreference = (DayOfWeekPreference) findPreference("profile_days_of_week");
                daysOfWeekPreference.setDays(profile.getDaysOfWeek());
                // The save button only finishes the activity; the actual saving happens in the
                // activity's onPause.
                findPreference("save_button").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // Close this activity.
                        getActivity().finish();
                        return true;
                    }
                });
                // Only the profile field changes here; no alarms are rescheduled for this option.
                // Returning true lets the checkbox keep and store the new value.
                lowestSystemBrightnessPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        boolean enabled = (Boolean) newValue;
                        profile.setLowestSystemBrightness(enabled);
                        return true;
                    }
                });
                // Turning the scheduler on reschedules this profile; turning it off cancels both
                // of its alarms, and if the service is running, either restarts it with another
                // active profile or stops it.
                schedulerEnabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        boolean enabled = (Boolean) newValue;
                        profile.setAutomaticScheduler(enabled);
                        // Check if scheduler enabled.
                        if (enabled) {
                            ScheduleManager.schedule(
                                    getActivity(),
                                    profile
                            );
                        } else {
                            MainApp.getStartAlarmReceiver().cancelStartAlarm(getActivity(), profile);
                            MainApp.getEndAlarmReceiver().cancelEndAlarm(getActivity(), profile);
                            if (MainApp.getSettings().isServiceRunning()) {
                                // Restart the service with the replacement profile, or stop it if there is none.
                                ScheduleProfile newProfile = ScheduleManager.findActiveProfileExcluding(profile);
                                if (newProfile != null) {
                                    Intent intent = new Intent(getActivity(), EasyEyesService.class);
                                    intent.putExtra("profile", newProfile);
                                    intent.putExtra("profile_update", newProfile.getId());
                                    // An activity can start a service or a foreground service depending on the android version.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        getActivity().startForegroundService(intent);
                                    } else {
                                        getActivity().startService(intent);
                                    }
                                } else {
                                    Intent cancelService = new Intent(getActivity(), EasyEyesService.class);
                                    getActivity().stopService(cancelService);
                                }
                            }
                        }
                        return true;
                    }
                });
                // When permission must be asked for, the recomputation waits for
                // onRequestPermissionsResult; otherwise it runs right away. Turning sunrise/sunset
                // off only cancels the sunrise alarm, and the start and end times keep their last
                // computed values.
                sunriseSunsetPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        boolean enabled = (Boolean) newValue;
                        profile.setSunriseSunset(enabled);
                        // Check if sunrise sunset enabled.
                        if (enabled) {
                            boolean needPermission = requestLocationIfNeeded();
                            if (!needPermission) {
                                reloadProfile();
                            }
                        } else {
                            MainApp.getSunriseSunsetReceiver().cancelSunriseAlarm(getActivity(), profile);
                        }
                        return true;
                    }
                });
                // Summaries are set only after the time preferences hold this profile's times, so
                // they show its schedule.
                updateTimeSummaries();
                daysOfWeekPreference.updateSummary();
                daysOfWeekPreference.setSummary(daysOfWeekPreference.getDaysSummary());
            } else {
                getActivity().finish();
            }

            Random random = new Random();
            // Premium builds never reach showAd, and for the others showAd does nothing until an
            // ad has loaded.
            if (!MainApp.isPremium(getActivity()) && random.nextBoolean()) {
                // We have a 50% chance of showing the ad.
                MainApp.showAd();
            }
        }

        /**
         * Replaces the shared profile with the object returned by the calculator, so later edits
         * in this screen apply to that object. Alarms are re-armed only when the scheduler is on,
         * and the new times are pushed into the time preferences and their summaries.
         */
        private void reloadProfile() {
            profile = SunriseSunsetCalculator.updateSchedule(
                    getActivity(),
                    profile
            );
            if (profile.isSchedulerEnabled()) {
                ScheduleManager.schedule(getActivity(), profile);
            }
            startTimePreference.setTime(profile.getStartTime());
            endTimePreference.setTime(profile.getEndTme());
            updateTimeSummaries();
        }

        /**
         * Returns true only when a permission request was actually issued: API 23 or newer, no
         * stored zip code, and coarse location not yet granted. A stored zip code, an older API or
         * a granted permission returns false, and the caller recomputes at once.
         */
        public boolean requestLocationIfNeeded() {
            String zipCode = MainApp.getSettings().getZipCode();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (zipCode == null || zipCode.isEmpty())) {
                List<String> permissionsNeeded = new ArrayList<>();

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionsNeeded.size() > 0) {
                    String[] requestPermissionsArray = permissionsNeeded
                            .toArray(new String[permissionsNeeded.size()]);
                    // This request code must match the check in onRequestPermissionsResult, which
                    // is how the result is routed back to this flow.
                    requestPermissions(requestPermissionsArray,
                            123321123);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
            // Only one permission is requested, so grantResults[0] is its result. An empty array,
            // as when the request is interrupted, counts as a denial, which unticks the box and
            // clears the flag so the profile does not stay in sunrise/sunset mode.
            if (requestCode == 123321123) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    reloadProfile();
                } else {
                    sunriseSunsetPreference.setChecked(false);
                    profile.setSunriseSunset(false);
                }
            }
        }

        /**
         * Listens for changes in the preferences and applies the new values to the profile.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The looked-up preference is only used by the two time branches, to refresh their
            // summaries.
            Preference pref = findPreference(key);

            // Each branch copies the edited value into the profile and, when its scheduler is on,
            // reschedules it so the alarms match the new value.
            if (key.equals("profile_filter_level_seekbar")) {
                profile.setColorLevel(filterLevelPreference.getProgress());
                if (profile.isSchedulerEnabled()) {
                    ScheduleManager.schedule(getActivity(), profile);
                }
            } else if (key.equals("profile_brightness_level_seekbar")) {
                profile.setBrightnessLevel(brightnessLevelPreference.getProgress());
                if (profile.isSchedulerEnabled()) {
                    ScheduleManager.schedule(getActivity(), profile);
                }
            } else if (key.equals("profile_start_time")) {
                profile.setStartTime(startTimePreference.getTime());
                pref.setSummary(formatStartTime());
                if (profile.isSchedulerEnabled()) {
                    ScheduleManager.schedule(getActivity(), profile);
                }
            } else if (key.equals("profile_end_time")) {
                profile.setEndTme(endTimePreference.getTime());
                pref.setSummary(formatEndTime());
                if (profile.isSchedulerEnabled()) {
                    ScheduleManager.schedule(getActivity(), profile);
                }
            } else if (key.equals("profile_days_of_week")) {
                profile.setDayOfWeek(daysOfWeekPreference.getDays());
                daysOfWeekPreference.setSummary(daysOfWeekPreference.getDaysSummary());
                if (profile.isSchedulerEnabled()) {
                    ScheduleManager.schedule(getActivity(), profile);
                }
            }
            // Runs for every key, including keys with no branch above, so MainActivity.profiles
            // always holds the latest profile object; it is persisted later in the activity's
            // onPause.
            MainActivity.profiles.set(profileIndex, profile);
        }

        @Override
        public void onResume() {
            super.onResume();
            // The listener is attached only while resumed, so values written by setChecked and
            // setTime in onCreate do not trigger it.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        private void updateTimeSummaries() {
            startTimePreference.setSummary(formatStartTime());
            endTimePreference.setSummary(formatEndTime());
        }
    }

    /**
     * Parses the stored "HH:mm" start time and formats it in 12-hour form, e.g. "06:05" gives
     * "06:05 AM". If parsing fails, the error is logged and the calendar keeps the current time,
     * which is then what the summary shows.
     */
    private static String formatStartTime() {
        GregorianCalendar startTime = new GregorianCalendar();
        try {
            startTime.setTime(timeFormat24.parse(profile.getStartTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFormat12.format(startTime.getTime());
    }

    /**
     * Same conversion as formatStartTime, applied to the profile's end time.
     */
    private static String formatEndTime() {
        GregorianCalendar endTime = new GregorianCalendar();
        try {
            endTime.setTime(timeFormat24.parse(profile.getEndTme()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeFormat12.format(endTime.getTime());
    }
}
