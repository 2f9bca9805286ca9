package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralnonix.easyeyes.receivers.EndAlarmManagerBroadcastReceiver;
import com.ralnonix.easyeyes.receivers.StartAlarmManagerBroadcastReceiver;
import com.ralnonix.easyeyes.receivers.SunriseSunsetBroadcastReceiver;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Profiles timed relative to now, the alarms they arm and the services started. */
public final class Profiles {
    /**
     * All seven weekdays, numbered 1 to 7.
     */
    public static final int[] EVERY_DAY = {1, 2, 3, 4, 5, 6, 7};
    public static final Class<?> START = StartAlarmManagerBroadcastReceiver.class,
            END = EndAlarmManagerBroadcastReceiver.class, SUN = SunriseSunsetBroadcastReceiver.class;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sets the default time zone (the scheduler reads wall-clock times) for a test, then restores it. */
    public static TestRule zone(String id) {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // Restored in finally, so a failing test cannot leak its zone into later tests.
                TimeZone saved = TimeZone.getDefault();
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                try {
                    base.evaluate();
                } finally {
                    TimeZone.setDefault(saved);
                }
            }
        };
    }

    /** The clock time "H:mm" of now plus the given minutes. */
    public static String at(int minutes) {
        Calendar c = new GregorianCalendar();
        c.add(Calendar.MINUTE, minutes);
        // Seconds are dropped and the hour is unpadded: at 9:05:40, at(60) gives "10:05". English
        // locale keeps ASCII digits.
        return String.format(Locale.ENGLISH, "%d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    /** Scheduler on, not armed yet. */
    public static ScheduleProfile profile(String title, int[] days, String start, String end) {
        // Brightness 40, filter 70. Tests that check levels set their own.
        ScheduleProfile p = new ScheduleProfile(app(), title, days, start, end, 40, 70, true, false, false);
        p.setAutomaticScheduler(true);
        return p;
    }

    public static ArrayList<ScheduleProfile> list(ScheduleProfile... profiles) {
        return new ArrayList<>(Arrays.asList(profiles));
    }

    /** The profile handed to the next service start, or null if none was started. */
    public static ScheduleProfile started() {
        Intent intent = shadowOf(app()).getNextStartedService();
        // Each call consumes the next started-service intent.
        return intent == null ? null : (ScheduleProfile) intent.getSerializableExtra("profile");
    }

    /** Trigger time of the alarm that the receiver class holds for the profile, or -1. */
    public static long alarmAt(Class<?> receiver, ScheduleProfile p) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            ShadowPendingIntent pi = shadowOf(a.operation);
            // Alarms are told apart by request code, which is the profile id, and by receiver
            // class. Two profiles sharing an id would shadow each other here.
            if (pi.getRequestCode() == p.getId() && pi.getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return a.getTriggerAtMs();
            }
        }
        return -1;
    }

    public static void assertAlarmIn(long minutes, Class<?> receiver, ScheduleProfile p) {
        // The 90 s tolerance covers the seconds at() drops plus time passing during the test.
        assertEquals(System.currentTimeMillis() + minutes * 60_000, alarmAt(receiver, p), 90_000.0);
    }

    /** As AlarmManager fires an alarm. */
    public static void fire(PendingIntent alarm) throws Exception {
        alarm.send();
        // send() only queues the broadcast. Idling the main looper delivers it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Id, title, days, times, levels and flags. */
    public static String fields(ScheduleProfile p) {
        return p.getId() + " " + p.getTitle() + " " + Arrays.toString(p.getDaysOfWeek()) + " " + p.getStartTime()
                + "-" + p.getEndTme() + " " + p.getBrightnessLevel() + "/" + p.getTemperatureLevel() + " "
                + p.isLowestSystemBrightness() + p.isSchedulerEnabled() + p.isSunriseSunset();
    }
}
