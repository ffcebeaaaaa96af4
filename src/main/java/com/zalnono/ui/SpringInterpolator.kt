package com.zalnono.ui

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

// Damped oscillation that overshoots and settles at 1; factor sets the oscillation period
class SpringInterpolator(var factor:Float) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // Input 0 gives sin(-π/2) = -1, so 0; at 1, 2^-10 leaves about 1.
        return (((2.0).pow((-10 * input).toDouble())) * sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
    }
}
