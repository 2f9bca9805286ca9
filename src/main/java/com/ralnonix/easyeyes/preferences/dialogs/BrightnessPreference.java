/*
 * Lets the user pick a screen brightness on a seek bar in a dialog. Each touched value is
 * previewed live by starting EasyEyesService with intents that carry brightness,
 * filter-temperature and notification-refresh extras. After the view is built, onBindDialogView
 * seeds the bar from the brightness field and records which levels to restore on close. The touch
 * callbacks stream values while the user drags, and onDialogClosed persists or reverts the value
 * and sends one final intent. Callers set the start value through setProgress and the profile
 * through setProfileId before the dialog opens, and read the result with getBrightness.
 */
package com.ralnonix.easyeyes.preferences.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.Log;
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

public class BrightnessPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    private SeekBar seekBar;
    private TextView valueText;
    /**
     * Upper bound of the seek bar, read from the framework namespace's max attribute on the
     * inflating XML tag, or 100 when that attribute is absent.
     */
    private int maxBrightness;
    /**
     * Value the bar held when the dialog was bound; a cancel puts it back into brightness.
     */
    private int initialBrightness = 0;
    /**
     * Currently chosen value, -1 until setProgress or a touch sets it.
     */
    private int brightness = -1;
    /**
     * Together with profileTemperature, these are the levels resent when the dialog closes. They
     * are -1 when the chosen brightness should be applied instead, and they are recomputed on each
     * bind.
     */
    private int profileBrightness = -1;
    private int profileId = -1;
    private int profileTemperature = -1;
    /**
     * Temperature sent in the filter extra when a drag starts, used when no profile temperature
     * was captured on bind.
     */
    private int defaultTemperature = -1;

    public BrightnessPreference(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        this.context = context;

        maxBrightness = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6,6,6,6);

        TextView mySplashText = new TextView(context);
        layout.addView(mySplashText);

        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER_HORIZONTAL);
        valueText.setTextSize(32);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(valueText, params);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // On bind, setProgress(0) leaves a fresh bar's progress unchanged, so onProgressChanged
        // never fires and the label would stay blank; this fills the label for the zero case.
        if (brightness == 0){
            valueText.setText(String.valueOf(brightness) + "%");
        }

        // Writes -1 as the persisted value each time the dialog view is built; only a positive
        // close persists the chosen value afterwards.
        persistInt(-1);

        return layout;
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // Framework view ids are looked up by name at run time; the divider lookup can yield no
        // view, which the null check skips.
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

        // Both branches end by resending levels. If another profile's levels were captured on
        // bind, they are restored together with their temperature; otherwise the chosen value, or
        // on cancel the initial value, is applied without a filter extra.
        if(positiveResult){
            persistInt(brightness);
            if (profileBrightness != -1){
                sendBrightness(profileBrightness, true, profileTemperature);
            }else{
                applyBrightness(brightness);
            }

        }else {
            // Reverting the field makes getBrightness report the value from before the dialog
            // opened.
            brightness = initialBrightness;
            if (profileBrightness != -1){
                sendBrightness(profileBrightness, true, profileTemperature);
            }else{
                applyBrightness(brightness);
            }

        }
    }

    public void applyBrightness(int brightness){
        // Passing -1 as the temperature leaves out the filter extra, so the intent carries only
        // brightness and the notification-refresh flag.
        sendBrightness(brightness, true, -1);
    }


    /**
     * updateNotification adds the update_notification extra. A temperature of -1 means no filter extra
     * is sent.
     */
    public void sendBrightness(int newBrightness, boolean updateNotification, int temperature){
        Intent intent = new Intent(context, EasyEyesService.class);

        if (updateNotification){
            intent.putExtra("update_notification", "");
        }
        if (temperature != -1){
            intent.putExtra("filter", temperature);
        }

        intent.putExtra("brightness", newBrightness);
        context.startService(intent);

    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

        seekBar.setMax(maxBrightness);
        // The SeekBar clamps -1 or values above max. When the progress actually changes,
        // onProgressChanged runs with fromTouch false, which only updates the label.
        seekBar.setProgress(brightness);
        initialBrightness = brightness;


        profileBrightness = -1;
        profileTemperature = -1;
        Profile scheduler_profile = ProfileScheduler.getActiveProfile();

        // Chooses what the service is returned to on close. With no active scheduled profile, a
        // set profileId captures the current settings' brightness and temperature; otherwise only
        // their temperature is kept for dragging. With an active profile whose id differs from
        // profileId, that profile's levels are captured; when the ids match, only its temperature
        // is kept.
        if (scheduler_profile == null) {
            //get current level
            if (profileId != -1){
                profileBrightness = MainApp.getCurrentSettings().getBrightnessLevel();
                profileTemperature = MainApp.getCurrentSettings().getTemperatureLevel();
            }else{
                defaultTemperature = MainApp.getCurrentSettings().getTemperatureLevel();
            }

        } else {
            if (profileId != scheduler_profile.getId()) {
                profileBrightness = scheduler_profile.getBrightnessLevel();
                profileTemperature = scheduler_profile.getTemperatureLevel();
            } else {
                defaultTemperature = scheduler_profile.getTemperatureLevel();
            }
        }

    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newProgress, boolean fromTouch) {

        // Touch changes are previewed at once without refreshing the notification; the refresh is
        // sent once, in onStopTrackingTouch.
        if (fromTouch) {
            brightness = newProgress;
            valueText.setText(String.valueOf(newProgress) + "%");
            sendBrightness(brightness, false, -1);
        }else{
            // Programmatic changes come from setProgress, so the label shows the stored field
            // rather than the bar's clamped progress.
            Log.i("onProgressChanged", String.valueOf(brightness));

            valueText.setText(String.valueOf(brightness) + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {

        // The intent carries only a filter extra. For example, with profileTemperature -1 and
        // defaultTemperature 40, it sends filter 40 and no brightness.
        Intent intent = new Intent(context, EasyEyesService.class);

        //keep the temperature that was in effect when the dialog was opened
        if (profileTemperature != -1){
            intent.putExtra("filter", profileTemperature);
        }else{
            intent.putExtra("filter", defaultTemperature);
        }


        context.startService(intent);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // Ends the drag with a single notification refresh and no level extras.
        Intent intent = new Intent(context, EasyEyesService.class);
        intent.putExtra("update_notification", "");
        context.startService(intent);
    }

    /**
     * Works before the dialog exists: the field is always stored, and the bar is moved only once
     * it has been built.
     */
    public void setProgress(int val){
        brightness = val;
        if (seekBar != null){
            seekBar.setProgress(val);
        }

    }

    public void setProfileId(int id){
        profileId = id;
    }

    public int getBrightness(){
        return brightness;
    }

}
