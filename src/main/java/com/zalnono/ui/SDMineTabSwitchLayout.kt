/*
 * Shows a tab item that can swap its usual icon for a store logo through a staged animation, with
 * a small tag image above the tab. The init block adds a hidden logo view inside imgLayout and a
 * hidden tag view directly to this layout. showMySteryStoreLogo shrinks the icon away. When that
 * ends, it swaps visibility and starts three follow-up animations whose delays make them play one
 * after another. The tag's bobbing loop never ends, so tagAnimatorSet keeps it for cancelling on
 * check, on detach and on restart.
 */
package com.zalnono.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.animation.PathInterpolatorCompat

import com.zalnono.ui.srecyclerview.ScreenUtils

import app.viewext.LayoutSizeUtil

class SDMineTabSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet
) :TabSwitchLayout(context,attrs) {

    lateinit var mySteryStoreLogoImageView :ImageView
    lateinit var storeLogoTagImageView :ImageView
    /**
     * Holds the running tag animation. The set contains an infinitely repeating animator, so it
     * never ends by itself and must be cancelled through this reference.
     */
    private var tagAnimatorSet: AnimatorSet? = null

    companion object{
        val TAG = "mine_tab"
    }

    init {
        val layoutParams = RelativeLayout.LayoutParams(
            LayoutSizeUtil.matchParent(),
            LayoutSizeUtil.wrapContent()
        )
        rootLinearLayout.layoutParams = layoutParams
        mySteryStoreLogoImageView = ImageView(context)
        mySteryStoreLogoImageView.setImageResource(R.mipmap.ico_tab_mystery_store_logo)
        // Reuses the very same LayoutParams object as unCheckImgView, so the logo takes the icon's
        // size and position.
        mySteryStoreLogoImageView.layoutParams = unCheckImgView.layoutParams
        imgLayout.addView(mySteryStoreLogoImageView)
        mySteryStoreLogoImageView.visibility = View.GONE

        storeLogoTagImageView = ImageView(context)
        storeLogoTagImageView.setImageResource(R.mipmap.ico_tab_mystery_store_tag)
        val params = RelativeLayout.LayoutParams(LayoutSizeUtil.wrapContent(), LayoutSizeUtil.wrapContent())
        // -1 is RelativeLayout.TRUE, the value that verb rules such as CENTER_HORIZONTAL expect.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        // The negative top margin moves the tag up by 19 from where it would otherwise sit.
        params.topMargin = -ScreenUtils.dip2px(mContext, 19F)
        storeLogoTagImageView.layoutParams = params
        storeLogoTagImageView.visibility = View.GONE
        addView(storeLogoTagImageView)
    }

    private fun startTagAnimation(){
        // Cancelling the previous set first keeps two endless loops from driving translationY at
        // once.
        tagAnimatorSet?.cancel()
        val animatorSet = AnimatorSet()
        tagAnimatorSet = animatorSet
        // Setting the pivot makes the tag grow out from (31, 8) instead of the view's default
        // centre.
        storeLogoTagImageView.pivotX = ScreenUtils.dip2pxFloat(mContext,31F)
        storeLogoTagImageView.pivotY = ScreenUtils.dip2pxFloat(mContext,8F)
        val scaleXAnimator = ObjectAnimator.ofFloat(storeLogoTagImageView,"scaleX",0F,1F)
        val scaleYAnimator = ObjectAnimator.ofFloat(storeLogoTagImageView,"scaleY",0F,1F)
        val alphaAnimator = ObjectAnimator.ofFloat(storeLogoTagImageView,"alpha",0F,1F)
        alphaAnimator.duration = 300
        alphaAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        scaleXAnimator.duration = 300
        scaleXAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        scaleYAnimator.duration = 300
        scaleYAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        val transY = ScreenUtils.dip2pxFloat(mContext,2F)
        // Moves the tag from -2 to +2 and back in each 800 ms cycle, forever. Its 600 ms delay
        // inside the set starts it 300 ms after the 300 ms pop-in has finished.
        val translationYAnimator = ObjectAnimator.ofFloat(storeLogoTagImageView,
            "translationY",
            -transY,
            transY,
            -transY)
        translationYAnimator.repeatCount = ObjectAnimator.INFINITE
        translationYAnimator.duration = 800
        translationYAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        translationYAnimator.startDelay = 600
        animatorSet.playTogether(scaleXAnimator,scaleYAnimator,alphaAnimator,translationYAnimator)
        // 1550 ms lines up with startScaleBigBigAnim when both start in the same frame: a 300 ms
        // set delay plus the spring settle ending at 750 + 500 gives 1550.
        animatorSet.startDelay = 1550L
        animatorSet.start()
    }

    override fun setCheckState(isCheck:Boolean) {
        super.setCheckState(isCheck)
        // Selecting the tab tears down the logo state. Unselecting adds nothing beyond the
        // superclass.
        if(isCheck){
            tagAnimatorSet?.cancel()
            mySteryStoreLogoImageView.visibility = View.GONE
            storeLogoTagImageView.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The set is cancelled on detach, so a visible tag needs a fresh run when the view is
        // reattached.
        if (storeLogoTagImageView.visibility == View.VISIBLE) {
            startTagAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        tagAnimatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    public fun changeTagLogImage(resId:Int){
        storeLogoTagImageView.setImageResource(resId)
    }

    /**
     * After 1500 ms, shrinks and fades imgLayout to 0 over 300 ms around a (12, 12) pivot. The end
     * callback then reveals the logo.
     */
    public fun showMySteryStoreLogo(){
        Log.d(TAG,"showMySteryStoreLogo: 执行动画")
        val animatorSet = AnimatorSet()
        imgLayout.pivotX = ScreenUtils.dip2pxFloat(mContext,12F)
        imgLayout.pivotY = ScreenUtils.dip2pxFloat(mContext,12F)
        val scaleXAnimator = ObjectAnimator.ofFloat(imgLayout,"scaleX",1F,0F)
        scaleXAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        val scaleYAnimator = ObjectAnimator.ofFloat(imgLayout,"scaleY",1F,0F)
        scaleYAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        val alphaAnimator = ObjectAnimator.ofFloat(imgLayout,"alpha",1F,0F)
        alphaAnimator.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        animatorSet.playTogether(scaleXAnimator,scaleYAnimator,alphaAnimator)
        animatorSet.duration = 300
        animatorSet.startDelay = 1500L
        animatorSet.start()
        // The listener is added after start() but still sees the end, because the 1500 ms delay
        // keeps the set from finishing before this line runs.
        animatorSet.addListener(object :Animator.AnimatorListener{
            override fun onAnimationRepeat(animation:Animator?) {

            }

            override fun onAnimationEnd(animation:Animator?) {
                Log.d(TAG,"onAnimationEnd: ")
                unCheckImgView.visibility = View.GONE
                mySteryStoreLogoImageView.visibility = View.VISIBLE
                storeLogoTagImageView.visibility = View.VISIBLE
                // The tag is visible but at zero alpha, so it stays unseen through
                // startTagAnimation's 1550 ms delay until its own fade-in.
                storeLogoTagImageView.alpha = 0F
                // All three start in the same frame and their delays order them: pop-in 0–300 ms,
                // wiggle and pulse 300–1550 ms, tag from 1550 ms.
                startScaleBigAnim()
                startScaleBigBigAnim()
                startTagAnimation()
            }

            override fun onAnimationCancel(animation:Animator?) {

            }

            override fun onAnimationStart(animation:Animator?) {

            }
        })
    }

    /**
     * Grows imgLayout from 0 to 1.2 and fades it in over 300 ms, ending where
     * startScaleBigBigAnim's scale begins. It keeps whatever pivot was last set on imgLayout.
     */
    public fun startScaleBigAnim(){
        val animatorSet = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(imgLayout,"scaleX",0F,1.2F)
        scaleXAnimator.duration = 300
        val scaleYAnimator = ObjectAnimator.ofFloat(imgLayout,"scaleY",0F,1.2F)
        scaleYAnimator.duration = 300
        val alphaAnimator = ObjectAnimator.ofFloat(imgLayout,"alpha",0F,1F)
        alphaAnimator.duration = 300
        animatorSet.playTogether(scaleXAnimator,scaleYAnimator,alphaAnimator)
        animatorSet.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        animatorSet.start()
    }

    /**
     * Offsets count from the end of the set's 300 ms delay. Rotation goes 0 to -15 (0–100 ms), -15
     * to 15 (100–300) and 15 to 0 (300–500). Scale goes 1.2 to 1.4 (300–600), then back to 1 on a
     * spring curve (750–1250).
     */
    public fun startScaleBigBigAnim(){
        val animatorSet = AnimatorSet()
        val rotationAnimator1 = ObjectAnimator.ofFloat(imgLayout,"rotation",0F,-15F)
        rotationAnimator1.duration = 100
        rotationAnimator1.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        val rotationAnimator2 = ObjectAnimator.ofFloat(imgLayout,"rotation",-15F,15F)
        rotationAnimator2.duration = 200
        rotationAnimator2.startDelay = 100
        rotationAnimator2.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        val rotationAnimator3 = ObjectAnimator.ofFloat(imgLayout,"rotation",15F,0F)
        rotationAnimator3.duration = 200
        rotationAnimator3.startDelay = 300
        rotationAnimator3.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)

        val scaleXAnimator1 = ObjectAnimator.ofFloat(imgLayout,"scaleX",1.2F,1.4F)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(imgLayout,"scaleY",1.2F,1.4F)
        scaleXAnimator1.duration = 300
        scaleXAnimator1.startDelay = 300
        scaleYAnimator1.duration =300
        scaleYAnimator1.startDelay = 300
        scaleXAnimator1.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)
        scaleYAnimator1.interpolator = PathInterpolatorCompat.create(0.25F,0.1F,0.25F,1F)

        val scaleXAnimator2 = ObjectAnimator.ofFloat(imgLayout,"scaleX",1.4F,1F)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(imgLayout,"scaleY",1.4F,1F)
        scaleXAnimator2.duration = 500
        scaleYAnimator2.duration =500
        scaleXAnimator2.startDelay = 750
        scaleYAnimator2.startDelay = 750
        scaleXAnimator2.interpolator = SpringInterpolator(0.5F)
        scaleYAnimator2.interpolator = SpringInterpolator(0.5F)
        animatorSet.playTogether(rotationAnimator1,
            rotationAnimator2,
            rotationAnimator3,
            scaleXAnimator1,
            scaleYAnimator1,
            scaleXAnimator2,
            scaleYAnimator2)
        animatorSet.startDelay = 300
        animatorSet.start()
    }

}
