/*
 * Binds a GoodItem into a goods card: image, title, platform price, coupon badge, price label,
 * recommend score and shop label, then opens the goods detail route on tap. Each visibility,
 * colour and text is set on every bind and in every branch, because recycled holders still carry
 * the previous item's state. String fields are converted to floats to decide what to hide. A
 * failed conversion hides the coupon and the price label but still shows the score.
 */
package com.zalnono.ugc.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import com.zalnono.ugc.R
import com.zalnono.ui.SDPriceLabel
import app.core.ugc.search.item.GoodItem
import org.jetbrains.anko.textColor

class SDSearchForGoodViewHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

    fun bind(goodItem: GoodItem) {
        ImageLoader2.loadUrlWithRadius(mView.findViewById<ImageView>(R.id.iv_search_good_img), mView.context, goodItem.imgUrl, 12f)

        mView.findViewById<TextView>(R.id.tv_search_good_title_label).text = goodItem.title
        mView.findViewById<TextView>(R.id.tv_platform_price).text = goodItem.platformPrice

        // Shown first, then hidden by any failing check below: an empty couponPrice, a value that
        // does not parse as a float, or a value of zero. For example "5" shows as 5 followed by
        // the coupon suffix, while "0.0" or "abc" hides the badge.
        mView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.VISIBLE

        if (TextUtils.isEmpty(goodItem.couponPrice)) {
            mView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
        } else {
            try {
                if (goodItem.couponPrice!!.toFloat() != 0f) {
                    mView.findViewById<TextView>(R.id.tv_coupon_label).text = goodItem.couponPrice + "元券"
                } else {
                    mView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
                }
            } catch (ex: Exception) {
                mView.findViewById<LinearLayout>(R.id.ll_coupon).visibility = View.GONE
            }
        }
        // When highlighted, the price text turns white on a background chosen by whether the
        // product type is "5", and type "5" also swaps the shop name for a fixed label. Otherwise
        // the price gets the grey style and the shop label is emptied.
        if (goodItem.highlightPlatform) {
            mView.findViewById<TextView>(R.id.tv_platform_price).textColor = ContextCompat.getColor(mView.context, R.color.white)
            if (goodItem.product.type.equals("5")) {
                mView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(mView.context, R.drawable.layout_29ccbe_radiu_4_bg)
                mView.findViewById<TextView>(R.id.tv_shop_name_label).text = "示例自营"
            } else {
                mView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(mView.context, R.drawable.layout_back_4_radiu_bg)
                mView.findViewById<TextView>(R.id.tv_shop_name_label).text = goodItem.shopName
            }
        } else {
            mView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(mView.context, R.drawable.layout_1a_4_radiu_bg)
            mView.findViewById<TextView>(R.id.tv_platform_price).textColor = ContextCompat.getColor(mView.context, R.color.black_b3_color)
            mView.findViewById<TextView>(R.id.tv_shop_name_label).text = ""
        }

        // Only type "4" can hide the price label, when price is zero or fails to convert; every
        // other type shows it, and setPrice below runs either way.
        if (goodItem.product.type.equals("4")) {
            try {
                if (goodItem.price!!.toFloat() == 0f) {
                    mView.findViewById<SDPriceLabel>(R.id.price_content_label).visibility = View.GONE
                } else {
                    mView.findViewById<SDPriceLabel>(R.id.price_content_label).visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                mView.findViewById<SDPriceLabel>(R.id.price_content_label).visibility = View.GONE
            }

        } else {
            mView.findViewById<SDPriceLabel>(R.id.price_content_label).visibility = View.VISIBLE
        }

        mView.findViewById<SDPriceLabel>(R.id.price_content_label).setPrice(goodItem.price)

        // A zero score hides the recommend layout. If the conversion throws, the layout is still
        // shown with the score's raw text.
        try {

            if (goodItem?.recommendScore!!.toFloat() == 0f) {
                mView.findViewById<RelativeLayout>(R.id.rl_good_recommend_layout).visibility = View.GONE
            } else {
                mView.findViewById<RelativeLayout>(R.id.rl_good_recommend_layout).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.wf_good_recommend_label).text = "推荐分 ${goodItem?.recommendScore}"
            }
        } catch (ex: Exception) {
            mView.findViewById<RelativeLayout>(R.id.rl_good_recommend_layout).visibility = View.VISIBLE
            mView.findViewById<TextView>(R.id.wf_good_recommend_label).text = "推荐分 ${goodItem?.recommendScore}"
        }

        mView.setOnClickListener {
            onItemClick(goodItem, this, it)
        }
    }

    companion object {
        /**
         * Passes productId as a string along with type. The cast needs the view's context to be a
         * FragmentActivity, otherwise it throws before the route opens.
         */
        private fun onItemClick(goodItem: GoodItem, holder: SDSearchForGoodViewHolder, view: View) {
            val map: MutableMap<String, Any> = mutableMapOf()

            map["productId"] = goodItem.product.productId.toString()
            map["type"] = goodItem.product.type
            Router.open(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY, holder.mView.context as FragmentActivity, map)
        }
    }
}
