package com.ralnonix.easyeyes.preferences.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.ralnonix.easyeyes.R;

/*
 * Settings pane that allows the user to specify the starting time.
 */

@SuppressWarnings("ResourceType")
public class StartTimePreference extends DialogPreference {

    /**
     * Defaults to 0:00 until setTime or a positive close changes it.
     */
    private int hour = 0;
    private int minute = 0;
    private TimePicker timePicker = null;

    /**
     * Static method to extract the hour part from a string in the form
     * HH:MM
     * @param time The time string
     */
    public static int parseHour(String time) {
        // Expects "H:M". A missing colon throws ArrayIndexOutOfBoundsException and a non-number
        // throws NumberFormatException.
        return (Integer.parseInt(time.split(":")[0]));
    }

    /**
     * Static method to extract the minute part from a string in the form
     * HH:MM
     * @param time The time string
     */
    public static int parseMinute(String time) {
        return (Integer.parseInt(time.split(":")[1]));
    }

    public StartTimePreference(Context ctxt) {
        this(ctxt, null);
    }

    /**
     * Preference Constructor.
     * @param ctxt The Context this is associated with.
     * @param attrs The attributes of the XML tag that is inflating the
     *              preference.
     */
    public StartTimePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
        setPositiveButtonText(ctxt.getString(R.string.set));
        setNegativeButtonText(android.R.string.cancel);
    }

    @Override
    protected View onCreateDialogView() {
        timePicker = new TimePicker(getContext());
        return(timePicker);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        String val;
        if (positiveResult) {

            // Cancel leaves hour and minute unchanged.
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();

            // Fields are not zero-padded, so 7:05 is stored as "7:5". parseHour and parseMinute
            // read that form back.
            val = String.valueOf(hour) + ":" + String.valueOf(minute);
            if (shouldPersist()) {
                persistString(val);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
    }

    /**
     * Sets the saved time from a time string
     * @param time The time to set in the dialog, in HH:MM format.
     */
    public void setTime(String time) {
        hour = parseHour(time);
        minute = parseMinute(time);
    }

    /**
     * Gets the time as an hour:minute string
     */
    public String getTime() {
        return(String.valueOf(hour) + ":" +String.valueOf(minute));
    }
}
