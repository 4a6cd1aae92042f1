/*
 * Tracks every activity from creation to destruction in one static list, using lifecycle callbacks
 * registered when the application object is built, and exposes a static application context. The
 * list keeps creation order, which getTopActivityName and the finish helpers rely on. When a
 * destruction leaves the list empty, the subclass's onAppExit runs.
 */
package com.norretia.cutout.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities, so that all of them can be closed at once.
 */
public abstract class SuperApplication extends Application {

    /**
     * Set in the constructor, so it is null until the application object exists.
     */
    private static Context context;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public SuperApplication() {
        context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended on creation, so the last entry is the newest activity still alive,
                // which is not necessarily the one in front.
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
                // Runs each time the count falls to zero, so it can run more than once in a
                // process.
                if (ACTIVITIES.isEmpty()) {
                    onAppExit();
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    public static void finishAllActivity() {
        // Iterates a copy so that removals from the list during the loop cannot break the
        // iteration. finish only requests closing.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }

    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * The simple class name of the activity opened last, or "" when none is open.
     */
    public String getTopActivityName() {
        return ACTIVITIES.isEmpty() ? "" : ACTIVITIES.get(ACTIVITIES.size() - 1).getClass().getSimpleName();
    }

    /**
     * Ends the process when a debugger is attached.
     */
    protected void exitDebug() {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            System.exit(0);
        }
    }

    /**
     * Called when the last activity is gone.
     */
    protected abstract void onAppExit();
}
