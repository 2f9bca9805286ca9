/*
 * Handles the broadcast fired when a schedule's start alarm goes off, and creates and cancels that
 * alarm. Under a partial wake lock it decodes the profile JSON from the alarm intent. When an
 * equal entry exists in MainActivity's profile list, it uses that entry instead. It clears the
 * profile's temporary-disable flag, saves the list, and starts EasyEyesService with the profile.
 * Finally it asks ScheduleManager to schedule the profile again. The alarm PendingIntent targets
 * this receiver with the profile id as request code, so it does not collide with the end alarm's
 * intent for the same id.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.MainActivity;
import com.ralnonix.easyeyes.services.EasyEyesService;

import com.google.gson.Gson;
import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class StartAlarmManagerBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = StartAlarmManagerBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive");
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Held for the whole method so the device stays awake until the service start and
		// rescheduling are done.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EasyEyesWake");

		try {
			wl.acquire();
			String inputJson = intent.getStringExtra("profile");
			Gson jsonConverter = new Gson();
			ScheduleProfile profile = jsonConverter.fromJson(inputJson, ScheduleProfile.class);
			// Go on with the stored entry when there is one, so its flag is cleared and its
			// current values are used.
			int storedIndex = MainActivity.getProfiles().indexOf(profile);
			// With no stored match, the decoded copy is used and only its own flag is cleared.
			if (storedIndex >= 0) {
				profile = MainActivity.profiles.get(storedIndex);
			}
            // Resume the schedule
            profile.setTempDisable(false);
			// Saves the list so the cleared flag survives process restarts.
			MainApp.getSettings().setProfiles(MainActivity.profiles);

			Intent serviceIntent = new Intent(context, EasyEyesService.class);
			// Sent as a Serializable extra; the service reads it back with getSerializableExtra.
			serviceIntent.putExtra("profile", profile);
            // A running service treats profile_update as a refresh of its current overlay rather
            // than a fresh start.
            if (MainApp.getSettings().isServiceRunning()) {
                serviceIntent.putExtra("profile_update", profile.getId());
            }

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(serviceIntent);
			} else {
				context.startService(serviceIntent);
			}

			// Runs after the service start so the profile's alarms are set again for later
			// occurrences.
			ScheduleManager.schedule(context, profile);

		} finally {
			wl.release();
		}
	}

	public void scheduleStartAlarm(Context context, long time, ScheduleProfile profile) {
		Log.i(TAG,"startAlarm: " + profile.getId());
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmMgr.set(AlarmManager.RTC_WAKEUP, time, createAlarmIntent(context, profile));
	}

	public void cancelStartAlarm(Context context, ScheduleProfile profile) {
		Log.i(TAG,"cancelAlarm: " + profile.getId());
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(createAlarmIntent(context, profile));
	}

	/**
	 * FLAG_UPDATE_CURRENT makes a re-armed alarm carry the latest JSON of the profile.
	 */
	public PendingIntent createAlarmIntent(Context context, ScheduleProfile profile) {
		Intent intent = new Intent(context, StartAlarmManagerBroadcastReceiver.class);
		Gson jsonConverter = new Gson();
		intent.putExtra("profile", jsonConverter.toJson(profile));
		return PendingIntent.getBroadcast(context, profile.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
