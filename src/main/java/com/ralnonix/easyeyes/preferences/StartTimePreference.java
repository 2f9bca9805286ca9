/*
 * A dialog preference that edits a start time with a TimePicker, defaulting to midnight (0:00).
 * The picker is recreated for each dialog and shows the held hour and minute when bound. A
 * positive close copies the picker's values back and saves them as an "H:M" string. setTime and
 * getTime read and write that same string through the static parsers.
 */
package com.ralnonix.easyeyes.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.ralnonix.easyeyes.R;

public class StartTimePreference extends DialogPreference {
    private TimePicker picker=null;
    private int hour=0;
    private int minute=0;

    /**
     * Parses the part before the first colon; a non-numeric hour throws NumberFormatException.
     */
    static public int parseHour(String time) {
        String[] pieces=time.split(":");

        return(Integer.parseInt(pieces[0]));
    }

    /**
     * Requires a colon, else indexing pieces[1] throws; for "6:30" the result is 30.
     */
    static public int parseMinute(String time) {
        String[] pieces=time.split(":");

        return(Integer.parseInt(pieces[1]));
    }

    public StartTimePreference(Context ctxt) {
        this(ctxt, null);
    }

    public StartTimePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);

        setPositiveButtonText(ctxt.getString(R.string.set));
        setNegativeButtonText(android.R.string.cancel);

    }

    @Override
    protected View onCreateDialogView() {
        picker=new TimePicker(getContext());

        return(picker);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Only the positive button commits; cancel leaves hour and minute as they were.
        if (positiveResult) {
            hour=picker.getCurrentHour();
            minute=picker.getCurrentMinute();

            // No zero padding: 0:00 is persisted as "0:0", which parseHour and parseMinute still
            // accept.
            String time=String.valueOf(hour)+":"+String.valueOf(minute);

            if (shouldPersist()) {
                persistString(time);
            }

        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return(a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        super.onSetInitialValue(restoreValue, defaultValue);
    }

    /**
     * Throws before changing the minute if the hour part fails to parse.
     */
    public void setTime(String time){
        hour=parseHour(time);
        minute=parseMinute(time);

    }

    public String getTime(){
        return (String.valueOf(hour)+":"+String.valueOf(minute));
    }

}
