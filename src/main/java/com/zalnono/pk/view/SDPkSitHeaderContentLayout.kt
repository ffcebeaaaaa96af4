/*
 * Fills the header of a debate item and switches between a view for choosing a side and an
 * SDPKSitResultLayout that shows the result. bindPkItem sets the title, member count and side
 * labels and images, then shows the result layout only when the item has a debate result.
 * setListener passes the same callback to the nested result layout, so both views report to one
 * listener.
 */
package com.zalnono.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.R
import com.zalnono.pk.model.SDPKItemModel
import kotlinx.android.synthetic.main.layout_pk_detail_header.view.*

class SDPkSitHeaderContentLayout : LinearLayout {

    var pkListener: PkItemCallback? = null

    private lateinit var context: Context

    constructor(mCtx: Context) : super(mCtx) {
        context = mCtx
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        context = mCtx
        inflateLayout()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        context = mCtx
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_detail_header, this, true)
    }

    fun bindPkItem(pk: SDPKItemModel) {
        tv_pk_member_count.text =
            resources.getString(R.string.pk_join_member_count_str, pk.joinNum)
        ul_title_label.text = pk.pkTitle
        // Marks the whole title from 0 to its length; a null pkTitle throws here.
        ul_title_label.setStartEnd(0, pk.pkTitle!!.length)
        sit_judgment_red_label.text = pk.redTitle
        sit_judgment_blue_label.text = pk.blueTitle
        // Both side images receive the same debateResult, so each side layout can show whether it
        // was chosen.
        d_sit_red_layout.displayImage(pk.redImgUrl!!, pk.debateResult)
        d_sit_blue_layout.displayImage(pk.blueImgUrl!!, pk.debateResult)

        // Any value other than none counts as a result and shows the result layout.
        if (pk.debateResult != ThemeColors.ThemeColor.none.value) {
            d_can_debate_layout.visibility = View.GONE
            d_pk_result_layout.visibility = View.VISIBLE
            // Set before displayPkItem so that updateResultView, even when it runs later from a
            // posted task, keeps input_result_ll hidden.
            pk.hadSendView = true
            d_pk_result_layout.displayPkItem(pk)
            d_pk_result_layout.showGradientBackground()
        } else {
            d_can_debate_layout.visibility = View.VISIBLE
            d_pk_result_layout.visibility = View.GONE
        }

        // Listeners are set again on each bind, so the handlers always act on the most recent
        // item.
        dt_sit_judgment_red_bt.setOnClickListener {
            pkListener?.onItemClick(pk, ThemeColors.ThemeColor.red.value)
        }
        dt_sit_judgment_blue_bt.setOnClickListener {
            pkListener?.onItemClick(pk, ThemeColors.ThemeColor.blu.value)
        }
    }

    // Taps on the nested result layout reach the listener only through this method, since
    // bindPkItem never sets it.
    fun setListener(listener: PkItemCallback) {
        pkListener = listener
        d_pk_result_layout.pkListener = listener
    }
}
