/*
 * Shows a product's discussion page: a product header, an image strip, a
 * recommend-versus-lightning vote bar and a two-column list of notes for the chosen side, with
 * quick publishing of a new note. GoodsSharePresenter delivers the detail to showGoodsDetail,
 * which stores it and requests the first comment page; showComments and showCommentsPage then fill
 * the adapter, and scrolling to the very bottom asks for the next page. Two tab states are kept:
 * selectedTab for the top bar (0 product, 1 recommend, 2 lightning) and tabIndex for the list side
 * (0 recommend, 1 lightning), and every comment request reads tabIndex, the filter switch and
 * page. The app bar offset, compared against header heights measured after layout, drives the top
 * bar, while tapping a top tab moves the app bar. Publishing either routes to the full editor for
 * a result or posts through PublishViewModel, whose result is observed here.
 */
package com.zalnono.ugc.goodsDetail

import android.annotation.SuppressLint
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PublishSuccessEvent
import com.zalnono.publish.PublishViewModel
import com.zalnono.publish.entity.req.PublishReq
import com.zalnono.publish.entity.resp.PublishResp
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.UgcCommentBean
import com.zalnono.ugc.entity.resp.UgcGoodsDetailResp
import com.zalnono.ugc.goodsDetail.adapter.SDUgcGoodCommnetAdapter
import com.zalnono.ui.QuickPubWindow
import com.zalnono.ui.SDFilterSwitchButton
import com.zalnono.ui.SDPkLineView
import com.zalnono.ui.SDStaggeredDividerItemDecoration

import app.common.BuriedPointTracker
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.router.Router
import ugc.share.presenter.GoodsSharePresenter
import ugc.share.presenter.GoodsShareView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import kotlinx.android.synthetic.main.activity_ugc_discuss_goods_detail.*
import kotlinx.android.synthetic.main.layout_ugc_discuss_good_title.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

/**
 * Acts as the presenter's view, the app bar's offset listener and the quick-publish window's
 * listener, so callbacks from all three arrive on this activity.
 */
class SDUgcDiscussGoodsDetailActivity : BaseActivity(),
    GoodsShareView,
    AppBarLayout.OnOffsetChangedListener,
    QuickPubWindow.OnQuickPubListener {

    companion object {
        val TAG = "ugc_detail"
    }

    /**
     * List side currently shown: 0 for recommend notes, 1 for lightning notes; getRecommendFlag
     * turns it into the request flag and onOffsetChanged uses it to pick the matching top tab.
     */
    private var tabIndex = 0
    /**
     * Header section heights in pixels, filled by measureLayouts after the header is laid out;
     * they are all 0 until then.
     */
    private var goodInfoHeight = 0
    private var scorePositionHeight = 0
    private var recommendedHeight = 0
    private var tabHeight = 0

    private var goodsDetail: UgcGoodsDetailResp? = null
    private val presenter by lazy {
        GoodsSharePresenter(this, this)
    }

    /**
     * Intent extras may be missing; callers fall back to an empty string for ugcId and productId,
     * while type is passed through as is.
     */
    private val ugcId by lazy {
        intent.getStringExtra("ugcId")
    }
    private val productId by lazy {
        intent.getStringExtra("productId")
    }
    private val type by lazy {
        intent.getStringExtra("type")
    }
    /**
     * Starts empty; showComments and showCommentsPage replace or append its comments list and
     * refresh it.
     */
    private val commentAdapter by lazy {
        SDUgcGoodCommnetAdapter(mContext, ArrayList())
    }

    private val quickPubWindow by lazy {
        QuickPubWindow(this, this)
    }

    private val publishViewModel by lazy {
        ViewModelProvider(this).get(PublishViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ugc_discuss_goods_detail
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.layout_ugc_discuss_good_title
    }

    /**
     * 初始化控件
     */
    override fun initView() {
        // Two-column staggered grid with 16dp spacing, and ic_empty_layout is handed to the
        // recycler as its empty view.
        comments_recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        comments_recycler.addItemDecoration(
            SDStaggeredDividerItemDecoration(
                this,
                2,
                DensityUtils.dp2px(mContext, 16f)
            )
        )
        comments_recycler.adapter = commentAdapter
        comments_recycler.setEmptyView(ic_empty_layout)
        // 设置tabbars
        initTabbars()
        // Order matters: loadGoodsDetail selects tabs, which restyle the tab views and attempt a
        // reload, so the tab bars and recycler are set up first.
        loadGoodsDetail()
        bindClickListeners()
        observePublish()
    }

    /**
     * Top bar selection; it starts at -1 so the first setTabSelected(0) is not skipped by its
     * same-tab check.
     */
    private var selectedTab = -1
    /**
     * Current comment page, 1-based; loadNextPage increments it before requesting, and
     * showComments rolls it back when a later page comes back empty.
     */
    private var page = 1

    /**
     * 设置选中
     */
    private fun setTabSelected(tab: Int) {
        // Skipping repeats matters because onOffsetChanged calls this on every scroll step;
        // without the check the list would reload page 1 each time.
        if (selectedTab == tab) return
        selectedTab = tab
        when (tab) {
            0 -> {
                ct_main_tabbar.setIsSelected(true)
                ct_recommended_tabbar.setIsSelected(false)
                ct_lightning_tabbar.setIsSelected(false)
            }
            1 -> {
                ct_main_tabbar.setIsSelected(false)
                ct_recommended_tabbar.setIsSelected(true)
                ct_lightning_tabbar.setIsSelected(false)
                // Top tabs 1 and 2 map to list sides 0 and 1, so choosing them also switches and
                // reloads the comment list.
                selectTab(0)
            }
            2 -> {
                ct_main_tabbar.setIsSelected(false)
                ct_recommended_tabbar.setIsSelected(false)
                ct_lightning_tabbar.setIsSelected(true)
                selectTab(1)
            }
        }
    }

    /**
     * 发布结果
     */
    private fun onPublishResult(resp: PublishResp) {
        // On success the stored "pub_save_bean" entry is removed and PublishSuccessEvent is posted
        // on the default EventBus for other subscribers; on failure the server message is shown.
        hideLoading()
        if (resp.isSuccess) {
            ToastUtils.showToast("笔记发布成功!")
            KvStore.remove("pub_save_bean")
            EventBus.getDefault().post(PublishSuccessEvent())
        } else {
            ToastUtils.showToast(resp.errorMsg)
        }
    }

    /**
     * 打开预览
     */
    private fun openPreviewAt(index: Int, view: View) {
        // Does nothing until the detail has loaded; the image list goes to the preview screen as
        // JSON together with the tapped position.
        val detail = goodsDetail ?: return
        val paramMap = mutableMapOf<String, Any?>()
        paramMap["ugc_preview_img_list"] = JsonUtils.toJson(detail.images!!)
        paramMap["ugc_preview_postion"] = index
        Router.open(RouteConstants.PHOTOS_PREVIEW_ACTIVITY, mContext as FragmentActivity, paramMap)
    }

    /**
     * 展示商品详情
     *
     * @param bean 商品详情
     */
    @SuppressLint("SetTextI18n")
    override fun showGoodsDetail(bean: UgcGoodsDetailResp) {
        // Stored first because loadNextPage, reloadFirstPage, openPreviewAt and showQuickPub do
        // nothing or send less until it is set.
        goodsDetail = bean
        // This is the first comment request. The selectTab call made earlier in loadGoodsDetail
        // sent nothing because goodsDetail was still null. A null type (shown as 自营) sends 0.
        presenter.loadCommentsPaged(
            productId ?: "",
            getFilterValue(),
            getRecommendFlag(),
            page,
            bean.type ?: 0
        )

        tv_shop_name_label.text = bean.shopName
        // Type decides the label: 1 to 3 are marketplace tags, 4 restyles the buy button as a
        // white details button and clears the shop name, and any other value, null included, is
        // shown as self-operated.
        when (bean.type) {
            1 -> {
                tv_good_tag.text = "天猫"
            }
            2 -> {
                tv_good_tag.text = "淘宝"
            }
            3 -> {
                tv_good_tag.text = "京东"
            }
            4 -> {
                tv_good_tag.text = "心愿单"
                tv_shop_name_label.text = ""
                cv_buy_bt.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white))
                tv_buy_bt_label.text = "查看详情"
                tv_buy_bt_label.setTextColor(ContextCompat.getColor(this, R.color.code_text_color))
                tv_buy_bt_label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_back_search, 0, 0, 0)
            }
            else -> {
                tv_good_tag.text = "自营"
                tv_shop_name_label.text = "透壳自营"
                tv_good_tag.setBackground(ContextCompat.getDrawable(this, R.drawable.layout_29ccbe_radiu_4_bg))
            }
        }

        tv_ugc_good_title.text = bean.title


        //详情图片
        showDetailImages(bean.images)

        val lightningProtectionNum = bean.lightningProtectionNum
        val recommendNum = bean.recommendNum
        val sumNumber = bean.sumNumber
        val showRecommendedNumber = bean.recommendCount
        val showLightningProtectionCount = bean.lightningProtectionCount

        // Tab badge rule, also used for the lightning tab below: 0 shows nothing, 100 or more
        // shows 99+, and anything else shows the number itself, so 42 shows 42.
        if (showRecommendedNumber == 0) {
            ct_recommended_tabbar.setTag("")
        } else {
            if (showRecommendedNumber!! >= 100) {
                ct_recommended_tabbar.setTag("99+")
            } else {
                ct_recommended_tabbar.setTag("%d".format(showRecommendedNumber))
            }
        }
        if (showLightningProtectionCount == 0) {
            ct_lightning_tabbar.setTag("")
        } else {
            if (showLightningProtectionCount!! >= 100) {
                ct_lightning_tabbar.setTag("99+")
            } else {
                ct_lightning_tabbar.setTag("%d".format(showLightningProtectionCount))
            }
        }
        // 计算
        val recommendedCount = recommendNum!!.toFloat()
        // Share of recommend votes, truncated: recommendNum 3 out of sumNumber 8 gives 37.5, shown
        // as 37%, and the lightning side gets the remaining 63%.
        val percentageRecommended = ((recommendedCount / sumNumber!!) * 100).toInt()
        val percentageLightningProtection = 100 - percentageRecommended
        // 计算进度
        try {
            // A recommendFraction that parses to zero means no ratings yet: the score shows 无,
            // avatars are hidden and the bar sits at 50 with both sides at 0%. If parsing or
            // anything else in this block throws, the catch still fills both percentages and the
            // bar.
            if (bean.recommendFraction!!.toFloat() == 0.0f) {
                tv_recommend_sort_lt.text = "无"
                tv_position_title.text = resources.getString(R.string.not_tuijian_str)
                ll_avatart_postion.visibility = View.GONE
                tv_recomment_pr.text = "%d%%".format(0)
                tv_lightning_pr.text = "%d%%".format(0)
                pk_line_view.setPercentage(50)
            } else {
                tv_recommend_sort_lt.text = bean.recommendFraction
                // 更新评论人数/标题
                tv_position_title.text = "%d人已表态".format(sumNumber)
                ll_avatart_postion.visibility = View.VISIBLE
                // Cleared first so that avatars from an earlier call are not kept alongside the
                // new ones.
                ll_avatart_postion.removeAllViews()
                bean.memberAvatars?.forEachIndexed { index, value ->
                    val imageView = ImageView(mContext)
                    val layoutParams = RelativeLayout.LayoutParams(
                        resources.getDimensionPixelOffset(R.dimen.dp_24),
                        resources.getDimensionPixelOffset(R.dimen.dp_24)
                    )
                    // Every avatar after the first gets a negative right margin of dp_8, so
                    // neighbouring avatars overlap.
                    if (index != 0) layoutParams.rightMargin =
                        -resources.getDimensionPixelOffset(R.dimen.dp_8)
                    imageView.layoutParams = layoutParams
                    ll_avatart_postion.addView(imageView)
                    ImageLoader2.loadRounded(imageView, this.mContext, value, R.mipmap.user_default_icon)
                }

                tv_recomment_pr.text = "%d%%".format(percentageRecommended)
                tv_lightning_pr.text = "%d%%".format(percentageLightningProtection)
                pk_line_view.setPercentage(percentageRecommended)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tv_recomment_pr.text = "%d%%".format(percentageRecommended)
            tv_lightning_pr.text = "%d%%".format(percentageLightningProtection)
            pk_line_view.setPercentage(percentageRecommended)
        }
        // 测量尺寸
        ll_good_info_content.post { measureLayouts() }

    }

    /**
     * 显示详细图片
     *
     * @param list 包含详细图片URL的列表
     */
    private fun showDetailImages(list: List<String>?) {
        // A null list leaves the image area unchanged. Exactly one image goes to the single
        // rounded view; any other size, an empty list included, hides that view and builds the
        // horizontal strip.
        list ?: return
        when {
            list.size == 1 -> {
                val imgUrl = list[0]
                iv_detail_img.let {
                    ImageLoader2.loadUrlWithRadius(
                        it,
                        this,
                        imgUrl,
                        12f
                    )
                }
            }
            else -> {
                rl_detail_img_view.visibility = View.GONE
                hsl_detail_goods_view.visibility = View.VISIBLE
                ll_content_goods.removeAllViews()

                // Each strip image is a 200dp square; since a one-image list never reaches this
                // branch, the first and last indexes always differ, so the first image gets one
                // set of rounded corners, the last the mirrored set, and middle ones load through
                // Glide unrounded.
                val width = DensityUtils.dp2px(this, 200f)

                list.forEachIndexed { index, imgUrl ->
                    val layoutParams = LinearLayout.LayoutParams(width, width)
                    val imageView = ImageView(this).apply {
                        when (index) {
                            0 -> ImageLoader2.loadRoundedWithCorners(
                                this, this@SDUgcDiscussGoodsDetailActivity, imgUrl,
                                12f, true, false, true, false
                            )
                            list.size - 1 -> ImageLoader2.loadRoundedWithCorners(
                                this, this@SDUgcDiscussGoodsDetailActivity, imgUrl,
                                12f, false, true, false, true
                            )
                            else -> Glide.with(this@SDUgcDiscussGoodsDetailActivity)
                                .load(imgUrl).into(this)
                        }

                        // layoutParams is captured by the apply block and edited before it is
                        // attached below, giving a 4dp gap before every image except the first.
                        if (index != 0) layoutParams.leftMargin = DensityUtils.dp2px(
                            this@SDUgcDiscussGoodsDetailActivity, 4f
                        )
                    }
                    imageView.layoutParams = layoutParams
                    ll_content_goods.addView(imageView)
                    // The tapped image's index becomes the start position of the preview.
                    imageView.setOnClickListener { openPreviewAt(index, it) }
                }
            }
        }
    }

    /**
     * 展示评论列表
     *
     * @param data  评论列表
     * @param total 总数
     */
    override fun showComments(data: List<UgcCommentBean>, total: Long) {
        // Page 1 replaces the list and a later non-empty page appends; an empty later page undoes
        // the increment from loadNextPage, so if page 3 is empty the counter goes back to 2 and
        // the next bottom scroll asks for 3 again.
        if (page == 1) {
            commentAdapter.comments = data.toMutableList()
            commentAdapter.notifyDataSetChanged()
        } else if (data.size > 0) {
            commentAdapter.comments.addAll(data)
            commentAdapter.notifyDataSetChanged()
        } else {
            page--
        }

        // The header count follows the side selected when the response arrives, as read from
        // tabIndex now.
        if (getRecommendFlag() == 1) {
            tv_filter_title.text = "%d条推荐".format(total)
        } else {
            tv_filter_title.text = "%d条避雷".format(total)
        }
    }

    /**
     * 展示指定页的评论列表
     *
     * @param data  评论列表
     * @param total 总数
     * @param page  页
     */
    override fun showCommentsPage(data: List<UgcCommentBean>, total: Long, page: Int) {
        // Here the presenter reports the page number, which overwrites the local counter; page 1
        // replaces the list and any other page appends, even when empty.
        this.page = page
        if (page == 1) {
            commentAdapter.comments = data.toMutableList()
        } else {
            commentAdapter.comments.addAll(data)
        }
        commentAdapter.notifyDataSetChanged()
        if (getRecommendFlag() == 1) {
            tv_filter_title.text = "%d条推荐".format(total)
        } else {
            tv_filter_title.text = "%d条避雷".format(total)
        }
    }

    /**
     * 显示加载窗口
     */
    override fun showLoading(value: String) {
        showLoading()
    }

    /**
     * 隐藏加载窗口
     */
    override fun hideLoading() {
        super.hideLoading()
    }


    override fun initData() {
    }

    override fun showImages(data: List<String>) {
    }

    override fun onCommentChanged(data: UgcCommentBean) {
    }

    override fun showGoodLink(goodLink: String) {
    }

    override fun onReportResult(isReport: Boolean, reportId: String?, reportUgcRemId: String?) {
    }

    override fun onRetry() {
    }

    private fun loadGoodsDetail() {
        // 获取商品详情页
        presenter.loadUgcShare(productId ?: "", ugcId ?: "", type)

        // selectTab(0) styles the recommend side, but its reload sends nothing because goodsDetail
        // is still null; setTabSelected(0) then marks the product tab, which does not call
        // selectTab.
        selectTab(0)

        setTabSelected(0)

        page = 1
    }

    private fun bindClickListeners() {
        ll_back.setOnClickListener { onBackClick(it) }

        // Every app bar offset change now reaches onOffsetChanged.
        good_app_bar_layout.addOnOffsetChangedListener(this)

        ll_recommended_bt.setOnClickListener { onRecommendedButtonClick(it) }
        ll_lightning_bt.setOnClickListener { onLightningButtonClick(it) }

        // 监听选择
        sb_filter_switch_bt.filterListener = (object : SDFilterSwitchButton.OnFilterSwitchListener {
            override fun onChangeFilterPress(selectedIndex: Int) {
                onFilterChanged()
            }
        })

        root_scroll_layout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onNestedScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        cv_goto_eva.setOnClickListener { onEvaClick(it) }
        rl_ugc_eva_bt.setOnClickListener { onEvaButtonClick(it) }
        ll_top_to_detail.setOnClickListener { onTopToDetailClick(it) }
        ll_img_view.setOnClickListener { onPreviewImagesClick(it) }
        cv_buy_bt.setOnClickListener { onBuyClick(it) }
        cv_publish_note_bt.setOnClickListener { onPublishNoteClick(it) }
    }

    private fun initTabbars() {
        ct_main_tabbar.setTitle("商品")
        ct_main_tabbar.setTag("")
        ct_recommended_tabbar.setTitle("推荐")
        ct_recommended_tabbar.setTag("")
        ct_lightning_tabbar.setTitle("避雷")
        ct_lightning_tabbar.setTag("")

        ct_main_tabbar.setOnClickListener { onMainTabClick(it) }
        ct_recommended_tabbar.setOnClickListener { onRecommendedTabClick(it) }
        ct_lightning_tabbar.setOnClickListener { onLightningTabClick(it) }
    }

    private fun observePublish() {
        publishViewModel.publishResult().observe(this) { resp -> onPublishResult(resp) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // 根据 AppBar 偏移切换顶部标签
        if (verticalOffset > -(goodInfoHeight - recommendedHeight - tabHeight - scorePositionHeight)) {
            setTabSelected(0)
        } else {
            if (verticalOffset > -(goodInfoHeight)) {
                if (tabIndex == 0) {
                    setTabSelected(1)
                } else if (tabIndex == 1) {
                    setTabSelected(2)
                }
            }
        }
    }

    private fun setAppBarExpanded(expanded: Boolean) {
        if (expanded) {
            ((good_app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior)?.topAndBottomOffset = 0
        } else {
            ((good_app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).behavior as? AppBarLayout.Behavior)?.topAndBottomOffset = -(goodInfoHeight - recommendedHeight - tabHeight - DensityUtils.dp2px(this, 24f))
        }
    }

    private fun onRecommendedButtonClick(view: View) {
        // These buttons switch the list side directly and leave the top tab bar as it is.
        selectTab(0)
    }

    private fun onLightningButtonClick(view: View) {
        selectTab(1)
    }

    private fun onFilterChanged() {
        reloadFirstPage()
    }

    private fun onNestedScrollChanged(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Maximum scroll is the content height minus the viewport height, for example 3000 minus
        // 1800 gives 1200; only landing exactly on it loads the next page.
        val height = view.getChildAt(0).measuredHeight - view.measuredHeight
        if (scrollY == height) {
            loadNextPage()
        }
    }

    private fun onEvaClick(view: View) {
        showQuickPub()
    }

    private fun onEvaButtonClick(view: View) {
        showQuickPub()
    }

    private fun onTopToDetailClick(view: View) {
        openDetailActivity()
    }

    private fun onPreviewImagesClick(view: View) {
        openPreviewAt(0, view)
    }

    private fun onBuyClick(view: View) {
        openDetailActivity()
    }

    private fun onPublishNoteClick(view: View) {
        showQuickPub()
    }

    private fun onMainTabClick(view: View) {
        // Tab clicks set the top bar first, then move the app bar; for tabs 1 and 2,
        // setTabSelected also switches and reloads the list.
        setTabSelected(0)
        setAppBarExpanded(true)
    }

    private fun onRecommendedTabClick(view: View) {
        setTabSelected(1)
        setAppBarExpanded(false)
    }

    private fun onLightningTabClick(view: View) {
        setTabSelected(2)
        setAppBarExpanded(false)
    }

    private fun openDetailActivity() {
        // The goods type is added only once the detail has loaded, while ugcId and productId are
        // passed even when null.
        val params = mutableMapOf<String, Any?>()
        params["ugcId"] = ugcId
        params["productId"] = productId
        goodsDetail?.let {
            params["ugc_good_type"] = it.type
        }
        Router.open(RouteConstants.UGC_GOODS_DETAIL_SIMPLE_ACTIVITY, mContext as FragmentActivity, params)
    }

    private fun loadNextPage() {
        // The counter rises even when no request goes out because the detail has not loaded yet.
        page++
        goodsDetail?.let {
            presenter.loadCommentsPaged(
                productId ?: "",
                getFilterValue(),
                getRecommendFlag(),
                page,
                it.type ?: 0
            )
        }
    }

    /**
     * Shared by tab and filter changes; it resets page to 1 but only requests once the detail has
     * loaded, sending a null type as 0.
     */
    private fun reloadFirstPage() {
        page = 1
        goodsDetail?.let {
            presenter.loadCommentsPaged(
                productId ?: "",
                getFilterValue(),
                getRecommendFlag(),
                page,
                it.type ?: 0
            )
        }
    }

    private fun getFilterValue(): Int {
        // Sends filterIndex shifted by one, so switch index 0 is sent as 1.
        return sb_filter_switch_bt.filterIndex + 1
    }

    private fun getRecommendFlag(): Int {
        // The recommend side sends 1 and the lightning side sends 0.
        return if (tabIndex == 0) {
            1
        } else {
            0
        }
    }


    /**
     * 测量尺寸
     */
    private fun measureLayouts() {
        goodInfoHeight = ll_good_info_content.measuredHeight
        scorePositionHeight = layout_score_postion_ugc_detail.measuredHeight
        recommendedHeight = layout_recommended_or_notrecommended_ugc.measuredHeight
        tabHeight = layout_recomment_or_notrecomeded_tab.measuredHeight
    }

    /**
     * 选择标签
     */
    private fun selectTab(tab: Int) {
        // tabIndex is set before reloading so the request carries the new recommend flag. Tab 0
        // highlights the recommend label and bar side, tab 1 the lightning ones, each sets its own
        // empty-list text, and any other value only stores tabIndex and reloads.
        tabIndex = tab
        if (tab == 0) {
            ll_recommended_title_label.textColor = ContextCompat.getColor(this, R.color.code_selected_color)
            tv_recomment_pr.textColor = ContextCompat.getColor(this, R.color.black_99_color)
            rl_recommend_tab_line.visibility = View.VISIBLE

            tv_lightning_title_label.textColor = ContextCompat.getColor(this, R.color.black_66_color)
            rl_lightning_tab_line.visibility = View.GONE
            tv_lightning_pr.textColor = ContextCompat.getColor(this, R.color.black_66_color)
            pk_line_view.changePkSit(SDPkLineView.SDPKBarSit.pk_left_sit)
            tv_ugc_emply_title.text = "没有推荐笔记，做第一个表态的人吧"
        } else if (tab == 1) {
            tv_lightning_title_label.textColor = ContextCompat.getColor(this, R.color.code_selected_color)
            tv_lightning_pr.textColor = ContextCompat.getColor(this, R.color.black_99_color)
            rl_lightning_tab_line.visibility = View.VISIBLE

            ll_recommended_title_label.textColor = ContextCompat.getColor(this, R.color.black_66_color)
            rl_recommend_tab_line.visibility = View.GONE
            tv_recomment_pr.textColor = ContextCompat.getColor(this, R.color.black_66_color)
            pk_line_view.changePkSit(SDPkLineView.SDPKBarSit.pk_right_sit)
            tv_ugc_emply_title.text = "没有避雷笔记，做第一个表态的人吧"
        }

        reloadFirstPage()
    }

    /**
     * 显示快速发布
     */
    private fun showQuickPub() {
        // 显示快速发布
        quickPubWindow.showAtLocation(window?.decorView, Gravity.NO_GRAVITY, 0, 0)

        // 设置商品信息
        quickPubWindow.setShowGoods(GoodsBean().apply {
            // Filled only when the detail has loaded; otherwise the window gets a GoodsBean with
            // its default values.
            goodsDetail?.let {
                name = it.title
                thumb = it.listImage
                price = it.finalPrice
                type = it.type.toString()
                productId = it.goodsId
            }
        })
    }

    /**
     * 去发布
     *
     * @param goods   商品bean
     * @param content 内容
     */
    override fun goPublish(goods: GoodsBean, content: String) {
        // Hands the chosen goods and text to the full publish screen; its result comes back in
        // onActivityResult under request code 102.
        val map = mutableMapOf<String, Any?>()
        map["sign_goods_list"] = mutableListOf(goods)
        map["ugc_content"] = content
        map["page_from"] = getPageName()
        Router.openForResult(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, map, 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 100 for request 102 is handled; evaType defaults to 1, so a missing
        // extra selects and reloads the recommend side, while any other value selects the
        // lightning side. A null Intent changes nothing.
        if (resultCode == 100 && requestCode == 102) {
            data?.let {
                if (it.getIntExtra("evaType", 1) == 1) {
                    selectTab(0)
                } else {
                    selectTab(1)
                }
            }
        }
    }

    /**
     * 执行发布
     *
     * @param goods   商品bean
     * @param content 内容
     */
    override fun doPublish(goods: GoodsBean, content: String) {
        // A request of ugcType 0 carrying a single goods entry built from the window's bean.
        val req = PublishReq().apply {
            this.ugcType = 0
            this.ugcGoods.add(goods.buildUgcGoods())
            this.content = content
        }
        publishViewModel.publish(req)

        BuriedPointTracker.logCreateNoteClick(getPageName(), getPageName())

        // The loading window stays up until onPublishResult hides it when the observed result
        // arrives.
        showLoading()

        // The list switches to the side that matches evaType and reloads from here, not from
        // onPublishResult.
        when {
            goods.evaType == 1 -> {
                selectTab(0)
            }
            else -> selectTab(1)
        }
    }
}
