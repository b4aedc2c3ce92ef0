/*
 * Tracks whether any activity of the app is started, using one shared instance that the
 * Application calls back: onActivityStarted adds one, onActivityStopped subtracts one, and
 * isForeground reads the count.
 */
package com.fentevex.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the app, so the app knows whether it is in the foreground.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    private static Foreground instance;
    private int startedActivities;

    /**
     * Only the first call creates and registers the instance; later calls return it unchanged, so
     * callbacks are never registered twice.
     */
    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        // Example: two starts and one stop leave 1, so true; a stop for each start brings it back
        // to 0.
        return startedActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
