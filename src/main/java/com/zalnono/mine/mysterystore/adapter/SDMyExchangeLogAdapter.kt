/*
 * Binds rows of the user's exchange log, all from one layout, through the getCount, onBindHolder
 * and onCreateHolder hooks of SRecyclerAdapter. A record with type 1 shows product image, spec
 * chips, shipping status and an address or logistics button. Any other type shows a discount label
 * and a validity date range instead. Every bind sets the visibility of each toggled view
 * explicitly, so recycled rows never keep the other kind's layout. Clicks are passed to
 * ExchangeLogActionListener with the row's record, and the address button picks edit or select
 * from hadSendAddress.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.util.CommonUtil
import app.common2.ImageLoader2

import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogResp
import com.zalnono.ui.SDGoodSkuDesView
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter

import org.jetbrains.anko.textColor

/**
 * exchangeList is read live when counting and binding, so callers that change it must notify the
 * adapter.
 */
class SDMyExchangeLogAdapter(mContext: Context, mData: MutableList<SDMyExchangeProductLogResp>, actionListener: ExchangeLogActionListener) : SRecyclerAdapter(mContext) {

    var context: Context = mContext
    var exchangeList: MutableList<SDMyExchangeProductLogResp> = mData
    var listener: ExchangeLogActionListener = actionListener

    /**
     * Each callback receives the record of the row that was clicked.
     */
    interface ExchangeLogActionListener {
        fun onAddressSelect(logResp: SDMyExchangeProductLogResp)
        fun onAddressEdit(logResp: SDMyExchangeProductLogResp)
        fun onOrderSelect(logResp: SDMyExchangeProductLogResp)
        fun onLogisticsCheck(logResp: SDMyExchangeProductLogResp)
    }

    override fun getCount(): Int = exchangeList.size

    override fun onBindHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // onCreateHolder here returns only this holder type.
        if (viewHolder is SDMyExchangeLogViewHolder) {
            viewHolder.bindLog(exchangeList[position])
        }
    }

    /**
     * viewType is ignored, and every row is inflated from the same layout with a null parent.
     */
    override fun onCreateHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(context, R.layout.item_my_exchange_product_log_layout, null)
        return SDMyExchangeLogViewHolder(view)

    }

    inner class SDMyExchangeLogViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        var view = mView

        fun bindLog(logResp: SDMyExchangeProductLogResp) {
            // The creation time is shown as it arrives, with no reformatting, unlike the coupon
            // dates below.
            view.findViewById<TextView>(R.id.tv_order_time).text = String.format("兑换时间：%s", logResp.createTime)
            view.findViewById<TextView>(R.id.tv_order_product_name).text = logResp.productName
            // Only type 1 takes this branch; 0, negative or unknown values all fall through to the
            // coupon layout.
            if (logResp.type == 1) {
                // 实物商品
                view.findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_order_status).visibility = View.VISIBLE
                // Both buttons are hidden first, and the status branch below reveals at most one.
                // A status outside 1 to 3 leaves both hidden.
                view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).visibility = View.GONE
                view.findViewById<RelativeLayout>(R.id.rl_check_logistics_bt).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_product_img).visibility = View.VISIBLE
                view.findViewById<RelativeLayout>(R.id.rl_product_layout).visibility = View.GONE
                view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_coupon_use_time_label).visibility = View.GONE

                // TextUtils.isEmpty treats null and "" alike, and clearSku keeps a reused row from
                // showing the previous record's chips.
                if (!TextUtils.isEmpty(logResp.productSpec)) {
                    view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).addSkuList(logResp.getSpecValueList())
                } else {
                    view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).clearSku()
                }

                // Status 1 shows the address button; statuses 2 and 3 both show the logistics
                // button with the same status text.
                if (logResp.status == 1) {
                    view.findViewById<TextView>(R.id.tv_order_status).text = view.context.getText(R.string.toSendGood_str)
                    view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).visibility = View.VISIBLE
                    view.findViewById<RelativeLayout>(R.id.rl_check_logistics_bt).visibility = View.GONE

                } else if (logResp.status == 2) {
                    view.findViewById<TextView>(R.id.tv_order_status).text = view.context.getText(R.string.hadSendGood_str)
                    view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).visibility = View.GONE
                    view.findViewById<RelativeLayout>(R.id.rl_check_logistics_bt).visibility = View.VISIBLE
                } else if (logResp.status == 3) {
                    view.findViewById<TextView>(R.id.tv_order_status).text = view.context.getText(R.string.hadSendGood_str)
                    view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).visibility = View.GONE
                    view.findViewById<RelativeLayout>(R.id.rl_check_logistics_bt).visibility = View.VISIBLE
                }
                // This label is provisional: when memberAddress is non-empty, the next block
                // replaces it. For example, hadSendAddress false with a non-empty memberAddress
                // ends up showing edit_selected_address_str.
                if (logResp.hadSendAddress) {
                    view.findViewById<TextView>(R.id.tv_order_address_label).text = view.context.getString(R.string.selected_address_str)
                } else {
                    view.findViewById<TextView>(R.id.tv_order_address_label).text = view.context.getString(R.string.edit_address_str)
                }
                if (!TextUtils.isEmpty(logResp.memberAddress)) {
                    view.findViewById<TextView>(R.id.tv_order_address_label).text = view.context.getString(R.string.edit_selected_address_str)
                    // Text color and background are set in both branches so a reused row cannot
                    // keep the other style.
                    view.findViewById<TextView>(R.id.tv_order_address_label).textColor = ContextCompat.getColor(context, R.color.code_text_color)
                    view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).background = ContextCompat.getDrawable(view.context, R.drawable.black_1a_24_radiu_1_border)
                } else {
                    view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).background = ContextCompat.getDrawable(view.context, R.drawable.dialog_sure_layout_bg)
                    view.findViewById<TextView>(R.id.tv_order_address_label).textColor = ContextCompat.getColor(context, R.color.white)
                }
                // The !! makes productPicture a precondition for type-1 records; a null value
                // throws here.
                ImageLoader2.loadUrlWithRadius(view.findViewById(R.id.iv_product_img), view.context, logResp.productPicture!!, 10f)

                // Listeners are rebound on every type-1 bind so they capture the current record.
                view.findViewById<RelativeLayout>(R.id.rl_selected_address_bt).setOnClickListener { onSelectedAddressClick(logResp) }
                view.findViewById<RelativeLayout>(R.id.rl_check_logistics_bt).setOnClickListener { onLogisticsClick(logResp) }
            } else {
                // 折扣券
                view.findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_order_status).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_product_img).visibility = View.GONE
                view.findViewById<RelativeLayout>(R.id.rl_product_layout).visibility = View.VISIBLE
                // The discount value is followed by the character 折, the same format the
                // lucky-draw prize label uses.
                view.findViewById<TextView>(R.id.tv_lucky_draw_title_label).text = "${logResp.discount}折"
                view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).visibility = View.GONE
                view.findViewById<TextView>(R.id.tv_coupon_use_time_label).visibility = View.VISIBLE
                // Start and end times are reformatted to yyyy.MM.dd by CommonUtil.reformatDateTime
                // and joined with a tilde.
                view.findViewById<TextView>(R.id.tv_coupon_use_time_label).text = "${CommonUtil.reformatDateTime(logResp.startTime, "yyyy.MM.dd")}~${CommonUtil.reformatDateTime(logResp.endTime, "yyyy.MM.dd")}"
            }

            // The row click is wired for both record types, after either branch has run.
            view.findViewById<LinearLayout>(R.id.ll_roder).setOnClickListener {
                onOrderClick(logResp)
            }
        }

        private fun onOrderClick(logResp: SDMyExchangeProductLogResp) {
            listener.onOrderSelect(logResp)
        }

        private fun onLogisticsClick(logResp: SDMyExchangeProductLogResp) {
            listener.onLogisticsCheck(logResp)
        }


        /**
         * The same hadSendAddress flag chose the button's fallback label in bindLog, so a true
         * value routes to editing and a false value to choosing an address.
         */
        private fun onSelectedAddressClick(logResp: SDMyExchangeProductLogResp) {
            if (logResp.hadSendAddress) {
                listener.onAddressEdit(logResp)
            } else {
                listener.onAddressSelect(logResp)
            }
        }


    }
}
