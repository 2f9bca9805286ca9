package com.ralnonix.easyeyes.receivers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnonix.easyeyes.R;

/**
 * Builds the same shortcut result as the closed round variant, differing only in the open round
 * eye icon; the shortcut launches ShortcutResult, which toggles the service.
 */
public class ShortcutRoundOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent shortcutIntent = new Intent(this, ShortcutResult.class);

		// set the icon for the shortcut
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.circle_eye_open);

		// set up the return intent
		Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app));
		result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		// return the shortcut intent
		setResult(RESULT_OK, result);
		// Finishing right away hands the result back to the caller without showing any screen.
		finish();
	}
}
