package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.ralnonix.easyeyes.R;

/**
 * Click on the About screen's "Help" entry: shows how the app is used in a dialog.
 */
public class HelpClickListener implements Preference.OnPreferenceClickListener {

    private final PreferenceFragment fragment;

    public HelpClickListener(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Needs the fragment attached, since the dialog is built on its activity.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.help)
                .setMessage(R.string.help_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        // True marks the click as handled.
        return true;
    }
}
