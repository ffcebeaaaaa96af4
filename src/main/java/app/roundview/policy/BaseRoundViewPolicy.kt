/*
 * Holds the corner radius shared by the round-view policies. It loads the radius once from styled
 * attributes at construction and lets subclasses read or change it, while subclasses supply the
 * clipping and layout behavior.
 */
package app.roundview.policy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.roundview.dp

abstract class BaseRoundViewPolicy(
    protected val view: View,
    context: Context,
    attrs: AttributeSet?,
    styles: IntArray,
    radiusIndex: Int
) : RoundViewPolicy {
    companion object {
        private const val DEFAULT_RADIUS = 4f
    }

    private var cornerRadius: Float = 0f

    init {
        loadAttributes(context, attrs, styles, radiusIndex)
    }

    override fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    fun getCornerRadius(): Float = cornerRadius

    /**
     * Lets a subclass that overrides setCornerRadius still store the value.
     */
    fun setCornerRadiusValue(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?, styles: IntArray, radiusIndex: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, styles)
        // Falls back to context.dp(DEFAULT_RADIUS) when the attribute at radiusIndex is absent;
        // the TypedArray is recycled right after this read.
        cornerRadius = typedArray.getDimension(radiusIndex, context.dp(DEFAULT_RADIUS))
        typedArray.recycle()
    }
}
