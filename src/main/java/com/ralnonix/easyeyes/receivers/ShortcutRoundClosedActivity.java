/*
 * Answers a launcher's create-shortcut request with a shortcut that opens ShortcutResult, labelled
 * with the app name and shown with the closed round eye icon.
 */
package com.ralnonix.easyeyes.receivers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnonix.easyeyes.R;

public class ShortcutRoundClosedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent shortcutIntent = new Intent(this, ShortcutResult.class);

        // set the icon for the shortcut
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,
                R.drawable.circle_eye_closed);

        // set up the return intent
        Intent result = new Intent();
        // The launcher reads these three standard extras to build the shortcut: its target intent,
        // its label and its icon.
        result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        result.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app));
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        // return the shortcut intent
        setResult(RESULT_OK, result);
        finish();
	}
}
