/*
 * Rounds the view through its outline instead of drawing. beginClip turns on clipping to the
 * outline, and endClip installs a provider that reports a rounded rect the size of the view. The
 * radius, width and height are read each time the outline is asked for, so onLayout has nothing to
 * update.
 */
package app.roundview.policy

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

class OutlineRoundPolicy(view: View, context: Context, attrs: AttributeSet?, styles: IntArray, radiusIndex: Int) : BaseRoundViewPolicy(
    view, context, attrs, styles, radiusIndex
) {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun beginClip(canvas: Canvas?) {
        view.clipToOutline = true
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun endClip(canvas: Canvas?) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The getter is called here, so a radius set later still applies the next time the
                // outline is computed.
                outline.setRoundRect(0, 0, this@OutlineRoundPolicy.view.width, this@OutlineRoundPolicy.view.height, getCornerRadius())
            }

        }
    }

    override fun onLayout(left: Int, top: Int, right: Int, bottom: Int) {

    }

}
