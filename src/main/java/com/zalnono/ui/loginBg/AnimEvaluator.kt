/*
 * Interpolates linearly between two points on each axis, then truncates toward zero to Int. For
 * example, 0 to 100 at fraction 0.255 gives 25.
 */
package com.zalnono.ui.loginBg

import android.animation.TypeEvaluator

class AnimEvaluator : TypeEvaluator<SDLoginAnimPoint> {


    override fun evaluate(fraction: Float, startValue: SDLoginAnimPoint, endValue: SDLoginAnimPoint): SDLoginAnimPoint {
    //计算并返回中间点
    val x = startValue.firstMargin + (endValue.firstMargin - startValue.firstMargin) * fraction
    val y = startValue.secondMargin + (endValue.secondMargin - startValue.secondMargin) * fraction
    return SDLoginAnimPoint(x.toInt(), y.toInt())
}


}
