/*
 * Plays frame-by-frame image animations read from files on disk inside a LinearLayout holding one
 * full-size ImageView. setResourcePath loads sorted file paths from the "default" and "click"
 * subfolders of a directory and starts looping the default frames. startClickAnimation plays the
 * click frames once, and its end listener returns to the default loop. Both animators drive an
 * integer frame index through a ValueAnimator, and the shared frameIndex field makes a frame
 * decode only when the index changes.
 */
package com.zalnono.mine.shop.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

class OwnerPrincipalView : LinearLayout {

    private val imageView = ImageView(context)
    /**
     * Full file paths, sorted by plain string order, so "10.png" comes before "2.png".
     */
    private val defaultPaths = ArrayList<String>()
    private val clickPaths = ArrayList<String>()
    /**
     * Last frame shown, or -1 after a cancel so the first frame of the next animation is always
     * drawn.
     */
    private var frameIndex = -1

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    private var defaultAnimator: ValueAnimator? = null
    private var clickAnimator: ValueAnimator? = null

    init {
        imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        addView(imageView)
    }

    private fun onDefaultFrame(animator: ValueAnimator) {
        val frame = animator.animatedValue as Int
        if (frameIndex != frame)
            showFrame(defaultPaths[frame])
        frameIndex = frame
    }

    private fun onClickFrame(animator: ValueAnimator) {
        // Skips update values that are not Int.
        if (animator.animatedValue !is Int)
            return
        val frame = animator.animatedValue as Int
        if (frameIndex != frame)
            showFrame(clickPaths[frame])
        frameIndex = frame
    }

    private fun cancelAnimators() {
        frameIndex = -1
        clickAnimator?.cancel()
        defaultAnimator?.cancel()
    }

    private fun startDefaultAnimation() {
        cancelAnimators()
        if (defaultPaths.isEmpty())
            return
        // Animates over frame indices 0 to size-1, one value per file.
        defaultAnimator = ValueAnimator.ofInt(0, defaultPaths.size - 1)
        defaultAnimator?.apply {
            // About 33 ms per frame; e.g. 30 frames give a 990 ms cycle.
            duration = 33L * defaultPaths.size
            interpolator = LinearInterpolator()
            addUpdateListener { onDefaultFrame(it) }
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun restartDefaultAnimation() {
        // The guard stops an empty frame list from cancelling what is playing, since
        // startDefaultAnimation cancels before its own empty check.
        if (defaultPaths.isNotEmpty())
            startDefaultAnimation()
    }

    fun startClickAnimation() {
        cancelAnimators()
        if (clickPaths.isEmpty())
            return
        clickAnimator = ValueAnimator.ofInt(0, clickPaths.size - 1)
        clickAnimator?.apply {
            duration = 33L * clickPaths.size
            interpolator = LinearInterpolator()
            addUpdateListener { onClickFrame(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                // After the last click frame, control returns to the looping default animation.
                override fun onAnimationEnd(animation: Animator) {
                    startDefaultAnimation()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickAnimator?.cancel()
        defaultAnimator?.cancel()
    }

    fun setResourcePath(path: String) {
        cancelAnimators()
        defaultPaths.clear()
        clickPaths.clear()
        val defaultFile = File("$path/default")
        // Only directories are listed; a missing or plain-file entry leaves that list empty, and
        // the matching animation then does nothing.
        if (defaultFile.exists() && defaultFile.isFile == false) {
            defaultFile.listFiles()?.forEach {
                defaultPaths.add(it.path)
            }
        }
        val clickFile = File("$path/click")
        if (clickFile.exists() && clickFile.isFile == false) {
            clickFile.listFiles()?.forEach {
                clickPaths.add(it.path)
            }
        }
        defaultPaths.sort()
        clickPaths.sort()
        // Animators were cancelled and lists rebuilt first, so indices never point into the old
        // lists.
        startDefaultAnimation()
    }

    private fun showFrame(path: String) {
        // Decodes the file again on every frame change; decodeFile returns null for an unreadable
        // file, which clears the image.
        val bm = BitmapFactory.decodeFile(path)
        imageView.setImageBitmap(bm)
    }

    fun stopAnimation() {
        cancelAnimators()
    }
}
