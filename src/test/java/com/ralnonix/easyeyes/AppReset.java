package com.ralnonix.easyeyes;

import com.ralnonix.easyeyes.activities.MainActivity;
import com.ralnonix.easyeyes.utilities.Settings;

import org.junit.After;

import java.lang.reflect.Field;

import unnamed.AnalyticsTrackers;

/**
 * Base of the Robolectric tests: the app keeps process-wide singletons that a new Application
 * per test would otherwise find already set (a second analytics init throws).
 */
public abstract class AppReset {

    /**
     * Runs after every test in a subclass, so each test starts with these singletons unset.
     */
    @After
    public void resetStatics() throws Exception {
        clear(AnalyticsTrackers.class, "instance");
        clear(Settings.class, "mSettingsInstance");
        // A plain static field, so it is cleared directly.
        MainActivity.profiles = null;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        // Finds only fields declared on that class; a renamed field throws NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target works because the field is static.
        field.set(null, null);
    }
}
