package app.htmlimage

import android.graphics.drawable.Drawable
import g.w.b

class HtmlImageTarget(
    private val scaledDrawable: HtmlImageGetter.ScaledDrawable,
    private val getter: HtmlImageGetter
) : b {
    override fun a(result: Drawable) {
        scaledDrawable.updateDrawable(result)
        getter.textView.invalidate()
        getter.textView.text = getter.textView.text
    }

    override fun b(drawable: Drawable?) {
    }

    override fun c(drawable: Drawable?) {
    }

}
