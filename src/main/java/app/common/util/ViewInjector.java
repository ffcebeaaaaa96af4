package app.common.util;

import android.app.Activity;

/**
 * Field injection for activities. No class of the app marks a field for injection, so there is
 * nothing to set.
 */
public class ViewInjector {
    public static void inject(Activity activity) {
    }
}
