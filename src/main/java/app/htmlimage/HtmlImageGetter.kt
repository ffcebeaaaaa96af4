/*
 * Supplies images for HTML text in a TextView by returning an empty fixed-width drawable at once
 * and filling it in when an asynchronous load finishes. getDrawable maps the source through
 * urlTransform, keeping the source when that returns null, and enqueues a request whose target is
 * an HtmlImageTarget holding a new ScaledDrawable. On success, updateDrawable sizes that wrapper
 * to the configured width with the image's aspect ratio, and the TextView is then redrawn.
 */
package app.htmlimage

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Log
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

class HtmlImageGetter(
    val textView: TextView,
    val imageLoader: ImageLoader = Coil.imageLoader(textView.context),
    val urlTransform: ((String) -> String?)? = null,
    val width: Int = 350
) : Html.ImageGetter {

    companion object {
        val TAG = "html_image"
    }

    class ScaledDrawable(val width: Int) : BitmapDrawable() {
        private lateinit var drawable: Drawable

        override fun draw(canvas: Canvas) {
            // Draws nothing until a loaded image has been set.
            if (::drawable.isInitialized) {
                drawable.draw(canvas)
            }
        }

        fun updateDrawable(drawable: Drawable) {
            this.drawable = drawable
            val dWidth = drawable.intrinsicWidth
            val dHeight = drawable.intrinsicHeight
            // Height keeps the aspect ratio: a 700x400 image at width 350 gives 350*400/700 = 200.
            val height = width * dHeight.toFloat() / dWidth
            Log.d(
                TAG,
                "updateDrawable: $dWidth $dHeight $width $height"
            )
            drawable.setBounds(0, 0, width, height.toInt())
            setBounds(0, 0, width, height.toInt())
        }
    }

    override fun getDrawable(source: String): Drawable {
        val url = urlTransform?.invoke(source) ?: source
        val scaledDrawable = ScaledDrawable(width)
        Log.d(TAG, "getDrawable: ---> $url")
        val imageRequest = ImageRequest.Builder(textView.context)
            .data(url)
            .apply {
                target(HtmlImageTarget(scaledDrawable, this@HtmlImageGetter))
            }.build()
        imageLoader.enqueue(imageRequest)
        return scaledDrawable
    }

}
