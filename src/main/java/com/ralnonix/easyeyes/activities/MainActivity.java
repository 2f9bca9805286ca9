/*
 * Runs the app's main screen: a tappable eye image that starts or stops EasyEyesService, a side
 * drawer that lists menu entries followed by the saved schedule profiles, and buttons for rating,
 * sharing and settings or upgrading. onCreate loads the profiles into the static profiles list,
 * applies first-run defaults and version-upgrade rescheduling, and wraps the content in the drawer
 * layout before it looks up drawer views and builds the drawer. Drawer dialogs edit that shared
 * list, save it through MainApp's settings and rebuild the drawer with setupDrawerMenu. The eye
 * icon follows the persisted service-running flag, and free users get banner ads that follow the
 * activity lifecycle.
 */
package com.ralnonix.easyeyes.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.preferences.AboutPreferences;
import com.ralnonix.easyeyes.services.EasyEyesService;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompositeAdapter;
import unnamed.NavigationBarDetector;
import unnamed.RateAppHelper;
import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;
import unnamed.SunriseSunsetCalculator;
import unnamed.ThemeHelper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag for every log line this activity writes, taken from the class's simple name.
     */
    public static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Assigned only when the user is not premium, so every use of it is guarded by the same
     * isPremium check that onCreate uses.
     */
    private AdView adView;
    private ImageView eyeImage;
    private ListView drawerList;
    /**
     * Labels for the drawer's menu section, read from a string array resource; handleDrawerItem
     * maps their positions 0, 1 and 2 to settings, feedback and about.
     */
    private String[] menuItems;
    private DrawerLayout drawerLayout;
    /**
     * Recreated on every setupDrawerMenu call, so a rebuilt drawer always has a fresh listener;
     * onPostCreate, onConfigurationChanged and onOptionsItemSelected use whichever instance was
     * made last.
     */
    private DrawerToggle drawerToggle;
    /**
     * Turns raw touches on the main layout into flings that GestureListener uses to open or close
     * the drawer.
     */
    private GestureDetector gestureDetector;
    /**
     * Static and public, so one list is shared by this activity and any code that reads it; the
     * drawer's profile rows, the dialogs and the permission handler all index into it, and each
     * change is written back with MainApp.getSettings().setProfiles.
     */
    public static ArrayList<ScheduleProfile> profiles;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // Loaded first because runFirstRunSetup and checkVersionUpgrade below both read and extend
        // this list.
        profiles = (ArrayList<ScheduleProfile>) MainApp.getSettings().getProfiles();

        // Runs only on the first start; it must come before checkVersionUpgrade so that a fresh
        // install already has its default profiles saved.
        runFirstRunSetup();
        checkVersionUpgrade();
        // Must follow setContentView and precede the drawer_layout and drawer lookups below,
        // because those views only become findable once the drawer has been added to the window's
        // decor view.
        wrapContentInDrawer();
        ThemeHelper.apply(this);

        eyeImage = findViewById(R.id.eye_header);

        eyeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(logTag, "eye clicked");
                // From API 23 the service needs both overlay and system-settings write permission,
                // so a tap with either one missing shows the permission dialog instead of
                // toggling; older versions toggle at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(MainActivity.this) || !Settings.System.canWrite(MainActivity.this)) {
                        MainApp.showPermissionDialog(MainActivity.this);
                    } else {
                        toggleEyeService();
                    }
                } else {
                    toggleEyeService();
                }

            }
        });

        findViewById(R.id.rate).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        final TextView settings = findViewById(R.id.donate_settings);
        settings.setOnClickListener(this);

        // Premium users see this button as a plain settings entry; onClick uses the same check to
        // open preferences rather than a store page.
        if (MainApp.isPremium(this)) {
            settings.setText(R.string.menu_settings);
        }

        // Registered here and unregistered in onDestroy, so broadcasts update the eye icon for as
        // long as this activity exists.
        registerImageChangeReceiver();

        menuItems = getResources().getStringArray(R.array.menu);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.drawer);

        setupDrawerMenu();

        // Only free users load the banner; adView stays null otherwise, which is why onResume,
        // onPause and onDestroy repeat this check.
        if (!MainApp.isPremium(this)) {
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("DAB1DD6AFB2C36B57E9D83EAB763EBA9")
                    .build();

            adView.loadAd(adRequest);

            MainApp.loadAd();
        }

        // onDown in GestureListener returns true, so the detector keeps receiving the rest of each
        // gesture and can report flings.
        gestureDetector = new GestureDetector(this, new GestureListener());
        touchListener = new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        // Runtime permissions exist only from API 23; coarse location is the sole permission asked
        // for, and the request code 123321 is the one onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Nothing is requested when the permission is already granted, so the result callback
            // only runs after a real prompt.
            if (permissionsNeeded.size() > 0) {
                String[] permissionsArrayNeeded = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                requestPermissions(permissionsArrayNeeded, 123321);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Shows the same permission dialog as the eye tap at startup, so missing overlay or
            // settings-write access is reported before the user taps anything.
            if (!Settings.canDrawOverlays(this) || !Settings.System.canWrite(this)) {
                // show warning dialog
                MainApp.showPermissionDialog(this);
            }
        }

        LinearLayout mainLayout = findViewById(R.id.main_layout);
        // Flings anywhere on the main layout go through touchListener to the gesture detector,
        // giving a swipe alternative to the drawer toggle.
        mainLayout.setOnTouchListener(touchListener);

        // The first start stores when to ask for a rating; a later start after that time asks.
        RateAppHelper.maybePromptRate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Handles only the location request made in onCreate; any other request code returns
        // without changing profiles.
        switch (requestCode) {
            case 123321:
                // Does nothing when the result is empty or there are no profiles; grantResults[0]
                // is the coarse-location answer because that was the only permission requested.
                if (grantResults.length > 0 && profiles != null && profiles.size() > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // With location granted, each sunrise/sunset profile gets its times
                        // recalculated, is rescheduled if its scheduler is enabled, and replaces
                        // the old entry at the same index so the list order is kept.
                        for (int i = 0; i < profiles.size(); i++) {
                            if (profiles.get(i).isSunriseSunset()) {
                                ScheduleProfile profile =
                                        SunriseSunsetCalculator.updateSchedule(this, profiles.get(i));

                                if (profile.isSchedulerEnabled()) {
                                    ScheduleManager.schedule(this, profile);
                                }

                                profiles.set(i, profile);
                            }
                        }

                    } else {
                        // turn off all sunrise/sunset options
                        for (int i = 0; i < profiles.size(); i++) {
                            if (profiles.get(i).isSunriseSunset()) {
                                profiles.get(i).setSunriseSunset(false);
                            }
                        }
                    }
                    // Saves the list after either branch so the recalculated times or the cleared
                    // flags outlive this activity.
                    MainApp.getSettings().setProfiles(profiles);
                }
                break;
            default:
                return;
        }
    }

    /**
     * Built in onCreate and attached to the main layout; it forwards every touch to
     * gestureDetector and returns the detector's answer.
     */
    View.OnTouchListener touchListener;

    // Moves the activity's content into the container of the drawer layout
    private void wrapContentInDrawer() {
        // Inflated with no parent, so the drawer layout is attached to the window by hand below.
        DrawerLayout drawerLayout = (DrawerLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.drawer_layout, null);

        // The decor view's first child holds the content that setContentView installed; moving it
        // into the drawer's container puts the whole screen inside the drawer without changing the
        // main layout file.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View child = decor.getChildAt(0);
        decor.removeView(child);
        FrameLayout container = drawerLayout.findViewById(R.id.container);
        container.addView(child);

        decor.addView(drawerLayout);
    }

    /**
     * Reacts to MainApp.imageChangeAction broadcasts, which report a quick on/off switch or a
     * brightness change, by logging the values and refreshing the eye icon from the saved running
     * flag.
     */
    private BroadcastReceiver imageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MainApp.imageChangeAction)) {

                // Only "on" and "off" are logged; any other value, or a missing extra, is silently
                // ignored.
                String quickState = intent.getStringExtra("quick_switch");
                if ("on".equals(quickState)) {
                    Log.i(logTag, "image change received ON");
                } else if ("off".equals(quickState)) {
                    Log.i(logTag, "image change received OFF");
                }
                // The extras are removed after reading, so the same Intent object no longer
                // carries them once this receiver is done with it.
                intent.removeExtra("quick_switch");

                if (intent.hasExtra("brightness_level")) {
                    // The default of 40 is never used here, since the hasExtra check above
                    // guarantees the extra is present.
                    int levelFromBroadcast = intent.getIntExtra("brightness_level", 40);
                    Log.i(logTag, "main brightness" + String.valueOf(levelFromBroadcast));
                    intent.removeExtra("brightness_level");
                }

                // The icon is always refreshed, whatever extras came with the broadcast.
                MainActivity.this.refreshEyeIcon();
            }
        }
    };

    /**
     * The filter matches only MainApp.imageChangeAction, so the receiver's action check always
     * succeeds for broadcasts delivered through this registration.
     */
    private void registerImageChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainApp.imageChangeAction);
        registerReceiver(imageChangeReceiver, filter);
    }

    /**
     * Opens or closes the drawer when the user presses the menu key.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key so the system does not also act on it; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle can update its indicator, for example after a
        // rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only passes the intent to the superclass; nothing here reads it.
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Rereads the running flag on each return to the screen, so a service started or stopped
        // elsewhere shows the right eye.
        refreshEyeIcon();

        if (!MainApp.isPremium(this)) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the superclass pause, the reverse of onResume, which resumes it
        // after.
        if (!MainApp.isPremium(this)) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerImageChangeReceiver in onCreate.
        unregisterReceiver(imageChangeReceiver);

        // Same premium guard as onCreate, because adView was never assigned for premium users.
        if (!MainApp.isPremium(this)) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Uses the persisted running flag, not the live service, to decide whether to stop or start;
     * the flag is written after each branch and read by refreshEyeIcon at the end, so the icon
     * always shows the state just chosen.
     */
    public void toggleEyeService() {
        ScheduleProfile activeProfile = ScheduleManager.findActiveProfile();

        if (MainApp.getSettings().isServiceRunning()) {
            // Stopping by hand while a scheduled profile is active asks ScheduleManager to suspend
            // that profile before the service is stopped.
            if (activeProfile != null && activeProfile.isSchedulerEnabled()) {
                ScheduleManager.disableTemporarily(getApplicationContext(), activeProfile);
            }
            stopService(new Intent(this, EasyEyesService.class));
            MainApp.getSettings().setServiceRunning(false);
        } else {
            Intent i = new Intent(this, EasyEyesService.class);  //explicit service intent
            // The active profile, if any, goes with the start intent under "profile"; with no
            // active profile the service starts without one.
            if (activeProfile != null) {
                i.putExtra("profile", activeProfile);
            }

            // From Android 8 a started service must be launched with startForegroundService, which
            // obliges it to become a foreground service soon after; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i);
            } else {
                startService(i);
            }
            MainApp.getSettings().setServiceRunning(true);
        }

        refreshEyeIcon();
    }

    /**
     * Compares the installed version code with the one saved last time and, on a real upgrade,
     * rebuilds missing profiles and reschedules the enabled ones. For example, saved 10 and
     * installed 12 counts as an upgrade; saved 0 means no version was ever stored, so only the new
     * code is saved.
     */
    private void checkVersionUpgrade() {
        int version = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionCode;
            Log.i(logTag, "Version Code: " + String.valueOf(version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int currentVersion = MainApp.getSettings().getVersionCode();

        // The currentVersion != 0 condition keeps a fresh install from being treated as an
        // upgrade.
        if (currentVersion < version && currentVersion != 0) {
            // Only a list that could not be loaded is replaced with defaults; an existing list,
            // even an empty one, is kept.
            if (profiles == null) {
                profiles = new ArrayList<>();

                // Premium users get three profiles: a sunrise/sunset one for all seven days and
                // two sleep profiles whose day sets, {1, 2, 3, 4, 7} and {5, 6}, together cover
                // all seven days once; free users get a single all-week profile.
                if (MainApp.isPremium(this)) {
                    profiles.add(new ScheduleProfile(this, getString(R.string.sunrise_sunset_profile), new int[]{1, 2, 3, 4, 5, 6, 7},
                            "21:00", "7:00", 40, 60, false, false, true));
                    profiles.add(new ScheduleProfile(this, getString(R.string.sleep_weekdays_profile), new int[]{1, 2, 3, 4, 7},
                            "22:30", "7:30", 75, 60, false, false, false));
                    profiles.add(new ScheduleProfile(this, getString(R.string.sleep_weekends_profile), new int[]{5, 6},
                            "23:00", "8:00", 75, 60, false, false, false));
                } else {
                    profiles.add(new ScheduleProfile(this, getString(R.string.default_schedule), new int[]{1, 2, 3, 4, 5, 6, 7},
                            "22:30", "7:30", 75, 60, false, false, false));
                }

                MainApp.getSettings().setProfiles(profiles);
            }

            // The running flag is cleared on upgrade, so the eye shows closed until the service is
            // started again by hand or by a schedule.
            MainApp.getSettings().setServiceRunning(false);

            if (profiles != null && profiles.size() > 0) {
                // Only profiles with the scheduler enabled get alarms set again; the rest stay
                // inactive.
                for (ScheduleProfile profile : profiles) {
                    if (profile.isSchedulerEnabled()) {
                        ScheduleManager.schedule(this, profile);
                    }
                }
            }
        }

        // Saved on every start, not only after upgrades, so the next start compares against this
        // run's version.
        MainApp.getSettings().setVersionCode(version);
    }

    private void runFirstRunSetup() {
        // Runs once: the first-run flag is cleared at the end of this block, and the defaults
        // added here match those in checkVersionUpgrade.
        if (MainApp.getSettings().isFirstRun()) {
            if (MainApp.isPremium(this)) {
                profiles.add(new ScheduleProfile(this, getString(R.string.sunrise_sunset_profile), new int[]{1, 2, 3, 4, 5, 6, 7},
                        "21:00", "7:00", 40, 60, false, false, true));
                profiles.add(new ScheduleProfile(this, getString(R.string.sleep_weekdays_profile), new int[]{1, 2, 3, 4, 7},
                        "22:30", "7:30", 75, 60, false, false, false));
                profiles.add(new ScheduleProfile(this, getString(R.string.sleep_weekends_profile), new int[]{5, 6},
                        "23:00", "8:00", 75, 60, false, false, false));
            } else {
                profiles.add(new ScheduleProfile(this, getString(R.string.default_schedule), new int[]{1, 2, 3, 4, 5, 6, 7},
                        "22:30", "7:30", 75, 60, false, false, false));
            }

            MainApp.getSettings().setProfiles(profiles);

            // Controls whether the keys have transparent or lit backlights
            if (NavigationBarDetector.hasNavigationBar(this)) {
                MainApp.getSettings().setTransparentKeys(true);
            } else {
                MainApp.getSettings().setButtonBacklight(true);
            }

            // Cleared last, after the profiles and key settings are saved.
            MainApp.getSettings().setFirstRun(false);
        }
    }

    /**
     * Chooses the open or closed eye from the persisted running flag alone; it does not query the
     * service itself.
     */
    public void refreshEyeIcon() {
        if (MainApp.getSettings().isServiceRunning()) {
            eyeImage.setImageResource(R.drawable.open_eye);
        } else {
            eyeImage.setImageResource(R.drawable.closed_eye);
        }
    }

    /**
     * Builds the drawer as two sections, the menu entries and then one row per profile title, and
     * wires the click, long-click and toggle listeners; it runs again after each profile add,
     * copy, rename, delete and after ProfilePreferences returns, so the rows follow the list.
     */
    private void setupDrawerMenu() {

        // Collect the profile titles for the drawer.
        String[] profileItems = new String[0];
        // A null list leaves the profiles section empty rather than failing.
        if (profiles != null) {
            profileItems = new String[profiles.size()];
            for (int i = 0; i < profiles.size(); i++) {
                profileItems[i] = profiles.get(i).getTitle();
            }
        }

        // Section headers are inflated once and then reused through convertView; each call sets
        // the title and a click listener that acts on which header was tapped.
        CompositeAdapter adapter = new CompositeAdapter() {
            @Override
            @SuppressLint("InflateParams")
            public View getSectionView(final String title, int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) convertView;
                if (null == view) {
                    view = (TextView) getLayoutInflater().inflate(R.layout.drawer_list_header, null);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the menu header only closes the drawer.
                        if (title.equals(getString(R.string.menu))) {
                            drawerLayout.closeDrawer(drawerList);
                        } else if (title.equals(getString(R.string.profiles))) {
                            // A new profile may be created by premium users, or by anyone when the
                            // list exists and is empty; everyone else is shown the upgrade dialog
                            // below.
                            if (MainApp.isPremium(MainActivity.this) || (MainActivity.profiles != null && MainActivity.profiles.size() == 0)) {
                                final EditText text = new EditText(MainActivity.this);
                                text.setSingleLine();

                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(R.string.profile_title)
                                        .setView(text)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                String title = text.getText().toString();
                                                // Only an empty title or a single space is rejected,
                                                // so a title of two spaces passes; title is never
                                                // null here because toString never returns null.
                                                if ("".equals(title) || " ".equals(title) || title == null) {
                                                    Toast.makeText(MainActivity.this, R.string.error_naming_profile, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Intent intent = new Intent(MainActivity.this, ProfilePreferences.class);
                                                    // A new profile starts on all seven days from 00:00
                                                    // to 08:00 with levels 60 and 40 and every flag off;
                                                    // ProfilePreferences is where the user changes
                                                    // these.
                                                    ScheduleProfile profile = new ScheduleProfile(MainActivity.this,
                                                            text.getText().toString(), new int[]{1, 2, 3, 4, 5, 6, 7}, "00:00",
                                                            "08:00", 60, 40, false, false, false);
                                                    if (MainActivity.profiles == null) {
                                                        MainActivity.profiles = new ArrayList<>();
                                                    }
                                                    // The profile is added to the shared list before
                                                    // ProfilePreferences opens, and its index, always
                                                    // the last one, is passed so the editor can find it;
                                                    // request code 1 makes onActivityResult rebuild the
                                                    // drawer.
                                                    MainActivity.profiles.add(profile);
                                                    intent.putExtra("profile", profile);
                                                    intent.putExtra("profile_index", MainActivity.profiles.size() - 1);
                                                    startActivityForResult(intent, 1);
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                Dialog d = builder.show();
                                // The title divider and title view are platform ids found by name
                                // at runtime; the divider may be absent, so it is null-checked
                                // before it is colored.
                                int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                                View divider = d.findViewById(dividerId);
                                if (divider != null) {
                                    divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
                                }
                                int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                                final TextView tv = d.findViewById(textViewId);
                                tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(R.string.scheduler)
                                        .setMessage(R.string.buy_scheduler)
                                        .setPositiveButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // MainApp.isPlayStore picks the store; each branch
                                                // tries the store app's URI first and falls back to
                                                // a web page when no activity can handle it.
                                                if (MainApp.isPlayStore(MainActivity.this)) {
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnonix.easyeyes")));
                                                    } catch (android.content.ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralnonix.easyeyes")));
                                                    }
                                                } else {
                                                    try {
                                                        Intent amazonIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B00DCA8WLO"));
                                                        startActivity(amazonIntent);
                                                    } catch (ActivityNotFoundException e) {
                                                        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                                                        launchIntent.setData(Uri.parse("http://www.amazon.com/SampleDev-EasyEyes/dp/B00DCA8WLO/"));
                                                        startActivity(launchIntent);
                                                    }
                                                }
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, null);
                                Dialog dialog = builder.show();
                                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                                View divider = dialog.findViewById(dividerId);
                                if (divider != null) {
                                    divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
                                }
                                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                                final TextView tv = dialog.findViewById(textViewId);
                                tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
                            }
                        }
                    }
                });

                view.setText(title);

                return view;
            }
        };

        // The menu section's header takes list position 0 and its entries follow, so with three
        // entries the profiles header is at 4 and the first profile at 5; the two click listeners
        // below rely on this layout.
        adapter.addSection(getString(R.string.menu), new ArrayAdapter<>(this, R.layout.drawer_list_item, menuItems));

        int checked = -1;
        final ScheduleProfile activeProfile = ScheduleManager.findActiveProfile();

        // checked stays -1 when no profile is active or no title matches; if several profiles
        // share the active title, the last one wins because the loop does not stop early. For
        // titles A, B, A with A active, checked ends as 2.
        if (activeProfile != null) {
            for (int i = 0; i < profileItems.length; i++) {
                if (activeProfile.getTitle().equals(profileItems[i])) {
                    checked = i;
                }
            }
        }

        adapter.addSectionHighlighted(getString(R.string.profiles), new ArrayAdapter<>(this, R.layout.drawer_list_item, profileItems), checked);

        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerList.setOnItemLongClickListener(new ProfileLongClickListener());

        // A new toggle replaces the previous one as the drawer listener each time the menu is
        // rebuilt.
        drawerToggle = new DrawerToggle(this, drawerLayout);

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
        // Shows the home button in the action bar; its taps reach drawerToggle through
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button and opens or closes the drawer; any other item goes
        // to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The rate button opens this app's store listing using the package name resource, trying
        // the store app's URI before the web page as the upgrade links do.
        if (view.getId() == R.id.rate) {
            String packageName = getString(R.string.package_name);

            if (MainApp.isPlayStore(this)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else {
                try {
                    Intent amazonIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packageName));
                    startActivity(amazonIntent);
                } catch (ActivityNotFoundException e) {
                    String amazonURL = getString(R.string.amazon_url);
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.setData(Uri.parse(amazonURL));
                    startActivity(launchIntent);
                }
            }
        } else if (view.getId() == R.id.share) {
            // Sharing sends fixed plain text with a store link through the system chooser, so the
            // user picks the target app.
            String message = "Try EasyEyes for Android to help reduce eye strain: " +
                    "https://play.google.com/store/apps/details?id=com.ralnonix.easyeyesfree";
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "EasyEyes");
            share.putExtra(Intent.EXTRA_TEXT, message);

            startActivity(Intent.createChooser(share, "Share via"));
        } else if (view.getId() == R.id.donate_settings) {
            // Free users are sent to the paid app's store page; premium users go straight to
            // EasyEyesPreferences.
            if (!MainApp.isPremium(MainActivity.this)) {
                if (MainApp.isPlayStore(MainActivity.this)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnonix.easyeyes")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralnonix.easyeyes")));
                    }
                } else {
                    try {
                        Intent amazonIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B00DCA8WLO"));
                        startActivity(amazonIntent);
                    } catch (ActivityNotFoundException e) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                        launchIntent.setData(Uri.parse("http://www.amazon.com/SampleDev-EasyEyes/dp/B00DCA8WLO/"));
                        startActivity(launchIntent);
                    }
                }
            } else {
                startActivity(new Intent(MainActivity.this, EasyEyesPreferences.class));
            }
        }
    }

    /**
     * Takes a drawer list position already reduced by one. Positions 0 to 2 are settings, feedback
     * and about; anything higher is a profile, found by subtracting the menu entries and the
     * profiles header. For example, list position 5 arrives as 4 and opens profile 0.
     */
    private void handleDrawerItem(int position) {
        if (position == 0) {
            Intent intent = new Intent(MainActivity.this,
                    EasyEyesPreferences.class);
            startActivity(intent);
        } else if (position == 1) {
            try {
                // A mailto URI with a subject built from the app name; if no email app can take
                // it, the exception shows a short toast instead of crashing.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example" +
                        "?subject= " + getString(R.string.app_name) + " Feedback")));
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
            }
        } else if (position == 2) {
            Intent intent = new Intent(MainActivity.this,
                    AboutPreferences.class);
            startActivity(intent);
        } else {
            //show profiles
            final int profileIndex = position - 4;
            // The profile and its index go to ProfilePreferences; request code 1 makes
            // onActivityResult rebuild the drawer when it returns.
            ScheduleProfile profile = profiles.get(profileIndex);

            Intent intent = new Intent(MainActivity.this, ProfilePreferences.class);
            intent.putExtra("profile", profile);
            intent.putExtra("profile_index", profileIndex);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult");

        // Any result for request code 1 rebuilds the drawer, whatever the result code, so titles
        // changed or added in ProfilePreferences show up.
        if (requestCode == 1) {
            setupDrawerMenu();
        }
    }

    /**
     * Lazily loads the saved profiles when the shared list has not been set yet, then returns that
     * same list object, not a copy.
     */
    public static ArrayList<ScheduleProfile> getProfiles() {
        if (profiles == null) {
            profiles = (ArrayList<ScheduleProfile>) MainApp.getSettings().getProfiles();
        }
        return profiles;
    }

    /**
     * Handles taps on drawer rows, closing the drawer at once and running the matching action a
     * little later.
     */
    class DrawerItemClickListener implements ListView.OnItemClickListener {

        private DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The action is posted 200 ms ahead while closeDrawer starts right away, so the drawer
            // begins closing before the next screen or mail app opens; position minus one removes
            // the menu header.
            @SuppressLint("HandlerLeak") Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    handleDrawerItem(position - 1);
                }
            }, 200);

            drawerLayout.closeDrawer(drawerList);
            // Marks the tapped row checked, so its highlight stays set after the drawer closes.
            drawerList.setItemChecked(position, true);
        }
    }

    /**
     * Long-pressing a profile row opens a copy, rename or delete menu for that profile.
     */
    class ProfileLongClickListener implements ListView.OnItemLongClickListener {

        private ProfileLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // Position 5 is the first profile row, the same layout handleDrawerItem assumes, so
            // long presses on menu rows or headers are consumed without a menu.
            if (position >= 5) {
                CharSequence[] items = {getString(R.string.copy), getString(R.string.rename), getString(R.string.delete)};
                final int profileIndex = position - 5;

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(profiles.get(profileIndex).getTitle());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Copy asks for a title, prefilled with the old one, and appends a new
                        // profile with every other setting taken from the original, so the copy
                        // always goes to the end of the list.
                        if (item == 0) { // copy
                            final String oldTitle = profiles.get(profileIndex).getTitle();

                            LinearLayout layout = new LinearLayout(MainActivity.this);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(50, 50, 50, 0);

                            final EditText text = new EditText(MainActivity.this);
                            text.setSingleLine();
                            text.setText(oldTitle);
                            layout.addView(text, params);

                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(R.string.profile_title)
                                    .setView(layout)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            String title = text.getText().toString();
                                            // Only an empty title or a single space is rejected;
                                            // unlike the new-profile dialog, the check has no null
                                            // case.
                                            if ("".equals(title) || " ".equals(title)) {
                                                Toast.makeText(MainActivity.this, R.string.error_naming_profile, Toast.LENGTH_SHORT).show();
                                            } else {
                                                ScheduleProfile oldProfile = profiles.get(profileIndex);
                                                ScheduleProfile newProfile = new ScheduleProfile(MainActivity.this,
                                                        title, oldProfile.getDaysOfWeek(), oldProfile.getStartTime(),
                                                        oldProfile.getEndTme(), oldProfile.getBrightnessLevel(),
                                                        oldProfile.getTemperatureLevel(), oldProfile.isLowestSystemBrightness(),
                                                        oldProfile.isSchedulerEnabled(), oldProfile.isSunriseSunset());

                                                profiles.add(newProfile);

                                                // Saved and the drawer rebuilt so the copy appears
                                                // at once.
                                                MainApp.getSettings().setProfiles(profiles);
                                                setupDrawerMenu();
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        } else if (item == 1) { // rename
                            String oldTitle = profiles.get(profileIndex).getTitle();

                            LinearLayout layout = new LinearLayout(MainActivity.this);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(50, 50, 50, 0);

                            final EditText text = new EditText(MainActivity.this);
                            text.setSingleLine();
                            text.setText(oldTitle);
                            layout.addView(text, params);

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle(R.string.profile_title)
                                    .setView(layout)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            String title = text.getText().toString();
                                            if ("".equals(title) || " ".equals(title)) {
                                                Toast.makeText(MainActivity.this, R.string.error_naming_profile, Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Rename changes the title on the existing profile
                                                // in place, keeping its position and every other
                                                // setting.
                                                profiles.get(profileIndex).setTitle(title);
                                                MainApp.getSettings().setProfiles(profiles);
                                                setupDrawerMenu();
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                            Dialog d = builder.show();

                            int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                            View divider = d.findViewById(dividerId);
                            if (divider != null) {
                                divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
                            }

                            int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                            final TextView tv = d.findViewById(textViewId);
                            tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
                        } else if (item == 2) { // delete
                            ScheduleProfile profile = profiles.get(profileIndex);
                            MainApp.getStartAlarmReceiver().cancelStartAlarm(MainActivity.this, profile);
                            MainApp.getEndAlarmReceiver().cancelEndAlarm(MainActivity.this, profile);
                            MainApp.getSunriseSunsetReceiver().cancelSunriseAlarm(MainActivity.this, profile);

                            // If the service is running, it is restarted with the next active
                            // profile other than this one, carrying that profile's id under
                            // "profile_update", or stopped when there is none.
                            if (MainApp.getSettings().isServiceRunning()) {
                                ScheduleProfile nextProfile = ScheduleManager.findActiveProfileExcluding(profile);
                                if (nextProfile != null) {
                                    Intent i = new Intent(MainActivity.this, EasyEyesService.class);  //explicit service intent
                                    i.putExtra("profile", nextProfile);
                                    i.putExtra("profile_update", nextProfile.getId());

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        startForegroundService(i);
                                    } else {
                                        startService(i);
                                    }
                                } else {
                                    stopService(new Intent(MainActivity.this, EasyEyesService.class));
                                }
                            }

                            // Removal happens last, after alarms and the service were handled
                            // while profileIndex still pointed at this profile; then the list is
                            // saved and the drawer rebuilt.
                            profiles.remove(profileIndex);
                            MainApp.getSettings().setProfiles(profiles);
                            setupDrawerMenu();
                        }
                    }
                });
                Dialog dialog = builder.show();
                int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
                }
                int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
                final TextView tv = dialog.findViewById(textViewId);
                tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
            }
            // Always reports the long press as handled, so it never also counts as a normal click,
            // even on non-profile rows.
            return true;
        }
    }

    /**
     * Connects the drawer to the action bar's home button, using the same string for both the open
     * and close descriptions.
     */
    class DrawerToggle extends ActionBarDrawerToggle {
        public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
            super(activity, drawerLayout, R.string.app, R.string.app);
        }

        /**
         * Called when a drawer has settled in a completely closed state.
         */
        @Override
        public void onDrawerClosed(View view) {
        }

        /**
         * Called when a drawer has settled in a completely open state.
         */
        @Override
        public void onDrawerOpened(View drawerView) {

        }
    }

    /**
     * Turns horizontal flings into drawer open and close commands.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            try {
                // Flings that drift more than 250 pixels vertically are ignored, so vertical
                // scrolls do not move the drawer.
                if (Math.abs(e1.getY() - e2.getY()) > 250)
                    return false;

                // right to left swipe
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }

            } catch (Exception e) {
            }
            // Always returns false, and any exception while reading the events is swallowed, so a
            // fling never consumes the touch.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the first touch is what lets the detector receive the later events
            // of the gesture, without which onFling would never be called.
            return true;
        }
    }
}
