/*
 * Horizontal row of 12 sp grey labels, one per string, separated by thin vertical dividers.
 * addSkuList rebuilds the row from scratch on each call, and clearSku empties it.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.common2.DensityUtils

import app.viewext.LayoutSizeUtil
import app.viewext.TextViewColorUtil

class SDGoodSkuDesView : LinearLayout {
    constructor(mContext: Context) : super(mContext) {

    }

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {

    }

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {

    }

    public fun addSkuList(skuList: List<String>) {
        this.gravity = Gravity.CENTER_VERTICAL
        // Removing earlier children first makes repeated calls replace the row rather than append
        // to it, and an empty list leaves it empty.
        removeAllViews()
        skuList.forEachIndexed { index, s ->
            if (index != 0) {
                val rl = RelativeLayout(context)
                TextViewColorUtil.setBackgroundColor(rl, ContextCompat.getColor(context, R.color.black_1a_color))
                // The divider is a 1 dp by 8 dp RelativeLayout with 8 dp margins on each side, and
                // its visible color comes from the background set above.
                val lineParam = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(
                        context,
                        1f
                    ), DensityUtils.dp2px(context, 8f)
                )
                lineParam.leftMargin = DensityUtils.dp2px(context, 8f)
                lineParam.rightMargin = DensityUtils.dp2px(context, 8f)
                addView(rl, lineParam)
            }
            val textView = TextView(context)
            textView.text = s
            TextViewColorUtil.setTextColor(textView, ContextCompat.getColor(context, R.color.black_99_color))
            textView.textSize = 12f
            addView(
                textView,
                ViewGroup.LayoutParams(
                    LayoutSizeUtil.wrapContent(),
                    LayoutSizeUtil.wrapContent()
                )
            )
        }
    }

    public fun clearSku() {
        removeAllViews()
    }
}
