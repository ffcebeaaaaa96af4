/*
 * A fit-centred image view that sends every touch to a GestureDetector and returns its answer.
 * Downs, scrolls and flings go on to the listener from setOnGestureListener, confirmed single taps
 * go to the photo-tap listener, and a long press fires the view's own long click.
 */
package com.zalnono.ui.photoview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** An image page that reports taps (as fractions of its size), long presses and the other gestures on it. */
class EasePhotoView(context: Context) : AppCompatImageView(context) {
    fun interface OnPhotoTapListener {
        fun onPhotoTap(view: View, x: Float, y: Float)
    }

    private var gestureListener: GestureDetector.OnGestureListener? = null
    private var photoTapListener: OnPhotoTapListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            gestureListener?.onDown(e)
            // Returning true even with no listener keeps the rest of the gesture coming; otherwise
            // no tap, scroll or long press would be seen.
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Coordinates are fractions of the view: a tap at 200 px in a 400 px wide view gives x
            // 0.5.
            photoTapListener?.onPhotoTap(this@EasePhotoView, e.x / width, e.y / height)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            gestureListener?.onFling(e1, e2, velocityX, velocityY) ?: false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            gestureListener?.onScroll(e1, e2, distanceX, distanceY) ?: false
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setOnGestureListener(listener: GestureDetector.OnGestureListener) {
        gestureListener = listener
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener) {
        photoTapListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
