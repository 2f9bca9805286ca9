/*
 * Restores alarms from the saved profile list when its broadcast arrives. It first marks the
 * service as not running. It then schedules each profile that has its scheduler enabled. For each
 * sunrise/sunset profile it also sets a recalculation alarm 48 hours from now.
 */
package com.ralnonix.easyeyes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.MainActivity;

import java.util.List;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class StartupIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Cleared first, so a later start intent takes the fresh-start path in the service rather
		// than a profile_update refresh.
		MainApp.getSettings().setServiceRunning(false);
		List<ScheduleProfile> profiles = MainActivity.getProfiles();
		if(profiles != null) {
			for (int i = 0; i < profiles.size(); i++) {
				if (profiles.get(i).isSchedulerEnabled()) {
					ScheduleManager.schedule(context, profiles.get(i));
				}
				// update the sunrise sunset for start and end time. set an alarm two days ahead
				if (profiles.get(i).isSunriseSunset()) {
					// 172800000 ms is 2 × 24 × 60 × 60 × 1000, i.e. two days after now.
					MainApp.getSunriseSunsetReceiver().scheduleSunriseAlarm(context, System.currentTimeMillis() + 172800000L, profiles.get(i));
				}
			}
		}
	}

}
