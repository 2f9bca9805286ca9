/*
 * Dims and tints the whole screen from a started, foreground service by placing a view over all
 * other windows that paints a reddish layer and a black layer, with alphas taken from the active
 * profile or the app settings. onStartCommand picks one of three paths: apply new brightness or
 * filter levels, reload a changed profile, or enable the overlay. enableFilter and disableFilter
 * add and remove the view, lower and restore system brightness and the key backlight, and start
 * and stop light-sensor monitoring. An inner receiver handles the toggle, stop, increase and
 * decrease broadcasts fired by the notification's buttons. State changes are sent out by
 * rebroadcasting the shared stateIntent, and the static suppressFade flag tells the overlay
 * whether its next draw should fade in or jump straight to the set alpha.
 */
package com.ralnonix.easyeyes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ralnonix.easyeyes.utilities.Profile;

import unnamed.ProfileScheduler;
import unnamed.RevertClickListener;
import unnamed.ConfirmClickListener;
import unnamed.BackgroundSetupTask;
import unnamed.SensorCheckTask;

/**
 * Easy Eyes Service class: Manage Easy Eyes service and notification.
 */
public class EasyEyesService extends Service implements SensorEventListener {
    public final static String TAG = EasyEyesService.class.getSimpleName();
    /**
     * Runs on the main looper; enableFilter posts delayedSensorTask on it 30 seconds ahead, and
     * disableFilter removes that pending post.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it is shared by every instance and read by OverlayView. It is set just before an
     * explicit level change so the next draw skips the fade-in, and onDraw clears it after each
     * draw.
     */
    private static boolean suppressFade = false;
    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * Defaults to automatic, so restoreSystemBrightness switches back to automatic unless
     * lowerSystemBrightness recorded a manual brightness above 5.
     */
    private int savedBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    private int savedBrightness = 0;
    private OverlayView overlayView = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams overlayParams = null;
    private Profile profile;
    /**
     * Set when system brightness was forced down, so disableFilter restores it once and then
     * clears the flag.
     */
    private boolean lowestBrightnessApplied = false;
    /**
     * One intent reused for every state broadcast; its quick_switch and brightness_level extras
     * are changed in place, so each broadcast carries whatever extras were last set.
     */
    private Intent stateIntent;
    /**
     * Width plus height in pixels, not an area; used to size the oversized overlay and to choose
     * the fade behaviour.
     */
    private double screenResolution = 0;
    /**
     * Percent from 0 to 100, used directly as the filter paint's alpha without scaling.
     */
    private int filterLevel = 0;
    /**
     * Percent from 0 to 100; it becomes the black layer's alpha through a factor of 2.25, so 40
     * gives alpha 90 and 100 gives 225.
     */
    private int brightnessLevel = 0;
    private ActionReceiver actionReceiver = new ActionReceiver();
    /**
     * onSensorChanged ignores readings while this is false; enableFilter resets it, and it only
     * becomes true through setSensorActive.
     */
    private boolean sensorActive = false;
    /**
     * Posted 30 seconds after the filter is enabled and removed when it is disabled.
     */
    protected Runnable delayedSensorTask = new SensorCheckTask(this);


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands
        // and broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Log.i(TAG, "Transparency: " + MainApp.getSettings().isTransparentKeys());
        // The light sensor is looked up once here; enableFilter registers for it only when
        // bright-light detection is enabled.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        stateIntent = new Intent(MainApp.ACTION_SERVICE_STATE);
        IntentFilter actionsFilter = new IntentFilter();
        actionsFilter.addAction(MainApp.ACTION_TOGGLE);
        actionsFilter.addAction(MainApp.ACTION_STOP);
        actionsFilter.addAction(MainApp.ACTION_INCREASE);
        actionsFilter.addAction(MainApp.ACTION_DECREASE);
        // Registered for the whole life of the service and unregistered in onDestroy, so
        // notification buttons work only while the service exists.
        registerReceiver(actionReceiver, actionsFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Clears extras left over from earlier commands so they are not repeated on later
        // broadcasts.
        stateIntent.removeExtra("quick_switch");
        stateIntent.removeExtra("brightness_level");
        // The profile field persists across commands and is replaced only when a new intent
        // carries one.
        if ((intent != null) && (intent.hasExtra("profile"))) {
            profile = (Profile) intent.getSerializableExtra("profile");
        }
        // An intent with any of these three extras only adjusts the current state; it never
        // creates the overlay.
        if ((intent != null) && ((intent.hasExtra("brightness")) || (intent.hasExtra("filter")) ||
                (intent.hasExtra("update_notification")))) {
            if (intent.hasExtra("brightness")) {
                // The value is stored first because setBrightnessLevel only changes the view, and
                // the notification reads the field.
                brightnessLevel = ((Integer) intent.getSerializableExtra("brightness"));
                setBrightnessLevel(brightnessLevel);

            }
            if (intent.hasExtra("filter")) {
                filterLevel = ((Integer) intent.getSerializableExtra("filter"));
                setFilterLevel(filterLevel);

            }
            if (intent.hasExtra("update_notification")) {
                updateNotification();
            }
        } else if ((intent != null) && (intent.hasExtra("profile_update"))) {
            // Assumes profile was set earlier or by this same intent. Brightness is scaled to
            // alpha here, so a level of 40 becomes 90.
            suppressFade = true;
            int newBrightnessLevel = (int) (profile.getBrightnessLevel() * 2.25);
            if (overlayView != null) {
                overlayView.setBrightnessAlpha(newBrightnessLevel);
                overlayView.setFilterAlpha(profile.getTemperatureLevel());
                overlayView.postInvalidate();
            }
            // Runs after the view update so the fields match the profile; it may lower system
            // brightness again if the profile asks for it.
            loadProfileSettings();
            updateNotification();
            sendBroadcast(stateIntent);
        } else {
            // Also reached with a null intent, which the system delivers when it restarts a sticky
            // service.
            enableFilter();
            updateNotification();
        }

        // Sticky, so a killed service is recreated and re-enters the enable path above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // disableFilter overwrites quick_switch with "off" when its permission check passes, so
        // "none" is what gets sent only when that check fails.
        sensorManager.unregisterListener(this);
        stateIntent.putExtra("quick_switch", "none");
        disableFilter();
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Enables the overlay filter.
     */
    private void enableFilter() {
        // Before Android M nothing is checked; from M on both the overlay and the write-settings
        // permission are required, otherwise the method does nothing. The same gate is repeated in
        // the methods below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            MainApp.getSettings().updatePreferences(getBaseContext());
            MainApp.getSettings().setServiceRunning(true);
            // Levels must be loaded before the view is created, because the OverlayView
            // constructor reads filterLevel and brightnessLevel.
            loadProfileSettings();
            // The layout params must exist before disableButtonBacklight writes buttonBrightness
            // into them and before addView uses them.
            updateOverlayParams();
            stateIntent.putExtra("quick_switch", "on");
            sendBroadcast(stateIntent);
            // Only the first enable adds a view; later calls reload settings and rebroadcast but
            // keep the existing overlay.
            if (overlayView == null) {
                overlayView = new OverlayView(this);
                disableButtonBacklight();
                windowManager.addView(overlayView, overlayParams);
                new Thread(new BackgroundSetupTask(this)).start();
            }
            if (MainApp.getSettings().isDetectBrightLightEnabled()) {
                // Readings are ignored until sensorActive becomes true, which gives a 30 second
                // window after the delayed task is posted.
                sensorActive = false;
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
                mainHandler.postDelayed(delayedSensorTask, 30000);
            }
            ProfileScheduler.refreshSchedules(getApplicationContext());
        }
    }

    /**
     * Loads profile settings, if any.
     */
    private void loadProfileSettings() {
        // A profile, when present, takes precedence over the global settings.
        if (profile != null) {
            filterLevel = profile.getTemperatureLevel();
            brightnessLevel = profile.getBrightnessLevel();
            if (profile.isLowestSystemBrightness()) {
                // The flag is set before lowering so disableFilter knows a restore is due.
                lowestBrightnessApplied = true;
                lowerSystemBrightness();
            }
        } else {
            filterLevel = MainApp.getSettings().getTemperatureLevel();
            brightnessLevel = MainApp.getSettings().getBrightnessLevel();
            if (MainApp.getSettings().isLowestSystemBrightness()) {
                lowestBrightnessApplied = true;
                lowerSystemBrightness();
            }
        }
    }

    @Override
    public boolean stopService(Intent name) {
        // Removes the overlay and clears the running flag before handing the call to the platform.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
        }
        MainApp.getSettings().setServiceRunning(false);
        return super.stopService(name);
    }

    /**
     * Removes the overlay filter.
     */
    private void disableFilter() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            MainApp.getSettings().setServiceRunning(false);
            stateIntent.putExtra("quick_switch", "off");
            sendBroadcast(stateIntent);
            // Brightness is restored only if it was lowered, and the flag is cleared first so the
            // restore happens once.
            if (lowestBrightnessApplied) {
                lowestBrightnessApplied = false;
                restoreSystemBrightness();
            }
            restoreButtonBacklight();
            if (overlayView != null) {
                windowManager.removeView(overlayView);
            }
            // A null overlayView is what marks the filter as off; the toggle action, the
            // notification icon and the sensor handler all test it.
            overlayView = null;
            // The listener is always unregistered, but the pending sensor task is removed only
            // when detection is enabled.
            sensorManager.unregisterListener(this);
            if (MainApp.getSettings().isDetectBrightLightEnabled()) {
                sensorActive = false;
                mainHandler.removeCallbacks(delayedSensorTask);
            }

        }
    }

    /**
     * Update notification action event.
     */
    @SuppressLint("NewApi")
    private void updateNotification() {
        // Tapping the notification opens the main activity; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on top instead of stacking a new one.
        Intent intent = new Intent(getApplicationContext(), EasyEyesMain.class);
        intent.putExtra("easyeyes_service", "easyeyes_service");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        // Setup Notification View to use on status bar
        RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_bar);

        // Set proper icon.
        if (overlayView == null) {
            // The icon and title reflect whether the overlay exists, with a different icon set on
            // Lollipop and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationView.setImageViewResource(R.id.icon_small, R.drawable.circle_eye_closed);
            } else {
                notificationView.setImageViewResource(R.id.icon_small, R.drawable.closed_icon);
            }
            notificationView.setTextViewText(R.id.notification_text_1, getString(R.string.notificationTitleOff));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationView.setImageViewResource(R.id.icon_small, R.drawable.circle_eye_open);
            } else {
                notificationView.setImageViewResource(R.id.icon_small, R.drawable.icon);
            }
            String profileOn = "";
            // When a profile is active its title is appended to the "on" text, for example "
            // (Night)".
            if (profile != null) {
                profileOn = " (" + profile.getTitle() + ")";
            }
            notificationView.setTextViewText(R.id.notification_text_1, getString(R.string.notificationTitleOn) + profileOn);
        }

        // Build pending intents for notification.
        final Intent toggleIntent = new Intent(MainApp.ACTION_TOGGLE);
        final Intent stopIntent = new Intent(MainApp.ACTION_STOP);
        final Intent increaseIntent = new Intent(MainApp.ACTION_INCREASE);
        final Intent decreaseIntent = new Intent(MainApp.ACTION_DECREASE);
        // All four use request code 0, but their actions differ, so each is a separate
        // PendingIntent.
        final PendingIntent piToggle = PendingIntent.getBroadcast(this, 0, toggleIntent, 0);
        final PendingIntent piStop = PendingIntent.getBroadcast(this, 0, stopIntent, 0);
        final PendingIntent piIncrease = PendingIntent.getBroadcast(this, 0, increaseIntent, 0);
        final PendingIntent piDecrease = PendingIntent.getBroadcast(this, 0, decreaseIntent, 0);

        // Update brightness level bar and text.
        notificationView.setProgressBar(R.id.brightnessOpacity, 100, brightnessLevel, false);
        // The progress bar has a maximum of 100, so brightnessLevel is shown directly as a
        // percentage.
        notificationView.setTextViewText(R.id.brightness_percentage, String.valueOf(brightnessLevel) + "%");
        // Update remoteview clickable icons.
        notificationView.setOnClickPendingIntent(R.id.icon_small, piToggle);
        notificationView.setOnClickPendingIntent(R.id.cancel, piStop);
        notificationView.setOnClickPendingIntent(R.id.button_increase, piIncrease);
        notificationView.setOnClickPendingIntent(R.id.button_decrease, piDecrease);

        // Notification init
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(R.drawable.icon);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setTicker(getString(R.string.notificationTitleOn));
        builder.setContent(notificationView);
        builder.setAutoCancel(false);
        builder.setContentIntent(contentIntent);
        // Swiping the notification away sends the stop action, which disables the filter and stops
        // the service.
        builder.setDeleteIntent(piStop);
        // A fixed id makes each call replace the same notification while keeping the service in
        // the foreground.
        startForeground(121, builder.build());
    }

    private void updateOverlayParams() {
        // With transparent keys the overlay is a fixed square shifted to -200,-200 with no layout
        // limits, so it reaches past the screen edges. The size follows width plus height:
        // 720x1280 sums to 2000 and gets 2300, 1080x1920 sums to 3000 and gets 2700, and 1440x2560
        // sums to 4000 and gets 3300.
        if (MainApp.getSettings().isTransparentKeys()) {
            readScreenResolution();
            if (screenResolution < 2200) {
                overlayParams = new WindowManager.LayoutParams(
                        2300,
                        2300, -200, -200,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
            } else if (screenResolution < 3600) {
                overlayParams = new WindowManager.LayoutParams(
                        2700,
                        2700, -200, -200,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
            } else if (screenResolution < 3900) {
                overlayParams = new WindowManager.LayoutParams(
                        3150,
                        3150, -200, -200,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
            } else {
                overlayParams = new WindowManager.LayoutParams(
                        3300,
                        3300, -200, -200,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);
            }
        } else {
            // Without transparent keys the overlay just fills the screen area.
            overlayParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Lowers system brightness to the lowest possible.
     */
    public void lowerSystemBrightness() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            int maxScreenBrightness = 255;

            // 0.0000001 times 255 truncates to 0, so the clamp below always leaves a minimum of 1.
            int minScreenBrightness = (int) (0.0000001f * maxScreenBrightness);
            if (minScreenBrightness < 1) minScreenBrightness = 1;

            try {
                int temp_brightness_mode = Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                // The current level is saved only in manual mode and only when it is above 5. A
                // repeat call after lowering reads 1 and keeps the earlier saved value.
                if (temp_brightness_mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                    int temp_brightness = Settings.System.getInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
                    if (temp_brightness > 5) {
                        savedBrightness = temp_brightness;
                        savedBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
                    }
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // Switching to manual mode first is needed, or the brightness written next would not
            // take effect.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, minScreenBrightness);
        }
    }

    /**
     * Restores the brightness to the settings before lowering it to overlay lowest.
     */
    public void restoreSystemBrightness() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            // Falls back to automatic mode when nothing was saved. Otherwise it writes back only
            // the saved level and leaves the mode on manual.
            if (savedBrightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC ||
                    savedBrightness == 0) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            } else {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
            }
        }
    }

    /**
     * Disables the keyboard lights.
     */
    private void disableButtonBacklight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            if (MainApp.getSettings().shouldDisableButtonBacklight()) {
                try {
                    // Reads a non-standard key-light setting, defaulting to 0 when it is absent,
                    // and stores it so restoreButtonBacklight can put it back.
                    int backlightValue = Settings.System.getInt(this.getContentResolver(), "button_key_light", 0);
                    MainApp.getSettings().setButtonBacklightValue(backlightValue);
                    Settings.System.putInt(getApplicationContext().getContentResolver(), "button_key_light", 0);
                    // Also turns off button brightness for the overlay window through its layout
                    // params; any failure is only logged.
                    overlayParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Restores the keyboard lights to its original setting, prior to disableButtonBacklight.
     */
    private void restoreButtonBacklight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && Settings.System.canWrite(this)) {
            if (MainApp.getSettings().shouldDisableButtonBacklight()) {
                try {
                    // Writes back the value saved by disableButtonBacklight; it runs whenever the
                    // setting is enabled, even if no value was saved.
                    int backlightValue = MainApp.getSettings().getButtonBacklightValue();
                    Settings.System.putInt(getApplicationContext().getContentResolver(), "button_key_light", backlightValue);
                    overlayParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void readScreenResolution() {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int phoneWidth = metrics.widthPixels;
        int phoneHeight = metrics.heightPixels;
        // For 1080x1920 this gives 3000, which updateOverlayParams uses to pick the 2700 square.
        screenResolution = phoneWidth + phoneHeight;
        Log.i(TAG, "width: " + phoneWidth + ", height:" + phoneHeight + ", Resolution: " + screenResolution);
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // Reacts only above 200 lux, while the overlay is shown, detection is enabled and the
            // 30 second grace window has passed.
            if ((event.values[0] > 200) && (overlayView != null) && (MainApp.getSettings().isDetectBrightLightEnabled()) && (sensorActive)) {
                Log.i("Sensor Changed", "onSensor Change :" + event.values[0]);
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.bright_light_title)
                        .setMessage(R.string.bright_light_message)
                        .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
                        .setNegativeButton(R.string.revert, new RevertClickListener(this))
                        .create();
                // The system-alert window type lets a dialog appear from a service, which has no
                // activity window of its own.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
                // Framework view ids are looked up by name because they are not public constants;
                // the divider may be absent, so it is checked for null.
                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
                }
                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                TextView tv = (TextView) dialog.findViewById(textViewId);
                tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
                // disableFilter nulls the overlay and unregisters the sensor, so later readings
                // cannot open a second dialog.
                disableFilter();
                updateNotification();
                // With a scheduled profile the service stays alive and the profile is rescheduled;
                // otherwise the service stops.
                if (profile != null && (profile.isSchedulerEnabled())) {
                    ProfileScheduler.scheduleProfile(getApplicationContext(), profile);
                } else {
                    stopSelf();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_LIGHT) {
            Log.i("Sensor Changed", "Accuracy :" + accuracy);
        }
    }

    /**
     * The parameter shadows the field. The percent is scaled to alpha, so 60 becomes 135, and the
     * state is broadcast only when an overlay exists.
     */
    private void setBrightnessLevel(final int brightnessLevel) {
        if (overlayView != null) {
            suppressFade = true;
            overlayView.setBrightnessAlpha((int) (brightnessLevel * 2.25));
            overlayView.postInvalidate();
            sendBroadcast(stateIntent);
        }
    }

    /**
     * The level goes to the paint as alpha without scaling, so 100 gives alpha 100 of 255; nothing
     * happens while there is no overlay.
     */
    public void setFilterLevel(final int level) {
        if (filterLevel >= 0 && filterLevel <= 100) {
            if (overlayView != null) {
                suppressFade = true;
                overlayView.setFilterAlpha(level);
                overlayView.postInvalidate();
                sendBroadcast(stateIntent);
            }
        }
    }

    /**
     * Inner class, so it reads the service's current levels and screenResolution when it draws.
     */
    public class OverlayView extends View {
        /**
         * Fade counters that start at 0 and only ever grow; each step copies them into the paint.
         */
        int filterAlpha = 0, brightnessAlpha = 0;
        private Paint filterPaint = new Paint();
        private Paint brightnessPaint = new Paint();

        OverlayView(Context context) {
            super(context);
            filterPaint.setColor(Color.rgb(148, 42, 10));
            brightnessPaint.setColor(Color.BLACK);
            // On the largest screens with transparent keys, onDraw never fades, so the paints
            // start at their target alphas; everywhere else they start at 0 and fade in.
            if (screenResolution >= 3900 && MainApp.getSettings().isTransparentKeys()) {
                filterPaint.setAlpha(filterLevel);
                brightnessPaint.setAlpha((int) (brightnessLevel * 2.25));
            } else {
                filterPaint.setAlpha(0);
                brightnessPaint.setAlpha(0);
            }
        }

        public void setBrightnessAlpha(int brightness) {
            brightnessPaint.setAlpha(brightness);
        }

        public void setFilterAlpha(int filter) {
            filterPaint.setAlpha(filter);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Each draw below its target schedules another draw and raises the alpha by 1 every 10
            // ms, or by 2 every 1 ms on transparent-key screens under 3900. At level 40 the black
            // layer needs 90 single steps, so at least 0.9 seconds.
            if (!suppressFade) {
                // The black layer's target alpha uses the same 2.25 scaling and is capped at 230.
                int maxBrightness = (int) (brightnessLevel * 2.25);
                if (maxBrightness > 230) {
                    maxBrightness = 230;
                }
                if (MainApp.getSettings().isTransparentKeys()) {
                    if (screenResolution < 3900) {
                        if (filterPaint.getAlpha() < filterLevel) {
                            postInvalidateDelayed(1);
                            stepFilterAlphaFast();
                        }
                        if (brightnessPaint.getAlpha() < maxBrightness) {
                            postInvalidateDelayed(1);
                            stepBrightnessAlphaFast();
                        }
                    }

                } else {
                    if (filterPaint.getAlpha() < filterLevel) {
                        postInvalidateDelayed(10);
                        stepFilterAlpha();
                    }
                    if (brightnessPaint.getAlpha() < maxBrightness) {
                        postInvalidateDelayed(10);
                        stepBrightnessAlpha();
                    }
                }
            }
            // Cleared after every draw, so a suppression affects only the draw right after an
            // explicit level change.
            suppressFade = false;
            // Both paints fill the whole canvas, with the black layer drawn over the tint.
            canvas.drawPaint(filterPaint);
            canvas.drawPaint(brightnessPaint);
        }

        /**
         * The fast steps add 2 per frame, counted from the fade counter rather than the paint's
         * current alpha.
         */
        private void stepFilterAlphaFast() {
            filterAlpha = filterAlpha + 2;
            filterPaint.setAlpha(filterAlpha);
        }

        private void stepBrightnessAlphaFast() {
            brightnessAlpha = brightnessAlpha + 2;
            brightnessPaint.setAlpha(brightnessAlpha);
        }

        private void stepFilterAlpha() {
            filterAlpha = filterAlpha + 1;
            filterPaint.setAlpha(filterAlpha);
        }

        private void stepBrightnessAlpha() {
            brightnessAlpha = brightnessAlpha + 1;
            brightnessPaint.setAlpha(brightnessAlpha);
        }
    }

    /**
     * Performs an action depending on the notification button pressed or service broadcast.
     */
    class ActionReceiver extends BroadcastReceiver {

        /**
         * Private, so only the service itself creates the receiver.
         */
        private ActionReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Toggle on: create the overlay. Toggle off: reschedule a scheduler-enabled
                // profile first, then remove the overlay; in both cases the notification is
                // rebuilt.
                if (MainApp.ACTION_TOGGLE.equals(action)) {
                    if (getOverlayView(EasyEyesService.this) == null) {
                        enableFilterFromReceiver(EasyEyesService.this);
                    } else {
                        if (profile != null && (profile.isSchedulerEnabled())) {
                            ProfileScheduler.scheduleProfile(getApplicationContext(), profile);
                        }
                        disableFilter();
                    }
                    refreshNotificationFromReceiver(EasyEyesService.this);
                } else if (MainApp.ACTION_STOP.equals(action)) {
                    // stopSelf then leads to onDestroy, which unregisters this receiver.
                    disableFilter();
                    stopSelf();
                } else if (MainApp.ACTION_INCREASE.equals(action)) {
                    // Adds 10 and caps at 100; the filter rises only when the cap was not hit. For
                    // example, 95 becomes 100 with the filter unchanged, while 50 becomes 60 and a
                    // filter of 30 becomes 40.
                    brightnessLevel = brightnessLevel + 10;
                    if (brightnessLevel > 100) {
                        brightnessLevel = 100;
                    } else {
                        filterLevel = Math.min(filterLevel + 10, 100);
                        setFilterLevel(filterLevel);
                    }
                    setBrightnessLevel(brightnessLevel);
                    refreshNotificationFromReceiver(EasyEyesService.this);
                    stateIntent.putExtra("brightness_level", brightnessLevel);
                    Log.i(TAG, "Filter Level: " + filterLevel);
                    // setBrightnessLevel broadcasts only when an overlay exists, so this still
                    // sends brightness_level out when there is none.
                    if (getOverlayView(EasyEyesService.this) == null) {
                        sendBroadcast(stateIntent);
                    }
                } else if (MainApp.ACTION_DECREASE.equals(action)) {
                    // Subtracts 10 and floors at 0; the filter drops only when the floor was not
                    // hit, so 5 becomes 0 and the filter stays the same.
                    brightnessLevel = brightnessLevel - 10;
                    if (brightnessLevel < 0) {
                        brightnessLevel = 0;
                    } else {
                        filterLevel = Math.max(filterLevel - 10, 0);
                        setFilterLevel(filterLevel);
                    }
                    setBrightnessLevel(brightnessLevel);
                    refreshNotificationFromReceiver(EasyEyesService.this);
                    stateIntent.putExtra("brightness_level", brightnessLevel);
                    Log.i(TAG, "Filter Level: " + filterLevel);
                    if (getOverlayView(EasyEyesService.this) == null) {
                        sendBroadcast(stateIntent);
                    }
                } else {
                    Log.i(TAG, "Action not recognized: " + action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Getters & setters.
     */

    public static OverlayView getOverlayView(EasyEyesService easyEyesService) {
        // Static accessors let helper classes outside this one read and change the service's
        // private state.
        return easyEyesService.overlayView;
    }
    public static boolean setSensorActive(EasyEyesService easyEyesService, boolean sensorToggleValue) {
        // Returns the value just stored.
        easyEyesService.sensorActive = sensorToggleValue;
        return easyEyesService.sensorActive;
    }
    public static SensorManager getSensorManager(EasyEyesService easyEyesService) {
        return easyEyesService.sensorManager;
    }
    public static void enableFilterFromReceiver(EasyEyesService easyEyesService) {
        // Gives callers outside the class access to the private enable path, which still applies
        // the permission gate.
        easyEyesService.enableFilter();
    }

    public static void refreshNotificationFromReceiver(EasyEyesService easyEyesService) {
        // Rebuilds the notification and re-posts it through startForeground.
        easyEyesService.updateNotification();
    }
}
