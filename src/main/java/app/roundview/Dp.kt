package app.roundview

import android.content.Context
import android.util.TypedValue

/** dp to pixels on this context's screen. */
fun Context.dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
