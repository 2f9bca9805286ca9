package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

/**
 * Utility class used to nag the user regarding app ratings
 *
 */
public class RateAppHelper {

    /**
     * Checks the time since the last ask to rate the app.
     *
     * If enough time has passed since the last prompt, asks
     * the user to rate the app.
     *
     */
    public static void maybePromptRate(Activity activity) {
        // The stored value is -1 for never ask again, 0 for not yet scheduled, or otherwise the
        // epoch milliseconds after which to ask.
        long rateAppTime = MainApp.getSettings().getRateAppTime();

        // If this time is set to -1, it means the user
        // says "Don't ask again" or "I already rated it"
        if (rateAppTime == -1) {
            return;
        }

        // If it's the first time, set the time to ask to two days later.
        else if (rateAppTime == 0) {
            // Two days is 1000*60*60*24*2 = 172,800,000 ms. This fits in an int, and the sum is a
            // long because currentTimeMillis is a long.
            rateAppTime = System.currentTimeMillis() + 1000*60*60*24*2;
            MainApp.getSettings().setRateAppTime(rateAppTime);
            return;
        }
        // Otherwise, if it's not the first time, check the time and maybe show
        // the rate dialog
        else if (rateAppTime < System.currentTimeMillis()) {
            // If the package lookup fails, the prompt is skipped without changing the stored time.
            String appPkg = findAppPackage(activity);
            if (appPkg == null) {
                return;
            }

            showRateDialog(activity, appPkg);
        }
    }

    /**
     * Creates a dialog, and if the user wants, opens the app page
     * in the market, otherwise asks again two days later or never.
     *
     */
    private static void showRateDialog(final Activity activity, final String packageName) {
        AlertDialogHelper.showThreeButtonDialog(
                activity,
                String.format( activity.getString(R.string.rate_app_message),
                        activity.getString(R.string.app)
                ),
                activity.getString(R.string.rate_app_agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Just send the user to the Android Market
                        MainApp.getSettings().setRateAppTime(-1);

                        // Stored before launching the store, so the prompt never comes back after
                        // this choice.
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            activity.startActivity(gotoMarket);
                        } catch (ActivityNotFoundException e) {
                            // No store app: the store's web page instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }

                        // And hide the dialog.
                        dialogInterface.dismiss();
                    }
                },
                activity.getString(R.string.rate_app_remind_me_later),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Set the rate time to two days later
                        MainApp.getSettings().setRateAppTime(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 2);
                    }
                },
                activity.getString(R.string.rate_app_no_thanks),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Set the rate time to never
                        MainApp.getSettings().setRateAppTime(-1);

                        // And hide the dialog.
                        dialogInterface.dismiss();
                    }
                }
        );
    }

    /**
     * Returns the package name reported by the package manager, or null if the lookup throws.
     */
    private static String findAppPackage(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
