/*
 * Creates the quick settings tile service and clicks its tile twice. The first click is expected
 * to start EasyEyesService, show the enabled icon and set the running flag. The second click is
 * expected to stop the service, show the disabled icon and clear the flag. The test depends on
 * AppReset leaving the flag cleared at the start.
 */
package com.ralnonix.easyeyes.services;

import android.app.Application;
import android.service.quicksettings.Tile;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasyEyesTileServiceTest extends AppReset {

    @Test
    public void tileClickTogglesTheServiceAndItsIcon() {
        Application app = RuntimeEnvironment.getApplication();
        EasyEyesTileService tileService = Robolectric.buildService(EasyEyesTileService.class).create().get();
        // The same Tile object is read after both clicks, so the icon checks see the service's
        // updates to it.
        Tile tile = tileService.getQsTile();

        tileService.onClick();
        assertEquals(EasyEyesService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_tile_enabled, tile.getIcon().getResId());
        assertTrue(MainApp.getSettings().isServiceRunning());

        tileService.onClick();
        assertEquals(EasyEyesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.ic_tile_disabled, tile.getIcon().getResId());
        assertFalse(MainApp.getSettings().isServiceRunning());
    }
}
