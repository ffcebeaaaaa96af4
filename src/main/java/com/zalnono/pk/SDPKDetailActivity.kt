/*
 * Shows one PK topic with its red and blue side comment lists, and handles voting, posting
 * viewpoints, replying, liking, blocking and sharing. The header and message layouts report taps
 * back through the callback interfaces this activity implements. Each action becomes a view-model
 * call, and LiveData observers registered in initView apply the results to the views. The topic
 * first comes from the pk_detail_json extra and then, when pk_id is positive, from a server
 * reload. Each successful topic emission rebuilds pkItem, which the vote, post, share and
 * navigation handlers read.
 */
package com.zalnono.pk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.zalnono.common.BaseActivity
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.model.SDPkSitCommentModel
import com.zalnono.pk.resp.SDPkTopicResp
import com.zalnono.pk.view.SDPkSitHeaderContentLayout
import com.zalnono.pk.view.SDPkSitMessageLayout
import com.zalnono.pk.viewModel.SDPKHtManagerViewModel
import com.zalnono.ui.SDAllSharedWindow
import com.zalnono.ui.SDSendInputActionWindow
import com.zalnono.ui.alert.SDChangePKStAlertDialog
import app.common.BuriedPointTracker
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.router.Router
import app.share2.QqShare
import app.share2.WechatShare
import app.shop.PkApiPath
import app.shop.theme.PkCommentCallback
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors.ThemeColor
import app.support.widget.input.EditTextUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SDPKDetailActivity : BaseActivity(), PkCommentCallback, SDAllSharedWindow.UgcShareWindowListener,
	SDSendInputActionWindow.ActionListener, PkItemCallback, SDChangePKStAlertDialog.ChangePKSitAlertSureListener,
	AppBarLayout.OnOffsetChangedListener {

	/**
	 * Current topic wrapped as a model. It is rebuilt from the intent JSON and on every successful
	 * topic response, and handlers read it with !!, so they expect a topic to be bound already.
	 */
	private var pkItem: SDPKItemModel? = null
	/**
	 * Comment last opened through onCommentDelete. onResume reloads it, and the viewpoint observer
	 * writes the result back at its stored postion.
	 */
	private var selectedComment: SDPkSitCommentModel? = null
	/**
	 * Target of the bottom reply box, set in onCommentLike. Its id is sent with the reply, and its
	 * commentCount is bumped when the reply succeeds.
	 */
	private var replyComment: SDPkSitCommentModel? = null
	/**
	 * Bottom edges of the visible window frame before and after the latest layout pass, compared
	 * in adjustBottomInput.
	 */
	private var prevBottom = 0
	private var currentBottom = 0
	/**
	 * Comment whose share window is open. The share, copy, image and block actions read it and do
	 * nothing while it is null.
	 */
	private var shareComment: SDPkSitCommentModel? = null
	/**
	 * Created on first use. This activity is its confirm listener, so the chosen side comes back
	 * in onChangeSitSure.
	 */
	private val changeSitDialog by lazy {
		SDChangePKStAlertDialog(this, R.style.custom_dialog, this)
	}
	/**
	 * Topic passed in as JSON. A missing extra becomes an empty string before parsing, and
	 * observeDetail binds the result only when it is non-null.
	 */
	private val topicResp by lazy {
		JsonUtils.fromJsonString(intent.getStringExtra("pk_detail_json") ?: "", SDPkTopicResp::class.java)
	}
	/**
	 * -1 when the extra is absent, which makes loadComments skip the server reload.
	 */
	private val pkId by lazy {
		intent.getIntExtra("pk_id", -1)
	}

	private val viewModel: SDPKHtManagerViewModel by lazy {
		ViewModelProvider(this).get(SDPKHtManagerViewModel::class.java)
	}

	private val sendInputWindow by lazy {
		SDSendInputActionWindow(this, this)
	}

	private val allSharedWindow by lazy {
		SDAllSharedWindow(mContext, this)
	}

	companion object {
		val Tag: String = "pk_detail"
	}

	private fun loadComments() {
		// With a non-positive pkId no request is made, so the intent JSON stays the only topic
		// data.
		if (pkId > 0) {
			viewModel.loadTopicDetail(pkId)
		}
		// This observer and the one in initData both run on every topic emission, including the
		// refreshes after posting and voting. This one also reloads the side comments from the
		// first page.
		viewModel.topic.observe(this) {
			if (!it.isSuccess) return@observe
			pkItem = SDPKItemModel(it)
			findViewCached<SDPkSitHeaderContentLayout>(R.id.pk_sit_header_layout).bindPkItem(pkItem!!)
			findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).removeComment(pkItem!!.debateResult)
			// Resetting pageNum here makes later scroll-driven loadMore calls continue from page 2
			// after each refresh.
			pageNum = 1
			viewModel.loadSideComments(pageNum, pkItem!!)
		}
	}

	/**
	 * observeDetail binds the intent topic and registers its observers before loadComments asks
	 * the server, so the screen has content while the reload is pending.
	 */
	override fun initView() {
		findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).attachListener(this)
		findViewCached<SDPkSitHeaderContentLayout>(R.id.pk_sit_header_layout).setListener(this)
		findViewCached<EditText>(R.id.et_msg_input).imeOptions = EditorInfo.IME_ACTION_SEND
		initListeners()
		observeDetail()
		loadComments()
	}

	/**
	 * Page of side comments last requested. It is set back to 1 on every topic refresh and
	 * incremented by loadMore.
	 */
	private var pageNum: Int = 1
	private fun observeDetail() {
		// The intent topic is shown at once and used to fetch page 1 of the side comments without
		// waiting for the server.
		topicResp?.let { resp ->
			pkItem = SDPKItemModel(resp)
			findViewCached<SDPkSitHeaderContentLayout>(R.id.pk_sit_header_layout).bindPkItem(pkItem!!)
			findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).removeComment(pkItem!!.debateResult)
			viewModel.loadSideComments(pageNum, pkItem!!)

		}
		// Page 1 replaces the red list and later pages append to it. For example, page 1 after a
		// refresh resets the list, page 3 from loadMore extends it, and a page of 0 or less is
		// dropped.
		viewModel.redPageList.observe(this) { resp ->
			if (resp.isSuccess) {
				val list = resp.data!!.map { SDPkSitCommentModel(it) }.toMutableList()
				if (resp.page == 1) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).setRedAllAdapter(list)
				} else if (resp.page > 1) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).appendRedComments(list)
				}

			}
		}
		// Same page rule as the red list, applied to the blue side.
		viewModel.bluePageList.observe(this) { resp ->
			if (resp.isSuccess) {
				val list = resp.data!!.map { SDPkSitCommentModel(it) }.toMutableList()
				if (resp.page == 1) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).setBlueAllAdapter(list)
				} else if (resp.page > 1) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).appendBlueComments(list)
				}
			}
		}


		viewModel.topic.observe(this) { resp ->
			if (resp.isSuccess) {
				pkItem = SDPKItemModel(resp)
				findViewCached<SDPkSitHeaderContentLayout>(R.id.pk_sit_header_layout).bindPkItem(pkItem!!)
				findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).removeComment(pkItem!!.debateResult)
			}

		}
		// 观点提交响应
		viewModel.publishedViewpoint.observe(this) {
			// Closes the loading shown in onInputSendMessage, whether or not posting succeeded.
			hideLoading()
			if (it.isSuccess) {
				// 发布成功，刷新PK详情数据
				viewModel.loadTopicDetail(pkItem!!.originData.id!!)

				// The new viewpoint goes to index 0 of the list matching the user's side
				// (debateResult). Any other debateResult inserts nothing locally.
				val comment = SDPkSitCommentModel(it)
				if (pkItem!!.debateResult == ThemeColor.red.value) {
					// 观点进入红色房间
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).appendRedComment(0, comment)
				} else if (pkItem!!.debateResult == ThemeColor.blu.value) {
					// 观点进入蓝色房间
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).appendBlueComment(0, comment)
				}

			}
		}
		// On success the topic is reloaded, which through the topic observers rebinds the header
		// and resets side comments to page 1. On failure the server's message is shown.
		viewModel.baseResult.observe(this) {
			if (it.isSuccess) {
				viewModel.loadTopicDetail(pkItem!!.originData.id!!)
			} else {
				ToastUtils.showToast(it.errorMsg)
			}
		}
		// Answer to loadViewpoint from onResume. The refreshed comment replaces the row at
		// selectedComment's postion in the list matching its sitType.
		viewModel.viewpoint.observe(this) {
			if (it.isSuccess) {
				val enterType = selectedComment?.sitType
				if (enterType != null && enterType == ThemeColor.red.value) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).updateRedItem(selectedComment?.postion!!, SDPkSitCommentModel(it))
				} else if (enterType != null && enterType == ThemeColor.blu.value) {
					findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).updateBlueItem(selectedComment?.postion!!, SDPkSitCommentModel(it))
				}

			}
		}

		// Reply result. The target's commentCount is raised locally and only that row is redrawn,
		// instead of the whole list being reloaded.
		viewModel.ftComment.observe(this) {
			hideLoading()
			if (it.isSuccess) {
				val enterComment = replyComment
				if (enterComment != null) {
					enterComment.commentCount += 1
					val enterType = enterComment.sitType
					if (enterType != null && enterType == ThemeColor.red.value) {
						findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).notifyRedItemChanged(enterComment.postion)
					} else if (enterType != null && enterType == ThemeColor.blu.value) {
						findViewCached<SDPkSitMessageLayout>(R.id.sit_pk_message_layout).notifyBlueItemChanged(enterComment.postion)
					}


					// 上报行为轨迹
					BuriedPointTracker.reporter.logReleaseViewpoint(
						it.topicJoinReasonId.toString(),
						it.id.toString(),
						it.publishMid
					)

				}
			} else {
				ToastUtils.showToast(it.errorMsg)

			}

		}

	}

	/**
	 * pageNum is advanced before the request, so the first call after a refresh asks for page 2.
	 */
	private fun loadMore() {
		EditTextUtil.log(++pageNum, "loadMore: ", Tag)
		viewModel.loadSideComments(pageNum, pkItem!!)
	}

	private fun initListeners() {
		findViewCached<LinearLayout>(R.id.ll_back).setOnClickListener {
			finish()
		}
		// Fires only at the exact bottom. Scroll range is child height minus viewport height, e.g.
		// 3000 − 1800 = 1200, so scrollY 1200 calls loadMore. Every return to the bottom requests
		// one more page.
		findViewCached<NestedScrollView>(R.id.root_scroll_layout).setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
			val scrollHeight: Int = v.getChildAt(0).measuredHeight - v.measuredHeight
			if (scrollY == scrollHeight) {
				loadMore()
			}
		}
		// Runs on every layout pass. Keyboard open and close are detected this way, since the
		// visible frame shrinks while the IME is shown.
		findViewCached<RelativeLayout>(R.id.detail_main_layout).viewTreeObserver.addOnGlobalLayoutListener {
			adjustBottomInput()
		}

		// Empty text shows a toast and stops. Otherwise the keyboard is hidden, loading is shown
		// and the text is posted as a reply to replyComment's id, so onCommentLike must run first.
		// Returning false keeps the default IME handling.
		findViewCached<EditText>(R.id.et_msg_input).setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
			if (actionId == EditorInfo.IME_ACTION_SEND) {
				if (TextUtils.isEmpty(v.text.toString())) {
					ToastUtils.showToast("请输入内容")
					return@setOnEditorActionListener false
				}
				hideInput(v)
				showLoading()
				viewModel.publishComment(v.text.toString(), null, null, null, 0, replyComment?.originData!!.id)
			}
			false
		}
		findViewCached<AppBarLayout>(R.id.detail_app_bar).addOnOffsetChangedListener(this)
	}

	/**
	 * A drop of the visible bottom by more than keyboardThreshold means the keyboard opened, and a
	 * rise means it closed. Example: 2000 to 1200 gives 800 > 50, so the input bar gets an 800 px
	 * bottom margin; 1200 back to 2000 clears the margin and hides the bar. On the first pass
	 * prevBottom is 0 from the empty Rect, so the closed branch runs.
	 */
	private fun adjustBottomInput() {
		prevBottom = visibleFrame.bottom
		findViewCached<RelativeLayout>(R.id.detail_main_layout).getWindowVisibleDisplayFrame(visibleFrame)
		currentBottom = visibleFrame.bottom
		if (prevBottom - currentBottom > keyboardThreshold) {
			// 键盘已经打开，将底部布局向上移动
			val layoutParams = findViewCached<LinearLayout>(R.id.bottom_input).layoutParams as RelativeLayout.LayoutParams
			layoutParams.setMargins(0, 0, 0, prevBottom - currentBottom)
			findViewCached<LinearLayout>(R.id.bottom_input).layoutParams = layoutParams
		} else if (currentBottom - prevBottom > keyboardThreshold) {
			// 键盘已经关闭，将底部布局恢复原位
			val layoutParams = findViewCached<LinearLayout>(R.id.bottom_input).layoutParams as RelativeLayout.LayoutParams
			layoutParams.setMargins(0, 0, 0, 0)
			findViewCached<LinearLayout>(R.id.bottom_input).layoutParams = layoutParams
			findViewCached<LinearLayout>(R.id.bottom_input).visibility = View.GONE
		}
	}

	/**
	 * Pixels of change in the visible bottom needed to count as a keyboard open or close, so small
	 * layout shifts are ignored.
	 */
	private val keyboardThreshold = 50
	/**
	 * Reused between calls. It holds the previous frame until getWindowVisibleDisplayFrame
	 * overwrites it.
	 */
	private val visibleFrame = Rect()
	override fun getLayoutId(): Int {
		return R.layout.activity_pk_detail
	}
	override fun getTitleLayoutId(): Int {
		return R.layout.pk_public_title_layout
	}

	// 打开评论详情
	override fun onCommentDelete(comment: SDPkSitCommentModel) {
		// Remembered so onResume can reload this comment after the user comes back from the opened
		// page.
		selectedComment = comment

		// Comment and topic are passed as JSON along with their ids, under these exact keys.
		val param = mutableMapOf<String, Any?>()
		param["pk_commnet_item"] = JsonUtils.toJson(comment.originData)
		param["pk_comment_id"] = comment.originData.id.toString()
		param["pk_id"] = pkItem!!.originData.id.toString()
		param["pk_detail_json"] = JsonUtils.toJson(pkItem!!.originData)

		val complaintComment = RouteConstants.PK_COMMENT_ACITIVTY
		Router.open(complaintComment, this@SDPKDetailActivity, param)

	}

	// 打开观点输入窗口
	override fun onRetry() {
		// The hint embeds the topic title, and the typed text comes back through
		// onInputSendMessage.
		sendInputWindow.displayTextViewHint(resources.getString(R.string.publish_pk_view_hit, pkItem!!.pkTitle))
		sendInputWindow.showWindow()
	}

	// 拉黑用户
	override fun onBlock() {
		// The author's memberId is sent as a decimal string. The success toast appears right after
		// the request is made, without waiting for its result.
		allSharedWindow.dismiss()
		shareComment?.let {
			AlertDialog.Builder(mContext).setTitle("提示").setMessage("确定要拉黑对方吗？")
				.setNegativeButton("取消") { di: DialogInterface, _: Int ->
					di.dismiss()
				}.setPositiveButton("确认") { di: DialogInterface, _: Int ->
					di.dismiss()
					viewModel.blockMember(String.format("%d", it.originData.memberId))
					ToastUtils.showToast("拉黑成功!")
				}.show()
		}
	}

	override fun onComplaint() {
	}

	override fun onDelete() {
	}

	/**
	 * Opens the share-image page with the comment and the topic serialized as JSON.
	 */
	override fun onBuildImg() {
		allSharedWindow.dismiss()

		shareComment?.let {
			val param = mutableMapOf<String, Any?>()
			param["pk_commnet_item"] = JsonUtils.toJson(it.originData)
			param["pk_detail_json"] = JsonUtils.toJson(pkItem!!.originData)

			val shareIntent = RouteConstants.PK_SHARED_ACITIVTY
			Router.open(shareIntent, this@SDPKDetailActivity, param)
		}

	}

	/**
	 * Side switch confirmed in the dialog. The vote is logged with "2", while a direct pick in
	 * onItemClick logs "1".
	 */
	override fun onChangeSitSure(sit: Int) {
		changeSit(pkItem!!, sit)

		// 上报行为轨迹
		BuriedPointTracker.reporter.logPkVote(pkItem!!.originData.id.toString(), "PK_topic", "2")

	}

	/**
	 * A red or blue comment picks that side's image and title for the share text. Any other
	 * sitType leaves the icon URL and content empty. The bitmap is fetched on the IO scheduler,
	 * and the timeline share runs on the main thread.
	 */
	override fun onCircleShare() {
		shareComment?.let { comment ->

			val title = pkItem!!.pkTitle!!
			var url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
			var iconUrl = ""
			var content = ""

			if (comment.sitType == ThemeColor.red.value) {
				iconUrl = pkItem!!.redImgUrl!!
				url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
				content = "${comment.nickname.toString()} 投了${pkItem!!.redTitle},点连接一起参与吧"
			}
			if (comment.sitType == ThemeColor.blu.value) {
				iconUrl = pkItem!!.blueImgUrl!!
				content = "${comment.nickname.toString()} 投了${pkItem!!.blueTitle},点连接一起参与吧"

			}
			Observable.just(iconUrl)
				.map { loadShareBitmapSafe(it) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { shareBitmapPublic(url, title, content, it) }
		}
		allSharedWindow.dismiss()


	}


	/**
	 * Called inside the Rx map step, which runs on Schedulers.io(), so the image load stays off
	 * the main thread.
	 */
	private fun loadShareBitmapSafe(it: String): Bitmap {
		return ImageLoader2.loadBitmapWithFallback(mContext, it)
	}

	private fun shareBitmapPublic(url: String, title: String, content: String, it: Bitmap) {
		WechatShare.getInstance().shareWebpageToTimeline(url, title, content, it, false)
	}


	/**
	 * Copies the same link the share actions use, built from the comment id.
	 */
	override fun onCopyUrl() {
		shareComment?.let { comment ->

			val copyUrl = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
			val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
			val clip = ClipData.newPlainText("Label", copyUrl)
			clipboard.setPrimaryClip(clip)
			ToastUtils.showToast("笔记地址已经复制到剪贴板")
		}
		allSharedWindow.dismiss()
	}

	/**
	 * The option id follows the topic type: type 2 posts under the red option, type 1 under the
	 * blue one. Any other type gives 0, so nothing is sent and no loading is shown.
	 */
	override fun onInputSendMessage(message: String) {
		val viewpointId = if (pkItem!!.originData.type == 2) {
			pkItem!!.originData.redOptions!!.id
		} else if (pkItem!!.originData.type == 1) {
			pkItem!!.originData.blueOptions!!.id
		} else {
			0
		}

		if (viewpointId != 0) {
			showLoading()
			viewModel.postViewpoint(message, pkItem!!.originData.id!!, viewpointId)
		}

	}

	/**
	 * Uses the same side-based text and icon as the WeChat paths, but QQ takes the icon URL
	 * directly, so no bitmap is loaded.
	 */
	override fun onQQShare() {

		shareComment?.let { comment ->

			val title = pkItem!!.pkTitle!!
			var url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
			var iconUrl = ""
			var content = ""

			if (comment.sitType == ThemeColor.red.value) {
				iconUrl = pkItem!!.redImgUrl!!
				url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
				content = "${comment.nickname.toString()} 投了${pkItem!!.redTitle},点连接一起参与吧"
			}
			if (comment.sitType == ThemeColor.blu.value) {
				iconUrl = pkItem!!.blueImgUrl!!
				content = "${comment.nickname.toString()} 投了${pkItem!!.blueTitle},点连接一起参与吧"

			}

			QqShare.getInstance().shareWebpage(this@SDPKDetailActivity, url, title, content, iconUrl)
		}
		allSharedWindow.dismiss()
	}

	/**
	 * Shows the title in the toolbar once the app bar has moved more than 200 px (offset -201 or
	 * below) and clears it otherwise. Before a topic is bound, a collapse leaves the text
	 * unchanged.
	 */
	override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
		if (verticalOffset < -200) {
			pkItem?.let {
				findViewCached<TextView>(R.id.tv_title_content).text = it.pkTitle
			}
		} else {
			findViewCached<TextView>(R.id.tv_title_content).text = ""
		}
	}

	/**
	 * Same content as onQQShare, sent to the Qzone target.
	 */
	override fun onQQZONEShare() {
		shareComment?.let { comment ->

			val title = pkItem!!.pkTitle!!
			var url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
			var iconUrl = ""
			var content = ""
			if (comment.sitType == ThemeColor.red.value) {
				iconUrl = pkItem!!.redImgUrl!!
				url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
				content = "${comment.nickname.toString()} 投了${pkItem!!.redTitle},点连接一起参与吧"
			}
			if (comment.sitType == ThemeColor.blu.value) {
				iconUrl = pkItem!!.blueImgUrl!!
				content = "${comment.nickname.toString()} 投了${pkItem!!.blueTitle},点连接一起参与吧"

			}
			QqShare.getInstance().shareWebpageToQzone(this@SDPKDetailActivity, url, title, content, iconUrl)
		}
		allSharedWindow.dismiss()

	}

	/**
	 * Runs on every return to this screen, including the first start when selectedComment is still
	 * null. After onCommentDelete opened a comment, this refreshes that comment through the
	 * viewpoint observer.
	 */
	override fun onResume() {
		super.onResume()

		selectedComment?.let {
			viewModel.loadViewpoint(it.originData.id!!)
		}


	}

	/**
	 * Same flow as onCircleShare, but the link is shared to a chat session instead of the
	 * timeline.
	 */
	override fun onWeChatShare() {
		shareComment?.let { comment ->

			val title = pkItem!!.pkTitle!!
			var url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
			var iconUrl = ""
			var content = ""

			if (comment.sitType == ThemeColor.red.value) {
				iconUrl = pkItem!!.redImgUrl!!
				url = "${PkApiPath.getBaseUrl()}/static/app/xwsapp/#/pkshare?id=${comment.originData.id}"
				content = "${comment.nickname.toString()} 投了${pkItem!!.redTitle},点连接一起参与吧"
			}
			if (comment.sitType == ThemeColor.blu.value) {
				iconUrl = pkItem!!.blueImgUrl!!
				content = "${comment.nickname.toString()} 投了${pkItem!!.blueTitle},点连接一起参与吧"

			}
			Observable.just(iconUrl)
				.map { loadShareBitmap(it) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { shareBitmapPrivate(url, title, content, it) }
		}
		allSharedWindow.dismiss()

	}

	private fun loadShareBitmap(it: String): Bitmap {
		return ImageLoader2.loadBitmapWithFallback(mContext, it)
	}

	private fun shareBitmapPrivate(url: String, title: String, content: String, it: Bitmap) {
		WechatShare.getInstance().shareWebpageToSession(url, title, content, it, false)
	}

	/**
	 * Maps the side code to an option id: 1 is blue and 2 is red. Anything else gives 0, and no
	 * vote is sent.
	 */
	private fun changeSit(it: SDPKItemModel, sit: Int) {
		val sitId = if (sit == 1) {
			it.originData.blueOptions!!.id
		} else if (sit == 2) {
			it.originData.redOptions!!.id
		} else {
			0
		}
		if (sitId != 0) {
			viewModel.votePk(it.originData.id!!, sitId, sit)
		}
	}

	// 评论点赞
	override fun onReplyClick(comment: SDPkSitCommentModel) {
		// The comment id goes out as a decimal string. No row is updated in this method.
		viewModel.likePk(String.format("%d", comment.originData.id))

		// 上报行为轨迹
		BuriedPointTracker.reporter.logLikeViewpoint(
			comment.originData.topicId.toString(),
			comment.originData.id.toString(),
			comment.originData.memberId.toString()
		)

	}
	// 打开分享窗口，评论为本人发布时传入 true
	override fun onCommentTap(comment: SDPkSitCommentModel) {
		shareComment = comment
		// True only when the comment's memberId equals the stored userId parsed as Int. A missing
		// userId gives null and so false.
		allSharedWindow.show(comment.originData.memberId == KvStore.getString("userId")?.toInt())
	}


	override fun onRefresh() {
	}

	// 打开回复输入框
	override fun onCommentLike(comment: SDPkSitCommentModel, sit: Int, pos: Int) {
		replyComment = comment
		// pos is stored on the comment so the reply observer can redraw that row. Old text is
		// cleared before the keyboard opens.
		comment.postion = pos

		findViewCached<LinearLayout>(R.id.bottom_input).visibility = View.VISIBLE
		findViewCached<EditText>(R.id.et_msg_input).requestFocus()
		findViewCached<EditText>(R.id.et_msg_input).setText("")
		findViewCached<EditText>(R.id.et_msg_input).hint = "回复 ${comment.nickname}"
		showInput(findViewCached<EditText>(R.id.et_msg_input))
	}
	// 直接选择立场投票
	override fun onItemClick(pkItem: SDPKItemModel, itemId: Int) {
		// The tapped item id is used as the side code for changeSit, so 1 votes blue and 2 votes
		// red.
		changeSit(pkItem, itemId)

		// 上报行为轨迹
		BuriedPointTracker.reporter.logPkVote(pkItem.originData.id.toString(), "PK_topic", "1")

	}

	// 弹出切换立场确认框
	override fun onCommentClick(pkItem: SDPKItemModel, colorType: Int) {
		val colorSt = if (colorType == ThemeColor.red.value) {
			pkItem.redTitle!!
		} else if (colorType == ThemeColor.blu.value) {
			pkItem.blueTitle!!
		} else {
			""
		}
		// The dialog keeps colorType so onChangeSitSure gets it back. An unknown color shows an
		// empty side title.
		changeSitDialog.changeSit = colorType
		changeSitDialog.changeAlertContent(resources.getString(R.string.change_pk_content_str, colorSt))
		changeSitDialog.show()
	}

	override fun onLikeClick(pkItem: SDPKItemModel) {
	}

	override fun onShareClick(pkItem: SDPKItemModel) {
	}

	/**
	 * Id-to-view map filled by findViewCached. This class never clears it.
	 */
	private var viewCache: MutableMap<Int, View> = mutableMapOf()

	// 按 id 缓存查找到的视图
	@Suppress("UNCHECKED_CAST")
	fun <T : View> findViewCached(resId: Int): T {
		// A found view is cached. A missing id is not stored and is looked up again next time. The
		// unchecked cast means a wrong T surfaces as a ClassCastException where the result is
		// used.
		var view: View? = viewCache[resId]
		if (view == null) {
			view = findViewById(resId)
			if (view != null) {
				viewCache[resId] = view
			}
		}
		return view as T
	}


}
