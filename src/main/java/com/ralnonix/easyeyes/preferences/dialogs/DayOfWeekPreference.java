/*
 * Keeps an int array of chosen days numbered 1 (Monday) to 7 (Sunday) and shows it as seven
 * checkboxes in the full version. On OK it rebuilds the array in Monday-to-Sunday order, turns it
 * into readable summary text and persists that text. Without the full version the dialog shows a
 * purchase message instead, and its positive button opens a store listing. setSelectedDays must
 * supply the array before the dialog view is created; getSelectedDays and getDaySummary give the
 * results after closing.
 */
package com.ralnonix.easyeyes.preferences.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DayCheckBox;

/*
 * Settings dialog that allows the user to choose which days of the week to apply
 * the profile
 */

@SuppressWarnings("ResourceType")
public class DayOfWeekPreference extends DialogPreference{

    /**
     * One checkbox per weekday; they are created only in the full version and are read only when
     * the full-version check passes again on close.
     */
    private DayCheckBox mondayBox;
    private DayCheckBox tuesdayBox;
    private DayCheckBox wednesdayBox;
    private DayCheckBox thursdayBox;
    private DayCheckBox fridayBox;
    private DayCheckBox saturdayBox;
    private DayCheckBox sundayBox;
    private TextView buyText;
    private Context context;

    /**
     * Day numbers 1 to 7 with Monday first; ascending order is what the preset comparisons in
     * updateSummary expect.
     */
    private int[] selectedDays;

    //holds summary text
    private String summary;

    /**
     * Make a new preference
     * @param context The context the view is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public DayOfWeekPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The positive button reads "set" in the full version and "learn more" otherwise, because
        // in that case pressing it opens a store page.
        if (MainApp.isFullVersion(this.context)){
            setPositiveButtonText(this.context.getString(R.string.set));
        }else{
            setPositiveButtonText(R.string.learn_more);
        }

        setNegativeButtonText(android.R.string.cancel);

    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels and is larger from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layout.setPadding(60, 60, 60, 60);
        } else{
            layout.setPadding(20, 20, 20, 20);
        }

        //show checkboxes in the full version, else ask the user to buy it
        if (MainApp.isFullVersion(context)){
            mondayBox = new DayCheckBox(getContext());
            tuesdayBox = new DayCheckBox(getContext());
            wednesdayBox = new DayCheckBox(getContext());
            thursdayBox = new DayCheckBox(getContext());
            fridayBox = new DayCheckBox(getContext());
            saturdayBox = new DayCheckBox(getContext());
            sundayBox = new DayCheckBox(getContext());

            mondayBox.setText(R.string.monday);
            tuesdayBox.setText(R.string.tuesday);
            wednesdayBox.setText(R.string.wednesday);
            thursdayBox.setText(R.string.thursday);
            fridayBox.setText(R.string.friday);
            saturdayBox.setText(R.string.saturday);
            sundayBox.setText(R.string.sunday);

            mondayBox.setTextSize(16);
            tuesdayBox.setTextSize(16);
            wednesdayBox.setTextSize(16);
            thursdayBox.setTextSize(16);
            fridayBox.setTextSize(16);
            saturdayBox.setTextSize(16);
            sundayBox.setTextSize(16);

            layout.addView(mondayBox, params);
            layout.addView(tuesdayBox, params);
            layout.addView(wednesdayBox, params);
            layout.addView(thursdayBox, params);
            layout.addView(fridayBox, params);
            layout.addView(saturdayBox, params);
            layout.addView(sundayBox, params);

            //check days of week with a selection
            for (int day : selectedDays) {
                if (day == 1) {
                    mondayBox.setChecked(true);
                } else if (day == 2) {
                    tuesdayBox.setChecked(true);
                } else if (day == 3) {
                    wednesdayBox.setChecked(true);
                } else if (day == 4) {
                    thursdayBox.setChecked(true);
                } else if (day == 5) {
                    fridayBox.setChecked(true);
                } else if (day == 6) {
                    saturdayBox.setChecked(true);
                } else if (day == 7) {
                    sundayBox.setChecked(true);
                }
            }
        }else{
            buyText = new TextView(context);
            buyText.setText(R.string.buy_daysOfWeek);
            buyText.setTextSize(16);
            layout.addView(buyText, params);
        }

        return layout;
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);

    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);

        // Framework title views are found by name; a missing divider is skipped by the null check.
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

        // When the user selects "OK", persist the new value
        if (positiveResult) {
            //in the full version, collect the selected days and create the summary text

            if (MainApp.isFullVersion(context)){
                // Reading the boxes in weekday order yields an ascending list; for example,
                // Monday, Wednesday and Friday give [1, 3, 5].
                List<Integer> selectedDays_ArrayList = new ArrayList<Integer>();
                if (mondayBox.isChecked()){
                    selectedDays_ArrayList.add(1);
                }
                if (tuesdayBox.isChecked()){
                    selectedDays_ArrayList.add(2);
                }
                if (wednesdayBox.isChecked()){
                    selectedDays_ArrayList.add(3);
                }
                if (thursdayBox.isChecked()){
                    selectedDays_ArrayList.add(4);
                }
                if (fridayBox.isChecked()){
                    selectedDays_ArrayList.add(5);
                }
                if (saturdayBox.isChecked()){
                    selectedDays_ArrayList.add(6);
                }
                if (sundayBox.isChecked()){
                    selectedDays_ArrayList.add(7);
                }


                // Unboxes the list into a new array, replacing the one given to setSelectedDays.
                selectedDays = new int[ selectedDays_ArrayList.size() ];
                int index = 0;
                for ( Integer i: selectedDays_ArrayList){
                    selectedDays[index] = i;
                    index++;
                }

                // The summary is rebuilt first because the persisted value is the summary text
                // itself, not the day numbers.
                updateSummary();
                if (shouldPersist()) {
                    persistString(summary);
                }
            //otherwise, send the user to the store
            }else{
                //if not a Google Play version, open Amazon
                if (!MainApp.isGooglePlayVersion(context)){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=ASIN_PLACEHOLDER"));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        //amazon market is not installed
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://www.amazon.com/SampleSoft-EasyEyes/dp/ASIN_PLACEHOLDER/"));
                        context.startActivity(i);
                    }
                //redirect to google play
                }else{
                    // The market: scheme is tried first, with the https listing as the fallback
                    // when no app handles it.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.easyeyes")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.easyeyes")));
                    }

                }

            }
        }
    }
    /**
     * Returns null until updateSummary has run.
     */
    public String getDaySummary(){
        return summary;
    }

    /**
     * Converts the selectedDays array into a String for display
     */
    public void updateSummary() {
        // Presets are matched by exact, order-sensitive array equality, so [5, 1, 2, 3, 4] from
        // setSelectedDays is not recognised as weekdays and is listed day by day. Both [6, 7] and
        // [5, 6] map to the weekend label, and [1, 2, 3, 4, 7] maps to weeknights.
        summary = "";
        if (Arrays.equals(selectedDays, new int[] { 1, 2, 3, 4, 5 })) {
            summary = context.getString(R.string.weekdays);
        } else if (Arrays.equals(selectedDays, new int[] { 1, 2, 3, 4, 7 })) {
            summary = context.getString(R.string.weeknights);
        } else if (Arrays.equals(selectedDays, new int[] { 6, 7 })
                || Arrays.equals(selectedDays, new int[] { 5, 6 })) {
            summary = context.getString(R.string.weekends);
        } else if (Arrays.equals(selectedDays, new int[] { 1, 2, 3, 4, 5, 6,
        7 })) {
            summary = context.getString(R.string.everyday);
        } else if (Arrays.equals(selectedDays, new int[0])) {
            summary = context.getString(R.string.never);
        } else {
            // Each known day appends a comma separator and its name, so [1, 3, 5] first builds ",
            // Monday, Wednesday, Friday".
            for (int day : selectedDays) {
                if (day == 1) {
                    summary = summary + ", " + context.getString(R.string.monday);
                } else if (day == 2) {
                    summary = summary + ", " + context.getString(R.string.tuesday);
                } else if (day == 3) {
                    summary = summary + ", " + context.getString(R.string.wednesday);
                } else if (day == 4) {
                    summary = summary + ", " + context.getString(R.string.thursday);
                } else if (day == 5) {
                    summary = summary + ", " + context.getString(R.string.friday);
                } else if (day == 6) {
                    summary = summary + ", " + context.getString(R.string.saturday);
                } else if (day == 7) {
                    summary = summary + ", " + context.getString(R.string.sunday);
                }
            }

            // Cuts the leading comma and space, turning that example into "Monday, Wednesday,
            // Friday".
            summary = summary.substring(2, summary.length());
        }

    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a string, matching the string this preference persists.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
    }

    /**
     * Stores the array reference as given; it must be set before the dialog view is created, since
     * onCreateDialogView iterates over it.
     */
    public void setSelectedDays(int[] days){
        selectedDays = days;
    }

    /**
     * Returns whichever array was set last, by setSelectedDays or by the rebuild in
     * onDialogClosed.
     */
    public int[] getSelectedDays(){
        return selectedDays;
    }


}
