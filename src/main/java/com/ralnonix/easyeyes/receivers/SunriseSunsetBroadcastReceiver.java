/*
 * Handles the alarm that recalculates sunrise/sunset times for a profile, and schedules and
 * cancels that alarm. Under a partial wake lock it decodes the profile JSON from the intent. When
 * the profile uses sunrise/sunset, it passes it to SunriseSunsetCalculator.updateSchedule. The
 * updated profile replaces every equal entry in MainActivity's list, and the list is saved.
 * Profiles with the scheduler enabled are then handed to ScheduleManager so their start and end
 * alarms follow the profile's current times.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.MainActivity;

import com.google.gson.Gson;
import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;
import unnamed.SunriseSunsetCalculator;

public class SunriseSunsetBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = SunriseSunsetBroadcastReceiver.class.getSimpleName();

    public SunriseSunsetBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EasyEyesWake");

        try {
            wl.acquire();
            String inputJson = intent.getStringExtra("profile");
            Gson jsonConverter = new Gson();
            ScheduleProfile profile = jsonConverter.fromJson(inputJson, ScheduleProfile.class);

            if(profile.isSunriseSunset()){
                // updateSchedule returns a profile that replaces the one decoded from the alarm, so
                // later steps use the new times.
                profile = SunriseSunsetCalculator.updateSchedule(context, profile);
                Log.i(TAG, "ID = " + profile.getId());
                // Replaces every entry that equals the updated profile, not only the first, and
                // leaves the list size unchanged.
                for(int i=0; i<MainActivity.getProfiles().size(); i++){
                    if(MainActivity.getProfiles().get(i).equals(profile)){
                        MainActivity.profiles.set(i, profile);
                    }
                }
                // Persisted inside the sunrise/sunset branch only; other profiles leave the stored
                // list untouched.
                MainApp.getSettings().setProfiles(MainActivity.profiles);
            }

            // Checked on the possibly updated profile, so the schedule uses the recalculated
            // times.
            if(profile.isSchedulerEnabled()){
                ScheduleManager.schedule(context, profile);
            }

        } finally {
            wl.release();
        }
    }

    public void scheduleSunriseAlarm(Context context, long time, ScheduleProfile profile) {
        int negID = profile.getId() * -1; // ForSunsrise ID

        Log.i(TAG,"startAlarm: " + negID);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the given wall-clock time; the PendingIntent is keyed by
        // profile id.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, createAlarmIntent(context, profile));
    }

    public void cancelSunriseAlarm(Context context, ScheduleProfile profile) {
        int negID = profile.getId() * -1; // ForSunsrise ID

        Log.i(TAG,"cancelAlarm: " + negID);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A match needs the same component and request code, so this removes the alarm set by
        // scheduleSunriseAlarm for this profile id.
        alarmManager.cancel(createAlarmIntent(context, profile));
    }

    public PendingIntent createAlarmIntent(Context context, ScheduleProfile profile) {
        Intent intent = new Intent(context, SunriseSunsetBroadcastReceiver.class);
        Gson jsonConverter = new Gson();
        intent.putExtra("profile", jsonConverter.toJson(profile));
        // Same request code scheme as the start and end receivers; the distinct target class keeps
        // these PendingIntents apart.
        return PendingIntent.getBroadcast(context, profile.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
