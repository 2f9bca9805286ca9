/*
 * Guesses whether the device shows an on-screen navigation bar. On API 17 and newer it compares
 * the full physical display size with the size available to the app, and any shortfall in width or
 * height counts as a bar. On older versions it assumes a bar when the device has neither a
 * permanent menu key nor a hardware back key.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Helper to detect if the device uses software navigation bar
 *
 */
public class NavigationBarDetector {

    /**
     * Returns true if this device has a navigation bar
     */
    public static boolean hasNavigationBar(Activity activity) {

        boolean hasNavigationBar = false;

        // getRealMetrics exists only from API 17, hence the two branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Example: a real height of 1920 and a usable height of 1794 leave 126 > 0, so the
            // result is true.
            hasNavigationBar =  (realWidth - displayWidth) > 0
                    || (realHeight - displayHeight) > 0;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity)
                    .hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap
                    .deviceHasKey(KeyEvent.KEYCODE_BACK);

            hasNavigationBar = !hasMenuKey && !hasBackKey;
        }

        return hasNavigationBar;
    }
}
