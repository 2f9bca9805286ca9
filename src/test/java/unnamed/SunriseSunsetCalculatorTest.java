/*
 * Robolectric tests for the sunrise/sunset scheduling path, which turns a place into a profile's
 * start (sunset) and end (sunrise) times. The place comes from the geocoder, shadowed so that any
 * lookup resolves to LAT/LON, or from the location manager's last known location. Expected times
 * are recomputed with the same sun library and the app's own time format, so the assertions hold
 * on any day the tests run. The app reset, profile builders and alarm assertions are inherited or
 * statically imported.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;
import com.ralnonix.easyeyes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Profiles.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SunriseSunsetCalculatorTest.ZipGeocoder.class)
public class SunriseSunsetCalculatorTest extends AppReset {
    private static final double LAT = 35.68, LON = 139.69; // Tokyo

    /** Robolectric's ShadowGeocoder answers only the instance a test holds; the app makes its own. */
    @Implements(Geocoder.class)
    public static class ZipGeocoder {
        /**
         * Ignores the name and the max count and returns one address at LAT/LON, so every zip code
         * lookup lands at the same coordinates.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            Address tokyo = new Address(Locale.JAPAN);
            tokyo.setLatitude(LAT);
            tokyo.setLongitude(LON);
            return Collections.singletonList(tokyo);
        }
    }

    /** Start is today's sunset and end today's sunrise there, as the library gives them, in the app's "HH:mm". */
    private static void assertTokyoSunTimes(ScheduleProfile p) throws Exception {
        // The app's static format is read by reflection, so the expected strings use exactly its
        // pattern; the null target works because the field is static.
        Field format = SunriseSunsetCalculator.class.getDeclaredField("timeFormat");
        format.setAccessible(true);
        SimpleDateFormat hhmm = (SimpleDateFormat) format.get(null);
        // Same coordinates, default time zone and today's date as the app, so expected and actual
        // times match to the minute.
        com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator sun = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(
                new com.luckycatlabs.sunrisesunset.dto.Location(LAT, LON), TimeZone.getDefault());
        assertEquals(hhmm.format(sun.getOfficialSunsetCalendarForDate(Calendar.getInstance()).getTime()), p.getStartTime());
        assertEquals(hhmm.format(sun.getOfficialSunriseCalendarForDate(Calendar.getInstance()).getTime()), p.getEndTme());
    }

    @Test
    public void sunriseAlarmRetimesTheProfileStoresAndRearmsIt() throws Exception {
        MainApp.getSettings().setZipCode("100-0001");
        ScheduleProfile other = profile("Other", EVERY_DAY, "9:00", "10:00");
        ScheduleProfile sun = profile("Sun", EVERY_DAY, "21:00", "7:00");
        sun.setSunriseSunset(true);
        MainActivity.profiles = list(other, sun);

        // Delivering the alarm intent runs the receiver, which retimes the flagged profile, saves
        // the list and schedules again.
        fire(MainApp.getSunriseSunsetReceiver().createAlarmIntent(app(), sun));
        List<ScheduleProfile> stored = MainApp.getSettings().getProfiles();
        // The other profile keeps its start time, so only the sun-flagged profile is retimed.
        assertEquals("9:00", stored.get(0).getStartTime());
        assertTokyoSunTimes(stored.get(1));
        assertAlarmIn(48 * 60, SUN, sun);
        // At least one of the profile's start or end alarms must be armed after the rerun.
        assertTrue(alarmAt(START, sun) != -1 || alarmAt(END, sun) != -1);
    }

    @Test
    public void withoutZipCodeTheLastLocationElseAToast() throws Exception {
        ScheduleProfile sun = profile("Sun", EVERY_DAY, "21:00", "7:00");
        ShadowLocationManager locations = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        // Network provider is on and permission granted, but no last location is known yet, so
        // there is nothing to compute from.
        assertNull(SunriseSunsetCalculator.computeSchedule(app(), sun));
        assertEquals(app().getString(R.string.location_unavailable), ShadowToast.getTextOfLatestToast());
        // On that failure the profile keeps its hand-set times.
        assertEquals("21:00", sun.getStartTime());
        assertEquals("7:00", sun.getEndTme());

        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        last.setLatitude(LAT);
        last.setLongitude(LON);
        // With a last location in place, the same call now retimes the profile.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);
        SunriseSunsetCalculator.computeSchedule(app(), sun);
        assertTokyoSunTimes(sun);
    }
}
