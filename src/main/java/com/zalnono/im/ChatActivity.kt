/*
 * Connects the chat screen to ChatPresenter and ChatViewModel. The presenter owns the message list
 * that ChatAdapter shows and calls back through ChatView to refresh rows, insert ranges and
 * scroll. The view model makes the server calls for sent-message pushes and blacklisting.
 * BaseActivity.onCreate runs initView before initData, so the presenter exists by the time
 * initData loads the latest messages.
 */
package com.zalnono.im

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ChatPresenter
import app.chat.ChatView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.router.Router
import chat.action.ChatActionPopup
import com.zalnono.common.BaseActivity
import com.zalnono.im.adapter.ChatAdapter
import kotlinx.android.synthetic.main.activity_chat.*

/** The chat with one member (extras toUserId, toUserName, goods: JSON ChatGoodsBean), hosting ChatPresenter. */
class ChatActivity : BaseActivity(), ChatView, ChatActionPopup.ActionListener {
    private lateinit var presenter: ChatPresenter
    private lateinit var adapter: ChatAdapter
    private val viewModel by lazy { ViewModelProvider(this).get(ChatViewModel::class.java) }

    override fun getLayoutId() = R.layout.activity_chat

    override fun initView() {
        // Built first because the adapter, the title and the goods button below all read it.
        presenter = ChatPresenter(this, this)
        // Set before any viewModel call so the view model can bind its work to this activity.
        viewModel.lifecycleOwner = this
        // The adapter shows the presenter's own list, so the refresh and notify callbacks below
        // match changes the presenter made to it.
        adapter = ChatAdapter(this, presenter.messages)
        rv_chat.layoutManager = LinearLayoutManager(this)
        rv_chat.adapter = adapter
        tv_title.text = presenter.toUserName
        // Shown only when the presenter holds goods; otherwise the button keeps its layout
        // default.
        if (presenter.goods != null) tv_send_goods.visibility = android.view.View.VISIBLE
        iv_back.setOnClickListener { finish() }
        tv_more.setOnClickListener { ChatActionPopup(this, this).showInActivity() }
        tv_send.setOnClickListener {
            // Whatever text is typed, empty or not, goes to the presenter, and the field is
            // cleared right after.
            presenter.sendTextMessage(et_input.text.toString())
            et_input.setText("")
        }
        tv_image.setOnClickListener { ImageLoader2.pickImage(this, REQUEST_IMAGE) }
        tv_send_goods.setOnClickListener { presenter.sendGoodsMessage() }
        refresh_layout.setOnRefreshListener {
            // finishRefresh is called as soon as the load starts, so the pull indicator stops
            // without waiting for older messages.
            presenter.loadOlderMessages()
            it.finishRefresh()
        }
    }

    override fun initData() = presenter.loadLatestMessages()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data?.data is null when no Intent comes back, and that null is passed to the presenter
        // as is.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) presenter.sendImageMessage(data?.data)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no presenter callbacks reach a destroyed view.
        presenter.unregisterListener()
        super.onDestroy()
    }

    override fun refresh() = adapter.notifyDataSetChanged()

    override fun scrollTo(position: Int) = rv_chat.scrollToPosition(position)

    override fun notifyItemRangeInserted(start: Int, count: Int) = adapter.notifyItemRangeInserted(start, count)

    /** A sent message also goes to the server as an offline push to the member. */
    override fun addMessage(type: Int, text: String) = viewModel.sendMessage(presenter.toUserId, type, text)

    // Blocks the member this chat is with.
    override fun onBlockAction() = viewModel.addToBlacklist(presenter.toUserId)

    // Opens the complaint screen with the member's id under "memberId".
    override fun onComplaintAction() =
        Router.open(RouteConstants.COMPLAIN_ACTIVITY, this, mapOf("memberId" to presenter.toUserId))

    companion object {
        // Request code matched in onActivityResult to recognise a picked image.
        private const val REQUEST_IMAGE = 1
    }
}
