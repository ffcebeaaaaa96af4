/*
 * A Glide transformation that paints the picture through a shader into a pooled bitmap of its own
 * size: every corner is rounded first, then squares refill the unchosen ones. Radius and corners
 * together form the cache key, equality and hash.
 */
package app.common2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Rounds the chosen corners of a picture by radius pixels; the others stay square. */
class RoundedTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    /**
     * The order is leftTop, rightTop, rightBottom, leftBottom, matching the indexes that transform
     * reads.
     */
    private var corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, rightBottom: Boolean, leftBottom: Boolean) {
        corners = booleanArrayOf(leftTop, rightTop, rightBottom, leftBottom)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val result = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The clamped shader paints source pixels at their own coordinates, so each later
        // rectangle restores that square corner of the picture.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), r, r, paint)
        // square off the corners that are not rounded
        if (!corners[0]) canvas.drawRect(0f, 0f, r, r, paint)
        // With width 200 and radius 16 this fills x from 184 to 200 and y from 0 to 16.
        if (!corners[1]) canvas.drawRect(w - r, 0f, w.toFloat(), r, paint)
        if (!corners[2]) canvas.drawRect(w - r, h - r, w.toFloat(), h.toFloat(), paint)
        if (!corners[3]) canvas.drawRect(0f, h - r, r, h.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedTransform$radius${corners.joinToString()}".toByteArray())
    }

    /**
     * Arrays compare by identity, so contentEquals is needed for equal transforms to match in
     * Glide's caches.
     */
    override fun equals(other: Any?) =
        other is RoundedTransform && other.radius == radius && other.corners.contentEquals(corners)

    override fun hashCode() = 31 * radius + corners.contentHashCode()
}
