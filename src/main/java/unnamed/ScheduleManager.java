/*
 * Computes when a profile's daily time window next falls on one of its selected weekdays, then
 * starts or stops the service and sets start and end alarms to match. computeWindow stores its
 * result in the static startCalendar, endCalendar and daysUntilStart, which callers read right
 * after calling it. Every later computeWindow call overwrites them, including those made inside
 * shouldStartService and findActiveProfileExcluding for other profiles, so call order matters.
 * schedule is the main entry point; disableTemporarily and enableTemporarily push an alarm a
 * configured number of minutes ahead and show a toast, and findActiveProfile picks the enabled
 * profile whose open window began latest.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.activities.MainActivity;
import com.ralnonix.easyeyes.services.EasyEyesService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class ScheduleManager {

    public static final String logTag = "dld";
    /**
     * Valid only for the profile most recently passed to computeWindow.
     */
    private static Calendar startCalendar;
    private static Calendar endCalendar;
    /**
     * -1 only when daysOfWeek is empty; otherwise the whole days computeDayOffset added to the
     * window.
     */
    private static int daysUntilStart = -1;

    public static void disableTemporarily(Context context, ScheduleProfile profile) {
        if (profile != null) {
            computeWindow(profile);
            // Strict comparisons: exactly at the window's start this does nothing, unlike
            // schedule, which accepts the start instant.
            if (System.currentTimeMillis() > startCalendar.getTimeInMillis() && System.currentTimeMillis() < endCalendar.getTimeInMillis()) {
                if (daysUntilStart != -1) {

                    String disabledTime = MainApp.getSettings().getSchedulerDisabledTime();
                    // Minutes become milliseconds, e.g. "15" gives now plus 900000; a non-numeric
                    // setting makes parseInt throw before the "0" check.
                    Long disableTime = System.currentTimeMillis() + Integer.parseInt(disabledTime) * 60 * 1000;
                    if (!"0".equals(disabledTime)) {
                        // The profile is flagged and a start alarm set at disableTime; schedule
                        // cancels the alarms of flagged profiles once it finds a window open.
                        MainApp.getStartAlarmReceiver().scheduleStartAlarm(context, disableTime, profile);
                        profile.setTempDisable(true);

                        // Any value outside the listed ones is shown with the 30-minute label.
                        String disabledTimeString = context.getString(R.string.t30min);
                        if ("1".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t1min);
                        } else if ("5".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t5min);
                        } else if ("15".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t15min);
                        } else if ("30".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t30min);
                        } else if ("60".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t60min);
                        } else if ("120".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t120min);
                        } else if ("240".equals(disabledTime)) {
                            disabledTimeString = context.getString(R.string.t240min);
                        }

                        Toast.makeText(context, context.getString(R.string.disabled, disabledTimeString), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    public static void enableTemporarily(Context context) {
        // Acts only when no enabled profile's window is open right now.
        if (findActiveProfile() == null) {
            String exceptionTime = MainApp.getSettings().getSchedulerEnabledTime();
            Long exceptionTimeLong = System.currentTimeMillis() + Integer.parseInt(exceptionTime) * 60 * 1000;
            if (!"0".equals(exceptionTime)) {
                // The end alarm uses the temporary profile kept in settings.
                ScheduleProfile profile = MainApp.getSettings().getTempProfile();
                MainApp.getEndAlarmReceiver().scheduleEndAlarm(context, exceptionTimeLong, profile);

                String disabledTimeString = context.getString(R.string.t30min);
                if ("1".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t1min);
                } else if ("5".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t5min);
                } else if ("15".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t15min);
                } else if ("30".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t30min);
                } else if ("60".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t60min);
                } else if ("120".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t120min);
                } else if ("240".equals(exceptionTime)) {
                    disabledTimeString = context.getString(R.string.t240min);
                }

                Toast.makeText(context, context.getString(R.string.enabled, disabledTimeString), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets both calendars to today at the profile's "HH:mm" times, then shifts them to the current
     * or next window. For 22:00 to 06:00, at 23:00 the end moves to 06:00 tomorrow, and at 03:00
     * the start moves back to 22:00 yesterday; for 09:00 to 17:00 at 18:00 both ends move a day
     * ahead. At exactly the end instant of an overnight window neither branch applies.
     */
    private static void computeWindow(ScheduleProfile profile) {
        startCalendar = new GregorianCalendar();
        endCalendar = new GregorianCalendar();

        // Times must hold a colon with numbers on both sides; otherwise indexing or parseInt
        // throws.
        String[] time = profile.getStartTime().split(":");
        startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        startCalendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        startCalendar.set(Calendar.SECOND, 0);
        time = profile.getEndTme().split(":");
        endCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        endCalendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        endCalendar.set(Calendar.SECOND, 0);

        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            if (System.currentTimeMillis() > endCalendar.getTimeInMillis()) {
                endCalendar.setTimeInMillis(endCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
            } else if (System.currentTimeMillis() < endCalendar.getTimeInMillis()) {
                startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() - 24 * 60 * 60 * 1000);
            }
        } else {
            if (System.currentTimeMillis() > endCalendar.getTimeInMillis()) {
                startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
                endCalendar.setTimeInMillis(endCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
            }
        }
        computeDayOffset(profile);
    }

    // Shifts the window to the next selected weekday (1 = Monday ... 7 = Sunday); -1 when none is selected.
    private static void computeDayOffset(ScheduleProfile profile) {
        // Calendar numbers Sunday 1 to Saturday 7; subtracting one and mapping 0 to 7 gives Monday
        // 1 to Sunday 7. The day comes from the start, which may be yesterday for an overnight
        // window.
        int currentDayOfWeek = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (currentDayOfWeek == 0) {
            currentDayOfWeek = 7;
        }
        int offset = -1;
        int firstEnabledDay = -1;
        boolean foundStart = false;
        // Takes the first entry, in array order, that is not before today; with days {1,3,5} on
        // Thursday (4) the offset is 1. On Saturday (6) nothing matches, so the first entry next
        // week, 1 + 7 = 8, gives 8 - 6 = 2.
        for (int i = 0; i < profile.getDaysOfWeek().length; i++) {
            if (currentDayOfWeek <= profile.getDaysOfWeek()[i] && offset == -1) {
                foundStart = true;
                if (currentDayOfWeek == profile.getDaysOfWeek()[i]) {
                    offset = 0;
                } else {
                    offset = profile.getDaysOfWeek()[i] - currentDayOfWeek;
                }
            }
            if (firstEnabledDay == -1) {
                firstEnabledDay = profile.getDaysOfWeek()[i] + 7;
            }
        }
        if (!foundStart && firstEnabledDay != -1) {
            offset = firstEnabledDay - currentDayOfWeek;
        }
        daysUntilStart = offset;
        // Offset 0 keeps the window; a positive one moves both ends by whole days, at most 6 ×
        // 86,400,000 ms for entries 1 to 7, which fits in an int.
        if (daysUntilStart > 0) {
            startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + daysUntilStart * (24 *
                    60 * 60 * 1000));
            endCalendar.setTimeInMillis(endCalendar.getTimeInMillis() + daysUntilStart *
                    (24 * 60 * 60 * 1000));
        }
    }

    /**
     * Recomputes the profile's window. If it is open now, temporary-disable alarms are cancelled,
     * the service is started when shouldStartService agrees, and an end alarm replaces the start
     * alarm. Otherwise the end alarm is cancelled, a start alarm is set for the window's start,
     * and the service is stopped when no other profile is active. The built message is only
     * logged.
     */
    public static void schedule(Context context, ScheduleProfile profile) {
        computeWindow(profile);
        StringBuilder msg = new StringBuilder();

        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.ENGLISH);

        // With no weekday selected, no alarm is touched.
        if (daysUntilStart != -1) {
            Log.i(logTag, "start time: " + String.valueOf(startCalendar.getTimeInMillis()));
            Log.i(logTag, "end time: " + String.valueOf(endCalendar.getTimeInMillis()));
            Log.i(logTag, "current time: " + String.valueOf(System.currentTimeMillis()));

            if (System.currentTimeMillis() >= startCalendar.getTimeInMillis() &&
                    System.currentTimeMillis() < endCalendar.getTimeInMillis()) {
                cancelTempDisabledAlarms(context);

                //Start service
                Intent intent = new Intent(context, EasyEyesService.class);
                intent.putExtra("profile", profile);
                if (MainApp.getSettings().isServiceRunning()) {
                    intent.putExtra("profile_update", profile.getId());
                }
                // shouldStartService ends by recomputing this profile's window, which the end
                // alarm below relies on.
                if (shouldStartService(profile)) {
                    // From Android O, starting from the background needs startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }

                MainApp.getStartAlarmReceiver().cancelStartAlarm(context, profile);
                MainApp.getEndAlarmReceiver().scheduleEndAlarm(context, endCalendar.getTimeInMillis(), profile);

                msg.append("EasyEyes is set to end: ");
                msg.append(formatter.format(endCalendar.getTime()));
            } else if (System.currentTimeMillis() >= startCalendar.getTimeInMillis() &&
                    System.currentTimeMillis() < endCalendar.getTimeInMillis()) {
                msg.append("Fatal Error: Automatic Scheduler encountered an error.");
            } else {
                MainApp.getEndAlarmReceiver().cancelEndAlarm(context, profile);
                MainApp.getStartAlarmReceiver().scheduleStartAlarm(context, startCalendar.getTimeInMillis(), profile);
                msg.append("EasyEyes is set to begin: ");
                msg.append(formatter.format(startCalendar.getTime()));

                // This check comes last because findActiveProfileExcluding overwrites the shared
                // window for every profile; the alarm and message above already used this
                // profile's values.
                if (MainApp.getSettings().isServiceRunning() && findActiveProfileExcluding(profile) == null) {
                    context.stopService(new Intent(context, EasyEyesService.class));
                }
            }
        } else {
            msg.append("No scheduled start");
        }
        Log.i(logTag, "msg" + msg.toString());
    }

    /**
     * Cancels the start alarms of all flagged profiles but leaves their flags set.
     */
    private static void cancelTempDisabledAlarms(Context context) {
        List<ScheduleProfile> profiles = MainActivity.getProfiles();
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).isTempDisable()) {
                MainApp.getStartAlarmReceiver().cancelStartAlarm(context, profiles.get(i));
            }
        }
    }

    /**
     * True when no other profile is active or this one's window began later; a tie returns false.
     * Both paths end with this profile's window in the shared fields.
     */
    private static boolean shouldStartService(ScheduleProfile profile) {
        ScheduleProfile activeProfile = findActiveProfileExcluding(profile);

        if (activeProfile == null) {
            computeWindow(profile);
            return true;
        } else {
            computeWindow(activeProfile);
            Long activeStartTime = startCalendar.getTimeInMillis();
            computeWindow(profile);
            if (startCalendar.getTimeInMillis() > activeStartTime) {
                return true;
            }
        }
        return false;
    }

    public static ScheduleProfile findActiveProfile() {
        return findActiveProfileExcluding(null);
    }

    /**
     * Exclusion matches by title, whereas equals compares ids. Among enabled profiles with an open
     * window and a weekday, the latest start wins and ties keep the earlier one in the list; e.g.
     * at 23:00, windows from 20:00 and 22:00 yield the 22:00 profile. The shared fields end on the
     * last profile in the list.
     */
    public static ScheduleProfile findActiveProfileExcluding(ScheduleProfile except) {
        List<ScheduleProfile> profiles = MainActivity.getProfiles();
        if (profiles != null) {
            ScheduleProfile active = null;
            Long startTime = null;
            for (int i = 0; i < profiles.size(); i++) {
                boolean isSchedulerEnabled = profiles.get(i).isSchedulerEnabled();
                if (isSchedulerEnabled && except != null && profiles.get(i).getTitle().equals(except.getTitle())) {
                    isSchedulerEnabled = false;
                }
                computeWindow(profiles.get(i));
                if (isSchedulerEnabled && System.currentTimeMillis() >= startCalendar.getTimeInMillis() &&
                        System.currentTimeMillis() < endCalendar.getTimeInMillis()) {
                    if (daysUntilStart != -1) {
                        if (active == null || startCalendar.getTimeInMillis() > startTime) {
                            active = profiles.get(i);
                            startTime = startCalendar.getTimeInMillis();
                        }
                    }
                }
            }
            return active;
        }
        return null;
    }
}
