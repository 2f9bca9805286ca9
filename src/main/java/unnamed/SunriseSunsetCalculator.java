/*
 * Sets a schedule's start to today's sunset and its end to today's sunrise, both as local HH:mm
 * times. Coordinates come from the saved zip code through the geocoder when one is set; otherwise
 * they come from the network provider's last known location. If neither yields coordinates, the
 * schedule is left unchanged. updateSchedule then asks the app's sunrise receiver for an alarm two
 * intervals ahead so the times get recomputed. Lookup failures produce null instead of an
 * exception, in most paths with a toast.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Utility functions to alter the app schedule
 * to match the current location based sunrise and sunset
 */
public class SunriseSunsetCalculator {

    public static final String TAG = "dlk";
    /**
     * A single SimpleDateFormat is shared, and that class is not thread-safe, so calls here must
     * not run at the same time on different threads.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    /**
     * Used as the interval for location requests and, doubled, as the delay before the next
     * recompute.
     */
    private static long updateIntervalMs = DateUtils.DAY_IN_MILLIS;
    public static ScheduleProfile updateSchedule(Context context, ScheduleProfile schedule) {
        final ScheduleProfile newProfile =
                computeSchedule(context, schedule);
        // computeSchedule returns the passed schedule itself, already updated. Null means no
        // coordinates were found, and then neither the times nor the alarm change.
        if (newProfile != null) {
            schedule.setStartTime(newProfile.getStartTime());
            schedule.setEndTme(newProfile.getEndTme());

            // With the one-day interval, the next recompute is due 48 hours from now.
            MainApp.getSunriseSunsetReceiver().scheduleSunriseAlarm(
                    context,
                    System.currentTimeMillis() + (updateIntervalMs * 2),
                    schedule);
        }

        return schedule;
    }

    /**
     * Ignores every update; the location is read afterwards through getLastKnownLocation.
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };
    public static ScheduleProfile computeSchedule(Context context, ScheduleProfile schedule) {
        Location location = null;
        String latitude = null;
        String longitude = null;
        String zipCode = MainApp.getSettings().getZipCode();
        // A non-empty zip code takes priority; if geocoding it fails, the device location is not
        // tried.
        if (zipCode != null && !zipCode.equals("")) {
            Address fromZip = geocodeZipCode(context, zipCode);
            if (fromZip != null) {
                latitude = String.valueOf(fromZip.getLatitude());
                longitude = String.valueOf(fromZip.getLongitude());
            }
        }
         else {
            location = requestLocation(context);
            if (location != null) {
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }
        }
        // Checking latitude alone is enough, because latitude and longitude are always set
        // together.
        if (latitude == null) {
            return null;
        }
        com.luckycatlabs.sunrisesunset.dto.Location coordinates = new com.luckycatlabs.sunrisesunset.dto.Location(latitude, longitude);

        com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator sunCalculator = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(coordinates, Calendar.getInstance().getTimeZone());

        // Both use today's date in the default time zone. Example: a sunset at 20:41 and a sunrise
        // at 06:12 give start "20:41" and end "06:12", a window that crosses midnight.
        Calendar sunrise = sunCalculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        Calendar sunset = sunCalculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());

        String startTime = timeFormat.format(sunset.getTime());
        String endTime = timeFormat.format(sunrise.getTime());

        schedule.setStartTime(startTime);
        schedule.setEndTme(endTime);
        return schedule;
    }

    public static Location requestLocation(Context context) {
        try {
            LocationManager locationManager =
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isNetworkEnabled) {
                // On API 23 and newer, a missing coarse-location permission returns null right
                // away, without the toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }

                // Every call registers the same static listener again. The location read right
                // after this is whatever the provider had cached, so a fresh fix may not be used
                // yet.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        updateIntervalMs,
                        0,
                        locationListener);
                Location location =
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null) {
                    return location;
                }
            }
        } catch (Exception ex) {
            // Any exception, such as a missing permission or a null manager, falls through to the
            // toast and a null result.
            ex.printStackTrace();
        }

        Toast.makeText(
                context,
                context.getString(R.string.location_unavailable),
                Toast.LENGTH_SHORT)
                .show();
        return null;
    }

    private static Address geocodeZipCode(Context context, String zipCode) {
        try {
            Geocoder geocoder = new Geocoder(context);
            // Asks for at most one match and uses it.
            List<Address> addressArray = geocoder.getFromLocationName(zipCode, 1);
            if (addressArray != null && !addressArray.isEmpty()) {
                return addressArray.get(0);
            } else {
                Toast.makeText(context, "Unable to geocode zipcode", Toast.LENGTH_LONG).show();
            }
        } catch (IOException ioe) {
        }

        // A geocoder I/O failure also ends here, with null and no toast.
        return null;

    }

}
