/*
 * Rounds a view by drawing. beginClip saves the canvas, and endClip draws a rounded-rect path with
 * a DST_IN paint and then restores the canvas. The path is rebuilt whenever the radius changes or
 * layout resizes the rect.
 */
package app.roundview.policy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PathRoundPolicy(view: View, context: Context, attrs: AttributeSet?, styles: IntArray, radiusIndex: Int) : BaseRoundViewPolicy(
    view, context, attrs, styles, radiusIndex
) {

    lateinit var mPath: Path

    lateinit var mRectF: RectF

    lateinit var mPaint: Paint

    init {
        init()
    }

    private fun init() {
        mRectF = RectF()
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        // DST_IN keeps the existing pixels, scaled by the coverage of what is drawn.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        mPath = Path()
    }

    private fun updatePath() {
        mPath.reset()
        mPath.addRoundRect(mRectF, getCornerRadius(), getCornerRadius(), Path.Direction.CW)
    }

    override fun beginClip(canvas: Canvas?) {
        canvas?.save()
    }

    override fun endClip(canvas: Canvas?) {
        canvas?.drawPath(mPath, mPaint)
        canvas?.restore()
    }

    /**
     * Stores the radius, then rebuilds the path so the next endClip uses it.
     */
    override fun setCornerRadius(radius: Float) {
        setCornerRadiusValue(radius)
        updatePath()
    }

    override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {
        // The rect runs from the origin to the view's own size; the layout coordinates are not
        // used.
        mRectF.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
        updatePath()
    }

}
