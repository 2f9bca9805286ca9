/*
 * Exercises the main screen and the screens it opens (settings, profile editor, About) under
 * Robolectric, with Geocoder shadowed so any zip code gives one fixed place. start() builds
 * MainActivity and keeps its drawer list, on which tap, longPress and row act. open(Intent) builds
 * the screen a started intent names and keeps its controller in screen, so a test can pause, stop
 * and destroy it before reading stored profiles. slide, pick and name drive the dialogs those
 * screens show. Tests that need their own profiles store them and clear the first-run flag before
 * calling start().
 */
package com.ralnonix.easyeyes.activities;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.AboutPreferences;
import com.ralnonix.easyeyes.utilities.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import unnamed.ScheduleProfile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and the screens a user opens from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.NewYork.class)
public class MainScreenTest extends AppReset {

    /** Stands in for the geocoding service: every zip code lies in New York. */
    @Implements(Geocoder.class)
    public static class NewYork {
        /**
         * Robolectric runs this instead of Geocoder.getFromLocationName for any name and max, so
         * every lookup resolves to this single address. The tests only check that sun times differ
         * from the values set before, not their exact values.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address a = new Address(Locale.US);
            a.setLatitude(40.75);
            a.setLongitude(-73.99);
            return Collections.singletonList(a);
        }
    }

    /**
     * The store link that this build opens for rating, donating and buying; several tests compare
     * started intents' data against it.
     */
    private static final String STORE = "market://details?id=com.ralnonix.easyeyes";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity a;
    private ListView list;
    /**
     * Controller of the screen last built by open(Intent). Tests pause, stop and destroy it before
     * reading the profiles it edited from settings.
     */
    private ActivityController<Activity> screen;

    /**
     * Builds MainActivity through create, start and resume, and takes the drawer list from that
     * instance. A second call in the same test builds a new activity, which the rate-prompt test
     * uses to reach the prompt on a later start.
     */
    private void start() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = a.findViewById(R.id.drawer);
        shadowOf(app).clearNextStartedActivities(); // the location permission request
    }

    /**
     * Advances the paused main looper's clock by ms and runs the tasks falling due, so posted
     * delays and animations elapse.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Whether the drawer is open once its slide ends (computeScroll stands in for the draw pass). */
    private boolean open() {
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        // 40 passes of 16 ms, about 640 ms in all, give the slide time to finish before
        // isDrawerOpen is read.
        for (int i = 0; i < 40; i++) {
            idle(16);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    /**
     * Sends down, move and up events 50 ms apart at fromX, the midpoint and toX. For swipe(10,
     * 300) that is x 10, 155 and 300; for swipe(300, 10) it is 300, 155 and 10.
     */
    private void swipe(float fromX, float toX) {
        View v = a.findViewById(R.id.main_layout);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) { // below the buttons, in 100 ms
            // All three events share the down time t, so the layout sees them as one gesture; y
            // stays 5 px above the view's bottom edge.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], fromX + (toX - fromX) * i / 2, v.getHeight() - 5, 0));
        }
    }

    /**
     * Clicks a drawer row, runs 200 ms of queued work, and returns the next activity the app
     * started, or null when none was started, as in the test without a mail app.
     */
    private Intent tap(int row) {
        shadowOf(list).performItemClick(row);
        idle(200);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Calls the list's long-click listener directly, with row as both position and id and no view.
     * It then picks item from the menu dialog that opens; in the tests, 0 copies, 1 renames and 2
     * deletes.
     */
    private void longPress(int row, int item) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        shadowOf(dialog()).clickOnItem(item);
    }

    /**
     * String.valueOf gives the row's text for comparison and turns a null item into "null" instead
     * of throwing.
     */
    private String row(int row) {
        return String.valueOf(list.getAdapter().getItem(row));
    }

    /**
     * Only the most recent AlertDialog of any screen, so helpers read it right after the action
     * that shows it.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs 100 ms of queued work after the click, so the button's effects, such as stored settings
     * or started activities, are in place for the next assertion.
     */
    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle(100);
    }

    /**
     * Types into the first EditText of the latest dialog and confirms. The tests expect empty and
     * blank names to be refused with a toast.
     */
    private void name(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
    }

    /** Opens the screen an intent of the main screen names. */
    @SuppressWarnings("unchecked")
    private PreferenceFragment open(Intent i) throws Exception {
        // The intent's component gives the activity class, which is built with that same intent so
        // its extras reach the screen. The screen's preferences are expected as a
        // PreferenceFragment in android.R.id.content.
        screen = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        return (PreferenceFragment) screen.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Clicks the preference through its screen, as a user's tap would, so its click and change
     * listeners run; 100 ms of queued work follows.
     */
    private static void tap(PreferenceFragment f, String key) {
        f.findPreference(key).performClick(f.getPreferenceScreen());
        idle(100);
    }

    /** Opens a level dialog, moves its slider by arrow keys (5 a step), presses a button. */
    private static void slide(PreferenceFragment f, String key, int steps, int button) {
        tap(f, key);
        SeekBar bar = find(dialog().getWindow().getDecorView(), SeekBar.class);
        // A positive count presses right and a negative one left, and Math.abs gives the number of
        // presses: -2 presses left twice, lowering the level by 10.
        int code = steps > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(steps); i++) {
            bar.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        press(dialog(), button);
    }

    /**
     * Sets hour and minute on the first TimePicker in the dialog that key opens, then presses
     * button. In the profile test, BUTTON_NEGATIVE leaves the time unchanged.
     */
    private static void pick(PreferenceFragment f, String key, int hour, int minute, int button) {
        tap(f, key);
        TimePicker picker = find(dialog().getWindow().getDecorView(), TimePicker.class);
        picker.setHour(hour);
        picker.setMinute(minute);
        press(dialog(), button);
    }

    /**
     * Depth-first search in child order that returns v itself when it matches, else the first
     * matching descendant, else null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Opens and closes the drawer by menu key, home button and swipe, checking each state once the
     * slide ends. It then expects rows 1 to 3 to start settings, a mailto intent and About.
     */
    @Test
    public void drawerOpensAndClosesAndOpensSettingsFeedbackAndAbout() {
        start();
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        a.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        assertTrue(open());
        a.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        assertFalse(open());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(open());
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(open());
        swipe(10, 300);
        assertTrue(open());
        swipe(300, 10);
        assertFalse(open());

        assertEquals(EasyEyesPreferences.class.getName(), tap(1).getComponent().getClassName());
        assertEquals("mailto", tap(2).getData().getScheme());
        assertEquals(AboutPreferences.class.getName(), tap(3).getComponent().getClassName());
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // feedback row starts nothing and a toast reports the missing mail client.
        shadowOf(app).checkActivities(true); // no mail app
        assertNull(tap(2));
        assertEquals(app.getString(R.string.no_email_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSetLevelsAndOptionsAndRetimeSunProfilesOnZipCode() throws Exception {
        // Two profiles covering 0:00 to 1:00, and only the first follows sunrise and sunset, so
        // the zip-code change at the end should retime one and leave the other.
        ArrayList<ScheduleProfile> stored = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            stored.add(new ScheduleProfile(app, "p" + i, new int[]{1, 2, 3, 4, 5, 6, 7}, "0:00", "1:00", 50, 50, false, false, false));
        }
        stored.get(0).setSunriseSunset(true);
        MainApp.getSettings().setProfiles(stored);
        MainApp.getSettings().setFirstRun(false);
        start();
        // Row 1 opens the settings screen; s then reads what the screen's dialogs and check boxes
        // store.
        PreferenceFragment f = open(tap(1));
        Settings s = MainApp.getSettings();

        slide(f, "filter_level_seekbar", 2, AlertDialog.BUTTON_POSITIVE); // 60 -> 70
        slide(f, "brightness_level_seekbar", -2, AlertDialog.BUTTON_POSITIVE); // 40 -> 30
        // The negative button discards the four-step move, so the filter level stays at 70 rather
        // than reaching 90.
        slide(f, "filter_level_seekbar", 4, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(70, s.getTemperatureLevel());
        assertEquals(30, s.getBrightnessLevel());
        // Each key is tapped once, and all three settings are then expected on.
        for (String key : new String[]{"lowest_system_brightness", "transparent_keys", "button_backlight"}) {
            tap(f, key);
        }
        assertTrue(s.isLowestSystemBrightness() && s.isTransparentKeys() && s.shouldDisableButtonBacklight());
        // In this build these entries are disabled and show the buy text as their summary.
        for (String key : new String[]{"animate_filter", "detect_bright_light", "zip_code"}) {
            assertFalse(key, f.findPreference(key).isEnabled());
            assertEquals(app.getString(R.string.buy), f.findPreference(key).getSummary());
        }
        // The notification entry opens the system's app details page for this package rather than
        // a setting of its own.
        tap(f, "notification");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());

        s.setZipCode("10001"); // the free build's entry is disabled
        // Only the sunrise-and-sunset profile is expected to get a new start time from the
        // geocoded place; the other keeps 0:00.
        assertNotEquals("0:00", s.getProfiles().get(0).getStartTime());
        assertEquals("0:00", s.getProfiles().get(1).getStartTime());
    }

    @Test
    public void profilesHeaderNamesTheOnlyFreeProfileElseOffersPremium() throws Exception {
        start();
        // Row 4 is the profiles header, clicked through its own view. While the first-run profile
        // exists, it offers the scheduler for purchase, and the positive button opens the store.
        list.getAdapter().getView(4, null, list).performClick();
        assertEquals(app.getString(R.string.buy_scheduler), shadowOf(dialog()).getMessage());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());

        longPress(5, 2); // delete the first-run profile
        // After the delete, the header asks for a name instead. "" and " " each give a toast,
        // hence two toasts in all, and "Night" opens the new profile's edit screen for a result.
        for (String title : new String[]{"", " ", "Night"}) {
            list.getAdapter().getView(4, null, list).performClick();
            name(title);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.error_naming_profile), ShadowToast.getTextOfLatestToast());
        // The edit screen was started for a result. Saving must finish it, and even a canceled
        // result must leave the named profile in the drawer and in settings.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        tap(open(edit), "save_button");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertEquals("Night", row(5));
        assertEquals("Night", MainApp.getSettings().getProfiles().get(0).getTitle());
    }

    @Test
    public void profileEditsChangeTheProfileWhichIsStoredOnLeaving() throws Exception {
        start();
        // Row 5 is the profile made on first start; its edit screen is changed here and read back
        // from settings at the end.
        PreferenceFragment f = open(tap(5));
        slide(f, "profile_filter_level_seekbar", 2, AlertDialog.BUTTON_POSITIVE); // 60 -> 70
        slide(f, "profile_brightness_level_seekbar", -2, AlertDialog.BUTTON_POSITIVE); // 75 -> 65
        tap(f, "profile_lowest_system_brightness");
        // Each row holds hour, minute and button: the start becomes 21:15, the end of 7:00 is
        // canceled, then the end becomes 6:30, which the final check reads as 21:15-6:30.
        int[][] times = {{21, 15, AlertDialog.BUTTON_POSITIVE}, {7, 0, AlertDialog.BUTTON_NEGATIVE}, {6, 30, AlertDialog.BUTTON_POSITIVE}};
        for (int i = 0; i < 3; i++) {
            pick(f, i == 0 ? "profile_start_time" : "profile_end_time", times[i][0], times[i][1], times[i][2]);
        }
        tap(f, "profile_days_of_week"); // free build: buy text and a store link
        assertEquals(app.getString(R.string.buy_daysOfWeek),
                ((TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).getText().toString());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Turning the scheduler on in the editor is expected to set exactly one alarm at once.
        tap(f, "profile_scheduler_enabled");
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size()); // start or end, as the hour falls

        tap(f, "save_button");
        screen.pause().stop().destroy();
        // The stored profile is read only after the screen has been saved and destroyed.
        ScheduleProfile p = MainApp.getSettings().getProfiles().get(0);
        // One string checks every edit at once: filter 70, brightness 65, lowest brightness and
        // scheduler on, the two times, and all seven days, since the days dialog only offered the
        // purchase.
        assertEquals("70 65 true true 21:15-6:30 7", p.getTemperatureLevel() + " " + p.getBrightnessLevel() + " "
                + p.isLowestSystemBrightness() + " " + p.isSchedulerEnabled() + " " + p.getStartTime() + "-"
                + p.getEndTme() + " " + p.getDaysOfWeek().length);
    }

    @Test
    public void aTimeLastSetOnAnotherProfileIsStoredToo() throws Exception {
        ArrayList<ScheduleProfile> stored = new ArrayList<>();
        for (String title : new String[]{"Evening", "Late night"}) {
            stored.add(new ScheduleProfile(app, title, new int[]{1, 2, 3, 4, 5, 6, 7}, "22:00", "07:45", 50, 50, false, false, false));
        }
        MainApp.getSettings().setProfiles(stored);
        MainApp.getSettings().setFirstRun(false);
        start();
        // Rows 5 and 6 are each opened, given end time 3:11, saved and torn down. The check reads
        // the second profile, the one edited last, and expects the H:mm form "3:11", not the
        // stored "07:45".
        for (int row = 5; row <= 6; row++) {
            PreferenceFragment f = open(tap(row));
            pick(f, "profile_end_time", 3, 11, AlertDialog.BUTTON_POSITIVE);
            tap(f, "save_button");
            screen.pause().stop().destroy();
        }
        assertEquals("3:11", MainApp.getSettings().getProfiles().get(1).getEndTme());
    }

    @Test
    public void sunriseSunsetTakesTheSunTimesOrIsDroppedWithoutLocation() throws Exception {
        start();
        PreferenceFragment f = open(tap(5));
        tap(f, "profile_sunrise_sunset"); // no zip code: asks for location, which is denied
        // The permission result goes straight to the fragment with -1, the value of
        // PackageManager.PERMISSION_DENIED. Both the check box and the shared profile must then be
        // off.
        f.onRequestPermissionsResult(123321123, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{-1});
        assertFalse(((android.preference.CheckBoxPreference) f.findPreference("profile_sunrise_sunset")).isChecked());
        assertFalse(MainActivity.profiles.get(0).isSunriseSunset());

        // With a zip code set, the shadowed Geocoder gives a place, so the option stays on and the
        // end time is replaced.
        MainApp.getSettings().setZipCode("10001");
        tap(f, "profile_sunrise_sunset");
        assertTrue(MainActivity.profiles.get(0).isSunriseSunset());
        assertNotEquals("7:30", MainActivity.profiles.get(0).getEndTme()); // sunrise, as "HH:mm"
    }

    @Test
    public void longPressCopiesRenamesAndDeletesProfiles() {
        // two scheduled profiles whose windows hold the current time, at any hour
        SimpleDateFormat hm = new SimpleDateFormat("H:mm", Locale.ENGLISH);
        // For example, at 14:20 each profile spans 13:20 to 15:20, so both are active when the
        // activity starts.
        long now = System.currentTimeMillis();
        ArrayList<ScheduleProfile> stored = new ArrayList<>();
        for (String title : new String[]{"A", "B"}) {
            stored.add(new ScheduleProfile(app, title, new int[]{1, 2, 3, 4, 5, 6, 7},
                    hm.format(new Date(now - 3600000)), hm.format(new Date(now + 3600000)), 50, 50, false, true, false));
        }
        MainApp.getSettings().setProfiles(stored);
        MainApp.getSettings().setFirstRun(false);
        start();

        // The empty name is refused; "B2" copies row 6, the second profile, into a third row at
        // row 7, and the copy keeps its scheduler on, as index 2 shows.
        for (String title : new String[]{"", "B2"}) {
            longPress(6, 0); // copy
            name(title);
        }
        // Row 7 is then the copy: " " is refused with a toast and "Late" renames it.
        for (String title : new String[]{" ", "Late"}) {
            longPress(7, 1); // rename
            name(title);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Late", row(7));
        assertTrue(MainApp.getSettings().getProfiles().get(2).isSchedulerEnabled());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Three scheduled profiles, so three alarms.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        // With the service marked running, each delete is expected to restart the service while
        // active profiles remain, and to stop it after the last one goes.
        MainApp.getSettings().setServiceRunning(true);
        shadowOf(app).clearStartedServices();
        // Row 5 is always the first profile, so each pass deletes the head; left is what must
        // remain afterwards, namely 2, 1 and then 0 profiles and alarms.
        for (int left = 2; left >= 0; left--) {
            longPress(5, 2); // delete
            assertEquals(left, shadowOf(alarms).getScheduledAlarms().size());
            assertEquals(left, MainApp.getSettings().getProfiles().size());
            assertEquals(left > 0, shadowOf(app).getNextStartedService() != null); // switched
            assertEquals(left == 0, shadowOf(app).getNextStoppedService() != null); // stopped
        }
    }

    @Test
    public void aboutShowsTheInstalledVersionAndItsEntriesActOnClick() throws Exception {
        // The version name is set on the package record before start, so the About title and the
        // version toast both read 2.5.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.5";
        start();
        PreferenceFragment f = open(tap(3));
        assertEquals(app.getString(R.string.about_version) + " 2.5", f.findPreference("version").getTitle());
        tap(f, "version");
        assertEquals(app.getString(R.string.app_name) + " 2.5", ShadowToast.getTextOfLatestToast());
        tap(f, "help");
        assertEquals(app.getString(R.string.help_text), shadowOf(dialog()).getMessage());
        tap(f, "premium");
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptComesTwoDaysAfterTheFirstStartAndStoresEachAnswer() {
        long day = 24 * 60 * 60 * 1000L, before = System.currentTimeMillis();
        start();
        long askAt = MainApp.getSettings().getRateAppTime();
        // askAt must be two days after the first start, bounded by the clock read before start()
        // and the clock read after it.
        assertTrue(askAt >= before + 2 * day && askAt <= System.currentTimeMillis() + 2 * day);
        start(); // too soon: only the permission dialog shows
        assertEquals(app.getString(R.string.activate_permission_prompt), shadowOf(dialog()).getMessage().toString());

        // Parallel arrays pairing each button with the label it must carry. Remind-later moves the
        // time more than a day ahead; agree and no-thanks store -1, and only agree opens the
        // store.
        int[] buttons = {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        int[] labels = {R.string.rate_app_remind_me_later, R.string.rate_app_agree, R.string.rate_app_no_thanks};
        for (int i = 0; i < 3; i++) {
            MainApp.getSettings().setRateAppTime(System.currentTimeMillis() - 1); // the time has come
            start();
            assertEquals(app.getString(labels[i]), dialog().getButton(buttons[i]).getText().toString());
            press(dialog(), buttons[i]);
            long answer = MainApp.getSettings().getRateAppTime();
            assertTrue(i == 0 ? answer > System.currentTimeMillis() + day : answer == -1);
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(i == 1 ? STORE : null, store == null ? null : store.getDataString());
        }

        MainApp.getSettings().setRateAppTime(System.currentTimeMillis() - 1);
        start();
        // Finally, with no store app present and only a browser resolving the web page, agreeing
        // is expected to open that page instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralnonix.easyeyes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a browser makes the web intent resolve, while checkActivities makes the
        // market URI fail.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true); // a browser, but no store app
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateDonateAndShareButtonsSendTheirIntents() {
        start();
        // The rate and donate buttons both open the same store link. Share starts a chooser that
        // wraps a text intent holding a store web address.
        a.findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
        a.findViewById(R.id.donate_settings).performClick();
        assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/"));
    }
}
