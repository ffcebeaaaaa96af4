/*
 * Draws a white full-width bar whose flat top edge, 13 dp down, rises into a rounded bump reaching
 * y = 0 at the screen centre, then traces that top edge again with a second paint as an outline.
 * The geometry comes from the screen width and fixed dp offsets, not from the view's measured
 * size.
 */
package com.zalnono.main.tabView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalnono.ui.srecyclerview.ScreenUtils

class SDTabBottomBgView constructor(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private lateinit var mCtx: Context

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this
        // assignment must stay above tabColor and strokePaint, which read mCtx.
        mCtx = context!!
    }

    private val tabColor = ContextCompat.getColor(mCtx, com.zalnono.main.R.color.white)
    private val fillPaint = Paint().apply {
        color = tabColor
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        color = ContextCompat.getColor(mCtx, com.zalnono.main.R.color.black_1a_color)
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // cx and cl bound the bump, 40 dp either side of centre; with a width of 1080 and 40 dp as
        // 120, cx is 420 and cl is 660.
        val cx: Float = (ScreenUtils.getScreenWidth(mCtx) / 2f) - ScreenUtils.dip2pxFloat(mCtx, 40f)
        val cl: Float = (ScreenUtils.getScreenWidth(mCtx) / 2f) + ScreenUtils.dip2pxFloat(mCtx, 40f)
        val path = Path()
        path.moveTo(ScreenUtils.getScreenWidth(mCtx).toFloat(), ScreenUtils.dip2pxFloat(mCtx, 13f))
        path.lineTo(cl, ScreenUtils.dip2pxFloat(mCtx, 13f))
        path.cubicTo(cl - ScreenUtils.dip2pxFloat(mCtx, 15f), ScreenUtils.dip2pxFloat(mCtx, 13f),
                cl - ScreenUtils.dip2pxFloat(mCtx, 20.12f), 0F, ScreenUtils.getScreenWidth(mCtx) / 2f, 0F)
        path.cubicTo(cx + ScreenUtils.dip2pxFloat(mCtx, 20.12f), 0F, cx + ScreenUtils.dip2pxFloat(mCtx, 16f),
                ScreenUtils.dip2pxFloat(mCtx, 13f), cx, ScreenUtils.dip2pxFloat(mCtx, 13f))
        // After the bump the outline runs to the left edge, down to 103 dp and back across,
        // closing into one filled shape.
        path.lineTo(0f, ScreenUtils.dip2pxFloat(mCtx, 13f))
        path.lineTo(0f, ScreenUtils.dip2pxFloat(mCtx, 103f))
        path.lineTo(ScreenUtils.getScreenWidth(mCtx).toFloat(), ScreenUtils.dip2pxFloat(mCtx, 103f))
        path.close()
        path.fillType = Path.FillType.EVEN_ODD
        canvas?.drawPath(path, fillPaint)


        // Repeats only the top edge, without the drop to 103 dp, so no sides or bottom are
        // stroked.
        val stroke = Path()
        stroke.moveTo(ScreenUtils.getScreenWidth(mCtx).toFloat(), ScreenUtils.dip2pxFloat(mCtx, 13f))
        stroke.lineTo(cl, ScreenUtils.dip2pxFloat(mCtx, 13f))
        stroke.cubicTo(cl - ScreenUtils.dip2pxFloat(mCtx, 15f), ScreenUtils.dip2pxFloat(mCtx, 13f),
                cl - ScreenUtils.dip2pxFloat(mCtx, 20.12f), 0F, ScreenUtils.getScreenWidth(mCtx) / 2f, 0F)
        stroke.cubicTo(cx + ScreenUtils.dip2pxFloat(mCtx, 20.12f), 0F, cx + ScreenUtils.dip2pxFloat(mCtx, 16f),
                ScreenUtils.dip2pxFloat(mCtx, 13f), cx, ScreenUtils.dip2pxFloat(mCtx, 13f))
        stroke.lineTo(0f, ScreenUtils.dip2pxFloat(mCtx, 13f))
        stroke.fillType = Path.FillType.EVEN_ODD
        canvas?.drawPath(stroke, strokePaint)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Caches lookups by id; a null result is not stored, so it is retried on the next call. The
     * cast to T is unchecked, so a wrong type only fails where the caller uses it.
     */
    fun <T : View?> getViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view as T?
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
