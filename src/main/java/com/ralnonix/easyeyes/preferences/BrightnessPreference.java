/*
 * Dialog preference with a seek bar for screen brightness that previews each drag live through
 * EasyEyesService intents. onBindDialogView saves the value to roll back to. From the active
 * schedule profile and the profile being edited, it also picks the brightness and temperature the
 * screen should return to. While dragging, onStartTrackingTouch starts the filter,
 * onProgressChanged sends each brightness and onStopTrackingTouch refreshes the notification;
 * onDialogClosed then persists or rolls back progress and restores the screen.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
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

public class BrightnessPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	/**
	 * The value -1 marks unset: progress before setProgress, and the profile levels when the live
	 * screen should follow this dialog's own progress.
	 */
	private int maxProgress, previousProgress = 0, progress = -1, profileBrightness = -1, profileId = -1, profileTemperature = -1, defaultTemperature = -1;
	private Context context;
	private SeekBar seekBar;
	private TextView valueText;

	public BrightnessPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		maxProgress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);
		TextView splashText = new TextView(context);
		layout.addView(splashText);

		valueText = new TextView(context);
		valueText.setGravity(Gravity.CENTER_HORIZONTAL);
		valueText.setTextSize(32);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueText, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

		// A new SeekBar already sits at 0, so setting progress 0 in onBindDialogView raises no
		// change callback; the label is filled here for that case.
		if (progress == 0)
			valueText.setText(String.valueOf(progress).concat("%"));

		// The stored value reads -1 while the dialog is open; only a confirmed close writes
		// progress back.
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

	@Override
	protected void onDialogClosed (boolean positiveResult){
		super.onDialogClosed(positiveResult);

		// When onBindDialogView picked profile levels, those govern the live screen, so the screen
		// returns to them even though this preference's own value was just saved.
		if (positiveResult) {
			persistInt(progress);
			if (profileBrightness != -1)
				sendBrightness(profileBrightness,  true, profileTemperature);
			else
				applyBrightness(progress);
		} else {
			// Cancel restores the value captured in onBindDialogView before the screen is reset.
			progress = previousProgress;
			if (profileBrightness != -1)
				sendBrightness(profileBrightness,  true, profileTemperature);
			else
				applyBrightness(progress);
        }
	}

	public void applyBrightness(int brightness) {
        sendBrightness(brightness, true, -1);
    }

    /**
     * Builds one service intent. update_notification is sent with an empty value purely as a flag,
     * filter is added only for a temperature other than -1, and brightness is always set; e.g.
     * sendBrightness(40, false, -1) carries brightness 40 alone.
     */
    public void sendBrightness(int brightness, boolean updateNotification, int temperature) {
		final Intent i = new Intent(context, EasyEyesService.class);

        if (updateNotification) {
            i.putExtra("update_notification", "");
        }

        if (temperature != -1) {
            i.putExtra("filter", temperature);
        }

        i.putExtra("brightness", brightness);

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
		profileBrightness = -1;
		profileTemperature = -1;

		ScheduleProfile p;
        // Four cases. With no active profile, editing a profile restores the main settings levels,
        // while no profile id keeps only the main temperature for previews. With an active
        // profile, one that differs from the edited profile has its levels restored, and editing
        // the active profile keeps only its temperature.
        if ((p = ScheduleManager.findActiveProfile()) == null) {
            if (profileId != -1) {
                profileBrightness = MainApp.getSettings().getBrightnessLevel();
                profileTemperature = MainApp.getSettings().getTemperatureLevel();
            }
            else
                defaultTemperature = MainApp.getSettings().getTemperatureLevel();
        }
        else {
            if (profileId != p.getId()) {
                profileBrightness = p.getBrightnessLevel();
                profileTemperature = p.getTemperatureLevel();
            }
            else
                defaultTemperature = p.getTemperatureLevel();
		}
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
	}

	@Override
	public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
		// Drags send brightness without a notification refresh, leaving that to
		// onStopTrackingTouch. Programmatic changes, such as the one from onBindDialogView, only
		// relabel from the field.
		if (fromUser) {
			this.progress = progress;

			valueText.setText(String.valueOf(this.progress).concat("%"));

			sendBrightness(this.progress, false, -1); // this actually applies the brightness changes that are previewed in the dialog
		} else {
			Log.i("onProgressChanged", String.valueOf(this.progress));
			valueText.setText(String.valueOf(this.progress).concat("%"));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
        // Start filter screen preview.
        final Intent i = new Intent(context, EasyEyesService.class);
        // Starts the preview with the temperature picked in onBindDialogView, since the brightness
        // intents sent while dragging carry no filter.
        if (profileTemperature != -1)
            i.putExtra("filter", profileTemperature);
        else
            i.putExtra("filter", defaultTemperature);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
		final Intent i = new Intent(context, EasyEyesService.class);
		i.putExtra("update_notification", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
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
