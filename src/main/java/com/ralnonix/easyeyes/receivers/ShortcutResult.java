/*
 * Toggles EasyEyesService from a home-screen shortcut. When the app reports it running, the next
 * scheduled profile run is booked before the service is stopped; otherwise the service starts with
 * the current profile attached.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnonix.easyeyes.EasyEyesService;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.utilities.Profile;

import unnamed.ProfileScheduler;

public class ShortcutResult extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Profile profile = ProfileScheduler.getCurrentProfile();
		if (MainApp.getInstance().isServiceRunning()) {
			if (profile != null && profile.isSchedulerEnabled())
				ProfileScheduler.scheduleNext(getApplicationContext(), profile);
			stopService(new Intent(ShortcutResult.this, EasyEyesService.class));
		} else {
			Intent intent = new Intent(ShortcutResult.this, EasyEyesService.class);
			// With no current profile, the service starts without the "profile" extra.
			if (profile != null)
				intent.putExtra("profile", profile);
			startService(intent);
		}
		finish();
	}
}
