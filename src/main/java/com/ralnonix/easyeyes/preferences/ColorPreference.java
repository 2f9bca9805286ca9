/*
 * Dialog preference with a seek bar for the filter's color temperature, shown as a Kelvin figure
 * and a named light source. Each drag is sent straight to EasyEyesService as a filter value for a
 * live preview. onBindDialogView saves the value to roll back to and, from the active schedule
 * profile, may pick a temperature the screen should return to. onDialogClosed persists or rolls
 * back progress, then reapplies that temperature, or the dialog's own value when none was picked.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.services.EasyEyesService;

import unnamed.ScheduleManager;
import unnamed.ScheduleProfile;

public class ColorPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	private Context context;
	/**
	 * The value -1 marks unset; profileTemperature stays -1 when the screen should keep this
	 * dialog's own value.
	 */
	private int maxProgress, previousProgress = 0, progress = -1, profileTemperature = -1, profileId = -1;
	private SeekBar seekBar;
	private TextView kelvinText, labelText;

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		maxProgress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android","max", 100);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);
		TextView splashText = new TextView(context);
		layout.addView(splashText);

		labelText = new TextView(context);
		labelText.setGravity(Gravity.CENTER_HORIZONTAL);
		labelText.setTextSize(32);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(labelText, params);

		kelvinText = new TextView(context);
		kelvinText.setGravity(Gravity.CENTER_HORIZONTAL);
		kelvinText.setTextSize(32);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(kelvinText, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		// A fresh bar at 0 raises no change callback when set to 0, so the labels are written
		// here; 6500 K is what the formula in onProgressChanged gives for 0.
		if (progress == 0) {
			labelText.setText("(Daylight)");
			kelvinText.setText(String.valueOf(6500).concat("K"));
		}
		// The stored value is -1 while the dialog is open, until a confirmed close persists
		// progress.
		persistInt(-1);

		return layout;
	}

	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);

		final int titleDividerId = getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		final View titleDivider = getDialog().findViewById(titleDividerId);
		if (titleDivider != null) {
	      titleDivider.setBackgroundColor(context.getResources().getColor(R.color.easy_eyes_dark));
	    }
		final int alertTitle = getDialog().getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
	    final TextView mTitle = (TextView) getDialog().findViewById(alertTitle);
	    mTitle.setTextColor(context.getResources().getColor(R.color.easy_eyes_dark));
	}


	/**
	 * positiveResult is true when the dialog was confirmed.
	 */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			persistInt(progress);
			// A picked profileTemperature wins over the saved progress, so the live filter matches
			// the level that actually governs the screen.
			if (profileTemperature != -1)
				applyFilter(profileTemperature);
			else
				applyFilter(progress);
		} else {
			// Cancel returns progress to the value captured in onBindDialogView.
			progress = previousProgress;
			if (profileTemperature != -1)
				applyFilter(profileTemperature);
			else
				applyFilter(progress);
		}
	}

    /**
     * Sends only a filter extra, with no brightness or notification flag; API 26 and later must
     * use startForegroundService.
     */
    private void applyFilter(int filter) {
        final Intent i = new Intent(context, EasyEyesService.class);
        i.putExtra("filter", filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);

		seekBar.setMax(maxProgress);
		seekBar.setProgress(progress);
		previousProgress = progress;
		profileTemperature = -1;

		ScheduleProfile p;
		// A non-active profile being edited defers to whichever temperature governs the screen:
		// the main setting with no active profile, else the active profile's. Otherwise the value
		// stays -1 and the dialog's own progress is applied on close.
		if ((p = ScheduleManager.findActiveProfile()) == null) {
            if (profileId != -1) // if this profile isn't active then we want to use the main temperature
                profileTemperature = MainApp.getSettings().getTemperatureLevel();
		}
		else {
			if (profileId != p.getId()) // if this profile isn't active then we want to use the active profile temperature
				profileTemperature = p.getTemperatureLevel();
		}
    }

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
	}

	@Override
	public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
		if (fromUser) {
			this.progress = progress;
			// Higher progress means lower Kelvin, in whole hundreds. Progress 0 gives 100*38+2700
			// = 6500 K; 37 gives 63*38+2700 = 5094, shown as 5000 K; 100 gives 2700 K.
			int kelvin = Math.round((100 - this.progress) * 38 + 2700) / 100 * 100;
    		kelvinText.setText(String.valueOf(kelvin).concat("K"));
			labelText.setText(describeTemperature(this.progress));

			applyFilter(this.progress); // this actually applies the temperature changes that are previewed in the dialog
		} else {
			// Programmatic changes, such as the one from onBindDialogView, relabel from the field
			// and send nothing to the service.
			int kelvin = Math.round((100 - this.progress) * 38 + 2700) / 100 * 100;
    		kelvinText.setText(String.valueOf(kelvin).concat("K"));
			labelText.setText(describeTemperature(this.progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) { }

	@Override
	public void onStopTrackingTouch(SeekBar seek) { }

	/**
	 * Names a light source only near set points: below 5, 38 to 42, 58 to 62, 78 to 82 and above
	 * 95. Any other progress returns null, which leaves the label empty when passed to setText.
	 */
	private String describeTemperature(int progress) {
		String description = null;

		if (progress < 5)
			description = "(" + context.getString(R.string.daylight);
		else if ((progress > 37) && (progress < 43))
			description = "(" + context.getString(R.string.sunlight);
		else if ((progress > 57) && (progress < 63))
			description = "(" + context.getString(R.string.fluorescent);
		else if ((progress > 77) && (progress < 83))
			description = "(" + context.getString(R.string.halogen);
		else if (progress > 95)
			description = "(" + context.getString(R.string.incandescent);
		if (description != null)
			description = description.concat(")");
		return description;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		if (seekBar != null)
			seekBar.setProgress(progress);
	}

	public void setProfileId(int id) {
		profileId = id;
	}

	public int getProgress() {
		return progress;
	}
}
