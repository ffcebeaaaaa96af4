package com.zalnono.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.message.home.MessagePresenter
import app.message.home.MessageView
import com.zalnono.im.ChatActivity
import com.zalnono.im.entity.ConversionItem
import com.zalnono.message.attention.AttentionActivity
import com.zalnono.message.collect.CollectActivity
import com.zalnono.message.comment.CommentActivity
import com.zalnono.message.entity.event.NotifyMsgEvent
import com.zalnono.message.entity.resp.HomeMsgResp
import com.zalnono.message.push.PushMessageActivity
import org.greenrobot.eventbus.EventBus

/** Tab 2 of the home screen: unread counts with their lists, read all / clear, and the IM conversations. */
class MessageFragment : Fragment(), MessageView {

    private lateinit var presenter: MessagePresenter
    private val conversations = mutableListOf<ConversionItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = MessagePresenter(requireActivity(), this)
        view.findViewById<View>(R.id.tv_msg_read_all).setOnClickListener { presenter.markAllRead() }
        view.findViewById<View>(R.id.tv_msg_clear).setOnClickListener { presenter.clearMessages() }
        view.findViewById<View>(R.id.ll_msg_follow).setOnClickListener { open(AttentionActivity::class.java) }
        view.findViewById<View>(R.id.ll_msg_collect).setOnClickListener { open(CollectActivity::class.java) }
        view.findViewById<View>(R.id.ll_msg_comment).setOnClickListener { open(CommentActivity::class.java) }
        view.findViewById<View>(R.id.ll_msg_push).setOnClickListener {
            EventBus.getDefault().post(NotifyMsgEvent(1))
            open(PushMessageActivity::class.java)
        }
        val list = view.findViewById<RecyclerView>(R.id.rv_msg_conversations)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ConversationAdapter()
    }

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    override fun onResume() {
        super.onResume()
        presenter.loadMessages()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) presenter.refreshMessages()
    }

    override fun onDestroyView() {
        presenter.unregisterEventBus()
        super.onDestroyView()
    }

    override fun showHomeMsg(resp: HomeMsgResp) {
        val v = view ?: return
        for ((id, n) in listOf(R.id.tv_msg_follow_num to resp.followNum, R.id.tv_msg_collect_num to resp.likesNum,
                R.id.tv_msg_comment_num to resp.commentNum, R.id.tv_msg_push_num to resp.pushNum)) {
            v.findViewById<TextView>(id).text = if ((n ?: 0) > 0) n.toString() else ""
        }
    }

    override fun showConversationList(list: MutableList<ConversionItem>) {
        conversations.clear()
        updateConversations(list)
    }

    override fun updateConversations(list: MutableList<ConversionItem>) {
        conversations.removeAll { old -> list.any { it.conversationID == old.conversationID } }
        conversations.addAll(0, list)
        view?.findViewById<RecyclerView>(R.id.rv_msg_conversations)?.adapter?.notifyDataSetChanged()
    }

    private inner class ConversationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = conversations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_message_text, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = presenter.toHomeMsgBean(conversations[position])
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = bean.title
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = bean.content
            holder.itemView.setOnClickListener {
                startActivity(Intent(requireContext(), ChatActivity::class.java)
                    .putExtra("toUserId", bean.userId).putExtra("toUserName", bean.title))
            }
        }
    }
}
