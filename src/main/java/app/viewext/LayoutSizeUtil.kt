/*
 * Exposes the MATCH_PARENT and WRAP_CONTENT layout constants as static functions callable from
 * Java.
 */
package app.viewext

import android.view.ViewGroup

object LayoutSizeUtil {
    @JvmStatic
    fun matchParent(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    @JvmStatic
    fun wrapContent(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
