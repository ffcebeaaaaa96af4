/*
 * Builds a tab in code: a column centred in this layout, with a 24 dp icon cell over a 10 sp
 * title. The cell holds two overlapping icons, and setCheckState shows one of them and colours the
 * title to match. initIcon must run first, since the colours start at 0 and the icons empty; it
 * leaves the tab unchecked.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnono.ui.srecyclerview.ScreenUtils

/** A bottom-bar tab: an icon over a title, each in a checked and an unchecked look. */
open class TabSwitchLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    val rootLinearLayout = LinearLayout(context)
    val imgLayout = RelativeLayout(context)
    val checkImgView = ImageView(context)
    val unCheckImgView = ImageView(context)
    val titleView = TextView(context)
    private var checkedColor = 0
    private var uncheckedColor = 0

    init {
        rootLinearLayout.orientation = LinearLayout.VERTICAL
        rootLinearLayout.gravity = Gravity.CENTER_HORIZONTAL
        val size = ScreenUtils.dip2px(context, 24f)
        // Both icons get the same size in one RelativeLayout with no rules, so they overlap and
        // visibility alone decides which is seen.
        imgLayout.addView(checkImgView, LayoutParams(size, size))
        imgLayout.addView(unCheckImgView, LayoutParams(size, size))
        rootLinearLayout.addView(imgLayout)
        titleView.textSize = 10f
        rootLinearLayout.addView(titleView)
        addView(rootLinearLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
    }

    fun initIcon(checkedRes: Int, uncheckedRes: Int, title: String, checkedColorRes: Int, uncheckedColorRes: Int) {
        checkImgView.setImageResource(checkedRes)
        unCheckImgView.setImageResource(uncheckedRes)
        titleView.text = title
        // Resource ids are resolved to colour ints once here, so setCheckState only applies stored
        // values.
        checkedColor = ContextCompat.getColor(context, checkedColorRes)
        uncheckedColor = ContextCompat.getColor(context, uncheckedColorRes)
        setCheckState(false)
    }

    open fun setCheckState(isCheck: Boolean) {
        checkImgView.visibility = if (isCheck) View.VISIBLE else View.GONE
        unCheckImgView.visibility = if (isCheck) View.GONE else View.VISIBLE
        titleView.setTextColor(if (isCheck) checkedColor else uncheckedColor)
    }
}
