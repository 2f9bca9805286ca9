package com.ralnonix.easyeyes.utilities;

import android.content.Context;

import com.ralnonix.easyeyes.MainApp;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProfileCopier;
import unnamed.ProfileScheduler;

/**
 * The profile class used by the app.
 * 
 */
public class Profile implements Serializable {

	/**
	 * Used as the serialization UID.
	 */
	private static final long serialVersionUID = -5747640751511377639L;

	private String title;
	private int[] daysOfWeek;
	private String startTime;
	/**
	 * Spelled endTme; the setter, getter and JSON key all use this spelling, so renaming must
	 * change them together.
	 */
	private String endTme;
	private int brightnessLevel;
	private int colorLevel;
	private boolean lowestSystemBrightness;
	private boolean automaticScheduler;
	private boolean sunriseSunset;
	private int id;
	private boolean isTempDisable = false;

	/**
	 * Shared counter behind id; it starts at zero on each process start, so ids are unique only
	 * within one run unless setId restores them.
	 */
	static AtomicInteger nextId = new AtomicInteger();

	/**
	 * Creates a new complete profile.
	 * 
	 * @param context
	 * @param title
	 * @param daysOfWeek
	 * @param startTime
	 * @param endTime
	 * @param brightnessLevel
	 * @param colorLevel
	 * @param lowestSystemBrightness
	 * @param automaticScheduler
	 * @param sunriseSunset
	 */
    public Profile(Context context, String title, int[] daysOfWeek, String startTime, String endTime,
                    int brightnessLevel, int colorLevel, boolean lowestSystemBrightness,
                    boolean automaticScheduler, boolean sunriseSunset) {
		super();
		this.title = title;
		this.daysOfWeek = daysOfWeek;
		this.startTime = startTime;
		this.endTme = endTime;
		this.brightnessLevel = brightnessLevel;
		this.colorLevel = colorLevel;
		this.lowestSystemBrightness = lowestSystemBrightness;
		this.automaticScheduler = automaticScheduler;
		this.sunriseSunset = sunriseSunset;
		// Every new profile takes the next id; equals compares only this id.
		id = nextId.incrementAndGet();

        // Start and end times are replaced by computed sun times; if the copy returns null the
        // given times stay.
        if (sunriseSunset) {
            Profile newProfile = ProfileCopier.copyWithSunTimes(context, this);
            if (newProfile != null) {
                this.setStartTime(newProfile.getStartTime());
                this.setEndTme(newProfile.getEndTme());
                // refresh the sun times again in two days
                MainApp.getSunProfileScheduler().scheduleSunTimesUpdate(context,
                        System.currentTimeMillis() + ((1000 * 60 * 60 * 24) * 2), Profile.this);
            }
        }

		// Scheduling runs last so it sees the times already adjusted for the sun.
		if (automaticScheduler) {
			ProfileScheduler.schedule(context, this);
		}
	}

    /**
	 * Creates a new profile with the provided title.
	 * 
	 * @param title
	 */
	public Profile(String title) {
		// Only the title and id are set; the array and strings stay null and the numbers zero or
		// false.
		super();
		this.title = title;
		id = nextId.incrementAndGet();
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the daysOfWeek
	 */
	public int[] getDaysOfWeek() {
		return daysOfWeek;
	}

	/**
	 * @param dayOfWeek
	 *            the daysOfWeek to set
	 */
	public void setDayOfWeek(int[] dayOfWeek) {
		this.daysOfWeek = dayOfWeek;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTme
	 */
	public String getEndTme() {
		return endTme;
	}

	/**
	 * @param endTme
	 *            the endTme to set
	 */
	public void setEndTme(String endTme) {
		this.endTme = endTme;
	}

	/**
	 * @return the brightnessLevel
	 */
	public int getBrightnessLevel() {
		return brightnessLevel;
	}

	/**
	 * @param brightnessLevel
	 *            the brightnessLevel to set
	 */
	public void setBrightnessLevel(int brightnessLevel) {
		this.brightnessLevel = brightnessLevel;
	}

	/**
	 * @return the colorLevel
	 */
	public int getTemperatureLevel() {
		return colorLevel;
	}

	/**
	 * @param colorLevel
	 *            the colorLevel to set
	 */
	public void setColorLevel(int colorLevel) {
		this.colorLevel = colorLevel;
	}

	/**
	 * @return the lowestSystemBrightness
	 */
	public boolean isLowestSystemBrightness() {
		return lowestSystemBrightness;
	}

	/**
	 * @param lowestSystemBrightness
	 *            the lowestSystemBrightness to set
	 */
	public void setLowestSystemBrightness(boolean lowestSystemBrightness) {
		this.lowestSystemBrightness = lowestSystemBrightness;
	}

	/**
	 * @return the sunriseSunset
	 */
	public boolean isSunriseSunset() {
		return sunriseSunset;
	}

	/**
	 * @param sunriseSunset
	 *            the sunriseSunset to set
	 */
	public void setSunriseSunset(boolean sunriseSunset) {
		this.sunriseSunset = sunriseSunset;
	}

	public boolean isSchedulerEnabled() {
		return this.automaticScheduler;
	}

	public void setAutomaticScheduler(boolean schedulerEnabled) {
		this.automaticScheduler = schedulerEnabled;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setTempDisable(boolean isDisable) {
		isTempDisable = isDisable;
	}

	public boolean isTempDisable() {
		return isTempDisable;
	}

	@Override
	public boolean equals(Object o) {
		// Two profiles are equal when their ids match, whatever their other fields; hashCode
		// matches.
		return ((o instanceof Profile) && (id == ((Profile) o).id));
	}

	@Override
	public int hashCode() {
		return id;
	}

	public String toJSON() {
		JSONObject data = new JSONObject();

		try {
			data.put("id", this.getId());
			data.put("title", this.getTitle());
			data.put("daysOfWeek", new JSONArray(this.getDaysOfWeek()));
			data.put("startTime", this.getStartTime());
			data.put("endTme", this.getEndTme());
			data.put("colorLevel", this.getTemperatureLevel());
			data.put("brightnessLevel", this.getBrightnessLevel());
			data.put("lowestSystemBrightness", this.isLowestSystemBrightness());
			data.put("sunriseSunset", this.isSunriseSunset());
			data.put("automaticScheduler", this.isSchedulerEnabled());
			data.put("isTempDisable", this.isTempDisable());

			return data.toString();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty string is returned when building the JSON fails.
		return "";
	}
}
