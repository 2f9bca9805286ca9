/*
 * Shows the app-wide settings screen as a PreferenceFragment inside an otherwise empty activity.
 * The fragment reads and writes the shared-preferences file named by shared_preferences_location,
 * fills its seekbars from MainApp's Settings, and disables the premium-only options when the build
 * is not premium. While the fragment is resumed, each stored preference change is copied back into
 * Settings. A zip code change recomputes every sunrise/sunset profile, reschedules it and saves
 * the profile list. MainApp.onCreate must have run first, because every path goes through
 * getSettings.
 */
package com.ralnonix.easyeyes.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.BrightnessPreference;
import com.ralnonix.easyeyes.preferences.ColorPreference;

import java.util.List;
import java.util.Random;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;
import unnamed.SunriseSunsetCalculator;

/**
 * Preferences/options Menu
 */

public class EasyEyesPreferences extends AppCompatActivity {

    public EasyEyesPreferences() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment fills the activity's content view; the activity has no layout of its own.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back, so it returns to whichever screen launched this one rather than to
        // a fixed parent.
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
     * This fragment shows the preferences and contain the logic to change the different values.
     */

    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Kept as fields so onSharedPreferenceChanged can read the seekbars' current progress.
         */
        private ColorPreference filterLevelPreference;
        private BrightnessPreference brightnessLevelPreference;
        private CheckBoxPreference animateFilterPreference;
        private CheckBoxPreference detectBrightLightPreference;
        private EditTextPreference zipCodePreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The file name must be set before inflating the XML so the preferences persist to
            // that file and the listener registered in onResume hears their changes.
            getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));

            addPreferencesFromResource(R.xml.preferences);

            //Set the initial value of every preference.
            filterLevelPreference = (ColorPreference) findPreference("filter_level_seekbar");
            // Progress is taken from Settings, not from the stored preference, so the seekbars
            // open at the level Settings currently holds.
            filterLevelPreference.setProgress(MainApp.getSettings().getTemperatureLevel());
            brightnessLevelPreference = (BrightnessPreference) findPreference("brightness_level_seekbar");
            brightnessLevelPreference.setProgress(MainApp.getSettings().getBrightnessLevel());
            zipCodePreference = (EditTextPreference) findPreference("zip_code");

            // On non-premium builds the three options are disabled and show the buy text; the two
            // checkbox fields are only assigned in this branch and stay null on premium builds.
            if (!MainApp.isPremium(getActivity())) {
                animateFilterPreference = (CheckBoxPreference) findPreference("animate_filter");
                animateFilterPreference.setEnabled(false);
                animateFilterPreference.setSummary(R.string.buy);
                detectBrightLightPreference = (CheckBoxPreference) findPreference("detect_bright_light");
                detectBrightLightPreference.setEnabled(false);
                detectBrightLightPreference.setSummary(R.string.buy);
                zipCodePreference.setEnabled(false);
                zipCodePreference.setSummary(R.string.buy);
            } else {
                updateZipCodeSummary();
            }

            // Tapping the notification entry opens the system app-details screen for the package
            // named by package_name. Any exception while wiring it, such as findPreference
            // returning null for a missing key, is logged so the rest of onCreate still runs.
            try {
                Preference notificationPreference = findPreference("notification");
                notificationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        final Intent intent = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getString(R.string.package_name)));

                        startActivity(intent);
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            Random random = new Random();
            // Premium builds never reach showAd; for the others, showAd still does nothing unless
            // an ad has finished loading.
            if (!MainApp.isPremium(getActivity()) && random.nextBoolean()) {
                // We have a 50% chance of showing the ad.
                MainApp.showAd();
            }
        }


        /**
         * Listens for changes in the preferences and applies the new values.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            // Seekbar keys are written into Settings; the four flag keys only show a toast here;
            // the zip code key refreshes its summary and recomputes sunrise/sunset schedules; any
            // other key is ignored.
            if (key.equals("filter_level_seekbar")) {
                MainApp.getSettings().setTemperatureLevel(filterLevelPreference.getProgress());
            } else if (key.equals("brightness_level_seekbar")) {
                MainApp.getSettings().setBrightnessLevel(brightnessLevelPreference.getProgress());
            } else if (key.equals("button_backlight")
                    || key.equals("lowest_system_brightness")
                    || key.equals("transparent_keys")
                    || key.equals("detect_bright_light")) {
                Toast.makeText(getActivity(), R.string.preference_change, Toast.LENGTH_SHORT).show();
            } else if (key.equals("zip_code")) {
                updateZipCodeSummary();
                // Only profiles with sunrise/sunset enabled are recomputed; the rest are left as
                // they are. The index i from the Settings list is reused in MainActivity.profiles,
                // so both lists must hold the profiles in the same order.
                List<ScheduleProfile> profiles = MainApp.getSettings().getProfiles();
                for (int i = 0; i < profiles.size(); i++) {
                    ScheduleProfile profile = profiles.get(i);
                    if (profile.isSunriseSunset()) {
                        ScheduleProfile updatedProfile = SunriseSunsetCalculator.updateSchedule(getActivity(), profile);
                        // A recomputed profile gets new alarms only when its scheduler is on, but
                        // its new times are stored either way.
                        if (updatedProfile.isSchedulerEnabled()) {
                            ScheduleManager.schedule(getActivity(), updatedProfile);
                        }
                        MainActivity.profiles.set(i, updatedProfile);
                        // The whole list is saved once per matching profile, e.g. twice when two
                        // profiles use sunrise/sunset.
                        MainApp.getSettings().setProfiles(MainActivity.profiles);
                    }
                }
            }
        }

        /**
         * A null or empty zip code shows the default zip_code_sum text; otherwise the stored code
         * itself becomes the summary, e.g. "12345".
         */
        private void updateZipCodeSummary() {
            String zipCode = MainApp.getSettings().getZipCode();
            if (zipCode == null || zipCode.equals("")) {
                zipCodePreference.setSummary(R.string.zip_code_sum);
            } else {
                zipCodePreference.setSummary(MainApp.getSettings().getZipCode());
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Changes are only applied while the screen is resumed; writes made while it is paused
            // are not mirrored into Settings.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Unregistered before super.onPause so that no callback reaches the fragment after it
            // starts pausing.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }
    }
}
