/*
 * Dialog preference for picking days of the week, numbered 1 for Monday through 7 for Sunday. The
 * caller supplies the selection with setDays. In premium mode the dialog shows one DayCheckBox per
 * day, pre-checked from that array. A confirmed close rebuilds the array in ascending order,
 * derives a readable summary and persists that summary text. Without premium the dialog shows only
 * the buy_daysOfWeek text, and confirming opens the app's store page instead of saving anything.
 */
package com.ralnonix.easyeyes.preferences;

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

public class DayOfWeekPreference extends DialogPreference {
	/**
	 * Holds day numbers in ascending order when built by the dialog; updateSummary compares whole
	 * arrays, so order and duplicates decide which label matches.
	 */
	private int[] days;
    /**
     * Text built by updateSummary; this, not the day numbers, is what gets persisted.
     */
    private String summary;
	private Context context;
	private DayCheckBox
	//1
	mondayBox,
	//2
    tuesdayBox,
    //3
    wednesdayBox,
    //4
    thursdayBox,
    //5
    fridayBox,
    //6
    saturdayBox,
    //7
    sundayBox;
	private TextView buyLabel;
	
	public DayOfWeekPreference(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		
		// Premium status is read once here, so the button label is fixed for the life of this
		// preference, while the dialog content and the close action check it again each time.
		if (MainApp.isPremium(this.context)) 
			setPositiveButtonText(this.context.getString(R.string.set));
		else
			setPositiveButtonText(R.string.learn_more);
		
		setNegativeButtonText(android.R.string.cancel);
	}

	@Override
	protected View onCreateDialogView() 
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);		
		LinearLayout verticalLayout  = new LinearLayout(this.context);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        
        // Padding is in raw pixels, larger on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        	verticalLayout.setPadding(60, 60, 60, 60);
        else
        	verticalLayout.setPadding( 20,  20,  20,  20);
        
        if (MainApp.isPremium(this.context)) {
        	this.mondayBox = new DayCheckBox(this.getContext());
	        this.tuesdayBox = new DayCheckBox(this.getContext());
	        this.wednesdayBox = new DayCheckBox(this.getContext());
	        this.thursdayBox = new DayCheckBox(this.getContext());
	        this.fridayBox = new DayCheckBox(this.getContext());
	        this.saturdayBox = new DayCheckBox(this.getContext());
	        this.sundayBox = new DayCheckBox(this.getContext());
	        this.mondayBox.setText(R.string.monday);
	        this.tuesdayBox.setText(R.string.tuesday);
	        this.wednesdayBox.setText(R.string.wednesday);
	        this.thursdayBox.setText(R.string.thursday);
	        this.fridayBox.setText(R.string.friday);
	        this.saturdayBox.setText(R.string.saturday);
	        this.sundayBox.setText(R.string.sunday);
	        this.mondayBox.setTextSize(16);
	        this.tuesdayBox.setTextSize(16);
	        this.wednesdayBox.setTextSize(16);
	        this.thursdayBox.setTextSize(16);
	        this.fridayBox.setTextSize(16);
	        this.saturdayBox.setTextSize(16);
	        this.sundayBox.setTextSize(16);
	        verticalLayout.addView(this.mondayBox, layoutParams);
			verticalLayout.addView(this.tuesdayBox, layoutParams);
			verticalLayout.addView(this.wednesdayBox, layoutParams);
			verticalLayout.addView(this.thursdayBox, layoutParams);
			verticalLayout.addView(this.fridayBox, layoutParams);
			verticalLayout.addView(this.saturdayBox, layoutParams);
			verticalLayout.addView(this.sundayBox, layoutParams);
			// Needs setDays to have supplied a non-null array before the dialog opens. Values
			// outside 1 to 7 are ignored, and a duplicate just checks the same box again.
			for (int day : this.days) {
	            if (day == 1)
	            	this.mondayBox.setChecked(true);
	            else if (day == 2)
	            	this.tuesdayBox.setChecked(true);
	            else if (day == 3)
	            	this.wednesdayBox.setChecked(true);
	            else if (day == 4)
	            	this.thursdayBox.setChecked(true);
	            else if (day == 5)
	            	this.fridayBox.setChecked(true);
	            else if (day == 6)
	            	this.saturdayBox.setChecked(true);
	            else if (day == 7)
	            	this.sundayBox.setChecked(true);
	        }
        }
        else
        {
			this.buyLabel = new TextView(this.context);
	        this.buyLabel.setText(R.string.buy_daysOfWeek);
	        this.buyLabel.setTextSize(16);
	        verticalLayout.addView(this.buyLabel, layoutParams);
        }
        return verticalLayout;
	}

	@Override
	protected void onBindDialogView(View view) 
	{
		super.onBindDialogView(view);
	}

	@Override
	protected void showDialog(Bundle state) 
	{
	      super.showDialog(state);

	      final int titleDividerId = getDialog().getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	      final View titleDivider = getDialog().findViewById(titleDividerId);
	      if(titleDivider != null){ 
	        titleDivider.setBackgroundColor(context.getResources().getColor(R.color.easy_eyes_dark));
	      }

	      final int alertTitle = getDialog().getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
	      final TextView mTitle = (TextView) getDialog().findViewById(alertTitle);
	      mTitle.setTextColor(context.getResources().getColor(R.color.easy_eyes_dark));
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) 
	{
		super.onDialogClosed(positiveResult);
		
		if (positiveResult) 
		{
			if (MainApp.isPremium(this.context))
			{
				// Days are rebuilt from the boxes in Monday-to-Sunday order, e.g. Tuesday and
				// Sunday checked gives {2, 7}, whatever order setDays used.
				List<Integer> daysList = new ArrayList<Integer>();
				
				if (this.mondayBox.isChecked())
					daysList.add(1);
				if (this.tuesdayBox.isChecked())
					daysList.add(2);
				if (this.wednesdayBox.isChecked())
					daysList.add(3);
				if (this.thursdayBox.isChecked())
					daysList.add(4);
				if (this.fridayBox.isChecked())
					daysList.add(5);
				if (this.saturdayBox.isChecked())
					daysList.add(6);
				if (this.sundayBox.isChecked())
					daysList.add(7);
                // Copies the boxed list into a plain int array, the form setDays and getDays use.
                this.days = new int[daysList.size()];
                int counter = 0;
                for (int day : daysList) {
                    this.days[counter++] = day;
                }
				updateSummary();
                // shouldPersist is false when the preference has no key or persistence is off;
                // then only the in-memory days and summary change.
                if (this.shouldPersist())
                    this.persistString(this.summary);
			}
			else
			{
				// Here confirming the learn-more button opens the store listing, first through the
				// store app's own URI scheme and, if no activity handles it, through a web page;
				// MainApp.isPlayStore chooses which of the two stores.
				if (MainApp.isPlayStore(this.context))
				{
					try 
					{
						this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnonix.easyeyes")));
					} 
					catch (android.content.ActivityNotFoundException anfe) 
					{
						this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralnonix.easyeyes")));
					}
				} 
				else 
				{
					try 
					{
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?asin=B00DCA8WLO"));
						this.context.startActivity(intent);
					} 
					catch (ActivityNotFoundException e) 
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.amazon.com/ExampleDev-EasyEyes/dp/B00DCA8WLO/"));
						this.context.startActivity(intent);
					}
				}
			}
		}
	}

	public String getDaysSummary()
	{
		return this.summary;
	}
	
	/**
	 * Fixed patterns get one word: {1,2,3,4,5} weekdays, {1,2,3,4,7} weeknights, {6,7} or {5,6}
	 * weekends, all seven every day, and an empty array never. Anything else lists the day names
	 * joined by commas.
	 */
	public void updateSummary()
	{	
		this.summary = "";
		
		if (Arrays.equals(this.days, new int[]{1,2,3,4,5}))
			this.summary = this.context.getString(R.string.weekdays);
		else if (Arrays.equals(this.days, new int[]{1,2,3,4,7}))
			this.summary = this.context.getString(R.string.weeknights);
		else if (Arrays.equals(this.days, new int[]{6,7}) || Arrays.equals(this.days, new int[]{5,6}))
			this.summary = this.context.getString(R.string.weekends);
		else if (Arrays.equals(this.days, new int[]{1,2,3,4,5,6,7}))
			this.summary = this.context.getString(R.string.everyday);
		else if (Arrays.equals(this.days, new int[]{}))
			this.summary = this.context.getString(R.string.never);
		else
		{
			// Each name is prefixed with a comma and space, so the first two characters are
			// dropped afterwards: with names Monday and Wednesday, {1, 3} builds ", Monday,
			// Wednesday" and ends as "Monday, Wednesday".
			for (int day : this.days) 
			{
				if (day == 1)
					this.summary = this.summary + ", " + this.context.getString(R.string.monday);
				else if (day == 2)
					this.summary = this.summary + ", " + this.context.getString(R.string.tuesday);
				else if (day == 3)
					this.summary = this.summary + ", " + this.context.getString(R.string.wednesday);
				else if (day == 4)
					this.summary = this.summary + ", " + this.context.getString(R.string.thursday);
				else if (day == 5)
					this.summary = this.summary + ", " + this.context.getString(R.string.friday);
				else if (day == 6)
					this.summary = this.summary + ", " + this.context.getString(R.string.saturday);
				else if (day == 7)
					this.summary = this.summary + ", " + this.context.getString(R.string.sunday);
			}
			this.summary = this.summary.substring(2, this.summary.length());
		}
	}
	
	/**
	 * The XML default is read as a string, matching the persisted summary text.
	 */
	@Override
		protected Object onGetDefaultValue(TypedArray ta, int index) 
	{
		return ta.getString(index);
	}
	
	@Override
		protected void onSetInitialValue(boolean restoreValue, Object defaultValue) 
	{
		super.onSetInitialValue(restoreValue, defaultValue);
	}

	/**
	 * Keeps the caller's array reference as is; the dialog reads it when built and replaces it on
	 * a confirmed premium close.
	 */
	public void setDays(int[] days)
	{
        this.days = days;
	}
	
	/**
	 * Returns the same array reference held internally, not a copy.
	 */
	public int[] getDays() {
		return this.days;
	}
}
