/*
 * Shows the about screen as a preference fragment inside an activity, with up navigation back to
 * the parent. The fragment points its preference manager at the app's named shared preferences
 * file and inflates the about entries. It then either removes the premium entry for premium users
 * or gives it a click listener, and attaches listeners to the help and version entries. When the
 * view is built, the version entry's title is filled in from the package manager. The fragment
 * listens for preference changes only while resumed, and its handler does nothing.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import unnamed.HelpClickListener;
import unnamed.PremiumClickListener;
import unnamed.VersionClickListener;

public class AboutPreferences extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Replacing android.R.id.content puts the fragment in the activity's root content view, so
		// no layout file is needed.
		getFragmentManager().beginTransaction()
		                    .replace(android.R.id.content, new AboutFragment())
		                    .commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) button is handled here; every other item falls through to the
		// superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public static class AboutFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// This must run before addPreferencesFromResource so the inflated preferences read and
			// write the named file rather than the default one.
			getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preferences_location));
			addPreferencesFromResource(R.xml.about_preferences);
			
			// Hide the premium version option if running the premium version.
			Preference premiumPreference = findPreference("premium");
			// isPremium picks the branch: premium users lose the entry entirely, and everyone else
			// gets the click listener.
			if (MainApp.isPremium(getActivity())) {
				if (premiumPreference != null) {
					getPreferenceScreen().removePreference(premiumPreference);
				}
			} else {
				premiumPreference.setOnPreferenceClickListener(new PremiumClickListener(this));
			}
			
			// Set an on click listener for the help preference.
			findPreference("help").setOnPreferenceClickListener(new HelpClickListener(this));
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {			
			// The preferences added in onCreate already exist at this point, so findPreference can
			// locate the version entry here.
			View view = super.onCreateView(inflater, container, savedInstanceState);
			
			// Set the version number of the app.
			PackageInfo versionInfo = null;

			try {
				// Flags of 0 ask for basic package info only, which already includes versionName.
				versionInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			Preference versionPreference = findPreference("version");

			// If the lookup failed, the title keeps the text from the XML.
			if (versionInfo != null) {
				versionPreference.setTitle(getString(R.string.about_version) + " " + versionInfo.versionName);
			}

			// Set an on click listener for the version preference.
			versionPreference.setOnPreferenceClickListener(new VersionClickListener(this));
			
			return view;
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		}

		@Override
		public void onResume() {
			super.onResume();
			// This pairs with the unregister call in onPause, so the listener is attached only
			// while the fragment is in the foreground.
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onPause() {
			getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
			super.onPause();
		}
	}
}
