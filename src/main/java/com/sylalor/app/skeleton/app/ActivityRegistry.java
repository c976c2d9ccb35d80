/*
 * Tracks live activities and whether any activity is in the foreground. initialize registers
 * lifecycle callbacks that add each created activity to a shared static list and remove it when it
 * is destroyed, while resume and pause toggle a visibility flag. shutdown finishes every non-null
 * activity still listed.
 */
package com.sylalor.app.skeleton.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.sylalor.app.common.util.AppContext;
import com.sylalor.app.skeleton.AppLifecycleCallback;
import com.sylalor.app.skeleton.Skeleton;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegistry implements AppLifecycleCallback {
    /**
     * Shared by all instances and static methods; holds each activity at most once.
     */
    private static final List<Activity> activityList = new ArrayList<>();
    private static boolean uiVisible=false;

    @Override
    public void initialize(Application app, boolean mainProcess) {
        // Lifecycle callbacks exist only from API 14, so on older devices the list is filled only
        // by explicit registerActivity calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            app.registerActivityLifecycleCallbacks(new ActivityCallbacks());
        }

    }

    @Override
    public void shutdown(Application app, boolean mainProcess) {
        clearActivity();
    }

    public static void registerActivity(Activity activity){
        // Skips an activity that is already present, so a second registration cannot make it
        // appear twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void unregisterActivity(Activity activity){
        activityList.remove(activity);
    }

    private static void clearActivity() {
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i) != null) {
                activityList.get(i).finish();
            }
        }
    }

    /**
     * Returns a new list of the listed activities that are instances of clazz, so passing a base
     * class returns the activities of all its subclasses; isInstance checks each one before the
     * cast.
     */
    public static <T> List<T> getActivities(Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        for (Activity activity : activityList) {
            if (activity != null && clazz.isInstance(activity)) {
                result.add((T) activity);
            }
        }
        return result;
    }

    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            registerActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // When one activity replaces another, the old one pauses before the new one resumes,
            // so the flag ends true.
            uiVisible=true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            uiVisible=false;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            unregisterActivity(activity);
        }
    }

    /**
     *  获取UI是否可见
     */
    public static boolean isUiVisible(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return uiVisible;
        }else{
            // Older platforms have no resume callbacks, so visibility is asked of AppContext
            // instead.
            return  AppContext.isTopActivity(Skeleton.app());
        }
    }
}
