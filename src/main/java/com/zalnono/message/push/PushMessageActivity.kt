/*
 * Shows a paged list of push messages. initData sets up the back button, the collapsing title and
 * the list, subscribes to the view model's push list, then requests page 1. Load-more sets refresh
 * to false and requests page + 1. The observer reads refresh to decide whether a batch replaces
 * the list or is appended, and advances page only when a non-empty batch arrives.
 */
package com.zalnono.message.push

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.zalnono.common.BaseActivity
import com.zalnono.message.MessageViewModel
import com.zalnono.message.R
import com.zalnono.message.push.adapter.PushMessageAdapter
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.activity_push_message_layout.*
import kotlinx.android.synthetic.main.public_title_layout.*

class PushMessageActivity : BaseActivity() {

    private val adapter: PushMessageAdapter by lazy { PushMessageAdapter(mContext, ArrayList()) }

    private val viewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    // The last page that loaded successfully. An empty load-more leaves it unchanged, so the next
    // attempt asks for the same page again.
    private var page = 1

    // Starts true, so the first result replaces the list. Load-more sets it to false and nothing
    // here sets it back.
    private var refresh = true

    override fun getLayoutId(): Int = R.layout.activity_push_message_layout

    override fun getTitleLayoutId(): Int = R.layout.public_title_layout

    override fun getTitleBarColor(): Int = R.color.message_white

    override fun initData() {
        initListeners()
        initRecyclerView()
        observeData()
        viewModel.loadPushMessages(page)
    }

    private fun initRecyclerView() {
        rv_push_msg.adapter = adapter
        rv_push_msg.layoutManager = LinearLayoutManager(mContext)
        rv_push_msg.setSRecyclerListener(object : SRecyclerListener {
            override fun loadMore() {
                refresh = false
                // For example, once page 2 has loaded, page is 2 and this requests page 3. page
                // becomes 3 only if that batch comes back non-empty.
                viewModel.loadPushMessages(page + 1)
            }

            override fun refresh() {
            }
        })
    }

    private fun initListeners() {
        ll_back.setOnClickListener {
            finish()
        }
        // Show the title only once the app bar has scrolled past 40dp
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) > DensityUtils.dp2px(mContext, 40f)) {
                tv_title_content.text = "推送消息"
            } else {
                tv_title_content.text = ""
            }
        })
    }

    private fun observeData() {
        viewModel.pushMessageList().observe(this, { it ->
            if (it.isNullOrEmpty()) {
                if (refresh) {
                    // The old items are cleared on an empty refresh so they do not stay behind the
                    // empty view.
                    adapter.dataList().clear()
                    rv_push_msg.showEmpty()
                } else {
                    rv_push_msg.showNoMore()
                }
                return@observe
            }
            if (refresh) {
                page = 1
                // A non-empty refresh resets page to 1, so the next load-more requests page 2.
                adapter.updateData(it)
            } else {
                page += 1
                adapter.dataList().addAll(it)
            }
            rv_push_msg.notifyDataSetChanged()
        })
    }

}
