/*
 * Switches the screen to manual mode at brightness 0 and later puts back the earlier setting.
 * disableSystemBrightness records a manual level above 5 before overwriting it; restoreBrightness
 * writes that level back, or sets automatic mode when none was recorded, so disable must run
 * first. Both methods act only below Android M or with both overlay and write-settings permission,
 * and do nothing otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class BrightnessController {

    private final Context context;
    private boolean active;
    /**
     * These defaults mean nothing was saved, which makes restoreBrightness choose automatic mode.
     */
    private int originalBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    private int originalBrightness = 0;

    public BrightnessController(Context context) {
        this.context = context;
        this.active = false;
    }

    public void disableSystemBrightness() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context) &&
                        android.provider.Settings.System.canWrite(context)) {
            try {
                this.active = true;
                int brightnessMode = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                    int brightness = Settings.System.getInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
                    // Levels of 5 or below, including the 0 this method writes, are not recorded:
                    // a manual 120 is saved, while a manual 3 leaves the previous values in place.
                    if (brightness > 5) {
                        originalBrightness = brightness;
                        originalBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
                    }
                }
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is only logged; the writes below still run.
                e.printStackTrace();
            }
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 0);
        }
    }

    public void restoreBrightness() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&Settings.canDrawOverlays(context) &&
                Settings.System.canWrite(context)) {
            active = false;
            // The manual branch writes only the level, as disable left the mode manual; the saved
            // fields stay, so later restores reuse them.
            if (originalBrightnessMode != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC &&
                    originalBrightness != 0) {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, originalBrightness);
            } else {
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }
        }
    }

    public boolean isActive() {
        return active;
    }
}
