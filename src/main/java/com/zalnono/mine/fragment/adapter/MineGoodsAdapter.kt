/*
 * Binds a user's goods list, where each UGC goods item shows an image, its price, an optional
 * struck-through old price, a recommend or avoid badge, a coupon and a platform tag. A click opens
 * the item's detail page through the router. Only the custom view type gets a holder here: it is
 * built in createItemViewHolder and filled by MineGoodsViewHolder.bind. onBindViewHolder first
 * lets the base adapter bind and then adds the click handling.
 */
package com.zalnono.mine.fragment.adapter

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.router.Router
import com.zalnono.common.SDBaseRecyclerViewAdapter
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.UgcGoodsBean
import com.zalnono.ui.SDPriceLabel

class MineGoodsAdapter(override var context: Context, var data: MutableList<SDBaseAdapterBean>, var isSelf:Boolean, var memberId:String?) : SDBaseRecyclerViewAdapter(context, data) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        // The click listener is set anew on every bind and reads data at the captured position
        // when clicked; items that are not UgcGoodsBean ignore clicks.
        if (viewHolder is MineGoodsViewHolder) {
            viewHolder.bind(list[position] as SDBaseAdapterBean)
            viewHolder.itemView.setOnClickListener {
                val item = data[position]
                if (item is UgcGoodsBean) {
                    // Goods of type "3" only show a toast and open no detail page.
                    if (item.type == "3") {
                        ToastUtils.showToast("京东商品，暂未开通哦")
                    } else {
                        val params = mutableMapOf<String, Any?>()
                        params["ugcId"] = item.ugcId
                        params["productId"] = item.productId
                        params["memberId"] = memberId

                        // A null or non-numeric type throws here and the exception is dropped, so
                        // the route then goes without ugc_good_type; a type of "4" is passed as 4.
                        try {
                            params["ugc_good_type"] = item.type!!.toInt()
                        } catch (exception: Exception) {
                        }

                        // The adapter's context must be a FragmentActivity, or this cast throws
                        // when the item is clicked.
                        Router.open(RouteConstants.UGC_GOODS_DETAIL_SIMPLE_ACTIVITY, context as FragmentActivity, params)
                    }
                }
            }
        }

    }

    override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        // Any other view type gets null here. The layout is inflated without a parent, so
        // full-width, wrap-height params are set by hand.
        if (i == SDAdapterViewType.ViewTypeCustomView.type) {
            val view = View.inflate(context, R.layout.item_mine_goods_layout, null)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return MineGoodsViewHolder(view)
        }

        return null
    }

    inner class MineGoodsViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var rootView = mView
        fun bind(bean: SDBaseAdapterBean) {
            if (bean is UgcGoodsBean) {
                // The image height equals half of the screen width left after 48dp; for example, a
                // 1080px screen at density 3 gives (1080 - 120 - 24) / 2 = 468px.
                val w: Int = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 40f) - DensityUtils.dip2px(context, 8f)) / 2
                rootView.findViewById<ImageView>(R.id.iv_comment_img).setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w))
                ImageLoader2.loadUrlWithRadius(
                    rootView.findViewById(R.id.iv_comment_img),
                    rootView.context,
                    bean.productImg?:"",
                    16f
                )
                rootView.findViewById<SDPriceLabel>(R.id.pt_price_label).setPrice(bean.price)
                // Holders are reused, so the old price is hidden first and shown again only when
                // this bean has one, with strike-through added to its paint flags.
                rootView.findViewById<TextView>(R.id.old_price_label).visibility = View.GONE
                if (!TextUtils.isEmpty(bean.oldPrice)) {
                    rootView.findViewById<TextView>(R.id.old_price_label).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.old_price_label).text = bean.oldPrice
                    rootView.findViewById<TextView>(R.id.old_price_label).paint.flags = rootView.findViewById<TextView>(R.id.old_price_label).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                // A null isRecommend counts as not recommended and gets the avoid badge.
                if (bean.isRecommend != null && bean.isRecommend == 1) {
                    rootView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_good_nice)
                    rootView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).text = "推荐"
                } else {
                    rootView.findViewById<ImageView>(R.id.iv_ugc_text_eva_image).setImageResource(R.mipmap.ico_lei_logo)
                    rootView.findViewById<TextView>(R.id.tv_ugc_text_eva_name).text = "避雷"
                }

                (rootView.findViewById<ViewGroup>(R.id.ll_ugc_eva_layout) as LinearLayout).visibility = View.GONE


                // A non-empty discount shows the coupon row with the discount text plus a coupon
                // suffix; otherwise the row is hidden.
                if (!TextUtils.isEmpty(bean.discount)) {
                    (rootView.findViewById<ViewGroup>(R.id.ll_coupon) as LinearLayout).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.tv_coupon_label).text = bean.discount + "折券"
                } else {
                    (rootView.findViewById<ViewGroup>(R.id.ll_coupon) as LinearLayout).visibility = View.GONE
                }


                // Visibility is reset because a recycled holder may have hidden the tag. Types "1"
                // to "5" each get a label, "5" with its own background, and any other type hides
                // the tag.
                rootView.findViewById<TextView>(R.id.tv_platform_price).visibility = View.VISIBLE

                if (bean.type == "1") {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).text = "天猫"
                    rootView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(rootView.context, R.drawable.layout_back_4_radiu_bg)
                } else if (bean.type == "2") {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).text = "淘宝"
                    rootView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(rootView.context, R.drawable.layout_back_4_radiu_bg)
                } else if (bean.type == "3") {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).text = "京东"
                    rootView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(rootView.context, R.drawable.layout_back_4_radiu_bg)
                } else if (bean.type == "4") {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).text = "心愿单"
                    rootView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(rootView.context, R.drawable.layout_back_4_radiu_bg)
                } else if (bean.type == "5") {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).text = "自营"
                    rootView.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(rootView.context, R.drawable.layout_29ccbe_radiu_4_bg)
                } else {
                    rootView.findViewById<TextView>(R.id.tv_platform_price).visibility = View.GONE
                }

                // The title is padded with leading spaces, with a wider pad for type "4", whose
                // tag text is three characters long instead of two.
                rootView.findViewById<TextView>(R.id.tv_comment_title).text = String.format("         %s", bean.productName)
                if (bean.type == "4") {
                    rootView.findViewById<TextView>(R.id.tv_comment_title).text= "            %s".format(bean.productName)
                }
            }
        }
    }
}
