/*
 * Shows one user note with its comment list and handles the actions on it: liking, starring,
 * following, commenting and replying, paging comments, sharing, blocking, complaining and
 * deleting. User actions go to UgcDetailPresenter. Its results come back through the UgcDetailView
 * callbacks, which patch presenter.bean or evaluateAdapter.items in place and then redraw through
 * renderBean or an adapter notify call. Comment rows post CommentEvent, LikeEvent and
 * MoreCommentEvent over EventBus, and each subscriber stores its event in a field so the later
 * presenter callback knows which row to update. Adapter positions are one more than indices in
 * evaluateAdapter.items, so row lookups subtract one while notify calls use the position
 * unchanged.
 */
package com.zalnono.ugc.details

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BuriedPointTracker
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.router.Router
import app.share2.QqShare
import app.share2.WechatShare
import app.core.ugc.config.H5Config
import app.core.ugc.presenter.UgcDetailPresenter
import app.core.ugc.presenter.UgcDetailView
import com.getui.gs.sdk.GsManager
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PublishSuccessEvent
import com.zalnono.publish.PublishViewModel
import com.zalnono.publish.entity.req.PublishReq
import com.zalnono.ugc.R
import com.zalnono.ugc.details.adapter.UgcEvaluateAdapter
import com.zalnono.ugc.entity.UgcBean
import com.zalnono.ugc.entity.UgcDetailCommentBean
import com.zalnono.ugc.entity.event.CommentEvent
import com.zalnono.ugc.entity.event.LikeEvent
import com.zalnono.ugc.entity.event.MoreCommentEvent
import com.zalnono.ui.JointBitmapView
import com.zalnono.ui.MediaGridInset
import com.zalnono.ui.QuickPubWindow
import com.zalnono.ui.SDAllSharedWindow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_ugc_detail_layout.*
import kotlinx.android.synthetic.main.title_ugc_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as the presenter's view, the share window's listener, the comment adapter's listener and
 * the quick-publish popup's listener, so those collaborators call back into this one activity.
 */
class UgcDetailActivity : BaseActivity(), UgcDetailView, SDAllSharedWindow.UgcShareWindowListener,
    UgcEvaluateAdapter.Listener, QuickPubWindow.OnQuickPubListener {
    // 评论对象
    var commentTarget: CommentEvent? = null
    // 查看更多评论对象
    var moreCommentTarget: MoreCommentEvent? = null
    // 点赞评论对象
    var likeTarget: LikeEvent? = null
    // 是否还有更多评论
    private var hasMoreComments = false
    // 软件盘弹起后所占屏幕的高度
    private var screenBottom: Int = 0
    // 软件盘弹起后可见区域的高度
    private var visibleBottom: Int = 0
    // 用来表示一个键盘状态改变的阈值
    private val keyboardThreshold: Int = 50
    // 获取当前窗口的可视区域
    private val visibleFrame = Rect()
    /**
     * Created lazily with an empty list that the presenter callbacks fill; the same instance is
     * attached and detached in onStart and onStop, so the list survives while the screen is
     * stopped.
     */
    private val evaluateAdapter by lazy {
        UgcEvaluateAdapter(mContext, mutableListOf(), this)
    }
    /**
     * Receives this activity both as context and as the UgcDetailView that gets every result
     * callback.
     */
    private val presenter by lazy {
        UgcDetailPresenter(this, this)
    }
    /**
     * One share window is reused for every open; each share or action handler dismisses it, except
     * onCopyUrl.
     */
    private val shareHelper by lazy {
        SDAllSharedWindow(mContext, this)
    }

    /**
     * 是否进入页面就弹出评论输入框
     */
    private val showCommentOnOpen: Boolean
            by lazy { intent.getBooleanExtra("isShowComment", false) }

    /**
     * Supplies the body layout whose synthetic views (rv_evaluate, bottom_input, et_msg_input and
     * so on) are used below.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_ugc_detail_layout
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.title_ugc_layout
    }

    /**
     * Wires every click and layout listener. It must run after setContentView, so initView calls
     * it last.
     */
    private fun bindListeners() {
        ll_back.setOnClickListener { finish() }
        // The bottom bar opens the input for a comment on the note itself, so the new CommentEvent
        // carries no target comment.
        bottom_layout.setOnClickListener { showCommentInput(CommentEvent()) }
        // Fires on every layout pass of the root, which is how keyboard open and close are
        // detected without a dedicated callback.
        main_layout.viewTreeObserver.addOnGlobalLayoutListener { adjustInputLayout() }
        // Tapping the input container closes the keyboard. The container is then hidden by
        // adjustInputLayout once the visible frame grows back.
        bottom_input.setOnClickListener { hideInput(et_msg_input) }
        // Blank text only shows a toast. Otherwise the text goes out with the fields of
        // commentTarget, which are all null when no comment was targeted.
        tv_send.setOnClickListener {
            if (TextUtils.isEmpty(et_msg_input.text.toString())) {
                ToastUtils.showToast("请输入内容")
            } else {
                presenter.sendComment(
                    et_msg_input.text.toString(),
                    commentTarget?.commentId,
                    commentTarget?.pid,
                    commentTarget?.publishMid,
                    commentTarget?.isReply
                )
            }
        }
        tv_root_like.setOnClickListener {
            presenter.likeNote()
        }
        tv_star.setOnClickListener {
            presenter.toggleStar()
        }
        tv_attention_state.setOnClickListener {
            presenter.toggleFollow()
        }
        // Does nothing until the detail has loaded. The flag passed to show is true only when the
        // note's publishMid equals the stored userId.
        iv_more.setOnClickListener {
            presenter.bean?.let {
                shareHelper.show(it.publishMid == KvStore.getString("userId"))
            }
        }
        // Completes the doPublish flow: it hides the loading dialog that doPublish showed, then
        // either clears the saved draft and broadcasts PublishSuccessEvent, or shows the error
        // message.
        publishViewModel.publishResult().observe(
            this, {
                dismissLoading()
                if (it.isSuccess) {
                    ToastUtils.showToast("笔记发布成功!")
                    KvStore.remove("pub_save_bean")
                    // 通知所有监听发布的界面，发布成功
                    EventBus.getDefault().post(PublishSuccessEvent())
                } else {
                    ToastUtils.showToast(it.errorMsg)
                }
            }
        )
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the observer in bindListeners and
     * doPublish share one instance.
     */
    private val publishViewModel by lazy {
        ViewModelProvider(this).get(PublishViewModel::class.java)
    }

    /**
     * Sets up a vertical list with a 16dp inset decoration and a scroll listener that loads the
     * next comment page.
     */
    private fun setupRecyclerView() {
        rv_evaluate.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                MediaGridInset(
                    1,
                    DensityUtils.dp2px(mContext, 16f),
                    false,
                    true
                )
            )
            adapter = evaluateAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The end-of-list test uses pixel extents, not item indices. With extent 1200
                    // and offset 800 against a range of 2000, the sum 2000 reaches the range and
                    // the next page loads.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItem: Int =
                            recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        val totalItemCount = recyclerView.computeVerticalScrollRange()
                        // 判断是否滚动到底部并且hasMoreComments为true
                        if (lastVisibleItem >= totalItemCount && hasMoreComments) {
                            presenter.loadComments()
                            // Clearing the flag before the response arrives stops repeated idle
                            // events from requesting the same page again. onCommentsAppended
                            // re-arms it only when a page brings data.
                            hasMoreComments = false
                        }
                    }
                }
            })
        }
    }

    /**
     * Subscribes to EventBus before anything else so that row events are received. It starts both
     * network loads before the list is configured; evaluateAdapter is created lazily, so callbacks
     * that arrive later still reach the same adapter.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        presenter.loadComments()
        presenter.loadDetail()
        setupRecyclerView()
        bindListeners()
    }

    // 软键盘显示个事件发生改变
    private fun adjustInputLayout() {
        screenBottom = visibleFrame.bottom
        main_layout.getWindowVisibleDisplayFrame(visibleFrame)
        visibleBottom = visibleFrame.bottom
        if (screenBottom - visibleBottom > keyboardThreshold) {
            // 键盘弹起
            val lp = bottom_input.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(0, 0, 0, screenBottom - visibleBottom)
            bottom_input.layoutParams = lp
        } else if (visibleBottom - screenBottom > keyboardThreshold) {
            // 键盘隐藏
            val lp = bottom_input.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(0, 0, 0, 0)
            bottom_input.layoutParams = lp
            // 隐藏输入框
            bottom_input.visibility = View.GONE
        }
    }

    /**
     * Called both by EventBus for replies posted by rows and directly for note-level comments. It
     * stores the target that tv_send and onCommentAdded read, clears old text and picks the hint.
     * With no commentId the hint is generic, an isReply of 0 gives the first-level prompt, and any
     * other value gives the reply prompt; each reply hint is followed by the commenter's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCommentInput(event: CommentEvent) {
        commentTarget = event
        bottom_input.visibility = View.VISIBLE
        et_msg_input.requestFocus()
        et_msg_input.setText("")
        if (TextUtils.isEmpty(event.commentId)) {
            et_msg_input.hint = "说点什么"
        } else {
            if (event.isReply == 0) { // 一级回复
                et_msg_input.hint = "评论 " + event.commentUserName
            } else { // 二级回复
                et_msg_input.hint = "回复 " + event.commentUserName
            }
        }
        showInput(et_msg_input)
    }

    /**
     * Remembers which comment was liked so that onCommentLikeChanged can find its row. The request
     * goes out with an empty id when commentId is null, and the click is logged only once the note
     * has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doCommentLike(event: LikeEvent) {
        likeTarget = event
        presenter.likeComment(event.commentId ?: "", event.isLike)
        presenter.bean?.let {
            BuriedPointTracker.reporter.logLikeComment(
                it.topicId,
                it.memberId,
                event.commentId ?: "",
                it.ugcType!!,
                it.ugcId
            )
        }
    }

    /**
     * 直接发布带商品的笔记
     */
    override fun doPublish(goods: GoodsBean, content: String) {
        val req = PublishReq()
        // The request always has ugcType 0 and exactly one goods entry, built from the chosen
        // GoodsBean.
        req.ugcType = 0
        val ugcGoodsBean = goods.buildUgcGoods()
        req.ugcGoods.add(ugcGoodsBean)
        req.content = content
        // 发布
        publishViewModel.publish(req)
        // 记录创建笔记埋点
        BuriedPointTracker.reporter.logCreateNoteClick(
            getPageName(), getPageName()
        )
        // Loading is shown after the request is started; the observer in bindListeners dismisses
        // it on either outcome.
        showLoading()
    }

    /**
     * 跳转到发布笔记界面
     */
    override fun goPublish(goods: GoodsBean, content: String) {
        val params = mapOf(
            "sign_goods_list" to arrayListOf(goods),
            "ugc_content" to content,
            "page_from" to getPageName()
        )
        Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, params)
    }

    /**
     * Closes the share window first so the confirm dialog is not stacked on it. The success toast
     * appears right after blockUser is called, without waiting for any result.
     */
    override fun onBlock() {
        shareHelper.dismiss()
        AlertDialog.Builder(mContext)
            .setTitle("提示")
            .setMessage("确定要拉黑对方吗？")
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("确认") { dialog, _ ->
                dialog.dismiss()
                presenter.blockUser()
                ToastUtils.showToast("拉黑成功!")
            }
            .show()
    }

    /**
     * Serializes the whole loaded note to JSON and passes it as a route parameter to the
     * share-image screen. Nothing happens before the note has loaded.
     */
    override fun onBuildImg() {
        shareHelper.dismiss()
        presenter.bean?.let {
            val params = mapOf(
                "ugcBean" to JsonUtils.toJson(it)
            )
            Router.open(RouteConstants.UGC_SHARE_ACTIVITY, this, params)
        }
    }

    /**
     * Has three paths. A note without images and with ugcType "0" is shared with a bitmap rendered
     * from this screen. Any other image-less note only gets a toast. A note with images has its
     * first image loaded on the io scheduler and is shared on the main thread, and only that path
     * logs the share with code "2".
     */
    @SuppressLint("CheckResult")
    override fun onCircleShare() {
        if (presenter.bean?.imageList.isNullOrEmpty()) {
            if (presenter.bean?.ugcType == "0") {
                val bitmap = JointBitmapView.createWithBitmap(this)
                WechatShare.getInstance().shareWebpageToTimeline(
                    "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                    presenter.bean?.content ?: "",
                    "有趣的人都在透壳App", bitmap, presenter.bean?.ugcType == "2"
                )
            } else {
                ToastUtils.showToast("分享的照片不存在!")
            }
        } else {
            Observable.just(presenter.bean?.imageList!![0])
                .map { url ->
                    ImageLoader2.loadBitmapWithFallback(this@UgcDetailActivity.mContext, url)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val wechatShare = WechatShare.getInstance()
                    wechatShare.shareWebpageToTimeline(
                        "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                        presenter.bean?.content ?: "",
                        "有趣的人都在透壳App",
                        it,
                        presenter.bean?.ugcType == "2"
                    )
                    BuriedPointTracker.reporter
                        .logShareNotes(
                            presenter.bean?.topicId,
                            presenter.bean?.memberId,
                            presenter.bean?.ugcType,
                            presenter.bean?.ugcId,
                            "2"
                        )
                }
        }
        // Dismisses the window at once, while the image path is still loading; the subscription
        // reads presenter.bean again when it completes.
        shareHelper.dismiss()
    }

    /**
     * Passes the note id to the complaint screen; before the detail loads, that id is null.
     */
    override fun onComplaint() {
        shareHelper.dismiss()
        val params = mapOf(
            "ugcId" to presenter.bean?.id
        )
        Router.open(RouteConstants.COMPLAIN_ACTIVITY, this, params)
    }

    /**
     * Copies the same web page link that the share paths send, built from the H5 base URL and the
     * note id.
     */
    override fun onCopyUrl() {
        val cmb: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(
            "Label",
            "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}"
        )
        cmb.setPrimaryClip(clipData)
        ToastUtils.showToast("笔记地址已经复制到剪贴板")
    }

    /**
     * Asks for confirmation; onDeleteResult closes the page if the presenter reports success.
     */
    override fun onDelete() {
        shareHelper.dismiss()
        AlertDialog.Builder(mContext)
            .setTitle("提示")
            .setMessage("是否确定删除？")
            .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            .setPositiveButton("确认") { dialog, _ ->
                dialog.dismiss()
                presenter.deleteNote()
            }
            .show()
    }

    /**
     * Unregisters after the base teardown so that events posted during it can still be delivered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same branching as onCircleShare, but QqShare takes the image URL directly, so nothing is
     * preloaded. It passes a null image for the text-only case and logs code "3" on both share
     * paths.
     */
    override fun onQQShare() {
        if (presenter.bean?.imageList.isNullOrEmpty()) {
            if (presenter.bean?.ugcType == "0") {
                QqShare.getInstance().shareWebpage(
                    this, "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                    presenter.bean?.content ?: "", "有趣的人都在透壳App", null
                )
                BuriedPointTracker.reporter
                    .logShareNotes(
                        presenter.bean?.topicId,
                        presenter.bean?.memberId,
                        presenter.bean?.ugcType,
                        presenter.bean?.ugcId,
                        "3"
                    )
            } else {
                ToastUtils.showToast("分享的照片不存在!")
            }
        } else {
            QqShare.getInstance().shareWebpage(
                this, "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                presenter.bean?.content ?: "", "有趣的人都在透壳App", presenter.bean!!.imageList!![0]
            )
            BuriedPointTracker.reporter
                .logShareNotes(
                    presenter.bean?.topicId,
                    presenter.bean?.memberId,
                    presenter.bean?.ugcType,
                    presenter.bean?.ugcId,
                    "3"
                )
        }
        shareHelper.dismiss()
    }

    /**
     * Mirrors onQQShare but calls shareWebpageToQzone, and it also logs code "3".
     */
    override fun onQQZONEShare() {
        if (presenter.bean?.imageList.isNullOrEmpty()) {
            if (presenter.bean?.ugcType == "0") {
                QqShare.getInstance().shareWebpageToQzone(
                    this, "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                    presenter.bean?.content ?: "", "有趣的人都在透壳App", null
                )
                BuriedPointTracker.reporter
                    .logShareNotes(
                        presenter.bean?.topicId,
                        presenter.bean?.memberId,
                        presenter.bean?.ugcType,
                        presenter.bean?.ugcId,
                        "3"
                    )
            } else {
                ToastUtils.showToast("分享的照片不存在!")
            }
        } else {
            QqShare.getInstance().shareWebpageToQzone(
                this, "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                presenter.bean?.content ?: "", "有趣的人都在透壳App", presenter.bean!!.imageList!![0]
            )
            BuriedPointTracker.reporter
                .logShareNotes(
                    presenter.bean?.topicId,
                    presenter.bean?.memberId,
                    presenter.bean?.ugcType,
                    presenter.bean?.ugcId,
                    "3"
                )
        }
        shareHelper.dismiss()
    }

    /**
     * Reattaches the adapter that onStop removed, so the list rebinds its rows on each return to
     * the foreground.
     */
    override fun onStart() {
        super.onStart()
        rv_evaluate.adapter = evaluateAdapter
    }

    /**
     * Detaching the adapter makes the RecyclerView drop its view holders while the screen is not
     * visible.
     */
    override fun onStop() {
        super.onStop()
        rv_evaluate.adapter = null
    }

    /**
     * Same flow as onCircleShare but shares to the session target, and it logs code "1" only when
     * an image was loaded.
     */
    @SuppressLint("CheckResult")
    override fun onWeChatShare() {
        // 分享第一张图片
        if (presenter.bean?.imageList.isNullOrEmpty()) {
            if (presenter.bean?.ugcType == "0") {
                val bitmap = JointBitmapView.createWithBitmap(this)
                WechatShare.getInstance().shareWebpageToSession(
                    "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                    presenter.bean?.content ?: "",
                    "有趣的人都在透壳App", bitmap, presenter.bean?.ugcType == "2"
                )
            } else {
                ToastUtils.showToast("分享的照片不存在!")
            }
        } else {
            Observable.just(presenter.bean?.imageList!![0])
                .map { url ->
                    ImageLoader2.loadBitmapWithFallback(this@UgcDetailActivity.mContext, url)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val wechatShare = WechatShare.getInstance()
                    wechatShare.shareWebpageToSession(
                        "${H5Config.getBaseUrl()}/static/app/xwsapp/#/ugc?id=${presenter.bean?.id}",
                        presenter.bean?.content ?: "",
                        "有趣的人都在透壳App",
                        it,
                        presenter.bean?.ugcType == "2"
                    )
                    BuriedPointTracker.reporter
                        .logShareNotes(
                            presenter.bean?.topicId,
                            presenter.bean?.memberId,
                            presenter.bean?.ugcType,
                            presenter.bean?.ugcId,
                            "1"
                        )
                }
        }
        shareHelper.dismiss()
    }

    /**
     * Remembers the request so that onChildCommentsLoaded knows the parent row and page; the
     * presenter does the paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMoreChildComment(event: MoreCommentEvent) {
        moreCommentTarget = event
        presenter.loadChildComments(event)
    }

    /**
     * An empty result changes nothing, childPage included. Page 1 replaces the parent's replies
     * and later pages append. The stored page then moves to page plus one; for example, page 2
     * sets childPage to 3.
     */
    override fun onChildCommentsLoaded(data: List<UgcDetailCommentBean>) {
        if (data.isNotEmpty()) {// 存在数据时才更新列表
            if (moreCommentTarget?.page == 1) {
                evaluateAdapter.items[moreCommentTarget!!.currentPosition!! - 1].ugcComments = data.toMutableList()
            } else {
                evaluateAdapter.items[moreCommentTarget!!.currentPosition!! - 1].ugcComments.addAll(
                    data
                )
            }
            val nextPage = (moreCommentTarget?.page ?: 1) + 1
            evaluateAdapter.items[moreCommentTarget!!.currentPosition!! - 1].childPage = nextPage
            evaluateAdapter.notifyItemChanged(moreCommentTarget!!.currentPosition!!)
        }
    }

    /**
     * Stores the new follow state on the bean and redraws the header, which switches the follow
     * button's text and background.
     */
    override fun onFollowChanged(i: Int) {
        presenter.bean?.isFollow = i
        renderBean(presenter.bean)
    }

    /**
     * Adjusts the cached count by one instead of refetching. A null likeNum counts as 0, so a like
     * gives 1. Only likes (i == 1) are reported. A null childPosition means the parent comment
     * itself; otherwise childPosition indexes ugcComments directly with no offset, and the parent
     * row is redrawn in both cases.
     */
    override fun onCommentLikeChanged(i: Int) {
        likeTarget?.let {
            if (it.childPosition == null) {
                var likes = evaluateAdapter.items[it.parentPosition!! - 1].likeNum ?: 0
                if (i == 1) {
                    likes += 1
                    reportLikeComment(evaluateAdapter.items[it.parentPosition!! - 1])
                } else {
                    likes -= 1
                }
                evaluateAdapter.items[it.parentPosition!! - 1].isLike = i
                evaluateAdapter.items[it.parentPosition!! - 1].likeNum = likes
                evaluateAdapter.notifyItemChanged(it.parentPosition!!)
            } else {
                var likes = evaluateAdapter.items[it.parentPosition!! - 1]
                    .ugcComments[it.childPosition!!].likeNum ?: 0
                if (i == 1) {
                    likes += 1
                    reportLikeComment(
                        evaluateAdapter.items[it.parentPosition!! - 1]
                            .ugcComments[it.childPosition!!]
                    )
                } else {
                    likes -= 1
                }
                evaluateAdapter.items[it.parentPosition!! - 1]
                    .ugcComments[it.childPosition!!].isLike = i
                evaluateAdapter.items[it.parentPosition!! - 1]
                    .ugcComments[it.childPosition!!].likeNum = likes
                evaluateAdapter.notifyItemChanged(it.parentPosition!!)
            }
        }
    }

    /**
     * Redraws the header and the bottom bar from the bean and also hands it to the adapter. A null
     * bean only clears the adapter's copy.
     */
    override fun renderBean(bean: UgcBean?) {
        evaluateAdapter.bean = bean
        bean?.let {
            bindAuthor(it)
            if (it.isLike == 0) {
                tv_root_like.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.like_icon_style_one,
                    0,
                    0,
                    0
                )
            } else {
                tv_root_like.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.like_choose_icon_style_one,
                    0,
                    0,
                    0
                )
            }
            // A zero count shows no number rather than "0"; favorites below use the same rule.
            if (it.likes == 0) {
                tv_root_like.text = ""
            } else {
                tv_root_like.text = "${bean.likes}"
            }
            if (it.isFavorite == 0) {
                tv_star.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.star_icon_style_one,
                    0,
                    0,
                    0
                )
            } else {
                tv_star.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.star_icon_choose_style_one,
                    0,
                    0,
                    0
                )
            }
            if (it.favorites == 0) {
                tv_star.text = ""
            } else {
                tv_star.text = "${bean.favorites}"
            }
            // The hidden views are never shown again here, so this state lasts for the life of the
            // page.
            if (it.isOfficial == 1) { // 官方笔记隐藏评论区
                bottom_layout.visibility = View.GONE
                tv_attention_state.visibility = View.INVISIBLE
                iv_more.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Binds the avatar and name, both of which open the publisher's profile. The follow button is
     * made visible only for other users' notes and is never hidden again here.
     */
    private fun bindAuthor(bean: UgcBean) {
        ImageLoader2.loadRounded(iv_user_avatar, mContext, bean.avatar ?: "")
        tv_user_name.text = bean.nickName
        iv_user_avatar.setOnClickListener {
            val params = mapOf(
                "memberId" to bean.publishMid
            )
            Router.open(RouteConstants.USER_INFO_ACTIVITY, this, params)
        }
        tv_user_name.setOnClickListener {
            val params = mapOf(
                "memberId" to bean.publishMid
            )
            Router.open(RouteConstants.USER_INFO_ACTIVITY, this, params)
        }
        if (bean.publishMid != KvStore.getString("userId")) {
            tv_attention_state.visibility = View.VISIBLE
        }
        if (bean.isFollow == 1) {
            tv_attention_state.text = "已关注"
            tv_attention_state.setBackgroundResource(R.drawable.have_attention_bg)
        } else {
            tv_attention_state.text = "+ 关注"
            tv_attention_state.setBackgroundResource(R.drawable.action_attention_bg)
        }
    }

    /**
     * Draws the loaded note, then opens the comment input when the launching intent asked for it.
     * Doing this after rendering keeps the keyboard from opening over an empty page.
     */
    override fun onBeanLoaded(bean: UgcBean?) {
        renderBean(bean)
        // 按需进入页面即弹出评论输入框
        if (showCommentOnOpen)
            showCommentInput(CommentEvent())
    }

    /**
     * A null target commentId means a note-level comment: it is put first in the list, the note's
     * comment count is raised, the list jumps to adapter position 1 (items[0]) and a reload
     * follows. Otherwise the reply goes to the head of its parent's ugcComments, and commentNums
     * is raised only when it is already non-null.
     */
    override fun onCommentAdded(bean: UgcDetailCommentBean) {
        if (commentTarget?.commentId == null) {
            evaluateAdapter.items.add(0, bean)
            // 更新笔记信息的评论
            val num = (evaluateAdapter.bean?.comments ?: 0) + 1
            evaluateAdapter.bean?.comments = num
            evaluateAdapter.notifyDataSetChanged()
            rv_evaluate.scrollToPosition(1)
            // 更新列表后再次刷新列表数据
            presenter.reloadComments(true, null)
        } else {
            evaluateAdapter.items[commentTarget!!.currentPosition!! - 1].ugcComments.add(0, bean)
            if (evaluateAdapter.items[commentTarget!!.currentPosition!! - 1].commentNums != null) {
                val num =
                    evaluateAdapter.items[commentTarget!!.currentPosition!! - 1].commentNums!! + 1
                evaluateAdapter.items[commentTarget!!.currentPosition!! - 1].commentNums = num
            }
            evaluateAdapter.notifyItemChanged(commentTarget!!.currentPosition!!)
        }
    }

    /**
     * Shared end-of-request hook; it only closes the loading dialog.
     */
    override fun onRequestFinished() {
        dismissLoading()
    }

    /**
     * Appends each page and refreshes the whole list. A non-empty page re-enables scroll paging,
     * so the first empty page stops further loads.
     */
    override fun onCommentsAppended(data: List<UgcDetailCommentBean>) {
        evaluateAdapter.items.addAll(data)
        evaluateAdapter.notifyDataSetChanged()
        if (data.isNotEmpty()) {
            hasMoreComments = true
        }
    }

    /**
     * Updates the cached like state and count by one, as in onCommentLikeChanged; for example, 5
     * likes become 6 on a like and 4 on an unlike. Only new likes are reported, and renderBean
     * then redraws the icon and count.
     */
    override fun onLikeChanged(i: Int) {
        presenter.bean?.isLike = i
        var likes = presenter.bean?.likes ?: 0
        if (i == 1) {
            likes += 1
            reportLikeNote()
        } else {
            likes -= 1
        }
        presenter.bean?.likes = likes
        renderBean(presenter.bean)
    }

    /**
     * Only a result of 1 closes the page; any other value leaves it open without a message.
     */
    override fun onDeleteResult(i: Int) {
        if (i == 1) { // 删除成功退出当前页面
            finish()
        }
    }

    /**
     * Same one-step cached update as onLikeChanged, for favorites, without any analytics report.
     */
    override fun onFavoriteChanged(i: Int) {
        presenter.bean?.isFavorite = i
        var favorites = presenter.bean?.favorites ?: 0
        if (i == 1) {
            favorites += 1
        } else {
            favorites -= 1
        }
        presenter.bean?.favorites = favorites
        renderBean(presenter.bean)
    }

    /**
     * Shows loading when a reply is submitted; onRequestFinished hides it.
     */
    override fun onReplySubmitted(value: String) {
        showLoading()
    }

    /**
     * Shows the popup over the full decor view at offset 0,0 before passing the goods, so the
     * window exists when setShowGoods runs.
     */
    override fun showQuickPub(goodBean: GoodsBean) {
        quickPubWindow.showAtLocation(window?.decorView, Gravity.NO_GRAVITY, 0, 0)
        quickPubWindow.setShowGoods(goodBean)
    }

    /**
     * Declared lazily, so the popup is built on first use.
     */
    private val quickPubWindow by lazy {
        QuickPubWindow(this, this)
    }

    /**
     * Builds the analytics payload for a note like. topic_ids is added only when the note has a
     * topic id, and because JSONObject.put with a null value removes the key, null fields are left
     * out instead of being sent as null.
     */
    private fun reportLikeNote() {
        val note = presenter.bean
        val upData = JSONObject()
        note?.run {
            topic?.id?.run {
                upData.put("topic_ids", this)
            }
        }
        upData.put("uid", note?.memberId)
        upData.put("Page_name", "Note_details")
        upData.put("note_type", note?.ugcType)
        upData.put("note_id", note?.ugcId)
        GsManager.getInstance().onEvent("like_note", upData)
    }

    /**
     * Same payload as reportLikeNote, but it adds the liked comment's id and has no page-name key.
     */
    private fun reportLikeComment(commentBean: UgcDetailCommentBean) {
        val note = presenter.bean
        val upData = JSONObject()
        note?.run {
            topic?.id?.run {
                upData.put("topic_ids", this)
            }
        }
        upData.put("uid", note?.memberId)
        upData.put("comment_id", commentBean.commentId)
        upData.put("note_type", note?.ugcType)
        upData.put("note_id", note?.ugcId)
        GsManager.getInstance().onEvent("like_comment", upData)
    }
}
