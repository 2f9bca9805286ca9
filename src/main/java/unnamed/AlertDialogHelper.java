/*
 * Builds and shows a message dialog with positive, neutral and negative buttons, each with its own
 * text and listener. The dialog cannot be cancelled, and nothing is shown when the activity is
 * null or already finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Utility functions to improve the use of AlertDialogs
 *
 */
public final class AlertDialogHelper {

    /**
     * Shows a dialog with 3 buttons
     *
     */
    public static void  showThreeButtonDialog(Activity activity,
                                              String message,
                                              String positiveButtonText,
                                              DialogInterface.OnClickListener positiveListener,
                                              String neutralButtonText,
                                              DialogInterface.OnClickListener neutralListener,
                                              String negativeButtonText,
                                              DialogInterface.OnClickListener negativeListener) {
        // The window of a finishing activity may already be gone, and showing a dialog on it could
        // throw, so the call quietly does nothing instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage(message);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralListener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
        // Back presses and outside taps do not close the dialog, so the user has to pick one of
        // the three buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
