/*
 * Checks, under Robolectric, that the first start of MainActivity creates one profile. AppReset
 * clears the settings singleton and MainActivity.profiles after the test. The profile must be
 * titled with the default schedule string and must appear both as the last drawer row and as the
 * only stored profile.
 */
package com.ralnonix.easyeyes.activities;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralnonix.easyeyes.AppReset;
import com.ralnonix.easyeyes.MainApp;
import com.ralnonix.easyeyes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ScheduleProfile;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppReset {

    @Test
    public void firstRunAddsTheDefaultProfileToDrawerAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String title = activity.getString(R.string.default_schedule);

        // The adapter is read as it is, so its count includes the header rows. With one profile,
        // that profile sits at index 5, the sixth and last item.
        ListAdapter drawer = ((ListView) activity.findViewById(R.id.drawer)).getAdapter();
        // menu header, three menu items, profiles header, then the one profile
        assertEquals(6, drawer.getCount());
        assertEquals(title, drawer.getItem(5));

        // The settings are checked separately from the drawer: the profile is expected to be
        // stored on first start, not only shown.
        List<ScheduleProfile> stored = MainApp.getSettings().getProfiles();
        assertEquals(1, stored.size());
        assertEquals(title, stored.get(0).getTitle());
    }
}
