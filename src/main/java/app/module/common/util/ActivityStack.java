/*
 * Tracks each activity from creation to destruction through lifecycle callbacks. init must
 * therefore run on the Application before activities are created, or the earlier ones go unseen.
 * finishActivity closes every tracked activity of exactly the given class, leaving subclasses
 * open.
 */
package app.module.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, so one screen can close another. */
public final class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    public static void finishActivity(Class<? extends Activity> type) {
        // Iterates over a copy so that removals made by onActivityDestroyed cannot disturb the
        // loop.
        for (Activity a : new ArrayList<>(activities)) if (a.getClass() == type) a.finish();
    }
}
