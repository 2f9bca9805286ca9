/*
 * Runs a foreground service that draws a dimming and tinting overlay window over the screen. It
 * reacts to start commands, notification actions and the ambient light sensor. A start intent may
 * carry a profile, direct brightness or filter levels, or a profile_update flag; onStartCommand
 * picks one branch from these and otherwise turns the overlay on. The levels live in filterLevel
 * and brightnessLevel, loaded from the profile or from global settings. Each change is pushed to
 * the overlay view, the foreground notification and one shared status broadcast. enableOverlay
 * sets the running flag, system brightness, key backlight and light sensor listener, and
 * disableOverlay resets them.
 */
package com.ralnonix.easyeyes.services;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import unnamed.BrightnessController;
import unnamed.DebugLog;
import unnamed.FilterOverlayView;
import unnamed.NotificationFactory;
import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

/**
 * Also acts as the light sensor listener while bright-light detection is on.
 */
public class EasyEyesService extends Service implements SensorEventListener{
    public static final String TAG = EasyEyesService.class.getSimpleName();
    private FilterOverlayView overlayView = null;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams overlayParams = null;
    /**
     * Kept in 0–100; the overlay dim is derived as brightnessLevel × 2.25, giving 0–225.
     */
    private int filterLevel = 0;
    private int brightnessLevel = 0;
    private SensorManager sensorManager;
    /**
     * False during the grace period after the sensor is registered; onSensorChanged ignores
     * readings until enableSensorRunnable sets it.
     */
    private boolean sensorEnabled = false;
    /**
     * One intent is reused for every status broadcast, so extras added earlier stay on it until
     * removed.
     */
    private Intent statusIntent;
    /**
     * Replaced only by a start intent that carries "profile"; later starts without one keep the
     * previous value, which may stay null.
     */
    private ScheduleProfile profile;
    private BrightnessController brightnessController;


    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread, where sensorEnabled
     * is also read.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());

    protected Runnable enableSensorRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "enableSensorRunnable");
            sensorEnabled = true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        brightnessController = new BrightnessController(getApplicationContext());
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        statusIntent = new Intent(MainApp.imageChangeAction);

        IntentFilter filter = new IntentFilter();
        filter.addAction(MainApp.stopGoServiceAction);
        filter.addAction(MainApp.cancelServiceAction);
        filter.addAction(MainApp.filterIncreaseServiceAction);
        filter.addAction(MainApp.filterDecreaseServiceAction);
        // Unregistered in onDestroy; the notification actions reach the service through this
        // receiver.
        registerReceiver(actionReceiver, filter);

        // Calls startForeground during creation, which a service started with
        // startForegroundService must do promptly.
        updateNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Clears values left from earlier broadcasts so a new command does not report stale state.
        statusIntent.removeExtra("quick_switch");
        statusIntent.removeExtra("brightness_level");

        if(intent != null && intent.hasExtra("profile")) {
            profile = (ScheduleProfile) intent.getSerializableExtra("profile");
        }

        // Level and notification extras take priority; profile_update is honoured only without
        // them, and any other intent, including the null one a sticky restart may deliver, enables
        // the overlay.
        if(intent != null && (intent.hasExtra("brightness") || intent.hasExtra("filter") || intent.hasExtra("update_notification"))){
            if(intent.hasExtra("brightness")){
                // The extra is unboxed from an Integer; any other type throws ClassCastException.
                brightnessLevel = (int)intent.getSerializableExtra("brightness");
                applyBrightness(brightnessLevel);
            }
            if(intent.hasExtra("filter")){
                filterLevel = (int)intent.getSerializableExtra("filter");
                applyFilterTint(filterLevel);
            }
            if(intent.hasExtra("update_notification")){
                updateNotification();
            }
        } else if(intent != null && intent.hasExtra("profile_update")) {
            // update the overlayView values
            int dim = (int) (profile.getBrightnessLevel() * 2.25);
            // The dim is brightness × 2.25, e.g. 40 gives 90; the view is updated only if an
            // overlay exists, while the fields and notification are refreshed regardless.
            if (overlayView != null) {
                overlayView.setPaintDim(dim);
                overlayView.setPaintTint(profile.getTemperatureLevel());
                overlayView.postInvalidate();
            }
            // Runs after the view update so the fields match the new profile; later increase and
            // decrease steps start from these values.
            loadProfileSettings();
            updateNotification();
            sendBroadcast(statusIntent);
        } else{
            enableOverlay();
            updateNotification();
        }

        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        // Stays "none" unless disableOverlay passes its permission check and replaces it with
        // "off" before broadcasting.
        statusIntent.putExtra("quick_switch", "none");
        disableOverlay();
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    private void enableOverlay() {

        // Below Android M no runtime permission applies; from M on, both overlay drawing and
        // settings writes must be granted, or nothing happens and the running flag stays
        // unchanged.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || (android.provider.Settings.canDrawOverlays(this) && android.provider.Settings.System.canWrite(this))) {
            MainApp.getSettings().setServiceRunning(true);

            // Order matters: the levels must be loaded before the view is built, and the params
            // must exist before disableButtonBacklight writes into them.
            loadProfileSettings();
            initOverlayParams();
            statusIntent.putExtra("quick_switch", "on");
            sendBroadcast(statusIntent);

            // Guards against adding a second overlay window when the overlay is already shown.
            if (overlayView == null) {
                overlayView = new FilterOverlayView(this, filterLevel, (int) (brightnessLevel * 2.25));
                // Before addView, which takes the params' button brightness once.
                disableButtonBacklight();
                windowManager.addView(overlayView, overlayParams);
                overlayView.invalidate();
            }

            if (MainApp.getSettings().isDetectBrightLightEnabled()) {
                // Readings are ignored for 30 000 ms after registering, so the dialog cannot
                // appear right after the filter is switched on.
                sensorEnabled = false;
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                handler.postDelayed(enableSensorRunnable, 1000 * 30);
            }

            ScheduleManager.enableTemporarily(getApplicationContext());
        }
    }

    private void loadProfileSettings() {
        // Profile values take precedence; global settings are used only when no profile has been
        // received.
        if(profile != null){
            filterLevel = profile.getTemperatureLevel();
            brightnessLevel = profile.getBrightnessLevel();
            if(profile.isLowestSystemBrightness()){
                brightnessController.disableSystemBrightness();
            }
        } else {
            filterLevel = MainApp.getSettings().getTemperatureLevel();
            brightnessLevel = MainApp.getSettings().getBrightnessLevel();
            if (MainApp.getSettings().isLowestSystemBrightness()) {
                brightnessController.disableSystemBrightness();
            }
        }
    }

    /**
     * Runs only when stopService is called through this service's own context; receivers that stop
     * it through their own context do not reach this.
     */
    @Override
    public boolean stopService(Intent intent) {
        if(overlayView != null) {
            windowManager.removeView(overlayView);
        }
        MainApp.getSettings().setServiceRunning(false);
        return super.stopService(intent);
    }

    private void disableOverlay(){

        // Same permission gate as enableOverlay, so without permissions nothing is undone here
        // either.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || (android.provider.Settings.canDrawOverlays(this) && android.provider.Settings.System.canWrite(this))) {

            MainApp.getSettings().setServiceRunning(false);
            statusIntent.putExtra("quick_switch", "off");
            sendBroadcast(statusIntent);

            // Restores system brightness only when the controller reports that it changed it.
            if (brightnessController.isActive()) {
                brightnessController.restoreBrightness();
            }
            restoreButtonBacklight();

            if (overlayView != null) {
                windowManager.removeView(overlayView);
            }
            // Reset to null so a later enableOverlay adds a fresh view.
            overlayView = null;

            // Unregistered whatever the setting says now, as it may have been turned off while
            // the overlay ran.
            sensorManager.unregisterListener(this);
            // The pending grace runnable is removed so it cannot set sensorEnabled after the
            // overlay is gone.
            if (MainApp.getSettings().isDetectBrightLightEnabled()) {
                sensorEnabled = false;
                handler.removeCallbacks(enableSensorRunnable);
            }
        }
    }

    private void updateNotification() {
        // Reusing id 121 means each call replaces the one foreground notification instead of
        // adding a new one.
        startForeground(121, NotificationFactory.buildNotification(getApplicationContext(), profile, brightnessLevel));
    }

    private void initOverlayParams() {
        // TYPE_SYSTEM_OVERLAY is used before Android O; from O on, apps may only add
        // TYPE_APPLICATION_OVERLAY windows.
        int windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            windowType =  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        if (MainApp.getSettings().isTransparentKeys()) {
            // A square window sized from the longer screen edge, together with
            // FLAG_LAYOUT_NO_LIMITS, lets the overlay extend past the screen bounds.
            int modifiedScreenSize = computeModifiedScreenSize();
            DebugLog.log("modifiedScreenSize: " + modifiedScreenSize);

            overlayParams = new WindowManager.LayoutParams(
                    modifiedScreenSize,
                    modifiedScreenSize,
                    windowType,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key input pass through to the apps
            // underneath.
            overlayParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        if (MainApp.getSettings().isAnimateFilter()) {
            overlayParams.windowAnimations = android.R.style.Animation_Toast;
        }
    }

    private void disableButtonBacklight() {
        if((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.provider.Settings.canDrawOverlays(this) && android.provider.Settings.System.canWrite(this)) || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M){
            if (MainApp.getSettings().shouldDisableButtonBacklight()) {
                try {
                    // Saves the current key light value, using 0 when the setting is absent,
                    // before zeroing it, so restoreButtonBacklight can write it back.
                    int backlightValue = android.provider.Settings.System.getInt(getContentResolver(), "button_key_light", 0);
                    MainApp.getSettings().setButtonBacklightValue(backlightValue);

                    android.provider.Settings.System.putInt(getApplicationContext().getContentResolver(), "button_key_light", 0);
                    overlayParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void restoreButtonBacklight() {
        if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.provider.Settings.canDrawOverlays(this) && android.provider.Settings.System.canWrite(this)) || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            if (MainApp.getSettings().shouldDisableButtonBacklight()) {
                try {
                    // Writes back the value saved by disableButtonBacklight and clears the
                    // window's button brightness override.
                    int backlightValue = MainApp.getSettings().getButtonBacklightValue();
                    android.provider.Settings.System.putInt(getApplicationContext().getContentResolver(), "button_key_light", backlightValue);
                    overlayParams.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private int computeModifiedScreenSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int size;
        if (width > height)
            size = width;
        else
            size = height;
        // Longer edge × 1.3; a 1080 × 1920 screen gives (int)(1920 × 1.3) = 2496 pixels per side.
        return (int) (size * 1.3);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // The light sensor reports lux in values[0]; only readings above 200 while an overlay
            // is shown are considered.
            if (event.values[0] > 200 && overlayView != null) {
                if (MainApp.getSettings().isDetectBrightLightEnabled()) {
                    if(sensorEnabled) {
                        Log.i("Sensor Changed", "onSensor Change :" + event.values[0]);

                        // OK leaves the overlay off; Revert restarts the service with the current
                        // profile to bring it back.
                        AlertDialog alert = new AlertDialog.Builder(this)
                                .setTitle(R.string.bright_light_title)
                                .setMessage(R.string.bright_light_message)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNegativeButton(R.string.revert, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        sensorManager.unregisterListener(EasyEyesService.this);
                                        // Started anew, as without a schedule this service has
                                        // stopped itself and can no longer remove an overlay.
                                        Intent restart = new Intent(EasyEyesService.this, EasyEyesService.class).putExtra("profile", profile);
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            startForegroundService(restart);
                                        } else {
                                            startService(restart);
                                        }
                                    }

                                }).create();

                        // The dialog belongs to a service, not an activity, so it needs an overlay
                        // window type: TYPE_PHONE before O, TYPE_APPLICATION_OVERLAY from O on.
                        int windowType;
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            windowType = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                        alert.getWindow().setType(windowType);
                        alert.show();

                        // Framework view ids are looked up by name at runtime; the divider may not
                        // exist, hence the null check.
                        View divider = alert.findViewById(alert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
                        if(divider != null){
                            divider.setBackgroundColor( getResources().getColor(R.color.easy_eyes_dark));
                        }

                        TextView title = alert.findViewById(alert.getContext().getResources().getIdentifier("android:id/alertTitle", null, null));
                        title.setTextColor(getResources().getColor(R.color.easy_eyes_dark));

                        // Shows the dialog first and then removes the overlay, so the user sees
                        // the prompt once the filter is gone.
                        disableOverlay();
                        updateNotification();

                        // A scheduled profile is paused through ScheduleManager, keeping the
                        // service alive; otherwise the service stops itself.
                        if(profile != null && profile.isSchedulerEnabled()) {
                            ScheduleManager.disableTemporarily(getApplicationContext(), profile);
                        } else {
                            stopSelf();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_LIGHT) {
            Log.i("Sensor Changed","Accuracy :"+accuracy);
        }
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions are caught and logged so a failing action cannot crash the service.
            try {
                String action = intent.getAction();
                if (MainApp.stopGoServiceAction.equals(action)) {

                    toggleOverlay();

                } else if (MainApp.cancelServiceAction.equals(action)) {

                    disableOverlay();
                    stopSelf();

                } else if (MainApp.filterIncreaseServiceAction.equals(action)) {

                    increaseBrightness();

                } else if (MainApp.filterDecreaseServiceAction.equals(action)) {

                    decreaseBrightness();

                } else {
                    Log.i(TAG, "Action not recognized: " + action);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void decreaseBrightness() {
        // Lowers brightness by 10 and clamps at 0; the filter drops 10 only when no clamp
        // occurred, e.g. 30/50 becomes 20/40, but 5 becomes 0 and the filter stays put.
        brightnessLevel -= 10;
        if (brightnessLevel < 0) {
            brightnessLevel = 0;
        } else {
            filterLevel = Math.max(filterLevel - 10, 0);
            applyFilterTint(filterLevel);
        }
        applyBrightness(brightnessLevel);
        updateNotification();

        statusIntent.putExtra("brightness_level", brightnessLevel);
        Log.i(TAG, "Filter Level: " + filterLevel);
        // When an overlay exists, the apply methods have already broadcast; without one, this
        // broadcast carries the new level.
        if (overlayView == null) {
            sendBroadcast(statusIntent);
        }
    }

    private void increaseBrightness() {
        // Mirror of decreaseBrightness: 95 clamps to 100 and leaves the filter unchanged, while
        // 60/70 becomes 70/80.
        brightnessLevel += 10;
        if (brightnessLevel > 100) {
            brightnessLevel = 100;
        } else {
            filterLevel = Math.min(filterLevel + 10, 100);
            applyFilterTint(filterLevel);
        }

        applyBrightness(brightnessLevel);
        updateNotification();

        statusIntent.putExtra("brightness_level", brightnessLevel);
        Log.i(TAG, "Filter Level: " + filterLevel);
        if (overlayView == null) {
            sendBroadcast(statusIntent);
        }
    }

    private void toggleOverlay() {
        if (overlayView == null) {
            enableOverlay();
        } else {
            // A scheduled profile is paused before the overlay goes off, so the schedule does not
            // turn it straight back on.
            if(profile != null && profile.isSchedulerEnabled()) {
                ScheduleManager.disableTemporarily(getApplicationContext(), profile);
            }
            disableOverlay();
        }

        updateNotification();
    }

    /**
     * A no-op without an overlay; otherwise maps 0–100 to a dim of 0–225 and broadcasts the
     * status.
     */
    private void applyBrightness(int brightness) {
        if(overlayView == null)
            return;
        overlayView.setPaintDim((int)(brightness * 2.25));
        overlayView.postInvalidate();
        sendBroadcast(statusIntent);
    }

    public void applyFilterTint(int filterLevel) {
        // The range check reads the field, which every caller here sets to the same value just
        // before calling; values outside 0–100 leave the tint unchanged.
        if(this.filterLevel > 100 || this.filterLevel < 0)
            return;
        if(overlayView == null)
            return;
        overlayView.setPaintTint(filterLevel);
        overlayView.postInvalidate();
        sendBroadcast(statusIntent);
    }
}
