/*
 * Draws a two-part horizontal bar whose left and right segments split the view's width by a
 * percentage, with the selected side in the checked color. setPercentage stores the value and
 * starts a 500 ms animator. The animator's listener updates percentageLeft and percentageRight and
 * calls invalidate. draw turns those two fields into clamped pixel widths and fills two mirrored
 * paths whose facing ends are slanted. changePkSit only swaps the colors of the two shared paints,
 * so it works before or after an animation.
 */
package com.zalnono.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zalnono.ui.srecyclerview.ScreenUtils

class SDPkLineView : View {

    /**
     * Created in configView; changePkSit and draw use them with !!, so they must stay non-null
     * after construction.
     */
    var leftPaint: Paint? = null
    var rightPaint: Paint? = null

    /**
     * Set only by setPercentage and -1 until then. Both animator listeners read it as the final
     * left share, with 100 minus it as the right share.
     */
    private var pk_percentage = -1
    private var percentageLeft = -1  //第一部分的百分比
    /**
     * Both shares stay -1 until the first animation frame. While a share is -1, draw gives that
     * segment unitMiniWidth.
     */
    private var percentageRight = -1

    /**
     * Nullable only by type: every use applies !!, so assigning null makes configView or
     * changePkSit throw.
     */
    @ColorInt
    var checkedColor: Int? = 0
    @ColorInt
    var uncheckColor: Int? = 0
    //线的高度
    private var lineHeight = 12F
    //最小值
    private var unitMiniWidth = 36F

    private var mContext: Context? = null
    //当前选择边
    var pkSit = SDPKBarSit.pk_left_sit

    /**
     * Reads the four styled attributes, each falling back to a resource value. configView must run
     * after the color reads, because it copies checkedColor and uncheckColor into the paints.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val array =
            mContext!!.obtainStyledAttributes(attrs, R.styleable.SDPkLineView)
        checkedColor =
            array.getColor(R.styleable.SDPkLineView_checked_color, ContextCompat.getColor(mContext!!, R.color.code_selected_color))
        uncheckColor = array.getColor(R.styleable.SDPkLineView_uncheck_color, ContextCompat.getColor(mContext!!, R.color.black_1a_color))
        lineHeight = array.getDimension(R.styleable.SDPkLineView_line_height, resources.getDimension(R.dimen.dp_12))
        unitMiniWidth = array.getDimension(R.styleable.SDPkLineView_unit_mini_width, resources.getDimension(R.dimen.dp_36))
        configView()
        // The TypedArray is recycled only after every value has been copied out of it.
        array.recycle()
    }

    //初始化设置
    private fun configView() {
        // Left starts checked and right unchecked, which matches the default pkSit of pk_left_sit.
        leftPaint = Paint()
        leftPaint!!.color = checkedColor!!
        leftPaint!!.flags = Paint.ANTI_ALIAS_FLAG
        leftPaint!!.style = Paint.Style.FILL

        rightPaint = Paint()
        rightPaint!!.color = uncheckColor!!
        rightPaint!!.flags = Paint.ANTI_ALIAS_FLAG
        rightPaint!!.style = Paint.Style.FILL
        Log.d(TAG, "pk_line 初始化")
    }

    //开始动画
    private fun startAnimation() {
        // Each call builds a new animator, running 500 ms on a decelerating curve.
        val valueAnimator = ValueAnimator()
        valueAnimator.duration = 500
        valueAnimator.interpolator = DecelerateInterpolator()
        Log.d(TAG, "startAnimation: pk =" + pk_percentage)
        // Nonzero target: the left share counts up from 0 and the right share is scaled so both
        // finish together. For pk_percentage 30 with left at 15, right = 15 / 30 * 70 = 35, ending
        // at 30 and 70.
        if (pk_percentage != 0) {
            valueAnimator.setIntValues(0, pk_percentage)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    percentageLeft = (animation.animatedValue as Int)
                    percentageRight = (percentageLeft * 1.0 / pk_percentage.toFloat() * (100 - pk_percentage)).toInt()
                    Log.d(TAG, "startAnimation: left " + percentageLeft + "  right " + percentageRight)
                    invalidate()
                }
            })
        }else {
            // With a zero target the other formula would divide by zero. So the left share stays 0
            // and the value runs 0..100, and right = value / 100 * 100 just follows it.
            valueAnimator.setIntValues(0, 100 - pk_percentage)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    percentageLeft = 0
                    var value = animation.animatedValue as Int
                    Log.d(TAG, "startAnimation: value " + (value * 1.0))
                    percentageRight = (value * 1.0 / (100 - pk_percentage).toFloat() * 100F).toInt()
                    Log.d(TAG, "startAnimation: left " + percentageLeft + "  right " + percentageRight)
                    invalidate()
                }
            })
        }
        valueAnimator.start()
    }

    //修改选择的边
    fun changePkSit(sit : SDPKBarSit) {
        // The enum has only these two values, so one branch always recolors the paints before the
        // redraw; the percentages are untouched.
        pkSit = sit
        if (sit == SDPKBarSit.pk_left_sit) {
            leftPaint!!.color = checkedColor!!
            rightPaint!!.color = uncheckColor!!
        }else if (sit == SDPKBarSit.pk_right_sit) {
            leftPaint!!.color = uncheckColor!!
            rightPaint!!.color = checkedColor!!
        }
        invalidate()
    }

    //设置 百分比
    fun setPercentage(percentage : Int){
        // The value is not clamped, and the animation starts at once.
        pk_percentage = percentage
        startAnimation()
    }

    fun clearCanvas(canvas: Canvas) {
        // CLEAR mode ignores the color and sets every pixel of the canvas to transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    /**
     * 获取 左边 右边 百分比
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        // Share to pixels, clamped to [unitMiniWidth, width - unitMiniWidth]. With width 300 and
        // minimum 36, 5% (15) becomes 36 and 95% (285) becomes 264.
        var percentage_width_left = unitMiniWidth
        if (percentageLeft != -1) {
            percentage_width_left =
                (this.width * percentageLeft) / (100F)
            if (percentage_width_left < unitMiniWidth) {
                percentage_width_left = unitMiniWidth
            }

            if (percentage_width_left > this.width - unitMiniWidth) {
                percentage_width_left = (this.width - unitMiniWidth)
            }
        }

        // Same clamp for the right segment, which is measured in from the right edge.
        var percentage_width_right = unitMiniWidth
        if (percentageRight != -1) {
            percentage_width_right =
                (this.width * percentageRight) / (100F)
            if (percentage_width_right < unitMiniWidth) {
                percentage_width_right = unitMiniWidth
            }

            if (percentage_width_right > this.width - unitMiniWidth) {
                percentage_width_right = (this.width - unitMiniWidth)
            }

        }

        // Both segments are lineHeight tall from the top edge; the view's height is not used.
        var firstRectF = RectF()
        firstRectF.set(
            0F,
            0F,
            percentage_width_left,
            lineHeight
        )

        // Left outline: up the left edge, along the top to 2dp short of the end, round the corner,
        // then a slanted edge down-left so the bottom ends about 6.11dp before the top.
        var fPath = Path()
        fPath.moveTo(0F, firstRectF.height())
        fPath.lineTo(0F, 0F)
        fPath.lineTo(firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 2F), 0F)
        fPath.cubicTo(
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 0.9F),
            0F,
            firstRectF.width(),
            ScreenUtils.dip2pxFloat(mContext, 0.9F),
            firstRectF.width(),
            ScreenUtils.dip2pxFloat(mContext, 2F)
        )
        fPath.cubicTo(
            firstRectF.width(),
            ScreenUtils.dip2pxFloat(mContext, 2.21F),
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 0.03F),
            ScreenUtils.dip2pxFloat(mContext, 2.43F),
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 0.01F),
            ScreenUtils.dip2pxFloat(mContext, 2.63F)
        )
        fPath.lineTo(
            firstRectF.width() - ScreenUtils.dip2pxFloat(
                mContext,
                2.31F
            ), firstRectF.height() - ScreenUtils.dip2pxFloat(mContext, 2.74F)
        )
        fPath.cubicTo(
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 2.86F),
            firstRectF.height() - ScreenUtils.dip2pxFloat(mContext, 1.1F),
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 4.39F),
            firstRectF.height(),
            firstRectF.width() - ScreenUtils.dip2pxFloat(mContext, 6.11F),
            firstRectF.height()
        )
        fPath.lineTo(0F, firstRectF.height())
        fPath.close()
        fPath.fillType = Path.FillType.EVEN_ODD
        if (canvas != null) {
            canvas.drawPath(fPath, leftPaint!!)
        }

        var secondRectF : RectF = RectF(
            this.width - percentage_width_right,
            0F, this.width.toFloat(), lineHeight)

        // Mirror of the left outline turned half a turn: its top reaches about 6.11dp past its
        // bottom, so both facing ends slant the same way. firstRectF.height() below equals
        // secondRectF.height(), since both are lineHeight.
        var sPath = Path()
        sPath.moveTo(secondRectF.right, 0F)
        sPath.lineTo(secondRectF.right, secondRectF.height())
        sPath.lineTo(secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 2F), secondRectF.height())
        sPath.cubicTo(
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 0.9F),
            secondRectF.height(),
            secondRectF.left,
            secondRectF.height() - ScreenUtils.dip2pxFloat(mContext, 0.9F),
            secondRectF.left,
            firstRectF.height() - ScreenUtils.dip2pxFloat(
                mContext,
                2F
            )
        )
        sPath.cubicTo(
            secondRectF.left,
            secondRectF.height() - ScreenUtils.dip2pxFloat(mContext, 2.21F),
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 0.03F),
            secondRectF.height() - ScreenUtils.dip2pxFloat(mContext, 2.43F),
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 0.01F),
            secondRectF.height() - ScreenUtils.dip2pxFloat(mContext, 2.63F)
        )
        sPath.lineTo(
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 2.31F),
            ScreenUtils.dip2pxFloat(mContext, 2.74F)
        )
        sPath.cubicTo(
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 2.86F),
            ScreenUtils.dip2pxFloat(mContext, 1.1F),
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 4.39F),
            0F,
            secondRectF.left + ScreenUtils.dip2pxFloat(mContext, 6.11F),
            0F
        )
        sPath.lineTo(secondRectF.right, 0F)
        sPath.close()
        sPath.fillType = Path.FillType.EVEN_ODD
        // Drawn after the left segment, so where they overlap the right color shows.
        if (canvas != null) {
            canvas.drawPath(sPath, rightPaint!!)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    //左右变化
    enum class SDPKBarSit{
        pk_left_sit,
        pk_right_sit
    }

    companion object {
        val TAG = "pk_line"
    }



}
