package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.ralnonix.easyeyes.R;

/**
 * Gives a screen the app's colours: the action bar background and, from API 21, the status bar.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        // One colour for both bars, so they always match.
        int color = ContextCompat.getColor(activity, R.color.easy_eyes_dark);

        // Activities without AppCompat keep their action bar as themed; only the status bar is
        // tinted.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            // Screens whose theme has no action bar are left as they are.
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(new ColorDrawable(color));
            }
        }

        // setStatusBarColor exists only from API 21; older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
