/*
 * A two-button filter tab bar, with 0 for heat and 1 for score per the method's own note. Each
 * constructor stores the context, inflates the button layout, highlights tab 0 and wires the
 * clicks. A click restyles both buttons through updateTabState and then notifies the optional
 * listener with the tab index. updateTabState is public, so callers can change the highlight
 * without triggering the listener.
 */
package com.zalnono.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.zalnono.store.R
import kotlinx.android.synthetic.main.layout_filter_store_good_tab_buttons.view.*
import org.jetbrains.anko.textColor

class SDStoreGoodFilterTabView : RelativeLayout {
    /**
     * Set in every constructor before initView, because updateTabState reads it for drawables and
     * colours.
     */
    private lateinit var mContext: Context

    /**
     * Calls initView, so the layout is inflated and the tab buttons exist, as with the XML
     * constructors.
     */
    constructor(mCtx: Context) : super(mCtx) {
        mContext = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        mContext = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        mContext = mCtx
        initView()
    }

    /**
     * Optional; clicks made while it is unset only change the styling. It cannot be set before
     * construction ends, so the initial selection never reaches it.
     */
    private var changeTabListener: ChangeTabListener? = null

    fun setChangeTabListener(listener: ChangeTabListener) {
        changeTabListener = listener
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_filter_store_good_tab_buttons, this, true)
        // The starting selection is tab 0, and no listener is notified.
        updateTabState(0)

        filter_heat_bt.setOnClickListener {
            updateTabState(0)
            changeTabListener?.onTabSelected(0)
        }

        filter_score_bt.setOnClickListener {
            updateTabState(1)
            changeTabListener?.onTabSelected(1)
        }
    }

    /**
     * 默认   0 热度  1 评分
     */
    fun updateTabState(tab: Int) {
        // Any value other than 0 selects the score button, so 2 or -1 also highlight score.
        // Exactly one button keeps the rounded background at a time.
        if (tab == 0) {
            filter_heat_bt.background = ContextCompat.getDrawable(mContext, R.drawable.layout_ff_radiu_8_bg)
            filter_heat_bt.textColor = ContextCompat.getColor(mContext, R.color.code_text_color)
            filter_score_bt.background = null
            filter_score_bt.textColor = ContextCompat.getColor(mContext, R.color.black_99_color)
        } else {
            filter_score_bt.background = ContextCompat.getDrawable(mContext, R.drawable.layout_ff_radiu_8_bg)
            filter_score_bt.textColor = ContextCompat.getColor(mContext, R.color.code_text_color)
            filter_heat_bt.background = null
            filter_heat_bt.textColor = ContextCompat.getColor(mContext, R.color.black_99_color)
        }
    }

    interface ChangeTabListener {
        /**
         * Receives 0 or 1 from the clicks in this view, after the buttons are already restyled.
         */
        fun onTabSelected(tag: Int)
    }
}
