/*
 * Serializable record of one schedule profile: title, weekday numbers, "HH:mm" start and end,
 * brightness and color levels, and flags. It is identified in equals and hashCode by its numeric
 * id alone. Building one with the full constructor has side effects: it may take its times from
 * SunriseSunsetCalculator.computeSchedule and set an alarm two days ahead, and it passes itself to
 * ScheduleManager.schedule when the scheduler flag is on. toJSON writes every field under fixed
 * keys.
 */
package unnamed;

import android.content.Context;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.activities.MainActivity;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleProfile implements Serializable {

    private static final long serialVersionUID = -5747640751511377639L;
    private String title;
    private int[] daysOfWeek;
    private String startTime;
    private String endTme;
    private int brightnessLevel;
    private int colorLevel;
    private boolean lowestSystemBrightness;
    private boolean automaticScheduler;
    private boolean sunriseSunset;
    private int id;
    /**
     * Set to true by ScheduleManager.disableTemporarily.
     */
    private boolean isTempDisable = false;

    public ScheduleProfile(Context context, String title, int[] daysOfWeek, String startTime, String endTme,
                           int brightnessLevel, int colorLevel, boolean lowestSystemBrightness, boolean automaticScheduler, boolean sunriseSunset) {
        this.title = title;
        this.daysOfWeek = daysOfWeek;
        this.startTime = startTime;
        this.endTme = endTme;
        this.brightnessLevel = brightnessLevel;
        this.colorLevel = colorLevel;
        this.lowestSystemBrightness = lowestSystemBrightness;
        this.automaticScheduler = automaticScheduler;
        this.sunriseSunset = sunriseSunset;
        // Every new instance takes the next value of the shared counter, starting at 1 in a fresh
        // process, that no loaded profile holds, since stored profiles keep their saved ids.
        assignFreeId();

        // computeSchedule receives this half-built profile; when it returns null the given times
        // stay and no alarm is set.
        if (sunriseSunset) {
            ScheduleProfile profile = SunriseSunsetCalculator.computeSchedule(context, this);
            if (profile != null) {
                setStartTime(profile.getStartTime());
                setEndTme(profile.getEndTme());
                // Two days is 172,800,000 ms, computed in int and then added to the long clock.
                long newTime = System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000;
                MainApp.getSunriseSunsetReceiver().scheduleSunriseAlarm(context, newTime, this);
            }
        }
        // Scheduling comes last so the window is computed from the final start and end times.
        if (automaticScheduler) {
            ScheduleManager.schedule(context, this);
        }
    }

    /**
     * daysOfWeek and both times stay null, so ScheduleManager would throw on this profile until
     * they are set.
     */
    public ScheduleProfile(String title) {
        this.title = title;
        assignFreeId();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDayOfWeek(int[] daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTme() {
        return endTme;
    }

    public void setEndTme(String endTme) {
        this.endTme = endTme;
    }

    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    public int getTemperatureLevel() {
        return colorLevel;
    }

    public void setColorLevel(int temperatureLevel) {
        this.colorLevel = temperatureLevel;
    }

    public boolean isLowestSystemBrightness() {
        return lowestSystemBrightness;
    }

    public void setLowestSystemBrightness(boolean lowestSystemBrightness) {
        this.lowestSystemBrightness = lowestSystemBrightness;
    }

    public boolean isSunriseSunset() {
        return sunriseSunset;
    }

    public void setSunriseSunset(boolean sunriseSunset) {
        this.sunriseSunset = sunriseSunset;
    }

    public boolean isSchedulerEnabled() {
        return automaticScheduler;
    }

    public void setAutomaticScheduler(boolean schedulerEnabled) {
        this.automaticScheduler = schedulerEnabled;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTempDisable(boolean tempDisable) {
        isTempDisable = tempDisable;
    }

    public boolean isTempDisable() {
        return isTempDisable;
    }

    /**
     * Static and therefore not saved with a profile, so it restarts at 0 in each process.
     */
    static AtomicInteger nextId = new AtomicInteger();

    /**
     * contains relies on equals, so each pass skips an id already held in MainActivity.profiles;
     * with loaded ids 1, 2 and 4 and a fresh counter, it tries 1 and 2, then keeps 3.
     */
    private void assignFreeId() {
        do {
            id = nextId.incrementAndGet();
        } while (MainActivity.profiles != null && MainActivity.profiles.contains(this));
    }


    /**
     * Only id counts, so list lookups such as contains and indexOf match profiles by id whatever
     * their other fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScheduleProfile)) {
            return false;
        }
        ScheduleProfile profile = (ScheduleProfile) obj;
        return this.id == profile.id;
    }

    @Override
    public int hashCode() {
        return id;
    }


    /**
     * Keys are written exactly as shown, including "endTme", and "colorLevel" for the value of
     * getTemperatureLevel; daysOfWeek becomes a JSON array.
     */
    public String toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", this.getId());
            jsonObject.put("title", this.getTitle());
            jsonObject.put("daysOfWeek", new JSONArray(this.getDaysOfWeek()));
            jsonObject.put("startTime", this.getStartTime());
            jsonObject.put("endTme", this.getEndTme());
            jsonObject.put("colorLevel", this.getTemperatureLevel());
            jsonObject.put("brightnessLevel", this.getBrightnessLevel());
            jsonObject.put("lowestSystemBrightness", this.isLowestSystemBrightness());
            jsonObject.put("sunriseSunset", this.isSunriseSunset());
            jsonObject.put("automaticScheduler", this.isSchedulerEnabled());
            jsonObject.put("isTempDisable", this.isTempDisable());
            return jsonObject.toString();

        } catch (JSONException e) {
            // On a JSONException the trace is printed and an empty string returned.
            e.printStackTrace();
        }
        return "";
    }
}
