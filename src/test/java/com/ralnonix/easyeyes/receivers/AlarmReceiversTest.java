/*
 * Exercises the start, end and boot receivers that drive the schedule, using the Profiles helpers
 * to build profiles whose windows are set in minutes relative to now. Each test sets
 * MainActivity.profiles or the stored profiles, then fires a receiver's PendingIntent or
 * broadcasts boot, and drains the main looper. It then reads the services that were started or
 * stopped and the alarms that AlarmManager holds. The running flag is set before every test, so
 * the boot test can show that boot clears it.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Profiles.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest extends AppReset {
    /**
     * Pins the default zone for each test, so offsets such as 22 * 60 minutes cannot move by a
     * daylight-saving hour between at() and the scheduler.
     */
    @Rule
    public final TestRule utc = zone("UTC");

    @Before
    public void serviceRuns() {
        // Marks the filter as running before each test, so the receivers act on a service that is
        // on.
        MainApp.getSettings().setServiceRunning(true);
    }

    @Test
    public void startAlarmStartsTheServiceWithItsProfileAndArmsTheEnd() throws Exception {
        // The window opened a minute ago and closes in 60 minutes, so the END alarm is expected
        // about 60 minutes ahead.
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-1), at(60));
        MainActivity.profiles = list(now, profile("Later", EVERY_DAY, at(120), at(180)));

        fire(MainApp.getStartAlarmReceiver().createAlarmIntent(app(), now));
        Intent started = shadowOf(app()).getNextStartedService();
        // Compared through fields() so that id, title, days, times, levels and flags must all
        // match, not only object equality.
        assertEquals(fields(now), fields((ScheduleProfile) started.getSerializableExtra("profile")));
        // The profile_update extra carries the id of the profile that caused the start.
        assertEquals(now.getId(), started.getIntExtra("profile_update", -1));
        assertAlarmIn(60, END, now);
    }

    @Test
    public void startAlarmResumesTheStoredProfileWithItsCurrentValues() throws Exception {
        ScheduleProfile work = profile("Work", EVERY_DAY, at(-60), at(60));
        MainActivity.profiles = list(work, profile("Reading", EVERY_DAY, at(120), at(180)));
        // The disable arms a resume alarm, which is the next scheduled alarm. The title is changed
        // after arming, so "Office" on the started service shows that firing reads the profile's
        // current values.
        ScheduleManager.disableTemporarily(app(), work); // the filter turned off by hand
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        PendingIntent resume = shadowOf(alarms).peekNextScheduledAlarm().operation;
        work.setTitle("Office");

        fire(resume);
        assertFalse(work.isTempDisable());
        // The stored copy in settings must also lose its temporary-disable flag, not only the
        // in-memory list.
        assertFalse(MainApp.getSettings().getProfiles().get(0).isTempDisable());
        assertEquals("Office", started().getTitle());
    }

    @Test
    public void endAlarmSwitchesToTheActiveProfileOrStopsAndRearmsTheEnded() throws Exception {
        // Ended closed a minute ago, while Now's window is still open, so the end alarm should
        // hand the service to Now.
        ScheduleProfile ended = profile("Ended", EVERY_DAY, at(-120), at(-1));
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-60), at(60));
        MainActivity.profiles = list(ended, now);

        fire(MainApp.getEndAlarmReceiver().createAlarmIntent(app(), ended));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(now, started.getSerializableExtra("profile"));
        assertEquals(now.getId(), started.getIntExtra("profile_update", -1));
        // Ended is re-armed for tomorrow's start: it opened 120 minutes ago, so the next start is
        // 24 * 60 - 120 = 22 * 60 minutes ahead.
        assertAlarmIn(22 * 60, START, ended);

        // With Now's scheduler off, no window is active, so the same end alarm is expected to stop
        // the service instead.
        now.setAutomaticScheduler(false);
        fire(MainApp.getEndAlarmReceiver().createAlarmIntent(app(), ended));
        assertNotNull(shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void bootClearsTheRunningFlagAndRearmsEnabledProfiles() {
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-60), at(60));
        ScheduleProfile sun = profile("Sun", EVERY_DAY, at(60), at(120));
        sun.setSunriseSunset(true);
        ScheduleProfile off = profile("Off", EVERY_DAY, at(60), at(120));
        off.setAutomaticScheduler(false);
        MainApp.getSettings().setProfiles(list(now, sun, off));

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot broadcast is only delivered once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainApp.getSettings().isServiceRunning());
        assertEquals(now, started());
        assertAlarmIn(60, END, now);
        // The sunrise/sunset profile gets its START alarm in 60 minutes and a separate SUN alarm
        // 48 hours ahead.
        assertAlarmIn(60, START, sun);
        assertAlarmIn(48 * 60, SUN, sun);
        // A profile with its scheduler off gets no START alarm, so alarmAt finds none and returns
        // -1.
        assertEquals(-1, alarmAt(START, off));
    }
}
