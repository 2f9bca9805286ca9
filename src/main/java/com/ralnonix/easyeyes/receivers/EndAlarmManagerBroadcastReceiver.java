/*
 * Handles the broadcast fired when a schedule's end alarm goes off, and builds and cancels that
 * alarm. Under a partial wake lock it asks ScheduleManager for the profile active now. It starts
 * EasyEyesService with that profile, or stops the service when none is active. It then decodes the
 * profile JSON carried by the alarm and hands it back to ScheduleManager to be scheduled again.
 * The alarm PendingIntent uses the profile id as its request code, so cancelEndAlarm matches what
 * scheduleEndAlarm set.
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
import com.ralnonix.easyeyes.services.EasyEyesService;

import com.google.gson.Gson;
import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class EndAlarmManagerBroadcastReceiver extends BroadcastReceiver {

	private static final String TAG = EndAlarmManagerBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "onReceive");
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Partial wake lock keeps the CPU running while the service is started and the next alarm
		// is set.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EasyEyesWake");

		try {
			wl.acquire();
			ScheduleProfile activeProfile = ScheduleManager.findActiveProfile();
			Intent serviceIntent;
			if(activeProfile != null){
				serviceIntent = new Intent(context, EasyEyesService.class);
				serviceIntent.putExtra("profile", activeProfile);
				if (MainApp.getSettings().isServiceRunning()) {
					// With this extra a running service refreshes its existing overlay with the
					// profile's values instead of creating a new one.
					serviceIntent.putExtra("profile_update", activeProfile.getId());
				}
				// On Android O and later, background starts of a service must go through
				// startForegroundService.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					context.startForegroundService(serviceIntent);
				} else {
					context.startService(serviceIntent);
				}
			} else{
				serviceIntent = new Intent(context, EasyEyesService.class);
				context.stopService(serviceIntent);
			}
			String inputJson = intent.getStringExtra("profile");
			Gson jsonConverter = new Gson();
			ScheduleProfile profile = jsonConverter.fromJson(inputJson, ScheduleProfile.class);

			// Only profiles with a start time are scheduled again.
			if(profile.getStartTime() != null){
				ScheduleManager.schedule(context, profile);
			}

		} finally {
			// Released in finally so the lock is dropped even when a step throws.
			wl.release();
		}
	}

	public void scheduleEndAlarm(Context context, long time, ScheduleProfile profile) {
		Log.i(TAG,"endAlarm: " + profile.getId());
		AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at the wall-clock time in milliseconds and wakes the device.
		alarmMgr.set(AlarmManager.RTC_WAKEUP, time, createAlarmIntent(context, profile));
	}

	public void cancelEndAlarm(Context context, ScheduleProfile profile) {
		Log.i(TAG,"cancelAlarm: " + profile.getId());
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancellation matches by component and request code; the JSON extra plays no part in the
		// match.
		alarmManager.cancel(createAlarmIntent(context, profile));
	}

	public PendingIntent createAlarmIntent(Context context, ScheduleProfile profile) {
		Intent intent = new Intent(context, EndAlarmManagerBroadcastReceiver.class);
		Gson jsonConverter = new Gson();
		intent.putExtra("profile", jsonConverter.toJson(profile));
		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending alarm, so the newest
		// profile JSON is what arrives.
		return PendingIntent.getBroadcast(context, profile.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
