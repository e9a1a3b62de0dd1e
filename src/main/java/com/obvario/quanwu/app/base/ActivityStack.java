/*
 * Keeps a static list of BaseActivity screens in creation order. BaseActivity adds each screen in
 * onCreate and removes it in onDestroy, so the finish helpers can close screens by position or by
 * package.
 */
package com.obvario.quanwu.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open BaseActivity screens, oldest first.
 */
public class ActivityStack {
    /**
     * One list is shared by every screen for the life of the process.
     */
    private static final List<Activity> activities = new ArrayList<>();

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every screen below the current one.
     */
    public static void finishPreActivity() {
        // The loop starts at size - 2 so the newest screen stays open; with one screen or none the
        // loop does nothing.
        for (int i = activities.size() - 2; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * Finishes every screen of the login flow.
     */
    public static void finishLoginStack() {
        // The loop walks a copy, so removals made by onDestroy cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes are matched by name prefix, so every screen in the login package or below
            // it, such as login.v2, is finished.
            if (activity.getClass().getName().startsWith("com.obvario.quanwu.app.login.")) {
                activity.finish();
            }
        }
    }
}
