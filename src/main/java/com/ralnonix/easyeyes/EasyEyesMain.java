/*
 * Runs the app's main screen. It loads the shared profile list from settings, seeds default
 * profiles on first run or reschedules them after an upgrade, and wraps the inflated content in a
 * navigation drawer whose list holds fixed menu entries followed by profile titles. Taps on the
 * eye header, the rate, share and donate/settings labels, and the drawer rows toggle the service
 * or open store, share, preference and profile screens. Long-pressing a profile row opens a
 * copy/rename/delete dialog. The static profiles list is the state shared with the helper
 * listeners, and the drawer is rebuilt when a profile screen returns.
 */
package com.ralnonix.easyeyes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnonix.easyeyes.preferences.AboutPreferences;
import com.ralnonix.easyeyes.preferences.EasyEyesPreferences;
import com.ralnonix.easyeyes.preferences.ProfilePreferences;
import com.ralnonix.easyeyes.utilities.Profile;
import com.zemariamm.appirater.AppiraterBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawerMenuAdapter;
import unnamed.DrawerSelectRunnable;
import unnamed.EyeHeaderClickListener;
import unnamed.GestureTouchListener;
import unnamed.ImageChangeReceiver;
import unnamed.ProfileCopier;
import unnamed.ProfileMenuClickListener;
import unnamed.ProfileScheduler;
import unnamed.SectionedListAdapter;

public class EasyEyesMain extends AppiraterBase implements View.OnClickListener {	
    public static final String LOG_TAG = EasyEyesMain.class.getSimpleName();
    /**
     * Request code for the profile settings screen; onActivityResult matches it to rebuild the
     * drawer.
     */
    private static final int NEW_PROFILE_ACT_RESULT = 1;
    /**
     * Swipe limits are compared against MotionEvent coordinates in pixels and fling velocity in
     * pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Only this code is handled in onRequestPermissionsResult.
	 */
	private static final int PERMISSIONS_REQ_CODE = 123321;
	
	private ImageView eyeHeader;
	private String[] menuTitles;
	/**
	 * Registered in setupReceiver during onCreate and unregistered in onDestroy, so it lives
	 * exactly as long as the activity.
	 */
	private BroadcastReceiver imageChange = new ImageChangeReceiver(this);
	
	/**
	 * Shared across the activity and its helper listeners. It is filled from settings in onCreate
	 * or lazily by getProfiles, mutated in place, then written back with setProfiles.
	 */
	public static ArrayList<Profile> profiles;
	
	/**
	 * Only assigned in the free version, so every use is guarded by the same isFullVersion check.
	 */
	private AdView adView;
	
	public GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
	    
    public DrawerLayout mDrawer;
    public ListView mDrawerList;
    /**
     * Created in setupNavigationDrawer, which onCreate runs, so onPostCreate and
     * onConfigurationChanged can use it without a null check.
     */
    private DrawerToggle mDrawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Must be loaded before checkFirstTime and checkUpdate, since both read or append to this
        // list.
        profiles = (ArrayList<Profile>) MainApp.getSettings().getProfiles();
                
        checkFirstTime();
        
        checkUpdate();
        
        	
        // Must run after setContentView and before the drawer_layout lookup below, because that
        // view only exists in the window once the content has been moved into it.
        setupDrawerHack();
                
        eyeHeader = (ImageView)findViewById(R.id.eye_header);
        
        eyeHeader.setOnClickListener(new EyeHeaderClickListener(this));
                
        ((TextView) findViewById(R.id.rate)).setOnClickListener(this);
        ((TextView) findViewById(R.id.share)).setOnClickListener(this);
        TextView donateTV = (TextView)findViewById(R.id.donate_settings);
        donateTV.setOnClickListener(this);
        
        // The full version reuses the donate label as a settings entry; onClick branches the same
        // way.
        if (MainApp.isFullVersion(this))
			donateTV.setText(R.string.menu_settings);
        
        setupReceiver();
        
    	// Loaded before setupNavigationDrawer, which builds the first drawer section from these
    	// titles.
    	menuTitles = getResources().getStringArray(R.array.menu);

	    mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
	    mDrawerList = (ListView) findViewById(R.id.drawer);    
	
	    setupNavigationDrawer();
	    
        if (!MainApp.isFullVersion(this)) {
            // Look up the AdView as a resource and load a request.
            adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            MainApp.onAdRequested();
        }
    	
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        gestureListener = new GestureTouchListener(this);
        
        // Runtime permissions exist only from API 23; older versions get them at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	List<String> permissions = new ArrayList<String>();

            // Access Coarse Location
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Skips the system dialog when the location permission is already granted.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQ_CODE);
            }
        
        }
        
        // Drawing over other apps and writing system settings are special permissions that
        // requestPermissions cannot grant, so they go through a separate MainApp request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!Settings.canDrawOverlays(this) || !Settings.System.canWrite(this))) {
        	MainApp.requestOverlayPermissions(this);
        }
        
        ((LinearLayout) findViewById(R.id.main_layout)).setOnTouchListener(gestureListener);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQ_CODE:
                // Only one permission is ever requested, so grantResults[0] is the location
                // result. An empty profile list leaves nothing to update.
                if (grantResults.length > 0 && profiles != null && profiles.size() > 0) {

                    // On grant, each sunrise/sunset profile gets fresh sun times and is
                    // rescheduled if its scheduler is on. The refreshed copy replaces the entry at
                    // the same index.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    	for (int i = 0; i < profiles.size(); i++) {
                    		if (profiles.get(i).isSunriseSunset()) {
                    			Profile profile = ProfileCopier.refreshSunTimes(this, profiles.get(i));
                    			if (profile.isSchedulerEnabled())
                        			ProfileScheduler.schedule(this, profile);
                    			profiles.set(i, profile);
                    		}
                    	}
                    } else {
                    	// Without location, sunrise/sunset times cannot be refreshed, so the mode
                    	// is switched off on every profile that used it.
                    	for (int i = 0; i < profiles.size(); i++) {
                    		if (profiles.get(i).isSunriseSunset()) {
                    			profiles.get(i).setSunriseSunset(false);
                    		}
                    	}
                    }
                    // Persists the list whether the permission was granted or denied.
                    MainApp.getSettings().setProfiles(profiles);
                }
                break;
        }
    }
    
    private void setupDrawerHack() {
    	// Inflated with a null parent because it becomes a new child of the decor view rather than
    	// part of an existing layout.
    	DrawerLayout globalContainer=(DrawerLayout)((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_layout, null);
    	
        ViewGroup rootView=(ViewGroup)getWindow().getDecorView();
        // The decor view's first child holds the content set by setContentView.
        View oldView=rootView.getChildAt(0);
          
        // Removed before being re-added, because a view that still has a parent cannot be added to
        // another ViewGroup.
        rootView.removeView(oldView);
        
        FrameLayout contentView=(FrameLayout)globalContainer.findViewById(R.id.container);
          
        contentView.addView(oldView);
        
        rootView.addView(globalContainer);
    }

    private void setupReceiver() {
    	IntentFilter filter = new IntentFilter();
    	filter.addAction(MainApp.IMAGE_CHANGE_ACTION);
    	registerReceiver(imageChange, filter);
    }
    
    @SuppressLint("RtlHardcoded") 
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Stays true when the menu key is handled, so the key is consumed and not passed on.
    	boolean result = true;
    	
    	// The menu key toggles the left drawer; every other key gets the default handling.
    	if (keyCode == KeyEvent.KEYCODE_MENU) { 
    		if (mDrawer.isDrawerOpen(Gravity.LEFT))
    			mDrawer.closeDrawer(Gravity.LEFT);
    		else 
    			mDrawer.openDrawer(Gravity.LEFT);
    		
    	} else {
    		result = super.onKeyDown(keyCode, event);
    	}
    	return result;
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      // Sync the toggle state after onRestoreInstanceState has occurred.
      mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Pass any configuration change to the drawer toggles
      mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
	public void onResume() {
    	super.onResume();
    	// Refreshes the header image, since the service state may have changed while the activity
    	// was in the background.
    	loadImage();

        if (!MainApp.isFullVersion(this)) 
        	adView.resume();
    }
    
    @Override
	public void onPause() {
        if (!MainApp.isFullVersion(this)) 
            adView.pause();
        
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in setupReceiver.
        unregisterReceiver(imageChange);
        if (!MainApp.isFullVersion(this)) 
        	adView.destroy();
        super.onDestroy();
    }
    
    public void toggleEyeService() {
		// Read before either branch: stopping needs it to cancel the schedule, and starting passes
		// it to the service.
		Profile profile = ProfileScheduler.getActiveProfile();
    	// The stored running flag decides the direction of the toggle, and each branch flips it.
    	if (MainApp.getSettings().isServiceRunning()) {
	    	// Cancels the active profile's schedule on stop, only when that profile's scheduler is
	    	// enabled.
	    	if (profile != null && profile.isSchedulerEnabled())
	    		ProfileScheduler.cancel(getApplicationContext(), profile);
        	stopService(new Intent(this, EasyEyesService.class));
        	MainApp.getSettings().setServiceRunning(false);
    	} else {
    		Intent serviceIntent = new Intent(this, EasyEyesService.class);
    		// Without an active profile, the service is started with no "profile" extra.
    		if (profile != null)
    			serviceIntent.putExtra("profile", profile);
    		startService(serviceIntent);    			
        	MainApp.getSettings().setServiceRunning(true);
    	}
    	// Redraws the header so its open or closed eye matches the flag just written.
    	loadImage();
    }
    
    private void checkUpdate() {
    	// Stays 0 if the package lookup fails, which also makes the upgrade branch below
    	// impossible.
    	int versionCode = 0;
		try {
			versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			Log.i(LOG_TAG, "Version Code: " + String.valueOf(versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	
    	int savedVersionCode = MainApp.getSettings().getVersionCode();
    	
    	// Runs only on a real upgrade. Saved 10 and current 12 enters the branch. A saved 0,
    	// meaning nothing was stored yet, or an equal code skips it.
    	if (savedVersionCode < versionCode && savedVersionCode != 0) {
    		
    		// This local list shadows the static field only inside this block; the static field is
    		// then set to it explicitly.
    		if (profiles == null) {
	    		ArrayList<Profile> profiles = new ArrayList<Profile>();
	    		
	    		// The full version seeds three profiles and the free version seeds one, matching
	    		// the set in checkFirstTime.
	    		if (MainApp.isFullVersion(this)) {
		    		profiles.add(new Profile(this, "Sunrise/Sunset", 
		    										new int[] {1, 2, 3, 4, 5, 6, 7}, 
		    										"21:00", "7:00", 40, 60, false, false, true));
		    		
		    		profiles.add(new Profile(this, "Sleep Weekdays", 
		    										new int[] {1, 2, 3, 4, 7}, 
		    										"22:30", "7:30", 75, 60, false, false, false));
		    		
		    		profiles.add(new Profile(this, "Sleep Weekends", 
		    										new int[] {5, 6}, 
		    										"23:00", "8:00", 75, 60, false, false, false));
	    		} else {
		    		profiles.add(new Profile(this, "Schedule", 
		    										new int[] {1, 2, 3, 4, 5, 6, 7}, 
		    										"22:30", "7:30", 75, 60, false, false, false));
	    		}
	    		MainApp.getSettings().setProfiles(profiles);
	    		EasyEyesMain.profiles = profiles;
    		}
    		
    		// After an upgrade the service is marked stopped, and only scheduled profiles are set
    		// up again.
    		MainApp.getSettings().setServiceRunning(false);
    		
			// Here profiles is the static field again, either loaded in onCreate or just seeded
			// above.
			if (profiles != null && profiles.size() > 0) {
				for (Profile profile : profiles) {
					if (profile.isSchedulerEnabled())
						ProfileScheduler.schedule(this, profile);
				}
			}
    	}
    	// Written on every launch, so the upgrade branch runs once per new version.
    	MainApp.getSettings().setVersionCode(versionCode);	
    }
    
    private void checkFirstTime() {
    	// Appends to the list loaded in onCreate, which must therefore be non-null.
    	if (MainApp.getSettings().isFirstRun()) {
    		if (MainApp.isFullVersion(this)) {
	    		profiles.add(new Profile(this, "Sunrise/Sunset", 
	    										new int[] {1, 2, 3, 4, 5, 6, 7}, 
	    										"21:00", "7:00", 40, 60, false, false, true));
	    		
	    		profiles.add(new Profile(this, "Sleep Weekdays", 
	    										new int[] {1, 2, 3, 4, 7}, 
	    										"22:30", "7:30", 75, 60, false, false, false));
	    		
	    		profiles.add(new Profile(this, "Sleep Weekends", 
	    										new int[] {5, 6}, 
	    										"23:00", "8:00", 75, 60, false, false, false));
    		} else {
	    		profiles.add(new Profile(this, "Schedule", 
	    										new int[] {1, 2, 3, 4, 5, 6, 7}, 
	    										"22:30", "7:30", 75, 60, false, false, false));
    		}
    		MainApp.getSettings().setProfiles(profiles);
	    		
			// Devices with both hardware back and home keys get the button-backlight setting; all
			// others get transparent keys instead.
			boolean backKey = KeyCharacterMap.deviceHasKey( KeyEvent.KEYCODE_BACK );
			boolean homeKey = KeyCharacterMap.deviceHasKey( KeyEvent.KEYCODE_HOME );
	        if ( backKey && homeKey ) {
	        	MainApp.getSettings().setButtonBacklight(true);
	        } else {
	        	MainApp.getSettings().setTransparentKeys(true);
	        }
        	// Cleared last, so this setup runs only once.
        	MainApp.getSettings().setFirstRun(false);
    	}
    }
    
    public void loadImage() {
    	// Reflects the stored running flag, not a live check of the service.
    	if (MainApp.getSettings().isServiceRunning()) 
    		eyeHeader.setImageResource(R.drawable.open_eye);
    	else 
    		eyeHeader.setImageResource(R.drawable.closed_eye);
    }
    
	/**
	 * Swipe gesture used to open and close the navigation drawer
	 */
    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Rejects flings that drift more than 250 px vertically. A fling from x=50 to x=200 moves
		 * 150 px right, more than 120. At 300 px/s, faster than 200, it opens the drawer. The same
		 * move leftward closes it.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;

				// right to left swipe
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					mDrawer.closeDrawer(Gravity.LEFT);
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					mDrawer.openDrawer(Gravity.LEFT);
				}
			} catch(Exception e) {
			}
			// Always returns false, so the fling is never reported as consumed. Any exception,
			// such as a null start event, is swallowed the same way.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true marks every down event as handled.
			return true;
		}

	}
    
    class DrawerToggle extends ActionBarDrawerToggle {
    
		public DrawerToggle(Activity activity, DrawerLayout drawerLayout) {
			// The same string resource serves as both the open and close accessibility
			// description.
			super(activity, drawerLayout, R.string.app, R.string.app);
		}

		@Override
		public void onDrawerClosed(View view) {
		}
	
		@Override
		public void onDrawerOpened(View drawerView) {
		}
	
	}
    
    public final void setupNavigationDrawer() {
        // Set up menu items
        String[] profileTitles = new String[0];
        // A null list yields an empty profile section rather than an error.
        if (profiles != null) {
        	profileTitles = new String[profiles.size()];
	        for (int i = 0; i < profiles.size(); i++)
	        	profileTitles[i] = profiles.get(i).getTitle();
        }
        
        // Rebuilt on every call, including from onActivityResult, so renamed, copied or deleted
        // profiles appear in the drawer.
        SectionedListAdapter adapter = new DrawerMenuAdapter(this);
        
        adapter.addSection(getString(R.string.menu), new ArrayAdapter<String>(this, R.layout.drawer_list_item, menuTitles));
    	
    	Profile activeProfile = ProfileScheduler.getActiveProfile();
    	// Stays -1 when there is no active profile or no title matches. Since the loop does not
    	// break, the last of several equal titles wins.
    	int activePosition = -1;
    	if (activeProfile != null) { 
	        for (int i = 0; i < profileTitles.length; i++) {
	        	if (activeProfile.getTitle().equals(profileTitles[i]))
	        		activePosition = i;
	        }
    	}
    	adapter.addSection(getString(R.string.profiles), new ArrayAdapter<String>(this, R.layout.drawer_list_item, profileTitles), activePosition);
        
        mDrawerList.setAdapter(adapter);
	    mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
	    mDrawerList.setOnItemLongClickListener(new ProfileLongClickListener());
	
	
	    // A new toggle replaces any earlier listener each time the drawer is rebuilt.
	    mDrawerToggle = new DrawerToggle(this, mDrawer);
	    mDrawer.setDrawerListener(mDrawerToggle);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    // Set a custom shadow that overlays the main content when the drawer opens
	    mDrawer.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }
    
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        private DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// The Handler is created on the UI thread, so the selection work runs there 200 ms
        	// later, after the drawer has started closing.
        	new Handler().postDelayed(new DrawerSelectRunnable(this, position), 200);
            mDrawer.closeDrawer(mDrawerList);
            mDrawerList.setItemChecked(position, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle handle the home/up icon first.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
          return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
	public void onClick(View v) {
		if(v.getId() == R.id.rate) {
            String packageName = getString(R.string.package_name);
    		// Store builds try the store app's market URI first. ActivityNotFoundException, raised
    		// when no app handles that scheme, falls back to the web page.
    		if (MainApp.isGooglePlayBuild(this)) {
	             try {
	                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	             } catch (android.content.ActivityNotFoundException anfe) {
	                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	             }
    		} else {
    			// Other builds try the alternate store app's URI and fall back to a web URL from
    			// resources.
    			try {
		 	        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + packageName));
		 	        startActivity(rateIntent);
    	        } catch (ActivityNotFoundException e) {
                    String urlString = getString(R.string.amazon_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlString));
                    startActivity(intent); 
                }
    		}
		} else if(v.getId() == R.id.share) {
			// The share text and link are fixed here and do not depend on the build.
			String shareBody = "Try EasyEyes for Android to help reduce eye strain: https://play.google.com/store/apps/details?id=com.ralnonix.easyeyesfree";
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "EasyEyes");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(intent, "Share via"));
        } else if(v.getId() == R.id.donate_settings) {
            // In the free version this opens the store page of the full package; in the full
            // version it opens settings.
            String packageName = "com.ralnonix.easyeyes";
            
        	if (!MainApp.isFullVersion(this)) {
        		if (MainApp.isGooglePlayBuild(this)) {
	                try {
	                    startActivity(new Intent(Intent.ACTION_VIEW,
	                            Uri.parse("market://details?id=" + packageName)));
	                } catch (ActivityNotFoundException e) {
	                    startActivity(new Intent(Intent.ACTION_VIEW, 
	                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
	                }
        		} else {
        			try {
		        		// Tries the alternate store app for the full version first, then falls
		        		// back to its web page.
		        		Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B00DCA8WLO"));
		        	    startActivity(rateIntent);
        			} catch (ActivityNotFoundException e) {
	                    Intent intent = new Intent(Intent.ACTION_VIEW);
	                    intent.setData(Uri.parse("http://www.amazon.com/Vendor-EasyEyes/dp/B00DCA8WLO/"));
	                    startActivity(intent); 
	                }
        		}
	       } else {
				startActivity(new Intent(EasyEyesMain.this, EasyEyesPreferences.class));
	        }		
        }
	}
    
	/**
	 * Positions 0 to 2 are fixed menu actions. Anything higher is mapped to a profile by
	 * subtracting 4, so position 4 opens profile 0 and position 6 opens profile 2.
	 */
	public final void selectItem(int position) {
		if (position == 0) {
			startActivity(new Intent(EasyEyesMain.this, EasyEyesPreferences.class));
		} else if (position == 1) {	    	
            // Any failure to start an email app, not only a missing handler, shows a toast instead
            // of crashing.
            try {
                // Start an activity to send an email
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
                        .parse("mailto:support@vendor.example?subject= " + getString(R.string.app_name) + " Feedback"));
                startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_email_client), Toast.LENGTH_SHORT).show();
            }
		} else if (position == 2) {
			startActivity(new Intent(EasyEyesMain.this, AboutPreferences.class));

		} else {
			// Profile entries follow the menu section in the drawer list
			final int profilePosition = position - 4;
			Profile profile = profiles.get(profilePosition);		        	    	        
    	    
		    // Open the settings screen for this profile
			Intent profileIntent = new Intent(EasyEyesMain.this, ProfilePreferences.class);
			// Sends both the profile and its list index, so the profile screen knows which entry
			// it edits.
			profileIntent.putExtra("profile", profile);
	    	profileIntent.putExtra("profile_index", profilePosition);
			// The result code is ignored on return; any return with this request code rebuilds the
			// drawer.
			startActivityForResult(profileIntent, NEW_PROFILE_ACT_RESULT);
		}
	}
	
    public class ProfileLongClickListener implements ListView.OnItemLongClickListener {

		private ProfileLongClickListener() {
		}

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	        // Only rows at position 5 and above open the dialog, with position 5 mapping to
	        // profile 0. Lower rows are still consumed, because the method returns true.
	        if (position >= 5) { 
	        	final CharSequence[] items = {getString(R.string.copy), getString(R.string.rename), getString(R.string.delete)};
	        	AlertDialog.Builder builder;
	        	final int pos = position - 5;
		        builder = new AlertDialog.Builder(EasyEyesMain.this);
		        builder.setTitle(profiles.get(pos).getTitle());
		        // The dialog choices are handled with the profile index, where 0 is copy, 1 is
		        // rename and 2 is delete.
		        builder.setItems(items, new ProfileMenuClickListener(this, pos));
		        
		        AlertDialog alert = builder.show();
		        // Platform dialog parts are looked up by resource name after show(), because the
		        // views exist only once the dialog is displayed.
		        int dividerId = alert.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		        View divider = alert.findViewById(dividerId);
		        // The divider may be missing on some platform themes, so it is null-checked.
		        if (divider != null)
		            divider.setBackgroundColor(getResources().getColor(R.color.easy_eyes_dark));
		        int textViewId = alert.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		        TextView tv = (TextView) alert.findViewById(textViewId);
		        tv.setTextColor(getResources().getColor(R.color.easy_eyes_dark));
		    }
		    // Returning true consumes the long press, so a normal item click does not follow it.
		    return true;
		}
		
	}
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
    	// Other request codes and all result codes are ignored.
    	Log.d(LOG_TAG, "onActivityResult");
    	
       if (requestCode == NEW_PROFILE_ACT_RESULT) {
           setupNavigationDrawer();
       }
    }

	public static ArrayList<Profile> getProfiles() {
		// Loads lazily so callers outside onCreate get the list even before the activity has
		// filled it.
		if (profiles == null) {
		    profiles = (ArrayList<Profile>) MainApp.getSettings().getProfiles();
		}
		return profiles;
	}

}
