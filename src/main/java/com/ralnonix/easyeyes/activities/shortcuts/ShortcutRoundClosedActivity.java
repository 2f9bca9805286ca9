/*
 * Answers a launcher's shortcut request with a result intent that targets ShortcutResult with no
 * extras, is named after the app and uses the circle_eye_closed drawable as its icon, then
 * finishes without any UI.
 */
package com.ralnonix.easyeyes.activities.shortcuts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralnonix.easyeyes.R;

public class ShortcutRoundClosedActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		Intent shortcutIntent = new Intent(this, ShortcutResult.class);
		Intent intent = new Intent();

		Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this,
				R.drawable.circle_eye_closed);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

		setResult(RESULT_OK, intent);
		finish();
	}
}
