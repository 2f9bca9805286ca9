package com.ralnonix.easyeyes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.services.EasyEyesService;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

/**
 * Fire side of the Tasker/Locale plug-in: carries out the task that TaskerPreferences saved under
 * "taskKey" (toggle, on or off), switching the service the way ShortcutResult does.
 */
public class TaskerBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The key is the plug-in host's fixed bundle extra; only "taskKey" is read from it.
		Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
		// Without the plug-in's bundle there is no task to carry out.
		if (bundle == null) {
			return;
		}
		// A missing or unknown task is treated like "toggle", since only "on" and "off" are
		// checked below.
		String task = bundle.getString("taskKey");
		boolean running = MainApp.getSettings().isServiceRunning();

		// "on" and "off" act only when they change the state; "toggle" always does.
		if (("on".equals(task) && running) || ("off".equals(task) && !running)) {
			return;
		}

		// Looked up before branching: stopping disables it, starting hands it to the service.
		ScheduleProfile profile = ScheduleManager.findActiveProfile();
		if (running) {
			// As for a manual stop, an active scheduled profile is disabled temporarily so the
			// scheduler does not restart the service at once.
			if (profile != null && profile.isSchedulerEnabled()) {
				ScheduleManager.disableTemporarily(context.getApplicationContext(), profile);
			}
			context.stopService(new Intent(context, EasyEyesService.class));
		} else {
			Intent service = new Intent(context, EasyEyesService.class);
			// Without an active profile the service starts with no "profile" extra.
			if (profile != null)
				service.putExtra("profile", profile);
			// From API 26 a background service cannot be started from a receiver; a foreground
			// start is required.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(service);
			} else {
				context.startService(service);
			}
		}
	}
}
