/*
 * Lets the user pick a colour-filter level on a seek bar in a dialog. The dialog shows an
 * approximate Kelvin value and a light-source name, and previews each touched value by sending a
 * filter extra to EasyEyesService. onBindDialogView seeds the bar from the temperature field and
 * records which temperature to restore on close. onProgressChanged refreshes the labels and, for
 * touches, the service, while onDialogClosed persists or reverts the value and sends the final
 * filter. The value is set through setProgress and setProfileId before opening, and read back
 * through getTemperature.
 */
package com.ralnonix.easyeyes.preferences.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnonix.easyeyes.EasyEyesService;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.utilities.Profile;

import unnamed.ProfileScheduler;

public class ColorPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    private SeekBar seekBar;
    private TextView nameText;
    private TextView kelvinText;
    /**
     * Upper bound of the bar, read from the max attribute of the XML tag, or 100 when absent; the
     * Kelvin formula maps 0 to 100 onto 6500K down to 2700K.
     */
    private int maxTemperature;
    /**
     * Bar value at bind time, copied back into temperature when the dialog is cancelled.
     */
    private int initialTemperature = 0;
    private int temperature = -1;
    /**
     * Temperature resent on close in place of the chosen one, or -1 when the chosen value should
     * apply.
     */
    private int profileTemperature = -1;
    private int profileId = -1;
    public ColorPreference(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;



        maxTemperature = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams  params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6,6,6,6);

        TextView mySplashText = new TextView(context);
        layout.addView(mySplashText);

        nameText = new TextView(context);
        nameText.setGravity(Gravity.CENTER_HORIZONTAL);
        nameText.setTextSize(32);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(nameText, params);

        kelvinText = new TextView(context);
        kelvinText.setGravity(Gravity.CENTER_HORIZONTAL);
        kelvinText.setTextSize(32);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(kelvinText, params);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // With temperature 0, binding leaves the bar's progress unchanged, so onProgressChanged
        // never fills the labels; they are set here to the values for 0, which match the formula's
        // 6500K.
        if (temperature == 0){
            nameText
                    .setText("(Daylight)");
            String t = "6500";
            kelvinText.setText(t + "K");

        }

        // Writes -1 as the persisted value each time the view is built; only a positive close
        // stores the chosen value afterwards.
        persistInt(-1);

        return layout;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // Framework view ids are resolved by name; a missing divider is skipped by the null check.
        int titleDividerId = getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View titleDivider = getDialog().findViewById(titleDividerId);
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(context.getResources().getColor(R.color.easy_eyes_dark));
        }

        int textViewId = getDialog().getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv = (TextView) getDialog().findViewById(textViewId);
        tv.setTextColor(context.getResources().getColor(R.color.easy_eyes_dark));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Whichever button closes the dialog, one filter intent follows, and a captured profile
        // temperature takes precedence over the chosen value (or, on cancel, the initial value).
        if(positiveResult){
            persistInt(temperature);
            if (profileTemperature != -1){
                applyTemperature(profileTemperature);
            }else {
                applyTemperature(temperature);
            }
        }else {
            temperature = initialTemperature;
            if (profileTemperature != -1){
                applyTemperature(profileTemperature);
            }else {
                applyTemperature(temperature);
            }
        }
    }

    public void applyTemperature(int temperature){
        // The intent carries only the filter extra, with no brightness or notification-refresh
        // extras.
        Intent intent = new Intent(context, EasyEyesService.class);
        intent.putExtra("filter", temperature);
        context.startService(intent);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        seekBar.setMax(maxTemperature);
        seekBar.setProgress(temperature);
        initialTemperature = temperature;

        // Captures a temperature to restore on close. With no active scheduled profile, a set
        // profileId captures the current settings' temperature; with an active profile whose id
        // differs from profileId, that profile's temperature is captured. Otherwise the field
        // stays -1 and the chosen value is applied on close.
        profileTemperature = -1;
        Profile scheduler_profile = ProfileScheduler.getActiveProfile();
        if (scheduler_profile == null) {
            //get current level
            if (profileId != -1){
                profileTemperature = MainApp.getCurrentSettings().getTemperatureLevel();
            }

        } else {
            if (profileId != scheduler_profile.getId()) {
                profileTemperature = scheduler_profile.getTemperatureLevel();
            }
        }
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newProgress, boolean fromTouch) {

        if (fromTouch) {
            temperature = newProgress;
            // Integer arithmetic maps progress to Kelvin rounded down to hundreds: 0 gives 6500,
            // 100 gives 2700, and 33 gives (67*38+2700)/100 = 52, so 5200K. The division truncates
            // before Math.round sees the value.
            String kelvin = String.valueOf(Math.round(((100 - newProgress) * 38 + 2700) / 100) * 100);
            kelvinText.setText(kelvin + "K");
            nameText.setText(describeTemperature(temperature));
            // Every touched value is previewed immediately, not only at drag end.
            applyTemperature(temperature);
        }
        else{
            // Programmatic changes come from setProgress, so the labels use the stored field
            // rather than the bar's clamped progress.
            String kelvin = String.valueOf(Math.round(((100 - temperature) * 38 + 2700) / 100) * 100);
            kelvinText.setText(kelvin + "K");
            nameText.setText(describeTemperature(temperature));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    /**
     * Stores the value, and moves the bar only if the dialog view has already been built.
     */
    public void setProgress(int val){
        temperature = val;
        if (seekBar != null){
            seekBar.setProgress(val);
        }
    }

    private String describeTemperature(int temperature){
        String description = null;
        // Only these bands get a name: below 5, 38 to 42, 58 to 62, 78 to 82, and above 95.
        // Progress 50, for instance, returns null, which the TextView shows as empty text.
        if (temperature < 5){
            description = "(" + context.getString(R.string.daylight);
        }else if(temperature > 37 && temperature < 43){
            description = "(" + context.getString(R.string.sunlight);
        }else if(temperature > 57 && temperature < 63){
            description = "(" + context.getString(R.string.fluorescent);
        }else if(temperature > 77 && temperature < 83){
            description = "(" + context.getString(R.string.halogen);
        }else if(temperature > 95){
            description = "(" + context.getString(R.string.incandescent);
        }
        return description == null ? null : description + ")";
    }

    public void setProfileId(int id){
        profileId = id;
    }

    public int getTemperature(){
        return temperature;
    }
}
