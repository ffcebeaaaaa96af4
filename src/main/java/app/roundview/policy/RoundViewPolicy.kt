/*
 * Contract for a corner-rounding strategy: clip around drawing, track the radius and the layout.
 */
package app.roundview.policy

import android.graphics.Canvas

interface RoundViewPolicy {
    fun beginClip(canvas: Canvas?)

    fun endClip(canvas: Canvas?)

    fun setCornerRadius(radius: Float)

    fun onLayout(left: Int, top: Int, right: Int, bottom: Int)
}
