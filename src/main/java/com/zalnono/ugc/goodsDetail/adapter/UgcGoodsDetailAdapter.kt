/*
 * Feeds a RecyclerView with a goods detail page built from a mixed list of BaseUgcGoodsBean items.
 * getItemViewType turns each bean's numeric type into a view-type code, onCreateViewHolder
 * inflates the matching layout or builds a screen-wide ImageView, and onBindViewHolder picks a
 * branch by holder class and calls that holder's bind. Each bind checks the bean's concrete class
 * before filling views, looking views up by id on every call. Several rows open other screens
 * through Router with a request map, while the sku and coupon rows report taps to the
 * ClickListener given to the constructor. The adapter keeps the list reference it was given, so
 * the owner must call a notify method after changing it.
 */
package com.zalnono.ugc.goodsDetail.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.BannerInfo
import com.zalnono.ugc.entity.BaseUgcGoodsBean
import com.zalnono.ugc.entity.GoodsBannerBean
import com.zalnono.ugc.entity.GoodsCommentBean
import com.zalnono.ugc.entity.GoodsImageBean
import com.zalnono.ugc.entity.SDGoodCouponFormBean
import com.zalnono.ugc.entity.SDGoodDetailForHtmlTextBean
import com.zalnono.ugc.entity.SDGoodLastCommentBean
import com.zalnono.ugc.entity.SDGoodSkuSelectedBean
import com.zalnono.ugc.goodsDetail.view.SDEvaluationCommissionLayout
import com.zalnono.ui.MediaGridInset
import com.zalnono.ui.SDGoodSkuDesView
import com.zalnono.ui.SDPriceLabel
import com.stx.xhb.androidx.XBanner
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.http.util.JsonUtils
import app.router.Router
import app.htmlimage.HtmlImageGetter

class UgcGoodsDetailAdapter(mContext: Context, mData: List<BaseUgcGoodsBean>, clickListener: ClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used to inflate every row and to build the fallback ImageView; the holders use their own
     * view's context instead.
     */
    var context: Context = mContext
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder on each call, so it must stay in
     * step with what the RecyclerView was last told through notify calls.
     */
    var data: List<BaseUgcGoodsBean> = mData
    /**
     * Only the sku and coupon rows call into it, from click handlers set in onBindViewHolder.
     */
    var clickListener = clickListener

    companion object {
        /**
         * View types are distinct codes, not list positions. TYPE_IMAGE is the fallback for any
         * bean type without its own layout.
         */
        const val TYPE_BANNER = 10086
        const val TYPE_LAST_COMMENT = 10087
        const val TYPE_TITLE = 10088
        const val TYPE_IMAGE = 10089
        const val TYPE_NO_MORE = 10090
        const val TYPE_SKU = 10091
        const val TYPE_HTML_DETAIL = 10092
        const val TYPE_COUPON = 10093
    }

    override fun getItemCount(): Int = data.size

    /**
     * 根据数据类型返回对应的条目类型
     */
    override fun getItemViewType(position: Int): Int {
        // Example: type 0 gives TYPE_BANNER and 12 gives TYPE_HTML_DETAIL, while any other value,
        // such as 3 or 14, falls to TYPE_IMAGE and so gets the screen-wide ImageView from
        // onCreateViewHolder's else branch.
        return when {
            data[position].type == 0 -> {
                TYPE_BANNER
            }
            data[position].type == 1 -> {
                TYPE_LAST_COMMENT
            }
            data[position].type == 2 -> {
                TYPE_TITLE
            }
            data[position].type == 10 -> {
                TYPE_NO_MORE
            }
            data[position].type == 11 -> {
                TYPE_SKU
            }
            data[position].type == 12 -> {
                TYPE_HTML_DETAIL
            }
            data[position].type == 13 -> {
                TYPE_COUPON
            }
            else -> {
                TYPE_IMAGE
            }
        }
    }

    /**
     * The branch is chosen by holder class, not by view type; TYPE_NO_MORE and TYPE_TITLE both
     * create an ImageTitleViewHolder, so both land in the same branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> {
                holder.bind(data[position])
            }
            is ImageViewHolder -> {
                holder.bind(data[position])
            }
            is ImageTitleViewHolder -> {
                holder.bind(data[position])
            }
            is CommentViewHolder -> {
                holder.bind(data[position])
            }
            is SDLastCommnetViewHolder -> {
                holder.bind(data[position])
            }
            is SDSkuSelectedViewHolder -> {
                //sku选择
                holder.bind(data[position])
                // The listener is set again on every bind, so a recycled holder never keeps a
                // handler from an earlier row; the lambda does not read the position or the bean.
                holder.view.setOnClickListener {
                    clickListener.onSkuClick()
                }
            }
            is SDSkuHtmlContentViewHolder -> {
                holder.bind(data[position])
            }
            is SDGoodCouponFormViewHolder -> {
                //好货产品详情优惠券
                holder.bind(data[position])
                holder.view.setOnClickListener {
                    clickListener.onCouponClick()
                }
            }
        }
    }

    /**
     * Every branch inflates with a null parent, so the layout params on each XML root are not
     * applied; the banner, title and last-comment rows get MATCH_PARENT by WRAP_CONTENT set by
     * hand, and the rest get the layout manager's defaults when added.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HTML_DETAIL -> {
                //创建一个自定View的View，可以是我们自定义的
                val rvHeaderView = View.inflate(context, R.layout.item_html_text_good_detail_layout, null)
                SDSkuHtmlContentViewHolder(rvHeaderView)
            }
            TYPE_NO_MORE -> {
                //底部没有更多
                val rvHeaderView = View.inflate(context, R.layout.item_bottom_not_more_layout, null)
                ImageTitleViewHolder(rvHeaderView)
            }
            TYPE_COUPON -> {
                //领券表单
                val rvHeaderView = View.inflate(context, R.layout.item_good_coupon_from_layout, null)
                SDGoodCouponFormViewHolder(rvHeaderView)
            }
            TYPE_BANNER -> {
                //创建一个自定义View的View，可以是我们自定义的
                val rvHeaderView = View.inflate(context, R.layout.item_goods_banner_info_layout, null)
                //修改Header的宽高
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rvHeaderView.layoutParams = params
                //返回
                BannerViewHolder(rvHeaderView)
            }
            //文字标题
            TYPE_TITLE -> {
                //创建一个自定义View的View，可以是我们自定义的
                val rvHeaderView = View.inflate(context, R.layout.item_goods_img_title_layout, null)
                //修改Header的宽高
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rvHeaderView.layoutParams = params
                //返回
                ImageTitleViewHolder(rvHeaderView)
            }
            //商品规格选择
            TYPE_SKU -> {
                //创建一个自定义View的View，可以是我们自定义的
                val rvHeaderView = View.inflate(context, R.layout.item_good_sku_product_layout, null)
                SDSkuSelectedViewHolder(rvHeaderView)
            }
            //最后的评论
            TYPE_LAST_COMMENT -> {
                //创建一个自定义View的View，可以是我们自定义的
                val rvHeaderView = View.inflate(context, R.layout.item_good_last_comment_info_layout, null)
                //修改Header的宽高
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                rvHeaderView.layoutParams = params
                //返回
                SDLastCommnetViewHolder(rvHeaderView)
            }
            else -> {
                // FIT_XY stretches the bitmap to the box; the width is the screen width in pixels,
                // and ImageViewHolder later replaces the WRAP_CONTENT height once the bitmap size
                // is known.
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.layoutParams = ViewGroup.LayoutParams(DensityUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
                ImageViewHolder(imageView)
            }
        }
    }

    /**
     * banner和基础信息
     */
    class BannerViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is GoodsBannerBean) {
                // A null, empty or exactly "0" price hides both the price and the commission; a
                // string such as "0.00" is not equal to "0" and is still shown.
                if (bean.finalPrice.isNullOrEmpty() || bean.finalPrice == "0") {
                    view.findViewById<SDPriceLabel>(R.id.price_label_tf).visibility = View.GONE
                    view.findViewById<SDEvaluationCommissionLayout>(R.id.layout_commission).visibility = View.GONE
                } else {
                    view.findViewById<SDPriceLabel>(R.id.price_label_tf).visibility = View.VISIBLE
                    view.findViewById<SDPriceLabel>(R.id.price_label_tf).setPrice(bean.finalPrice)
                    // When a coupon amount is positive, the price label gets the after-voucher
                    // prefix and the old price shows with a line through it; for example, an
                    // oldPrice of 99 is formatted with the currency sign before 99.
                    if (bean.couponAmount!! > 0f) {
                        view.findViewById<SDPriceLabel>(R.id.price_label_tf).changeUnitText("${view.context.getString(R.string.after_voucher_str)} ￥")
                        view.findViewById<TextView>(R.id.tv_old_price).text = String.format("\u00a5%s", bean.oldPrice)
                        view.findViewById<TextView>(R.id.tv_old_price).visibility = View.VISIBLE
                        // ORing with the current flags keeps any flags already on the paint and
                        // adds only the strike-through.
                        view.findViewById<TextView>(R.id.tv_old_price).paint.flags = view.findViewById<TextView>(R.id.tv_old_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        view.findViewById<TextView>(R.id.tv_old_price).visibility = View.GONE
                        view.findViewById<SDPriceLabel>(R.id.price_label_tf).changeUnitText("￥")
                    }
                    //是否分佣
                    if (bean.isDisplayRebate == 1) {
                        view.findViewById<SDEvaluationCommissionLayout>(R.id.layout_commission).visibility = View.VISIBLE
                        view.findViewById<SDEvaluationCommissionLayout>(R.id.layout_commission).setCommission("返${bean.commission}")
                    } else {
                        view.findViewById<SDEvaluationCommissionLayout>(R.id.layout_commission).visibility = View.GONE
                    }
                }
                //平台类型展示
                view.findViewById<TextView>(R.id.tv_platform_price).visibility = View.VISIBLE
                // Cleared first, so after the when block only goodType 5 has text in the tag
                // label.
                view.findViewById<TextView>(R.id.tv_platform_tag_label).text = ""
                when {
                    bean.goodType == 1 -> {
                        view.findViewById<TextView>(R.id.tv_platform_price).text = "天猫"
                        view.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(view.context, R.drawable.layout_back_4_radiu_bg)
                    }
                    bean.goodType == 2 -> {
                        view.findViewById<TextView>(R.id.tv_platform_price).text = "淘宝"
                        view.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(view.context, R.drawable.layout_back_4_radiu_bg)
                    }
                    bean.goodType == 3 -> {
                        view.findViewById<TextView>(R.id.tv_platform_price).text = "京东"
                        view.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(view.context, R.drawable.layout_back_4_radiu_bg)
                    }
                    bean.goodType == 4 -> {
                        view.findViewById<TextView>(R.id.tv_platform_price).text = "心愿单"
                        view.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(view.context, R.drawable.layout_back_4_radiu_bg)
                    }
                    bean.goodType == 5 -> {
                        view.findViewById<TextView>(R.id.tv_platform_price).text = "自营"
                        // goodType 5 is the one case with a different background drawable, and the
                        // only one that fills the tag label.
                        view.findViewById<TextView>(R.id.tv_platform_price).background = ContextCompat.getDrawable(view.context, R.drawable.layout_29ccbe_radiu_4_bg)
                        view.findViewById<TextView>(R.id.tv_platform_tag_label).text = "示例自营"
                    }
                }
                view.findViewById<TextView>(R.id.tv_product_desc).text = bean.title

                //banner
                val bannerList = mutableListOf<BannerInfo>()
                // One BannerInfo per path, kept in order, so the positions XBanner passes back
                // index bannerList directly.
                for (imgPath in bean.banner) {
                    bannerList.add(BannerInfo(imgPath))
                }

                //banner赋值
                view.findViewById<XBanner>(R.id.x_banner).setBannerData(bannerList)
                // Images are looked up in the bannerList captured by this bind, not through the
                // model argument; the lambda's view parameter hides the holder's view field, so
                // the holder is reached through this@BannerViewHolder.
                view.findViewById<XBanner>(R.id.x_banner).loadImage { banner, model, view, position ->
                    if (view is ImageView) {
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    // The lambda's view is cast to ImageView here without a check, and
                    // R.mipmap.default_icon is passed to the loader alongside the URL.
                    ImageLoader2.loadCircle(view as ImageView, this@BannerViewHolder.view.context, bannerList[position].imageUrl, R.mipmap.default_icon)
                }
                //banner点击
                view.findViewById<XBanner>(R.id.x_banner).setOnItemClickListener { banner, model, view, position ->
                    val stringList = bannerList.map {
                        it.imageUrl
                    }
                    val requestMap = mutableMapOf<String, Any?>()
                    requestMap["ugc_preview_img_list"] = JsonUtils.toJson(stringList)
                    requestMap["ugc_preview_postion"] = position
                    // The context is cast to FragmentActivity, so the list has to be shown inside
                    // a FragmentActivity for this tap to open the preview.
                    Router.open(RouteConstants.PHOTOS_PREVIEW_ACTIVITY, this@BannerViewHolder.view.context as FragmentActivity, requestMap)
                }
            }

        }
    }

    /**
     * 评论头
     */
    class CommentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is GoodsCommentBean) {
                view.findViewById<TextView>(R.id.tv_comment_count).text = "共${bean.totalCount}条"
                view.findViewById<RecyclerView>(R.id.rv_comment).run {
                    val layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                    // Lets the nested horizontal list prefetch five comment items when it scrolls
                    // into view inside the outer list.
                    layoutManager.initialPrefetchItemCount = 5
                    setLayoutManager(layoutManager)
                    //重复绑定时不再叠加间距
                    if (itemDecorationCount == 0) {
                        addItemDecoration(MediaGridInset(1, DensityUtils.dp2px(view.context, 5f), false, false))
                    }
                    // A new ProductCommentAdapter is created on each bind from bean.data, and it
                    // replaces whatever adapter the nested list had before.
                    adapter = ProductCommentAdapter(view.context, bean.data)
                }
                view.findViewById<TextView>(R.id.tv_more).setOnClickListener {
                    val requestMap = mutableMapOf<String, Any?>()
                    // A null productId is sent as an empty string, so the comment screen always
                    // receives the key.
                    requestMap["productId"] = bean.productId ?: ""
                    Router.open(RouteConstants.UGC_COMMENT_ACTIVITY, view.context as FragmentActivity, requestMap)
                }
            }
        }
    }

    /**
     * 最新评论
     */
    class SDLastCommnetViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is SDGoodLastCommentBean) {
                val commnetBean = bean.lastCommnetBean
                // With no last comment the whole block is hidden; the click listeners set on an
                // earlier bind are not removed but sit on hidden views.
                if (commnetBean != null) {
                    view.findViewById<LinearLayout>(R.id.last_comment_layout).visibility = View.VISIBLE
                    ImageLoader2.loadRounded(view.findViewById(R.id.iv_comment_avatar_img), view.context, commnetBean.avatar)
                    view.findViewById<TextView>(R.id.tv_commnet_nickname).text = commnetBean.nickName
                    // Only the value 1 picks the recommend icon; 0 and every other value show the
                    // other icon.
                    when (commnetBean.isRecommend) {
                        1 -> {
                            view.findViewById<ImageView>(R.id.im_comment_tag).setImageResource(R.mipmap.ico_good_nice)
                        }
                        else -> {
                            view.findViewById<ImageView>(R.id.im_comment_tag).setImageResource(R.mipmap.ico_lei_logo)
                        }
                    }
                    view.findViewById<TextView>(R.id.tv_comment_content).text = commnetBean.content
                    view.findViewById<TextView>(R.id.tv_see_other_bt).setOnClickListener {
                        val requestMap = mutableMapOf<String, Any?>()
                        // Opens another goods detail screen with this bean's ids and its numeric
                        // type sent as a string, so type 1 travels as "1".
                        requestMap["ugcId"] = bean.ugcId
                        requestMap["productId"] = bean.productId
                        requestMap["type"] = bean.type.toString()
                        Router.open(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY, view.context as FragmentActivity, requestMap)
                    }
                    // Tapping the row opens the detail screen for this ugcId, also passing
                    // ugcType.
                    view.findViewById<LinearLayout>(R.id.ll_one_ugc_bt).setOnClickListener {
                        val requestMap = mutableMapOf<String, Any?>()
                        requestMap["ugcId"] = bean.ugcId
                        requestMap["ugcType"] = bean.ugcType
                        Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, view.context as FragmentActivity, requestMap)
                    }
                } else {
                    view.findViewById<LinearLayout>(R.id.last_comment_layout).visibility = View.GONE
                }

            }
        }
    }

    /**
     * 标题和图片
     */
    class ImageTitleViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {

        }
    }

    /**
     * sku数据
     */
    class SDSkuSelectedViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is SDGoodSkuSelectedBean) {
                // A null spec form clears the sku view; otherwise the strings from getSpecStrList
                // are handed to addSkuList.
                if (bean.speceFormData == null) {
                    view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).clearSku()
                } else {
                    view.findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).addSkuList(bean.speceFormData!!.getSpecStrList())
                }

            }
        }
    }

    /**
     * 商品详情富文本
     */
    class SDSkuHtmlContentViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is SDGoodDetailForHtmlTextBean) {
                // A new image getter is built on each bind, given the target text view and a width
                // of the screen width minus 32dp converted to pixels.
                val htmlImageGetter = HtmlImageGetter(
                        textView = view.findViewById<TextView>(R.id.html_content_label),
                        //这里要减去左右16的padding
                        width = DensityUtils.getScreenWidth(view.context) - DensityUtils.dp2px(view.context, 32f)
                )
                // The flags overload of Html.fromHtml exists only from API 24 (N), so older
                // devices use the overload without flags; no tag handler is passed to either.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.findViewById<TextView>(R.id.html_content_label).text = Html.fromHtml(bean.htmlText, Html.FROM_HTML_MODE_COMPACT, htmlImageGetter, null)
                } else {
                    view.findViewById<TextView>(R.id.html_content_label).text = Html.fromHtml(bean.htmlText, htmlImageGetter, null)
                }
            }
        }
    }

    /**
     * 好货商品详情优惠券
     */
    class SDGoodCouponFormViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        fun bind(bean: BaseUgcGoodsBean) {
            if (bean is SDGoodCouponFormBean) {
                // The coupon name, time text and discount are copied straight into their labels,
                // with no formatting or null handling here.
                view.findViewById<TextView>(R.id.tv_coupon_name_label).text = bean.coupon_name
                view.findViewById<TextView>(R.id.tv_coupon_time_label).text = bean.countTimeStr
                view.findViewById<TextView>(R.id.tv_coupon_label).text = bean.discount
            }
        }
    }

    /**
     * 纯图片
     */
    class ImageViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var view: View = mView
        /**
         * Keeps the current bitmap request so the next bind can cancel it before starting another.
         */
        private var imageTarget: CustomTarget<Bitmap>? = null
        fun bind(bean: BaseUgcGoodsBean) {
            // Both the stored target and any Glide request tied to the view are cleared before
            // loading, so a late result for the previous bean cannot land on a recycled row; clear
            // also accepts the null target of a first bind.
            Glide.with(view.context).clear(imageTarget)
            Glide.with(view.context).clear(view)
            imageTarget = null
            // A bean that is not a GoodsImageBean leaves the image cleared and loads nothing.
            if (bean is GoodsImageBean) {
                // A path ending in "gif", such as ".../a.gif", goes to the GIF loader; a null path
                // makes the check false and takes the bitmap branch.
                if (bean.imgPath?.endsWith("gif") == true) {
                    ImageLoader2.loadGif(view as ImageView, view.context, Uri.parse(bean.imgPath))
                } else {

                    imageTarget = Glide.with(view.context)
                            .asBitmap()
                            .load(bean.imgPath)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    val params = view.layoutParams
                                    // The height keeps the bitmap's aspect ratio against the fixed
                                    // width set in onCreateViewHolder: a row 1080px wide and a
                                    // 600x400 bitmap give 1080 / 1.5 = 720px.
                                    val height = (params.width / (resource.width.toFloat() / resource.height)).toInt()
                                    params.height = height
                                    (view as ImageView).setImageBitmap(resource)
                                    // Setting layoutParams again makes the view lay out with the
                                    // new height.
                                    view.layoutParams = params
                                }

                                override fun onLoadCleared(drawable: Drawable?) {

                                }
                            })
                }
            }
        }
    }

    /**
     * Neither method passes any argument, so the implementer must already know which product the
     * page shows.
     */
    interface ClickListener {
        /**
         * 点击了sku商品规格选择
         */
        fun onSkuClick()

        /**
         * 点击了优惠券
         */
        fun onCouponClick()
    }

}
