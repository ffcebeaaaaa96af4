/*
 * Background view that slides two images, iv_shoes and iv_package, from a start offset to an end
 * offset by setting their translation. Each time the view is attached to a window, any running
 * animators are cancelled, both images are placed at their start points, and two 5000 ms
 * ValueAnimators are started. These animators feed points from AnimEvaluator into updateShoes and
 * updatePackage.
 */
package com.zalnono.ui.loginBg

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.zalnono.ui.R

import app.common2.DensityUtils

class SDFastLoginTopLayoutBg(context: Context?) : RelativeLayout(context) {

    private var mContext: Context? = null

    /**
     * Kept so that onAttachedToWindow can cancel the previous run before starting a new one.
     */
    private var shoesAnim: ValueAnimator? = null
    private var packageAnim: ValueAnimator? = null

    private fun beginAnim(shoesFirstPoint: SDLoginAnimPoint, shoesSecondPoint:SDLoginAnimPoint, packageFirstPoint: SDLoginAnimPoint, packageSecondPoint:SDLoginAnimPoint) {
        shoesAnim = ValueAnimator.ofObject(AnimEvaluator(), shoesFirstPoint, shoesSecondPoint)
        shoesAnim?.duration = 5000
        shoesAnim?.addUpdateListener {
            //获取改变后的值
            val currentValue = it.animatedValue
            // animatedValue is typed Any, so this check narrows it before it is applied.
            if (currentValue is SDLoginAnimPoint) {
                updateShoes(currentValue)
            }
        }
        shoesAnim?.start()

        packageAnim = ValueAnimator.ofObject(AnimEvaluator(), packageFirstPoint, packageSecondPoint)
        packageAnim?.duration = 5000
        packageAnim?.addUpdateListener {
            //获取改变后的值
            val currentValue = it.animatedValue
            if (currentValue is SDLoginAnimPoint) {
                updatePackage(currentValue)
            }
        }
        packageAnim?.start()
    }

    private fun initAnimBg() {
        // Offsets are given in dp and converted to pixels. The shoes move from (-225, 208) dp to
        // (-56, 48) dp, and the package moves from (231, 91) dp to (61, 0) dp.
        val shoesFirstPoint = SDLoginAnimPoint(DensityUtils.dpToPx(mContext, -225F), DensityUtils.dpToPx(mContext, 208F))
        val shoesSecondPoint = SDLoginAnimPoint(DensityUtils.dpToPx(mContext, -56F), DensityUtils.dpToPx(mContext, 48F))
        updateShoes(shoesFirstPoint)

        val packageFirstPoint = SDLoginAnimPoint(DensityUtils.dpToPx(mContext, 231F), DensityUtils.dpToPx(mContext, 91F))
        val packageSecondPoint = SDLoginAnimPoint(DensityUtils.dpToPx(mContext, 61F), DensityUtils.dpToPx(mContext, 0F))
        updatePackage(packageFirstPoint)

        beginAnim(shoesFirstPoint, shoesSecondPoint, packageFirstPoint, packageSecondPoint)
    }

    private fun updateShoes(currentValue: SDLoginAnimPoint) {
        // firstMargin and secondMargin are applied as pixel translations, not as layout margins.
        findViewById<ImageView>(R.id.iv_shoes).translationX = currentValue.firstMargin.toFloat()
        findViewById<ImageView>(R.id.iv_shoes).translationY = currentValue.secondMargin.toFloat()
    }

    private fun updatePackage(currentValue: SDLoginAnimPoint) {
        findViewById<ImageView>(R.id.iv_package).translationX = currentValue.firstMargin.toFloat()
        findViewById<ImageView>(R.id.iv_package).translationY = currentValue.secondMargin.toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Cancelling first stops an earlier pair of animators from still driving the images after
        // the view is re-attached.
        shoesAnim?.cancel()
        packageAnim?.cancel()
        initAnimBg()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fast_login_top_layout_bg, this, true)
        mContext = context
    }
}
