/*
 * A plain RelativeLayout that inflates the evaluation instructions content into itself;
 * SDEvaluationCommissionLayout creates it from code.
 */
package com.zalnono.ugc.goodsDetail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zalnono.ugc.R

class SDEvaluationPopinstructionsView : RelativeLayout {
    private lateinit var mContext : Context

    constructor(context : Context?) : super(context) {
        this.mContext = context!!
        LayoutInflater.from(context).inflate(R.layout.layout_pop_evaluation_instruaction,this,true)
    }
}
