package com.ralnonix.easyeyes.receivers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnonix.easyeyes.R;

/**
 * Builds a launcher shortcut to ShortcutResult using the closed_icon drawable and the app name as
 * its label, returned as an OK activity result.
 */
public class ShortcutSquareClosedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The target is an explicit intent, so tapping the shortcut opens ShortcutResult directly.
		Intent shortcutIntent = new Intent(this, ShortcutResult.class);

		// set the icon for the shortcut
		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.closed_icon);

		// set up the return intent
		Intent result = new Intent();
		result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		result.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app));
		result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		// return the shortcut intent
		setResult(RESULT_OK, result);
		finish();
	}
}
