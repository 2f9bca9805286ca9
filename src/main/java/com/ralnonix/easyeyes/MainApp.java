/*
 * Sets up process-wide state when the app starts and gives other classes static access to it.
 * onCreate builds the Settings singleton, the three alarm and sunrise/sunset receivers and five
 * action strings, then starts crash reporting, the ads SDK, one interstitial ad and analytics. All
 * static fields and getters stay null until onCreate has run, and getSettings throws instead of
 * returning null. The interstitial is requested at startup and again each time it is closed, so
 * showAd only shows an ad that has already finished loading and never waits for one.
 */
package com.ralnonix.easyeyes;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ralnonix.easyeyes.receivers.EndAlarmManagerBroadcastReceiver;
import com.ralnonix.easyeyes.receivers.StartAlarmManagerBroadcastReceiver;
import com.ralnonix.easyeyes.receivers.SunriseSunsetBroadcastReceiver;
import com.ralnonix.easyeyes.utilities.Settings;

import unnamed.AnalyticsTrackers;
import unnamed.CrashReportKit;
import unnamed.CrashReporter;

/**
 * Main Application class.
 */
public class MainApp extends Application {
    public static final String TAG = "MainApp";
    /**
     * Assigned once in onCreate; callers should use getSettings, which fails loudly if this is
     * still null.
     */
    public static Settings settings;
    /**
     * Each action string is the package_name resource plus a fixed suffix, e.g. if package_name
     * were "a.b" this would be "a.b.IMAGE_CHANGE"; all five stay null until onCreate runs.
     */
    public static String imageChangeAction;
    public static String stopGoServiceAction;
    public static String cancelServiceAction;
    public static String filterIncreaseServiceAction;
    public static String filterDecreaseServiceAction;
    private static MainApp instance;
    /**
     * Created in onCreate; loadAd and showAd dereference it, so they may only be called after the
     * application has been created.
     */
    private static InterstitialAd interstitialAd;
    private static StartAlarmManagerBroadcastReceiver startAlarmReceiver;
    private static EndAlarmManagerBroadcastReceiver endAlarmReceiver;
    private static SunriseSunsetBroadcastReceiver sunriseSunsetReceiver;

    /**
     * Load the ad into the interstitialAd.
     */
    public static void loadAd() {
        // addTestDevice makes the ads SDK serve test ads to the listed device instead of live ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("DAB1DD6AFB2C36B57E9D83EAB763EBA9")
                .build();
        // Loading is asynchronous; isLoaded only turns true once the request completes.
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Show the interstitial ad if it has finished loading.
     */
    public static void showAd() {
        // While a request is still pending or has failed this call does nothing, so callers never
        // block on an ad.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Throws IllegalStateException rather than returning null when called before onCreate has
     * stored the singleton.
     */
    public static Settings getSettings() {
        checkSettingsCreated();

        return settings;
    }

    private static void checkSettingsCreated() {
        if (settings == null) {
            throw new IllegalStateException("Settings not created yet!");
        }
    }

    /**
     * Both flags come from boolean resources, so the value is fixed by the resource set the build
     * was packaged with.
     */
    public static boolean isPremium(Context context) {
        return context.getResources().getBoolean(R.bool.isPremium);
    }

    public static boolean isPlayStore(Context context) {
        return context.getResources().getBoolean(R.bool.isPlayStore);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical level is logged; nothing is released at any trim level.
        if (TRIM_MEMORY_RUNNING_CRITICAL == level) {
            Log.d(TAG, "Application is critical memory");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the instance of MainApp.
        instance = this;
        // init the Settings object.
        settings = Settings.Singleton(getBaseContext());
        // initialize the start alarm receiver.
        startAlarmReceiver = new StartAlarmManagerBroadcastReceiver();
        // initialize the End alarm receiver.
        endAlarmReceiver = new EndAlarmManagerBroadcastReceiver();
        // initialize the sunrise sunset receiver.
        sunriseSunsetReceiver = new SunriseSunsetBroadcastReceiver();
        // initialize service constant/values.
        imageChangeAction = getString(R.string.package_name) + ".IMAGE_CHANGE";
        stopGoServiceAction = getString(R.string.package_name) + ".STOP_GO_SERVICE";
        cancelServiceAction = getString(R.string.package_name) + ".CANCEL_SERVICE";
        filterIncreaseServiceAction = getString(R.string.package_name) + ".FILTER_INCREASE_SERVICE";
        filterDecreaseServiceAction = getString(R.string.package_name) + ".FILTER_DECREASE_SERVICE";

        // Start crash reporting.
        CrashReporter.start(this, new CrashReportKit());

        // Make sure the settings have been created.
        getSettings();

        Settings.Singleton(getBaseContext());

        // Initialize the ads service.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //Create the interstitialAd and set it up.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Requesting a new ad on close means the next showAd has a fresh ad to show once it loads.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });

        //Load the content of the interstitialAd.
        loadAd();

        // Initialize the analytics trackers.
        AnalyticsTrackers.initialize(this);
        // Create or get the tracker.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);

        onAppReady();
    }

    private void onAppReady() {
    }

    /**
     * The three receiver getters return the single instances made in onCreate, so alarms set and
     * cancelled through them go through the same objects.
     */
    public static StartAlarmManagerBroadcastReceiver getStartAlarmReceiver() {
        return startAlarmReceiver;
    }

    public static EndAlarmManagerBroadcastReceiver getEndAlarmReceiver() {
        return endAlarmReceiver;
    }

    public static SunriseSunsetBroadcastReceiver getSunriseSunsetReceiver() {
        return sunriseSunsetReceiver;
    }

    /**
     * The OK button opens the system overlay-permission screen and then the write-settings screen,
     * each only on API 23 or newer and only if that permission is not yet granted, so both can be
     * started one after the other. Cancel just dismisses the dialog.
     */
    public static void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.activate_permission_prompt_title);
        builder.setMessage(R.string.activate_permission_prompt);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!android.provider.Settings.canDrawOverlays(context)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!android.provider.Settings.System.canWrite(context)) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        Dialog dialog = builder.show();
        // getIdentifier returns 0 for a name the framework does not define; findViewById then
        // yields null, which is why the divider is null-checked before it is recolored.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(context.getResources().getColor(R.color.easy_eyes_dark));
        }
        int titleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView alertTitle = dialog.findViewById(titleId);
        alertTitle.setTextColor(context.getResources().getColor(R.color.easy_eyes_dark));
    }
}
