package com.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 Activity管理
 * Every created activity is tracked until its onDestroy. Temp activities are a separate list that
 * a later screen closes with removeTemp.
 */
public class ActivityUtil {

    private static ActivityUtil instance;

    private List<Activity> activities = new ArrayList<>();
    private List<Activity> tempActivities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
        tempActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity. They leave the list in their own onDestroy.
     */
    public void removeAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Pairs with removeTemp.
     */
    public void addTemp(Activity activity) {
        tempActivities.add(activity);
    }

    /**
     * Finishes the activities added with addTemp and forgets them.
     */
    public void removeTemp() {
        for (Activity activity : tempActivities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        tempActivities.clear();
    }
}
