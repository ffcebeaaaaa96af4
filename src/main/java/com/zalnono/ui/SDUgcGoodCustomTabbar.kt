/*
 * A tab view that inflates a title, a count label and an underline, and starts unselected.
 * setIsSelected records the state and switches the underline and both text colours together.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.layout_custom_tabbar_ugc_good.view.*

import org.jetbrains.anko.textColor

class SDUgcGoodCustomTabbar : RelativeLayout {

    /**
     * Mirrors the last value passed to setIsSelected.
     */
    var isSelectedTab:Boolean = false
    /**
     * Assigned before configView in every constructor, so the !! uses in setIsSelected succeed
     * during setup.
     */
    var mContext:Context? = null

    constructor(mCtx:Context) : super(mCtx){
        mContext = mCtx
        configView()
    }

    constructor(mCtx:Context, attrs: AttributeSet) : super(mCtx,attrs){
        mContext = mCtx
        configView()
    }

    constructor(mCtx:Context, attrs: AttributeSet, defStyleAttr:Int) : super(mCtx,attrs,defStyleAttr){
        mContext = mCtx
        configView()
    }

    private fun configView(){
        LayoutInflater.from(this.context).inflate(R.layout.layout_custom_tabbar_ugc_good,this,true)

        setIsSelected(false)
    }

    public fun setTitle(title:String){
        this.tv_tab_title.text = title
    }

    /**
     * A String argument resolves to this overload and sets the count label's text, not the view
     * tag; an argument typed as Any still reaches View.setTag.
     */
    public fun setTag(tag:String){
        this.tv_tab_count_label.text = tag
    }

    public fun setIsSelected(selected:Boolean){
        this.isSelectedTab = selected

        // When selected, the underline shows, the title uses code_selected_color and the label
        // uses black_99_color. When unselected, the underline is hidden and the title and label
        // use black_99_color and black_66_color.
        if(selected){
            this.rl_tottom_line.visibility = View.VISIBLE
            this.tv_tab_title.textColor = ContextCompat.getColor(mContext!!, R.color.code_selected_color)
            this.tv_tab_count_label.textColor = ContextCompat.getColor(mContext!!, R.color.black_99_color)
        }else{
            this.rl_tottom_line.visibility = View.GONE
            this.tv_tab_title.textColor = ContextCompat.getColor(mContext!!, R.color.black_99_color)
            this.tv_tab_count_label.textColor = ContextCompat.getColor(mContext!!, R.color.black_66_color)
        }
    }
}
