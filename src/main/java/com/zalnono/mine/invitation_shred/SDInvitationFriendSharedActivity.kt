/*
 * Shows an invitation screen with a single RecyclerView that holds reward task entries followed by
 * a paged list of invited friends. Fetching rewards fills the task part through the channelItems
 * observer. That observer then restarts friend paging at page 1, and each friend page result
 * becomes InvitedFriendItem rows spliced into the same adapter list with LoadMoreItem, NoMoreItem
 * or EmptyItem markers. The activity is also the listener for the adapter and the invite-code
 * dialog, so task taps, load-more requests and code submissions come back here and go into
 * MineViewModel, whose LiveData observers close each loop.
 */
package com.zalnono.mine.invitation_shred

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.SavePublishBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.mine.entity.resp.SDInvitedFriendPageResp
import com.zalnono.mine.invitation_shred.adapter.SDInviteFriendTaskAdapter
import com.zalnono.ui.srecyclerview.RefreshGridInset
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.SessionStore
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.mine.store.dialog.StoreRuleDialog
import app.router.Router
import app.module.mine.invite.InviteActionListener
import app.core.base.adapter.item.ActivityEntryItem
import app.core.base.adapter.item.ActivityEntryType
import app.core.base.adapter.item.EmptyItem
import app.core.base.adapter.item.ChannelItem
import app.core.base.adapter.item.InvitedFriendItem
import app.core.base.adapter.item.LoadMoreItem
import app.core.base.adapter.item.NoMoreItem
import app.core.mine.invite.dialog.InviteCodeDialog

class SDInvitationFriendSharedActivity : BaseActivity(), InviteActionListener, InviteCodeDialog.Listener {

    /**
     * Last friend page requested or confirmed by the server; loadMore asks for the one after it,
     * and an empty later page steps it back so the same page is requested again next time.
     */
    private var currentPage = 1

    private val viewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }

    /**
     * Dialog for entering an invite code; submitting it calls back submitInviteCode on this
     * activity.
     */
    private val shareDialog: InviteCodeDialog by lazy {
        InviteCodeDialog(this, R.style.custom_dialog, this)
    }

    /**
     * One mutable tasks list holds both task entries and friend rows; this activity edits that
     * list directly and calls notifyDataSetChanged itself.
     */
    private val taskAdapter: SDInviteFriendTaskAdapter by lazy {
        SDInviteFriendTaskAdapter(mContext, ArrayList(), this)
    }

    /**
     * Shows the reward rule text delivered to onToastMessage after onRuleClick.
     */
    private val loadingDialog by lazy {
        StoreRuleDialog(this, R.style.custom_dialog)
    }

    companion object {
        /**
         * Log tag, used only in the load-more branch of onFriendPageLoaded.
         */
        val TAG = "invitedFrined"
    }


    /**
     * Observers are attached before loadRewards starts the first fetch, and the adapter is set in
     * setupList before any result can fill it.
     */
    override fun initView() {
        setupList()
        initListeners()
        observeData()
        loadRewards()
    }

    override fun getLayoutId() = R.layout.activity_invitation_friend_shared

    override fun getTitleLayoutId() = R.layout.public_custom_title_layout

    override fun getTitleBarColor() = R.color.login_main_color

    private fun loadRewards() {
        // The matching hideLoading call happens in onTaskListLoaded when the channelItems result
        // arrives.
        showLoading()
        viewModel.fetchInviteRewards(this)
    }

    private fun setupList() {
        findViewById<TextView>(R.id.tv_right_bar_item).text = resources.getString(R.string.reward_rules_str)
        findViewById<TextView>(R.id.tv_title_content).text = resources.getString(R.string.my_invitation_str)
        findViewById<RecyclerView>(R.id.invite_friend_recycler)
            .apply {
                layoutManager = LinearLayoutManager(mContext)
            }
        findViewById<RecyclerView>(R.id.invite_friend_recycler)
            .addItemDecoration(RefreshGridInset(1, 0, false, true))
        findViewById<RecyclerView>(R.id.invite_friend_recycler).adapter = taskAdapter
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<RelativeLayout>(R.id.rl_right_bar).setOnClickListener {
            onRuleClick(it)
        }
    }

    private fun observeData() {
        viewModel.channelItems.observe(this) {
            onTaskListLoaded(it)
        }
        viewModel.inviteCodeResult.observe(this) {
            onInviteCodeSubmitted(it)
        }
        viewModel.storeRule.observe(this) {
            onToastMessage(it)
        }
        viewModel.invitedFriendPage.observe(this) {
            onFriendPageLoaded(it)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRuleClick(view: View) {
        showLoading()
        viewModel.fetchRewardRule()
    }

    /**
     * A successful submission fetches the rewards again, which rebuilds the task list and reloads
     * friends from page 1; on failure the server's errorMsg is shown instead.
     */
    fun onInviteCodeSubmitted(it: BaseResp) {
        hideLoading()
        if (it.isSuccess) {
            ToastUtils.showToast("填写邀请码成功")
            viewModel.fetchInviteRewards(this)
        }else{
            ToastUtils.showToast(it.errorMsg)
        }
    }

    override fun submitInviteCode(inviteCode: String) {
        showLoading()
        viewModel.writeInvitationCode(inviteCode)
    }

    /**
     * Receives the reward rule text; the loading indicator started in onRuleClick is hidden either
     * way, and an empty text opens no dialog.
     */
    fun onToastMessage(it: String) {
        hideLoading()
        if (!TextUtils.isEmpty(it)) {
            loadingDialog.showRule(it)
        }
    }

    /**
     * 分享好友
     */
    override fun onEditInvitationCode() {
        shareDialog.show()
    }

    /**
     * Replaces the whole list, including any friend rows, with the new tasks before requesting
     * friend page 1, so friend rows are always appended after the tasks.
     */
    fun onTaskListLoaded(tasks: List<ChannelItem>) {
        hideLoading()
        taskAdapter.tasks.clear()
        taskAdapter.tasks.addAll(tasks)
        taskAdapter.notifyDataSetChanged()
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        currentPage = page
        viewModel.fetchInvitedFriends(currentPage)
    }

    /**
     * Failed results leave the list unchanged. On success, page and every friend's name, time and
     * avatar must be non-null, because !! throws a NullPointerException otherwise.
     */
    fun onFriendPageLoaded(result: SDInvitedFriendPageResp) {
        if (result.isSuccess) {
            currentPage = result.page!!
            val mTasks: MutableList<ChannelItem> = ArrayList()
            result.data!!.forEach {
                val item = InvitedFriendItem(1)
                item.memberName = it.invitationMemberName!!
                item.createTime = it.createTime!!
                item.avatar = it.invitedMemberAvatar!!
                mTasks.add(item)
            }
            // Page 1 appends friend rows after the tasks, with the first row given headerType 0
            // and a trailing LoadMoreItem, or appends only an EmptyItem when the page is empty;
            // later pages insert before the last item.
            if (currentPage == 1) {
                if (mTasks.size == 0) {
                    taskAdapter.tasks.add(EmptyItem())
                } else {
                    (mTasks[0] as InvitedFriendItem).headerType = 0
                    taskAdapter.tasks.addAll(mTasks)
                    taskAdapter.tasks.add(LoadMoreItem())
                }
            } else {
                // Example: tasks [t1,t2] and page 1 with f1,f2 give [t1,t2,f1,f2,LoadMore]; page 2
                // with f3 inserts at index 4, giving [...,f2,f3,LoadMore]; an empty page 3 sets
                // currentPage back to 2 and inserts NoMore before LoadMore.
                if (mTasks.size == 0) {
                    currentPage --
                    val noMoreList = taskAdapter.tasks.filter { inviteItem ->
                        inviteItem is NoMoreItem
                    }
                    // Prevents a second NoMoreItem when repeated load-more calls keep returning
                    // empty pages.
                    if (noMoreList.size == 0){
                        taskAdapter.tasks.add(taskAdapter.tasks.size - 1, NoMoreItem())
                    }

                } else {
                    val loadMoreList = taskAdapter.tasks.filter { inviteItem ->
                        inviteItem is LoadMoreItem
                    }
                    // Rows from later pages are inserted only while a LoadMoreItem exists, which
                    // happens only after a non-empty page 1; otherwise they are dropped.
                    if (loadMoreList.size > 0) {
                        Log.d(TAG, "onTaskLoadingMore: ${loadMoreList.size}")
                        taskAdapter.tasks.addAll(
                            taskAdapter.tasks.size - 1,
                            mTasks
                        )
                    }
                }
            }
            taskAdapter.notifyDataSetChanged()
        }
    }

    override fun loadMore() {
        loadPage(currentPage + 1)
    }

    /**
     * Entries without a route do nothing; only ActivityEntryTag entries pass their url to the
     * router, as web_url.
     */
    override fun onActivityEntryClick(activityBean: ActivityEntryItem) {
        if (!TextUtils.isEmpty(activityBean.route)) {
            val params = mutableMapOf<String, Any?>()
            if (activityBean.entryType == ActivityEntryType.ActivityEntryTag) {
                params["web_url"] = activityBean.url
            }
            Router.open(activityBean.route!!, this, params)
        }
    }

    override fun onShareInvitation() {
        Router.openActivity(RouteConstants.SHARED_INVITE_CODE_ACTIVITY, this)
    }

    /**
     * Task types 10 and 11 open the share-invite-code screen and type 3 opens the post publisher;
     * completed tasks (isComplete == 1) and any other type do nothing.
     */
    override fun onTaskClicked(task: SDDailyTaskResp) {
        when (task.type) {
            10 -> {
                if (task.isComplete == 1) {
                    return
                }
                onShareInvitation()
            }
            11 -> {
                if (task.isComplete == 1) {
                    return
                }
                onShareInvitation()
            }
            3 -> {
                if (task.isComplete == 1) {
                    return
                }
                // Clears the pending topic first. If a draft JSON is stored under pub_save_bean,
                // its images, goods, content and ht are passed as route params; without a draft
                // the publisher opens with an empty map.
                SessionStore.clearPendingTopic()
                //去发帖
                val saveBeanJson = KvStore.getString("pub_save_bean")
                var avtivityMap = mutableMapOf<String, Any?>()
                if (!TextUtils.isEmpty(saveBeanJson)) {
                    var savePublishBean = JsonUtils.fromJsonString(
                        saveBeanJson!!,
                        SavePublishBean::class.java
                    )
                    avtivityMap["choose_img_item"] = savePublishBean.selectImage
                    avtivityMap["sign_goods_list"] = savePublishBean.signGoods
                    avtivityMap["ugc_content"] = savePublishBean.content
                    avtivityMap["ugc_ht"] = savePublishBean.ht
                    avtivityMap["page_from"] = "Home"
                }
                Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, avtivityMap)

            }
        }
    }
}
