/*
 * Binds SDMySteryStoreGoodBean items to store cards with image, title and price, styles each
 * card's exchange button by stock and by the token balance, and forwards button taps to an
 * ExchangeListener. The balance arrives through setTokenCount, which redraws every row, so rows
 * bound before that call compare against zero. storeType decides whether a card shows the coupon
 * badge and which listener method a tap calls. Binding also writes hadToken onto each in-stock
 * bean.
 */
package com.zalnono.mine.mysterystore.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.store.model.StoreType
import com.zalnono.common.SDBaseRecyclerViewAdapter
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean

class SDMysteryStoreAdapter(mContext: Context, mData: MutableList<SDBaseAdapterBean>,
                            mListener: ExchangeListener?,
                            sType: StoreType)
    : SDBaseRecyclerViewAdapter(mContext, mData) {

    /**
     * Starts at 0, so until setTokenCount runs any good with a positive price is drawn as
     * unaffordable.
     */
    private var tokenCount = 0
    override var context: Context = mContext
    var dataList = mData
    var listener = mListener
    var storeType = sType

    /**
     * Redraws the whole list because every in-stock card's button style and hadToken depend on
     * this balance.
     */
    fun setTokenCount(count : Int) {
        tokenCount = count;
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SDMysteryStoreViewHolder) {
            holder.bindGood(dataList[position])
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        // Only the custom view type gets a holder; any other type returns null.
        if (i == SDAdapterViewType.ViewTypeCustomView.getType()) {
            return SDMysteryStoreViewHolder(View.inflate(context, R.layout.item_mystery_store_layout,
                null))
        }
        return null
    }

    inner class SDMysteryStoreViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView = mView

        fun bindGood(goodBean: SDBaseAdapterBean) {
            // Beans of other types leave the recycled view untouched.
            if (goodBean is SDMySteryStoreGoodBean) {
                ImageLoader2.loadUrlWithRadius(rootView.findViewById<ImageView>(R.id.ll_good_img), rootView.context, goodBean.img, 12f)
                rootView.findViewById<TextView>(R.id.tv_good_name).text = goodBean.title
                // Set before the stock check because the sold-out branch overwrites it; e.g. price
                // 30 shows "30 兑换".
                rootView.findViewById<TextView>(R.id.tv_exchange_price_label).text =
                    String.format("%d 兑换",goodBean.price)
                // Only a count of exactly zero counts as sold out, and that branch leaves hadToken
                // as it was.
                if (goodBean.lastCount == 0) { //sold out
                    rootView.findViewById<RelativeLayout>(R.id.rl_shop_out).visibility = View.VISIBLE;
                    rootView.findViewById<LinearLayout>(R.id.ll_exchange_bt).background =
                        ContextCompat.getDrawable(rootView.context, R.drawable.black_0d_24_radiu_1_border)
                    rootView.findViewById<ImageView>(R.id.iv_exchange_logo).visibility = View.GONE
                    rootView.findViewById<TextView>(R.id.tv_exchange_price_label).text = "抢光了"
                    rootView.findViewById<TextView>(R.id.tv_exchange_price_label).setTextColor(
                        ContextCompat.getColor(rootView.context, R.color.black_4d_color))
                } else {
                    // Each branch resets every view the other one changes, since holders are
                    // reused between sold-out and in-stock goods.
                    rootView.findViewById<RelativeLayout>(R.id.rl_shop_out).visibility = View.GONE;
                    rootView.findViewById<LinearLayout>(R.id.ll_exchange_bt).background =
                        ContextCompat.getDrawable(rootView.context, R.drawable.dialog_sure_layout_bg)
                    rootView.findViewById<ImageView>(R.id.iv_exchange_logo).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.tv_exchange_price_label).setTextColor(
                        ContextCompat.getColor(rootView.context, R.color.white))
                    // A balance equal to the price counts as enough: 10 tokens and price 10 is
                    // affordable. The result is stored on the bean in hadToken.
                    if (tokenCount < goodBean.price) { //not enough tokens
                        // Overrides the enabled background and white text set just above, so the
                        // shortage styling is what shows.
                        rootView.findViewById<LinearLayout>(R.id.ll_exchange_bt).background =
                            ContextCompat.getDrawable(rootView.context, R.drawable.cancel_black_bg)
                        rootView.findViewById<TextView>(R.id.tv_exchange_price_label).setTextColor(
                            ContextCompat.getColor(rootView.context, R.color.code_text_color))
                        goodBean.hadToken = false
                    } else {
                        goodBean.hadToken = true
                    }
                }
                // Runs after the stock logic, so for coupon stores the label always ends as the
                // draw text, e.g. "30 抽取", even on a sold-out card; the badge reads discount from
                // originData.
                if (storeType == StoreType.storeCoupon) {
                    rootView.findViewById<RelativeLayout>(R.id.rl_coupon_layout).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.tv_coupon_label).text =
                        "最高${goodBean.originData.discount}折"
                    rootView.findViewById<TextView>(R.id.tv_exchange_price_label).text =
                        String.format("%d 抽取", goodBean.price)
                } else {
                    rootView.findViewById<RelativeLayout>(R.id.rl_coupon_layout).visibility = View.GONE
                }
                // The tap fires whatever the stock or hadToken state, and a null listener makes it
                // do nothing.
                rootView.findViewById<LinearLayout>(R.id.ll_exchange_bt).setOnClickListener {
                    listener?.let {
                        if (storeType == StoreType.storeCoupon) {
                            it.onCouponExchange(goodBean)
                        } else {
                            it.onExchange(goodBean)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives button taps: onCouponExchange for storeCoupon stores, onExchange for every other
     * store type.
     */
    interface ExchangeListener {

        fun onExchange(bean : SDMySteryStoreGoodBean)

        fun onCouponExchange(bean : SDMySteryStoreGoodBean)
    }
}
