/*
 * Handles Quick Settings tile taps by flipping a running flag kept in Settings: a tap either stops
 * EasyEyesService and shows the disabled icon, or starts it with the active schedule profile (if
 * one is found) as an extra and shows the enabled icon. The stored flag, not the live service,
 * decides which branch runs.
 */
package com.ralnonix.easyeyes.services;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class EasyEyesTileService extends TileService {

    @Override
    public void onClick() {
        toggleService();
    }

    private void toggleService() {
        ScheduleProfile profile = ScheduleManager.findActiveProfile();

        Tile tile = this.getQsTile();

        if(MainApp.getSettings().isServiceRunning()) {
            if (profile != null && profile.isSchedulerEnabled()) {
                ScheduleManager.disableTemporarily(this.getApplicationContext(), profile);
            }
            stopService(new Intent(this, EasyEyesService.class));

            tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_disabled) );
            MainApp.getSettings().setServiceRunning(false);
        }
        else {
            Intent serviceIntent = new Intent(this, EasyEyesService.class);
            if (profile != null) {
                serviceIntent.putExtra("profile", profile);
            }

            tile.setIcon(Icon.createWithResource(this, R.drawable.ic_tile_enabled));

            // From API 26 the service is started through startForegroundService, which expects the
            // service to promote itself to the foreground soon after starting.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
            MainApp.getSettings().setServiceRunning(true);
        }

        // Icon changes show only after updateTile, which both branches reach.
        tile.updateTile();
    }
}
