/*
 * Three-tab filter bar inflated from layout_filter_tab_buttons. For indices 0 to 2, the selected
 * tab gets the rounded background and code_text_color, and the other two get no background and
 * black_99_color. Taps run changeFilter to update the visuals and filterIndex, then notify a
 * listener of SDFilterSwitchButton's type with a code that differs from the visual index. The bar
 * starts on index 1, the middle tab.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.viewext.TextViewColorUtil

class SDFilterTabsButton : RelativeLayout {
    private var filterListener : SDFilterSwitchButton.OnFilterSwitchListener? = null
    /**
     * Visual tab index: 0 for filter_all_bt, 1 for filter_tu_video_bt, 2 for filter_word_bt. It
     * starts at 1 to match the selection made in configView.
     */
    var filterIndex = 1
    private lateinit var mContext :Context
    /**
     * Stores the context without inflating the layout, so a view built this way has no tabs or
     * click handlers.
     */
    constructor(mCtx: Context) : super(mCtx) {
        mContext = mCtx
    }

    constructor(mCtx: Context, attrs : AttributeSet) : super(mCtx, attrs){
        mContext = mCtx
        configView()
    }
    constructor(mCtx: Context, attrs : AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr){
        mContext = mCtx
        configView()
    }


    private fun configView(){
        LayoutInflater.from(context).inflate(R.layout.layout_filter_tab_buttons,this,true)
        // Set before any listener can be attached, so this initial selection is never reported.
        changeFilter(1)
        // The reported code differs from the visual index: filter_all_bt reports -1,
        // filter_tu_video_bt reports 1 and filter_word_bt reports 0.
        this.findViewById<TextView>(R.id.filter_all_bt).setOnClickListener(OnClickListener {
            changeFilter(0)
            if (null != filterListener){
                filterListener?.onChangeFilterPress(-1)
            }
        })

        this.findViewById<TextView>(R.id.filter_tu_video_bt).setOnClickListener(OnClickListener {
            changeFilter(1)
            if (null != filterListener){
                filterListener?.onChangeFilterPress(1)
            }
        })

        this.findViewById<TextView>(R.id.filter_word_bt).setOnClickListener(OnClickListener {
            changeFilter(2)
            if (null != filterListener){
                filterListener?.onChangeFilterPress(0)
            }
        })
    }

    /**
     * Public, so callers can move the highlight without notifying the listener. Values other than
     * 0, 1 or 2 update filterIndex but leave every tab's look unchanged.
     */
    fun changeFilter(filter :Int){
        filterIndex = filter
        if (filter == 0){
            this.findViewById<TextView>(R.id.filter_all_bt).background = ContextCompat.getDrawable(mContext,R.drawable.layout_ff_radiu_8_bg)
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_all_bt), ContextCompat.getColor(mContext,R.color.code_text_color))
            this.findViewById<TextView>(R.id.filter_tu_video_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_tu_video_bt), ContextCompat.getColor(mContext,R.color.black_99_color))
            this.findViewById<TextView>(R.id.filter_word_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_word_bt), ContextCompat.getColor(mContext,R.color.black_99_color))

        }else if (filter == 1){
            this.findViewById<TextView>(R.id.filter_all_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_all_bt), ContextCompat.getColor(mContext,R.color.black_99_color))

            this.findViewById<TextView>(R.id.filter_tu_video_bt).background = ContextCompat.getDrawable(mContext,R.drawable.layout_ff_radiu_8_bg)
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_tu_video_bt), ContextCompat.getColor(mContext,R.color.code_text_color))

            this.findViewById<TextView>(R.id.filter_word_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_word_bt), ContextCompat.getColor(mContext,R.color.black_99_color))

        }else if (filter == 2){
            this.findViewById<TextView>(R.id.filter_all_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_all_bt), ContextCompat.getColor(mContext,R.color.black_99_color))

            this.findViewById<TextView>(R.id.filter_tu_video_bt).background = null
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_tu_video_bt), ContextCompat.getColor(mContext,R.color.black_99_color))

            this.findViewById<TextView>(R.id.filter_word_bt).background = ContextCompat.getDrawable(mContext,R.drawable.layout_ff_radiu_8_bg)
            TextViewColorUtil.setTextColor(this.findViewById<TextView>(R.id.filter_word_bt), ContextCompat.getColor(mContext,R.color.code_text_color))


        }



    }

    /**
     * Replaces any earlier listener, and only taps after this call are reported.
     */
    public fun setFilterViewClickListener(listener : SDFilterSwitchButton.OnFilterSwitchListener){
        this.filterListener = listener
    }





}
