package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.ralnonix.easyeyes.MainApp;

/**
 * Click on the About screen's "Go premium" entry: opens the premium version's store page, the
 * same way the main screen's donate button does. Nothing is unlocked here; premium builds remove the
 * entry.
 */
public class PremiumClickListener implements Preference.OnPreferenceClickListener {

    private final PreferenceFragment fragment;

    public PremiumClickListener(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment must be attached; its activity starts the store intents.
        Activity activity = fragment.getActivity();
        // The store app's URI is tried first, and the web page is opened when no app handles it.
        if (MainApp.isPlayStore(activity)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnonix.easyeyes")));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralnonix.easyeyes")));
            }
        } else {
            try {
                // The same product id as the web page used below.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B00DCA8WLO")));
            } catch (ActivityNotFoundException e) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse("http://www.amazon.com/SampleDev-EasyEyes/dp/B00DCA8WLO/"));
                activity.startActivity(launchIntent);
            }
        }
        // True marks the click as handled, so the preference does nothing more.
        return true;
    }
}
