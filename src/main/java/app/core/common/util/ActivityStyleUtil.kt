package app.core.common.util

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lays a screen out under a transparent status bar.
 */
object ActivityStyleUtil {
    @JvmStatic
    fun setup(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
