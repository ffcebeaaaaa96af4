/*
 * Static wrappers callable from Java; color is a colour int passed straight to the view, not a
 * resource id.
 */
package app.viewext

import android.view.View
import android.widget.TextView

object TextViewColorUtil {
    @JvmStatic
    fun setTextColor(textView: TextView, color: Int) = textView.setTextColor(color)

    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)
}
