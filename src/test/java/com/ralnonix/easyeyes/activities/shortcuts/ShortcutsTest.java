/*
 * Runs the four shortcut picker activities and ShortcutResult under Robolectric. Each picker must
 * finish at once with RESULT_OK and a result holding a shortcut to ShortcutResult, the name
 * "EasyEyes" and its own icon. ShortcutResult is then run twice: the first run starts
 * EasyEyesService and the second stops it.
 */
package com.ralnonix.easyeyes.activities.shortcuts;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.services.EasyEyesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest extends AppReset {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachPickerReturnsAShortcutToShortcutResult() {
        // Each row pairs a picker class with the drawable its shortcut must use. Icons are
        // compared by resource name because the result carries a ShortcutIconResource rather than
        // an id.
        Object[][] pickers = {
                {ShortcutRoundOpenActivity.class, R.drawable.circle_eye_open},
                {ShortcutRoundClosedActivity.class, R.drawable.circle_eye_closed},
                {ShortcutSquareOpenActivity.class, R.drawable.square_icon},
                {ShortcutSquareClosedActivity.class, R.drawable.closed_icon}};
        for (Object[] picker : pickers) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) picker[0]).setup().get();
            Intent result = shadowOf(activity).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(ShortcutResult.class.getName(),
                    ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
            assertEquals("EasyEyes", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            assertEquals(app.getResources().getResourceName((Integer) picker[1]), icon.resourceName);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void shortcutResultTogglesTheServiceAndFinishes() {
        // The overlay permission is reported as granted before ShortcutResult runs, because the
        // test expects it to start the service.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(Robolectric.buildActivity(ShortcutResult.class).setup().get().isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(EasyEyesService.class.getName(), start.getComponent().getClassName());
        // The service started by the first run is created and started here. Without this step, the
        // second ShortcutResult would find the service not running and start it again instead of
        // stopping it.
        Robolectric.buildService(EasyEyesService.class, start).create().startCommand(0, 1); // sets the running flag

        assertTrue(Robolectric.buildActivity(ShortcutResult.class).setup().get().isFinishing());
        assertEquals(EasyEyesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
