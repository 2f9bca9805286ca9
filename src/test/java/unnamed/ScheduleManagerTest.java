/*
 * Tests ScheduleManager on its own: which profile is active, when each start or end alarm is
 * armed, and what happens on an on or off tap by hand inside or outside a window. Profiles are
 * timed in minutes from now under UTC. Most tests set MainActivity.profiles and call schedule(),
 * enableTemporarily() or disableTemporarily(), then read the recorded service starts and stops and
 * the alarms. Alarms are matched by receiver class and by request code equal to the profile id.
 */
package unnamed;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.activities.MainActivity;
import com.ralnonix.easyeyes.services.EasyEyesService;
import com.ralnonix.easyeyes.utilities.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Profiles.*;

@RunWith(RobolectricTestRunner.class)
public class ScheduleManagerTest extends AppReset {
    /**
     * UTC keeps the day and minute offsets below free of daylight-saving shifts.
     */
    @Rule
    public final TestRule utc = zone("UTC");

    @Test
    public void scheduleStartsTheActiveProfileAndArmsTheOneAhead() {
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-60), at(60));
        ScheduleProfile later = profile("Later", EVERY_DAY, at(120), at(180));
        MainActivity.profiles = list(now, later);

        // Scheduling the profile whose window is open starts the service with it and arms its END
        // alarm 60 minutes ahead.
        ScheduleManager.schedule(app(), now);
        assertEquals(now, started());
        assertAlarmIn(60, END, now);

        MainApp.getSettings().setServiceRunning(true);
        // Later's start is 120 minutes ahead; Now is still active, so this must not stop the
        // service.
        ScheduleManager.schedule(app(), later);
        assertAlarmIn(120, START, later);
        assertNull(shadowOf(app()).getNextStoppedService()); // "Now" keeps the service
        now.setAutomaticScheduler(false);
        // With Now's scheduler off, no window is open, so scheduling Later stops the running
        // service.
        ScheduleManager.schedule(app(), later);
        assertNotNull(shadowOf(app()).getNextStoppedService());
    }

    @Test
    public void windowsAcrossMidnightAndOnTheNextSelectedWeekday() {
        Calendar inAnHour = new GregorianCalendar();
        inAnHour.add(Calendar.MINUTE, 60);
        // Maps Calendar's Sunday = 1 .. Saturday = 7 onto Monday = 1 .. Sunday = 7: Monday 2 → 7 %
        // 7 + 1 = 1, and Sunday 1 → 6 % 7 + 1 = 7.
        int day = (inAnHour.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday = 1, the day of at(60)
        // 23 hours from an hour ago, and 22 hours from an hour ahead: both cross midnight at most hours.
        ScheduleProfile night = profile("Night", EVERY_DAY, at(-60), at(-120));
        ScheduleProfile evening = profile("Evening", EVERY_DAY, at(60), at(-60));
        // (day + 1) % 7 + 1 is two days after day, wrapping past 7, so the next start is 2 days
        // and 60 minutes ahead.
        ScheduleProfile inTwoDays = profile("InTwoDays", new int[]{(day + 1) % 7 + 1}, at(60), at(120));
        // (day + 5) % 7 + 1 is the day before day (for example 3 → 2), so the next start is six
        // days and 60 minutes ahead.
        ScheduleProfile yesterday = profile("Yesterday", new int[]{(day + 5) % 7 + 1}, at(60), at(120));
        MainActivity.profiles = list(night, evening, inTwoDays, yesterday);
        for (ScheduleProfile p : MainActivity.profiles) {
            ScheduleManager.schedule(app(), p);
        }
        assertEquals(night, started());
        // Night ends at the clock time of two hours ago, so its next end is 22 hours ahead.
        assertAlarmIn(22 * 60, END, night);
        assertAlarmIn(60, START, evening);
        assertAlarmIn(2 * 24 * 60 + 60, START, inTwoDays);
        assertAlarmIn(6 * 24 * 60 + 60, START, yesterday);
    }

    @Test
    public void overlappingProfilesLeaveTheServiceToTheLaterStart() {
        ScheduleProfile early = profile("Early", EVERY_DAY, at(-120), at(120));
        ScheduleProfile late = profile("Late", EVERY_DAY, at(-60), at(60));
        MainActivity.profiles = list(early, late);
        // Both windows are open; Late opened 60 minutes ago and Early 120, so the later start
        // wins.
        assertEquals(late, ScheduleManager.findActiveProfile());

        ScheduleManager.schedule(app(), early);
        // Scheduling Early only arms its end, because the service belongs to Late.
        assertNull(started());
        assertAlarmIn(120, END, early);
        ScheduleManager.schedule(app(), late);
        assertEquals(late, started());
    }

    @Test
    public void byHandOffInsideAWindowPausesAndOnOutsideAnyWindowEnds() {
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-60), at(60));
        Settings settings = MainApp.getSettings();
        settings.setProfiles(list(now, profile("Later", EVERY_DAY, at(120), at(180))));
        settings.setFirstRun(false);
        settings.setServiceRunning(true);
        // The pause and resume lengths are stored as minute strings: 15 after an off tap, 60 after
        // an on tap.
        settings.setSchedulerDisabledTime("15");
        settings.setSchedulerEnabledTime("60");
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // An off tap inside Now's window stops the service and re-arms Now to start in 15 minutes,
        // and the toast names the 15 minute choice.
        activity.findViewById(R.id.eye_header).performClick();
        assertNotNull(shadowOf(app()).getNextStoppedService());
        assertAlarmIn(15, START, now);
        assertEquals(app().getString(R.string.disabled, app().getString(R.string.t15min)), ShadowToast.getTextOfLatestToast());

        // With Now's scheduler off, no window is open, so the next tap starts the filter under a
        // temporary profile that ends in 60 minutes.
        MainActivity.profiles.get(0).setAutomaticScheduler(false);
        activity.findViewById(R.id.eye_header).performClick();
        // The recorded start is run through a created service before the temporary profile's END
        // alarm and the toast are checked.
        Robolectric.buildService(EasyEyesService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        assertAlarmIn(60, END, settings.getTempProfile());
        assertEquals(app().getString(R.string.enabled, app().getString(R.string.t60min)), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noEndInsideAWindowAndNoPauseForZero() {
        ScheduleProfile now = profile("Now", EVERY_DAY, at(-60), at(60));
        MainActivity.profiles = list(now, profile("Later", EVERY_DAY, at(120), at(180)));
        MainApp.getSettings().setSchedulerEnabledTime("30");
        MainApp.getSettings().setSchedulerDisabledTime("0");
        ScheduleManager.enableTemporarily(app());
        ScheduleManager.disableTemporarily(app(), now);
        // Enabling inside an open window arms no end for the temporary profile.
        assertEquals(-1, alarmAt(END, MainApp.getSettings().getTempProfile()));
        // A pause length of 0 arms no restart alarm and shows no toast.
        assertEquals(-1, alarmAt(START, now));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void profilesMadeAfterARestartKeepTheirOwnAlarms() {
        ScheduleProfile home = profile("Home", EVERY_DAY, at(60), at(120));
        ScheduleProfile work = profile("Work", EVERY_DAY, at(180), at(240));
        home.setId(1);
        work.setId(2);
        MainActivity.profiles = list(home, work);
        MainApp.getSettings().setSchedulerEnabledTime("30");

        // With the counter reset, Copy is made while Home and Work already hold ids 1 and 2; the
        // checks below expect every alarm to stay distinct.
        ScheduleProfile.nextId.set(0); // a new process counts from 1 again
        ScheduleProfile copy = new ScheduleProfile(app(), "Copy", EVERY_DAY, at(300), at(360), 50, 50, false, true, false);
        MainActivity.profiles.add(copy);
        ScheduleProfile.nextId.set(0); // and again after the next restart, where a start by hand
        // The temporary profile is also made after a counter reset, so its end alarm must not
        // replace Home's or Copy's start alarm.
        ScheduleManager.enableTemporarily(app()); // makes the temporary profile
        ScheduleManager.schedule(app(), home);
        assertAlarmIn(60, START, home);
        assertAlarmIn(300, START, copy);
        // The temporary profile ends 30 minutes after the start, as set above.
        assertAlarmIn(30, END, MainApp.getSettings().getTempProfile());
    }
}
