// Stand-in for hss01248 DialogUtil (not served by any registry): the live activities, newest last, so dialogs can find the top one.
package com.hss01248.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest activity that is not finishing, or null. */
    public Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
