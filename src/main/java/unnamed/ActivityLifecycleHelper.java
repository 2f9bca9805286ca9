/*
 * Lets callers observe activity lifecycle events through an abstract class with empty defaults, so
 * they override only the events they need. The constructor resolves the Application from the given
 * context and, on API 14 or newer, creates a LifecycleRegistrar. On older versions no registrar
 * exists, so registering returns false and unregistering does nothing. Each registered
 * LifecycleCallbacks is wrapped in a platform ActivityLifecycleCallbacks that forwards all seven
 * events, and the registrar keeps every wrapper so unregisterCallbacks can remove them all at
 * once; there is no way to remove one callback by itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Exposes activity lifecycle callbacks in a way compatible with API 14 and below
 *
 */
public class ActivityLifecycleHelper {

    /**
     * Convenience classes with default implementations
     */
    public static abstract class LifecycleCallbacks {

        /**
         * Every method here is empty, so a subclass overrides only the events it cares about.
         */
        public void onActivityStarted(Activity activity) {
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    // ============== Implementation ================

    private final Application application;
    /**
     * Stays null below API 14; the public methods test it for null rather than checking the
     * version again.
     */
    private LifecycleRegistrar registrar;

    public ActivityLifecycleHelper(Context context) {
        // The cast requires getApplicationContext to return an Application; any other type throws
        // ClassCastException here.
        this.application = (Application) context.getApplicationContext();

        // LifecycleRegistrar calls API 14 methods, so it is created only behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registrar = new LifecycleRegistrar(application);
        }
    }

    /**
     * Register callbacks
     */
    public boolean registerCallbacks(LifecycleCallbacks callbacks) {
        // Returns false below API 14 and when the application is null; otherwise true once the
        // wrapper is registered.
        return registrar != null && registrar.register(callbacks);
    }

    /**
     * Unregister all callbacks
     */
    public void unregisterCallbacks() {
        if (registrar != null) {
            // Removes every wrapper registered through this helper and empties the set.
            registrar.unregisterAll();
        }
    }

    /**
     * Isolates SDK 14+ operations
     */
    static class LifecycleRegistrar {

        private final Application application;
        /**
         * Holds the wrappers rather than the callers' objects, because the platform can only
         * unregister the exact instances it was given. Every register call adds a new wrapper, so
         * registering the same object twice delivers each event to it twice.
         */
        private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

        LifecycleRegistrar(Application application) {
            this.application = application;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private void unregisterAll() {
            // Unregisters everything first and clears afterwards; removing from the set inside
            // this loop would throw ConcurrentModificationException.
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                application.unregisterActivityLifecycleCallbacks(callback);
            }
            callbacks.clear();
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean register(final LifecycleCallbacks callback) {
            if (application != null) {
                // The wrapper keeps a reference to the caller's callback until unregisterAll
                // removes it.
                Application.ActivityLifecycleCallbacks fullCallback = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityStarted(Activity activity) {
                        callback.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        callback.onActivityCreated(activity, savedInstanceState);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        callback.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        callback.onActivitySaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        callback.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        callback.onActivityStopped(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        callback.onActivityDestroyed(activity);
                    }
                };

                application.registerActivityLifecycleCallbacks(fullCallback);
                // Recorded only after the platform registration, so unregisterAll never removes a
                // wrapper that was never added.
                callbacks.add(fullCallback);
                return true;
            }
            return false;
        }
    }
}
