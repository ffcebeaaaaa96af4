/*
 * Two-option toggle view inflated from layout_fitler_switch_bt. Tapping either TextView gives it
 * the rounded background, clears the other one, stores the choice in filterIndex and reports it to
 * filterListener.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

class SDFilterSwitchButton : RelativeLayout {
    interface OnFilterSwitchListener {
        fun onChangeFilterPress(filterIndex: Int)
    }


    var filterListener : OnFilterSwitchListener? = null
    private var mContext :Context? = null
    var filterIndex : Int = 0
    /**
     * Only stores the context: unlike the other constructors, it neither inflates the layout nor
     * wires up the clicks.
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

    /**
     * Any value other than 0 selects the second button. For example, 5 highlights
     * tv_tast_filter_bt but stores 5 in filterIndex and reports 5.
     */
    private fun changeFilter(filter :Int){
        filterIndex = filter
        if (filter == 0){
            this.findViewById<TextView>(R.id.tv_timer_filter_bt).background = mContext!!.resources.getDrawable(R.drawable.layout_ff_radiu_8_bg)
            this.findViewById<TextView>(R.id.tv_tast_filter_bt).background = null
        }else{
            this.findViewById<TextView>(R.id.tv_timer_filter_bt).background = null
            this.findViewById<TextView>(R.id.tv_tast_filter_bt).background = mContext!!.resources.getDrawable(R.drawable.layout_ff_radiu_8_bg)

        }
        if (null != filterListener){
            filterListener?.onChangeFilterPress(filter)
        }
    }
    private fun configView() {
        LayoutInflater.from(context).inflate(R.layout.layout_fitler_switch_bt,this,true)
        // Runs before a listener can be assigned, so the initial selection of 0 is not reported.
        changeFilter(0)
        this.findViewById<TextView>(R.id.tv_timer_filter_bt).setOnClickListener(OnClickListener {
            changeFilter(0)
        })

        this.findViewById<TextView>(R.id.tv_tast_filter_bt).setOnClickListener(OnClickListener {
            changeFilter(1)
        })



    }

    /**
     * Sets the labels of the first and second options, and needs the layout to be inflated
     * already.
     */
    fun  setFilterStr(filter1:String,filter2:String){
        this.findViewById<TextView>(R.id.tv_timer_filter_bt).text = filter1
        this.findViewById<TextView>(R.id.tv_tast_filter_bt).text = filter2

    }


}
