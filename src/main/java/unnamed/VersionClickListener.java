package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import com.ralnonix.easyeyes.R;

/**
 * Click on the About screen's "Version" entry: shows the installed version name in a toast.
 */
public class VersionClickListener implements Preference.OnPreferenceClickListener {

    private final PreferenceFragment fragment;

    public VersionClickListener(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.getActivity();
        String versionName;
        try {
            // Flags 0: versionName needs no extra package data.
            versionName = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Cannot happen for the app's own package; nothing is shown if it does.
            return false;
        }

        // With version 2.5 the toast reads the app name, a space, then 2.5.
        Toast.makeText(activity, activity.getString(R.string.app_name) + " " + versionName,
                Toast.LENGTH_SHORT).show();
        // True marks the click as handled.
        return true;
    }
}
