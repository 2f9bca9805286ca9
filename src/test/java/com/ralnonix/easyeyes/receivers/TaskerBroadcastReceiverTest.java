/*
 * Checks that TaskerPreferences saves the chosen task into Tasker's result extras, and that firing
 * that saved bundle at the app starts, stops or toggles the filter. edit drives the real activity:
 * it opens the task list, clicks an item, presses save and returns the activity's result intent.
 * fire forwards only the saved bundle inside a FIRE_SETTING broadcast. No service is created here,
 * so the running flag in settings is set by hand wherever the started service would set it.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.TaskerPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskerBroadcastReceiverTest extends AppReset {

    /**
     * The key under which the plugin bundle sits, both in the result intent and in the fire
     * broadcast.
     */
    private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Picks a task in TaskerPreferences, as Tasker opens it, saves, and returns the result. */
    private Intent edit(int item) {
        // A fresh activity is built on each call, so any choice carried between calls must come
        // from stored state.
        TaskerPreferences a = Robolectric.buildActivity(TaskerPreferences.class).setup().get();
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        // Clicking the list preference opens its choice dialog, which only shows after idle().
        f.findPreference("task_to_perform").performClick(f.getPreferenceScreen());
        idle(); // the list dialog is on screen
        // Item indexes follow the list order, which the assertions below show as 0 toggle, 1 on, 2
        // off.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
        f.findPreference("save_button").performClick(f.getPreferenceScreen());
        return shadowOf(a).getResultIntent();
    }

    private void idle() {
        // Moves the looper clock forward 100 ms, so tasks posted with a short delay also run, not
        // only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Tasker fires the saved bundle at the app. */
    private void fire(Intent action) {
        app.sendBroadcast(new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .putExtra(BUNDLE, action.getBundleExtra(BUNDLE)));
        idle();
    }

    @Test
    public void savedTaskTurnsTheFilterOnOffOrOver() {
        Intent on = edit(1), off = edit(2), toggle = edit(0);
        assertEquals("on", on.getBundleExtra(BUNDLE).getString("taskKey"));
        assertEquals("On", on.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
        assertEquals("off", off.getBundleExtra(BUNDLE).getString("taskKey"));

        // AppReset leaves the service off, so off must not produce a stop.
        fire(off); // already off
        assertNull(shadowOf(app).getNextStoppedService());
        fire(on);
        assertNotNull(shadowOf(app).getNextStartedService());
        // A second on while the flag is set must not start the service again.
        MainApp.getSettings().setServiceRunning(true); // as the started service does
        fire(on);
        assertNull(shadowOf(app).getNextStartedService());
        // Toggle reads the running flag: set means stop, cleared means start.
        fire(toggle);
        assertNotNull(shadowOf(app).getNextStoppedService());
        MainApp.getSettings().setServiceRunning(false);
        fire(toggle);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void theStoredTaskPickedAgainInANewProcessIsReturned() {
        edit(1); // "on" is stored
        // The static fields are overwritten with toggle values; picking item 1 must still return
        // on, so the result follows the new pick rather than these leftovers.
        TaskerPreferences.taskValue = "toggle"; // as a new process starts
        TaskerPreferences.taskLabel = "Toggle";
        Intent on = edit(1);
        assertEquals("on", on.getBundleExtra(BUNDLE).getString("taskKey"));
        assertEquals("On", on.getStringExtra("com.twofortyfouram.locale.intent.extra.BLURB"));
    }
}
