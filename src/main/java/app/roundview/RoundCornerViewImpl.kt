/*
 * Passes a view's clipping, radius and layout calls on to a RoundViewPolicy that initPolicy sets
 * to an OutlineRoundPolicy. That policy reads the corner radius from styled attributes while it is
 * being built, so the constructor needs the attribute set, the style array and the radius index.
 */
package app.roundview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.roundview.policy.OutlineRoundPolicy
import app.roundview.policy.RoundViewPolicy

/**
 * 分发逻辑
 */
class RoundCornerViewImpl(view: View, context: Context, attrs: AttributeSet?, styles: IntArray, radiusIndex: Int) : RoundCornerView {

    /**
     * Assigned in init, before any method can use it.
     */
    private lateinit var generalRoundViewPolicy: RoundViewPolicy

    init {
        initPolicy(view, context, attrs, styles, radiusIndex)
    }

    fun endClip(canvas: Canvas?) {
        generalRoundViewPolicy.endClip(canvas)
    }

    fun beginClip(canvas: Canvas?) {
        generalRoundViewPolicy.beginClip(canvas)
    }

    override fun setCornerRadius(cornerRadius: Float) {
        generalRoundViewPolicy.setCornerRadius(cornerRadius)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        generalRoundViewPolicy.onLayout(left, top, right, bottom)
    }

    private fun initPolicy(view: View, context: Context, attrs: AttributeSet?, styles: IntArray, radiusIndex: Int) {
        generalRoundViewPolicy = OutlineRoundPolicy(view, context, attrs, styles, radiusIndex)
    }


}
