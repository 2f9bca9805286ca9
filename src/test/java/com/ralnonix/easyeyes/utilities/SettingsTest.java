/*
 * Stores two profiles through Settings, reads them back and compares every field through fields().
 * It also checks that the JSON form keeps the days as an array.
 */
package com.ralnonix.easyeyes.utilities;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ScheduleProfile;

import static org.junit.Assert.*;
import static unnamed.Profiles.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppReset {

    @Test
    public void storedProfilesComeBackTheSame() throws Exception {
        // The window 21:15 to 6:45 crosses midnight and has an unpadded hour, and both must
        // survive storage.
        ScheduleProfile home = profile("Home", new int[]{1, 3, 5}, "21:15", "6:45");
        ScheduleProfile work = profile("Work", new int[]{6, 7}, "8:00", "17:30");
        // Every level and flag of Work is moved away from the values that profile() sets, so a
        // field dropped in storage would show up as a mismatch.
        work.setBrightnessLevel(20);
        work.setColorLevel(85);
        work.setLowestSystemBrightness(false);
        work.setAutomaticScheduler(false);
        work.setSunriseSunset(true);
        MainApp.getSettings().setProfiles(list(home, work));

        List<ScheduleProfile> stored = MainApp.getSettings().getProfiles();
        assertEquals(2, stored.size());
        assertEquals(fields(home), fields(stored.get(0)));
        assertEquals(fields(work), fields(stored.get(1)));
        // The days are stored as a JSON array of numbers, here [6,7].
        assertEquals("[6,7]", new JSONObject(work.toJSON()).getJSONArray("daysOfWeek").toString());
    }
}
