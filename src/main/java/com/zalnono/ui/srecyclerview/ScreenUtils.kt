/*
 * Converts dip to pixels by display density, using the system resources when the context is null.
 */
package com.zalnono.ui.srecyclerview

import android.content.Context
import android.content.res.Resources

object ScreenUtils {

    @JvmStatic
    fun dip2pxFloat(context: Context?, dipValue: Float): Float =
        dipValue * (context?.resources ?: Resources.getSystem()).displayMetrics.density

    /**
     * Adds 0.5 before truncating so the result rounds: 1.3 dip at density 2 gives 2.6, then 3.
     */
    @JvmStatic
    fun dip2px(context: Context?, dipValue: Float): Int = (dip2pxFloat(context, dipValue) + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
