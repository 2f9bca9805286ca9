/*
 * Wraps one SharedPreferences file, named by a string resource, behind a lazily created
 * process-wide instance, offering typed getters with fixed defaults and setters that write through
 * apply. Each accessor maps to a key constant and delegates to a private helper for its value
 * type. Schedule profiles are stored as Gson JSON: a list under one key, and a single temporary
 * profile under another that is created and saved on first read. The instance must come from
 * Singleton, since only it sets the preferences handle.
 */
package com.ralnonix.easyeyes.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralnonix.easyeyes.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import unnamed.ScheduleProfile;

public class Settings {

    /**
     * The only public key, so code outside this class can name it directly.
     */
    public static final String ANIMATE_FILTER = "animate_filter";
    private static final String BRIGHTNESS_LEVEL = "brightness_level";
    private static final String BUTTON_BACKLIGHT = "button_backlight";
    private static final String BUTTON_BACKLIGHT_VALUE = "button_backlight_value";
    private static final String DETECT_BRIGHT_LIGHT = "detect_bright_light";
    private static final String END_HOUR = "end_hour";
    private static final String END_MIN = "end_min";
    /**
     * Backs getTemperatureLevel and setTemperatureLevel despite its name.
     */
    private static final String FILTER_LEVEL = "filter_Level";
    private static final String FIRST_RUN = "first_run";
    private static final String LOWEST_SYSTEM_BRIGHTNESS = "lowest_system_brightness";
    private static final String RATE_APP_TIME = "rate_app_time";
    private static final String SCHEDULER_ENABLED = "scheduler_enabled";
    private static final String SCHEDULER_ENABLED_TIME = "scheduler_enabled_time";
    private static final String SCHEDULER_DISABLED_TIME = "scheduler_disabled_time";
    private static final String SERVICE_RUNNING = "service_running";
    private static final String START_HOUR = "start_hour";
    private static final String START_MIN = "start_min";
    private static final String SUNRISE_SUNSET = "sunrise_sunset";
    private static final String TRANSPARENT_KEYS = "transparent_keys";
    private static final String VERSION_CODE = "version_code";
    private static final String ZIP_CODE = "zip_code";

    private static final String PROFILES = "profiles";
    private static final String PROFILES_LIST = "profiles_list";
    private static final String TEMP_PROFILES = "temp_profiles";

    /**
     * Created once by Singleton and held in this static field from then on.
     */
    private static Settings mSettingsInstance;

    /**
     * Stays null until Singleton assigns it, so every accessor depends on the instance having come
     * from Singleton.
     */
    private SharedPreferences mSharedPreferences = null;

    /*
    *   Getters and setters for the settings.
    */
    public static synchronized Settings Singleton(Context context) {
        // The Context matters only on the first call; later calls return the existing instance and
        // ignore their argument. Because the method is static synchronized, two threads cannot
        // both create an instance.
        if (mSettingsInstance == null) {
            mSettingsInstance = new Settings();
            mSettingsInstance.mSharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_preferences_location), Context.MODE_PRIVATE);
        }
        return mSettingsInstance;
    }

    /**
     * Each getter returns its hard-coded default (here true) until the key is first written; all
     * instance methods lock on the shared instance.
     */
    public synchronized boolean isAnimateFilter() {
        return getBooleanSetting(ANIMATE_FILTER, true);
    }

    public synchronized void setAnimateFilter(boolean checked) {
        setBooleanSetting(ANIMATE_FILTER, checked);
    }

    public synchronized int getBrightnessLevel() {
        return getIntSetting(BRIGHTNESS_LEVEL, 40);
    }

    public synchronized void setBrightnessLevel(int brightness) {
        setIntSetting(BRIGHTNESS_LEVEL, brightness);
    }

    public synchronized boolean shouldDisableButtonBacklight() {
        return getBooleanSetting(BUTTON_BACKLIGHT, false);
    }

    public synchronized void setButtonBacklight(Boolean checked) {
        setBooleanSetting(BUTTON_BACKLIGHT, checked);
    }

    public synchronized void setButtonBacklightValue(int progress) {
        setIntSetting(BUTTON_BACKLIGHT_VALUE, progress);
    }

    public synchronized int getButtonBacklightValue() {
        return getIntSetting(BUTTON_BACKLIGHT_VALUE, 1500);
    }

    public synchronized boolean isDetectBrightLightEnabled() {
        return getBooleanSetting(DETECT_BRIGHT_LIGHT, false);
    }

    public synchronized int getEndHour() {
        return getIntSetting(END_HOUR, 8);
    }

    public synchronized void setEndHour(int hour) {
        setIntSetting(END_HOUR, hour);
    }

    public synchronized int getEndMin() {
        return getIntSetting(END_MIN, 0);
    }

    public synchronized void setEndMin(int min) {
        setIntSetting(END_MIN, min);
    }

    public synchronized int getTemperatureLevel() {
        return getIntSetting(FILTER_LEVEL, 60);
    }

    public synchronized void setTemperatureLevel(int level) {
        setIntSetting(FILTER_LEVEL, level);
    }

    public synchronized boolean isFirstRun() {
        return getBooleanSetting(FIRST_RUN, true);
    }

    public synchronized void setFirstRun(Boolean firstRun) {
        setBooleanSetting(FIRST_RUN, firstRun);
    }

    public synchronized boolean isLowestSystemBrightness() {
        return getBooleanSetting(LOWEST_SYSTEM_BRIGHTNESS, false);
    }

    public synchronized void setLowestSystemBrightness(Boolean checked) {
        setBooleanSetting(LOWEST_SYSTEM_BRIGHTNESS, checked);
    }

    /**
     * Stored as a long; the int default 0 is widened by getLongSetting.
     */
    public synchronized long getRateAppTime() {
        return getLongSetting(RATE_APP_TIME, 0);
    }

    public synchronized void setRateAppTime(long time) {
        setLongSetting(RATE_APP_TIME, time);
    }

    /**
     * Scheduler times are kept as strings, defaulting to "0" here and "30" for the disabled time.
     */
    public synchronized String getSchedulerEnabledTime() {
        return getStringSetting(SCHEDULER_ENABLED_TIME, "0");
    }

    public synchronized void setSchedulerEnabledTime(String enabledTime) {
        setStringSetting(SCHEDULER_ENABLED_TIME, enabledTime);
    }

    public synchronized String getSchedulerDisabledTime() {
        return getStringSetting(SCHEDULER_DISABLED_TIME, "30");
    }

    public synchronized void setSchedulerDisabledTime(String disabledTime) {
        setStringSetting(SCHEDULER_DISABLED_TIME, disabledTime);
    }

    public synchronized boolean isSchedulerEnabled() {
        return getBooleanSetting(SCHEDULER_ENABLED, false);
    }

    public synchronized void setSchedulerEnabled(Boolean enabled) {
        setBooleanSetting(SCHEDULER_ENABLED, enabled);
    }

    /**
     * Read by EasyEyesTileService to choose between stopping and starting the filter service on a
     * tile tap.
     */
    public synchronized boolean isServiceRunning() {
        return getBooleanSetting(SERVICE_RUNNING, false);
    }

    public synchronized void setServiceRunning(Boolean checked) {
        setBooleanSetting(SERVICE_RUNNING, checked);
    }

    public synchronized int getStartHour() {
        return getIntSetting(START_HOUR, 0);
    }

    public synchronized void setStartHour(int hour) {
        setIntSetting(START_HOUR, hour);
    }

    public synchronized int getStartMin() {
        return getIntSetting(START_MIN, 0);
    }

    public synchronized void setStartMin(int min) {
        setIntSetting(START_MIN, min);
    }

    public synchronized boolean isSunriseSunsetChecked() {
        return getBooleanSetting(SUNRISE_SUNSET, false);
    }

    public synchronized void setSunriseSunsetChecked(Boolean checked) {
        setBooleanSetting(SUNRISE_SUNSET, checked);
    }

    public synchronized boolean isTransparentKeys() {
        return getBooleanSetting(TRANSPARENT_KEYS, false);
    }

    public synchronized void setTransparentKeys(Boolean checked) {
        setBooleanSetting(TRANSPARENT_KEYS, checked);
    }

    public synchronized int getVersionCode() {
        return getIntSetting(VERSION_CODE, 0);
    }

    public synchronized void setVersionCode(int versionCode) {
        setIntSetting(VERSION_CODE, versionCode);
    }

    /**
     * Empty string when nothing was saved; a null passed to setZipCode is also stored as an empty
     * string.
     */
    public synchronized String getZipCode() {
        return getStringSetting(ZIP_CODE, "");
    }

    public synchronized void setZipCode(String zip) {
        setStringSetting(ZIP_CODE, zip);
    }

    /**
     * Parses the JSON under TEMP_PROFILES. A missing key makes Gson return null and a malformed
     * value throws and is printed; in both cases a new profile named "enableTempProfile" is
     * created, saved and returned, so the result is never null.
     */
    public ScheduleProfile getTempProfile() {
        final Gson jsonParser = new Gson();
        ScheduleProfile profile = null;
        try{
            profile = jsonParser.fromJson(mSharedPreferences.getString(TEMP_PROFILES, null), ScheduleProfile.class);
        }
        catch(Exception e){ e.printStackTrace(); }

        if (profile == null) {
            profile = new ScheduleProfile("enableTempProfile");
            mSharedPreferences.edit().putString(TEMP_PROFILES, jsonParser.toJson(profile)).apply();
        }
        return profile;
    }

    /**
     * Builds a new list on every call; an empty ArrayList when nothing has been stored.
     */
    public synchronized List<ScheduleProfile> getProfiles() {
        final Gson jsonParser = new Gson();
        List<ScheduleProfile> profiles;
        String jsonProfiles = mSharedPreferences.getString(PROFILES_LIST, null);

        if (jsonProfiles != null) {
            // Rewrites each literal }","{ sequence as },{ so adjacent objects written as quoted
            // strings join as plain objects; for example a}","{b becomes a},{b before Gson parses
            // the list.
            jsonProfiles = jsonProfiles.replaceAll("\\}\",\"\\{", "\\},\\{");
            Log.i("json", jsonProfiles);
            final Type profilesType = new TypeToken<List<ScheduleProfile>>(){}.getType();
            profiles = jsonParser.fromJson(jsonProfiles, profilesType);
        } else {
            profiles = new ArrayList<>();
        }

        return profiles;
    }

    /**
     * Serializes the whole list and replaces the stored value. If toJson throws, json stays null,
     * and putString with null removes the key, so a later getProfiles returns an empty list.
     */
    public synchronized void setProfiles(ArrayList<ScheduleProfile> profiles) {
        final Gson jsonParser = new Gson();
        String json = null;

        //Convert to JSON
        try { json = jsonParser.toJson(profiles); }
        catch(Exception e){ e.printStackTrace(); }

        mSharedPreferences.edit().putString(PROFILES_LIST, json).apply();

    }

    private synchronized Boolean getBooleanSetting(String key, Boolean defaultvalue) {
        return mSharedPreferences.getBoolean(key ,defaultvalue);
    }

    /**
     * Each setter helper opens its own editor and commits with apply, which updates the in-memory
     * values at once and writes to disk in the background.
     */
    private synchronized void setBooleanSetting(String key, Boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    /**
     * Takes an int default and widens it to long.
     */
    private synchronized long getLongSetting(String key, int defaultvalue) {
        return mSharedPreferences.getLong(key, defaultvalue);
    }

    private synchronized void setLongSetting(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private synchronized int getIntSetting(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    private synchronized void setIntSetting(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private synchronized String getStringSetting(String key) {
        return getStringSetting(key, "");
    }

    private synchronized String getStringSetting(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    private synchronized void setStringSetting(String key, String value) {
        setStringSetting(key, value, "");
    }

    /**
     * A null value is replaced by defaultvalue, or by an empty string when that is null too;
     * through the two-argument overload the replacement is always an empty string, so null is
     * never written here.
     */
    private synchronized void setStringSetting(String key, String value, String defaultvalue) {
        if(value == null)
            if(defaultvalue != null)
                value = defaultvalue;
            else
                value = "";
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

}
