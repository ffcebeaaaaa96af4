/*
 * Converts dp to pixels with the display density, using system resources when the context is null,
 * and reads screen size and status bar height.
 */
package app.common2

import android.app.Activity
import android.content.Context
import android.content.res.Resources

object DensityUtils {

    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which gives 28.
     */
    @JvmStatic
    fun dip2px(context: Context?, dipValue: Float): Int = (dipValue * density(context) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dpValue: Float): Int = dip2px(context, dpValue)

    @JvmStatic
    fun dpToPx(context: Context?, dpValue: Float): Int = dip2px(context, dpValue)

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int {
        // Looks up the platform's status bar dimension by name; the result is 0 when it is absent.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
