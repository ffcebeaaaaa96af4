/*
 * A clickable layout that inflates the commission row and adds a fixed-width instructions popup as
 * a hidden child. Each click flips isExpand and then shows or hides the popup. Where the popup
 * sits across the row depends on this view's measured width. For that reason the margins are
 * computed in posted runnables that run after layout, not at construction time.
 */
package com.zalnono.ugc.goodsDetail.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.DensityUtils
import com.zalnono.ugc.R
import org.jetbrains.anko.wrapContent

class SDEvaluationCommissionLayout :RelativeLayout{

    private lateinit var mContext : Context

    constructor(mCtx : Context) : super(mCtx){
        this.mContext = mCtx
    }

    constructor(mCtx : Context, attrs: AttributeSet) : super(mCtx,attrs){
        this.mContext = mCtx
        initView()
    }

    constructor(mCtx : Context, attrs : AttributeSet, defStyleAttr : Int) : super(mCtx,attrs,defStyleAttr) {
        this.mContext = mCtx
        initView()
    }

    //分享赚说明弹窗
    private var popView : SDEvaluationPopinstructionsView? = null
    /**
     * Tracks the toggle state. It flips on every click, apart from whether the popup is actually
     * visible.
     */
    private var isExpand : Boolean = false
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_evalution_commission,this,true)

        addPopView()
        popView!!.visibility = View.GONE
        setOnClickListener {
            isExpand = !isExpand

            if (isExpand) {
                //展开
                showPopView()
            } else {
                //收回
                hidePopView()
            }
        }
    }


    fun addPopView() {
        popView = SDEvaluationPopinstructionsView(context = mContext)
        val popViewWidth = mContext.resources.getDimensionPixelOffset(R.dimen.dp_230)
        val popViewHeight = wrapContent

        val layParams = LayoutParams(popViewWidth,popViewHeight)
        popView!!.layoutParams = layParams
        post(Runnable {
            // Centres the popup across the row: with a 400px layout and a 230px popup, dex is (400
            // - 230) / 2 = 85.
            val dex = (width.toDouble() - popViewWidth.toDouble()) / 2.0f
            Log.d(TAG, "addPopView: ${width} ----> ${dex} ==== $popViewWidth")
            layParams.leftMargin = dex.toInt()
            // A negative top margin of 60dp lifts the popup above the layout's top edge.
            layParams.topMargin = -DensityUtils.dip2px(context = mContext,dipValue = 60.0f)
        })

        addView(popView)
    }

    fun hidePopView() {
        if (popView == null)
            addPopView()
        popView!!.visibility = View.GONE
    }

    fun showPopView() {
        if (popView == null) {
            addPopView()
            return
        }
        popView!!.visibility = View.VISIBLE
        // The centring margin is worked out again on each show, since the width may have changed
        // after the popup was added. Reassigning layoutParams makes the popup lay out again.
        post(Runnable {
            val layParams = popView!!.layoutParams as LayoutParams
            val popViewWidth = mContext.resources.getDimensionPixelOffset(R.dimen.dp_230)
            val dex = (width.toDouble() - popViewWidth.toDouble()) / 2.0f
            Log.d(TAG, "addPopView: ${width} ----> ${dex} ==== $popViewWidth")
            layParams.leftMargin = dex.toInt()
            popView!!.layoutParams = layParams
        })
    }

    /**
     * Sets the commission text in the inflated row; a null value leaves the label empty.
     */
    fun setCommission(commission : String?) {
        findViewById<TextView>(R.id.tv_evaluation_coimmission_label).text = commission
    }

    companion object {
        val TAG = "EvaluationCommission"
    }
}
