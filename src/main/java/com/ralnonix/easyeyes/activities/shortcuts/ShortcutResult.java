/*
 * Toggles EasyEyesService from a home-screen shortcut without showing a screen. If the settings
 * report the service running, it stops the service. Otherwise it starts the service with the
 * active schedule profile attached, then finishes at once.
 */
package com.ralnonix.easyeyes.activities.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.services.EasyEyesService;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class ShortcutResult extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Looked up once before branching. Null means no profile is active: the stop path then
        // skips the scheduler call, and the start path sends no profile extra.
        ScheduleProfile profile = ScheduleManager.findActiveProfile();

		// Toggle the service: stop it if running, otherwise start it.
		if (MainApp.getSettings().isServiceRunning()) {
            if (profile != null && profile.isSchedulerEnabled()) {
                ScheduleManager.disableTemporarily(getApplicationContext(), profile);
            }
			stopService(new Intent(this, EasyEyesService.class));
		} else { // Start EasyEyesService
            Intent service = new Intent(this, EasyEyesService.class);
            if (profile != null)
                service.putExtra("profile", profile);
            // API 26 and later need startForegroundService to launch the service from here; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
		}
		finish();
	}
}
