/*
 * Drives EasyEyesService through its real entry points and reads back what it draws and notifies.
 * These entry points are the eye header in MainActivity, the notification buttons, brightness
 * previews, profile updates and the light sensor. Robolectric only records startService, so
 * start() replays the recorded intent into a service created by a ServiceController, and destroy()
 * is called by hand where Android would do it. alphas() repaints the one FilterOverlayView onto a
 * recording Canvas; the expected pairs show that the tint alpha equals the filter level, and the
 * dim alpha is brightness × 2.25 truncated (40 → 90, 50 → 112, 70 → 157).
 */
package com.ralnonix.easyeyes.services;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.activities.MainActivity;
import com.ralnonix.easyeyes.preferences.BrightnessPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.FilterOverlayView;
import unnamed.ScheduleProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasyEyesServiceTest extends AppReset {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every start(), so each test works on the service it started last.
     */
    private ServiceController<EasyEyesService> service;

    @Before
    public void grantOverlay() {
        // Robolectric grants write-settings by default; the overlay permission is granted here.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void eyeHeaderStartsFilterFromSettingsAndSecondTapStopsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView eye = activity.findViewById(R.id.eye_header);
        eye.performClick();
        // The intent that the tap recorded is used to actually create and start the service.
        start(shadowOf(app).getNextStartedService());

        assertEquals(Arrays.asList(60, 90), alphas()); // Settings defaults: filter 60, brightness 40
        // The service is expected to run in the foreground under notification id 121.
        assertEquals(121, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("EasyEyes is on 40%", notification());
        assertEquals(R.drawable.open_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());

        eye.performClick();
        // A second tap only records a stop request, so the test destroys the service itself before
        // checking the overlay and flag.
        assertEquals(EasyEyesService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(overlays().isEmpty());
        assertFalse(MainApp.getSettings().isServiceRunning());
        assertEquals(R.drawable.closed_eye, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eyeHeaderTakesTheActiveProfileAndAsksForMissingPermission() {
        // The only stored profile is active now, with brightness 20 and filter 30, so it replaces
        // the defaults: filter alpha 30 and dim 20 × 2.25 = 45.
        MainApp.getSettings().setProfiles(new ArrayList<>(Arrays.asList(activeProfile("Night", 20, 30))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.eye_header).performClick();
        start(shadowOf(app).getNextStartedService());
        assertEquals(Arrays.asList(30, 45), alphas());
        assertEquals("EasyEyes is on (Night) 20%", notification());
        service.destroy();

        ShadowSettings.setCanDrawOverlays(false);
        // The latest dialog before the tap, possibly one shown while the activity was set up, so a
        // new prompt can be told apart from it.
        AlertDialog onCreate = ShadowAlertDialog.getLatestAlertDialog();
        activity.findViewById(R.id.eye_header).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(onCreate, prompt);
        assertEquals(app.getString(R.string.activate_permission_prompt_title), shadowOf(prompt).getTitle());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationButtonsReachTheService() {
        // Started directly with no extras, so the Settings defaults of brightness 40 and filter 60
        // apply.
        start(intent());
        // One increase raises both levels by 10: brightness 40 → 50 (dim 112) and filter 60 → 70.
        click(R.id.button_increase);
        assertEquals(Arrays.asList(70, 112), alphas());
        assertEquals("EasyEyes is on 50%", notification());
        click(R.id.button_decrease);
        click(R.id.button_decrease);
        // Two decreases take brightness 50 → 30 (30 × 2.25 = 67.5, drawn as 67) and filter 70 →
        // 50.
        assertEquals(Arrays.asList(50, 67), alphas());

        // The small icon pauses rather than stops: the overlay goes and the flag clears, but the
        // notification stays and reads off.
        click(R.id.icon_small);
        assertTrue(overlays().isEmpty());
        assertFalse(MainApp.getSettings().isServiceRunning());
        assertEquals("EasyEyes is off 30%", notification());
        click(R.id.icon_small);
        assertEquals(1, overlays().size());

        // Cancel ends the service from inside, via stopSelf.
        click(R.id.cancel);
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void brightnessStepsClampAtBothEndsWithoutMovingTheFilter() {
        MainApp.getSettings().setBrightnessLevel(100);
        start(intent());
        click(R.id.button_increase);
        // At brightness 100 an increase stays at 100 (dim 225) and leaves the filter at 60, so the
        // filter moves only when brightness moves.
        assertEquals(Arrays.asList(60, 225), alphas());
        assertEquals("EasyEyes is on 100%", notification());

        // A second start command with startId 2 sets brightness to 0 on the service that is
        // already running.
        service.withIntent(intent().putExtra("brightness", 0)).startCommand(0, 2);
        click(R.id.button_decrease);
        // At 0 a decrease stays at 0, and the filter is again unchanged.
        assertEquals(Arrays.asList(60, 0), alphas());
        assertEquals("EasyEyes is on 0%", notification());
    }

    @Test
    public void levelPreviewsAndProfileUpdateChangeTheRunningOverlay() {
        start(intent());
        // The preview goes out as a service start intent, which the next line replays into the
        // running service; brightness 70 gives dim 157 and the filter becomes 30.
        new BrightnessPreference(app, Robolectric.buildAttributeSet().build()).sendBrightness(70, true, 30);
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(Arrays.asList(30, 157), alphas());
        assertEquals("EasyEyes is on 70%", notification());

        ScheduleProfile night = activeProfile("Night", 20, 10);
        // A profile update passes both the profile and its id; the notification then names the
        // profile.
        service.withIntent(intent().putExtra("profile", night)
                .putExtra("profile_update", night.getId())).startCommand(0, 3);
        assertEquals(Arrays.asList(10, 45), alphas());
        assertEquals("EasyEyes is on (Night) 20%", notification());
    }

    @Test
    public void brightLightAfterGraceShowsDialogAndStopsTheService() {
        // The detection switch is written with commit() so it is stored before the service starts
        // and reads it.
        app.getSharedPreferences(app.getString(R.string.shared_preferences_location), Context.MODE_PRIVATE)
                .edit().putBoolean("detect_bright_light", true).commit();
        // Without a light sensor registered, the service would have no sensor to listen to.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        start(intent());

        // A bright reading right after the start falls inside the grace period and leaves the
        // overlay up.
        light(500);
        assertEquals(1, overlays().size()); // within the 30 s grace
        // Moves the clock past the 30 s grace, so later readings count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        light(200);
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // 200 lux is not bright

        // 201 lux, just over the 200 limit, shows the dialog and stops the service.
        light(201);
        assertEquals(app.getString(R.string.bright_light_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(overlays().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        service.destroy(); // as Android does after stopSelf
        // The negative button is expected to start the service again, which the next line picks up
        // from the recorded start.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // revert
        start(shadowOf(app).getNextStartedService());
        assertEquals(1, overlays().size());
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private void light(float lux) {
        // Returns the sensor that the test added, to which the readings are sent.
        Sensor light = sensors().getDefaultSensor(Sensor.TYPE_LIGHT);
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{lux}).build());
    }

    private Intent intent() {
        return new Intent(app, EasyEyesService.class);
    }

    private void start(Intent intent) {
        // Flags 0 and startId 1, as a first start would have.
        service = Robolectric.buildService(EasyEyesService.class, intent).create().startCommand(0, 1);
    }

    /** A scheduled profile whose window runs from an hour ago to an hour ahead, every day. */
    private ScheduleProfile activeProfile(String title, int brightness, int filter) {
        long now = new GregorianCalendar().getTimeInMillis();
        // The days 1 to 7 make the window every day; %tR formats times one hour (3 600 000 ms)
        // either side of now as hour:minute.
        ScheduleProfile profile = new ScheduleProfile(app, title, new int[]{1, 2, 3, 4, 5, 6, 7},
                String.format("%tR", now - 3600000), String.format("%tR", now + 3600000), brightness, filter, false, false, false);
        profile.setAutomaticScheduler(true);
        return profile;
    }

    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        // Lists every view added through the window manager shadow and keeps only the filter
        // overlays.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof FilterOverlayView) overlays.add(view);
        }
        return overlays;
    }

    /** Tint and dim alpha of the one overlay, as it paints them. */
    private List<Integer> alphas() {
        final List<Integer> alphas = new ArrayList<>();
        // Fails unless exactly one overlay is shown, so a leftover overlay cannot go unnoticed.
        assertEquals(1, overlays().size());
        ((FilterOverlayView) overlays().get(0)).onDraw(new Canvas() {
            @Override
            public void drawPaint(Paint paint) {
                alphas.add(paint.getAlpha());
            }
        });
        return alphas;
    }

    private View notificationView() {
        // Inflates the last foreground notification's RemoteViews into real views, so its text can
        // be read and its buttons clicked.
        return shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
    }

    private String notification() {
        View view = notificationView();
        // Joins the two text views with a space, for example "EasyEyes is on" and "40%".
        return ((TextView) view.findViewById(R.id.notification_text_1)).getText() + " "
                + ((TextView) view.findViewById(R.id.brightness_percentage)).getText();
    }

    /** Taps a button of the service's notification and lets its broadcast arrive. */
    private void click(int id) {
        notificationView().findViewById(id).performClick();
        // The button fires a broadcast, which only arrives at the service once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
