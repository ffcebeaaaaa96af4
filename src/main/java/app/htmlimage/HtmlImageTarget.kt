/*
 * Puts a loaded image into its ScaledDrawable, then reassigns the TextView's text so it lays out
 * again with the new size; start and error are ignored.
 */
package app.htmlimage

import android.graphics.drawable.Drawable
import coil.target.Target

class HtmlImageTarget(
    private val scaledDrawable: HtmlImageGetter.ScaledDrawable,
    private val getter: HtmlImageGetter
) : Target {
    override fun onSuccess(result: Drawable) {
        scaledDrawable.updateDrawable(result)
        getter.textView.invalidate()
        getter.textView.text = getter.textView.text
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onError(error: Drawable?) {
    }

}
