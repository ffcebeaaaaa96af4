/*
 * Lists comments from CommentPresenter, which answers through the CommentView callbacks.
 * showComments replaces the rows and appendComments adds a page; both stop the load spinners and
 * redraw every row. Pull-to-refresh is off, so the list only grows through load-more. Tapping a
 * row picks it as replyTo and opens the input, and the send button then hands the text to the
 * presenter.
 */
package com.zalnono.message.comment

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.comment.CommentPresenter
import app.message.comment.CommentView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalnono.common.BaseActivity
import com.zalnono.message.R
import com.zalnono.message.entity.CommentBean

/** Comments to me: load more, tap a comment to reply. */
class CommentActivity : BaseActivity(), CommentView {

    /**
     * Set in initData; the load-more and send listeners read it only when they fire.
     */
    private lateinit var presenter: CommentPresenter
    private val comments = mutableListOf<CommentBean>()
    /**
     * Stays set after a send, so a second send answers the same comment.
     */
    private var replyTo: CommentBean? = null
    private val refreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.srl_comment) }
    private val list by lazy { findViewById<RecyclerView>(R.id.rv_comment) }

    override fun getLayoutId() = R.layout.activity_message_comment

    override fun getTitleLayoutId() = R.layout.public_title_layout

    override fun initView() {
        findViewById<TextView>(R.id.tv_title_content).setText(R.string.comment_title)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = CommentAdapter()
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener { presenter.loadNextPage() }
        findViewById<View>(R.id.tv_reply_send).setOnClickListener {
            val input = findViewById<EditText>(R.id.et_reply)
            // Without a picked comment the tap does nothing and keeps the typed text.
            val bean = replyTo ?: return@setOnClickListener
            // Whitespace-only text counts as blank and is not sent.
            if (input.text.isBlank()) return@setOnClickListener
            presenter.replyComment(bean, input.text.toString())
            input.setText("")
            hideInput(input)
        }
    }

    override fun initData() {
        presenter = CommentPresenter(this, this)
        presenter.reloadCurrentPage()
    }

    /**
     * The message is dropped, and the base class's plain loading view is shown instead.
     */
    override fun showLoading(msg: String) = showLoading()

    override fun showComments(list: List<CommentBean>) {
        comments.clear()
        appendComments(list)
    }

    override fun appendComments(list: List<CommentBean>) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        comments.addAll(list)
        // this.list is needed because the parameter named list hides the RecyclerView property.
        this.list.adapter?.notifyDataSetChanged()
    }

    /**
     * Both callbacks are left empty; this screen shows no follow state or like count.
     */
    override fun updateFollowState(isAttention: Int) {}

    override fun updateLikeCount(count: Int) {}

    private inner class CommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_message_text, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = comments[position]
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.nickName
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
            holder.itemView.setOnClickListener {
                // Remembers the row for the send button; the hint below names its nickName.
                replyTo = bean
                val input = findViewById<EditText>(R.id.et_reply)
                input.hint = getString(R.string.comment_reply_hint, bean.nickName)
                showInput(input)
            }
        }
    }
}
