/*
 * Shows a paged list of collected messages under a collapsing app bar. Page 1 is loaded at start,
 * and each load-more asks the view model for the next page. One LiveData observer gets every
 * result and uses the refreshing flag to choose between replacing and appending. The page counter
 * moves only when a non-empty page arrives.
 */
package com.zalnono.message.collect

import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.zalnono.common.BaseActivity
import com.zalnono.message.MessageViewModel
import com.zalnono.message.R
import com.zalnono.message.collect.adapter.CollectAdapter
import com.zalnono.ui.srecyclerview.SRecyclerListener
import com.zalnono.ui.srecyclerview.SRecyclerView

import app.common2.DensityUtils

import kotlin.math.abs

class CollectActivity : BaseActivity() {

    private val adapter by lazy { CollectAdapter(mContext, ArrayList()) }

    private val viewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * Last page that has been shown; load-more asks for page + 1.
     */
    private var page = 1

    /**
     * True only until the first load-more. Nothing sets it back, so every later result is
     * appended.
     */
    private var refreshing = true

    override fun getLayoutId() = R.layout.activity_collect_layout

    override fun getTitleLayoutId() = R.layout.public_title_layout

    override fun initData() {

        initBackButton()

        initRecyclerView()

        observeViewModel()

        initAppBarListener()

        viewModel.loadCollectList(page)
    }

    override fun getTitleBarColor() = R.color.message_white

    private fun initBackButton() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }

    private fun initAppBarListener() {
        // Show the title only once the header has scrolled past 40dp
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset) > DensityUtils.dp2px(mContext, 40f)) {
                findViewById<TextView>(R.id.tv_title_content).setText(R.string.collect_title)
            } else {
                findViewById<TextView>(R.id.tv_title_content).setText("")
            }
        }
    }

    private fun initRecyclerView() {
        findViewById<SRecyclerView>(R.id.rv_collect).apply {

            setAdapter(this@CollectActivity.adapter)

            setLayoutManager(LinearLayoutManager(mContext))

            setSRecyclerListener(object : SRecyclerListener {

                override fun refresh() {

                }

                override fun loadMore() {

                    refreshing = false

                    // Asks for the next page without changing page itself. The observer moves the
                    // counter once rows arrive, so an empty result leaves it unchanged.
                    viewModel.loadCollectList(page + 1)
                }
            })
        }
    }

    private fun observeViewModel() {
        viewModel.collectListLiveData().observe(this) {

            // A null or empty result on the first load shows the empty view. During load-more it
            // shows the no-more footer instead.
            if (it == null || it.isEmpty()) {
                if (refreshing) {
                    adapter.getDataList().clear()

                    findViewById<SRecyclerView>(R.id.rv_collect).showEmpty()

                } else {
                    findViewById<SRecyclerView>(R.id.rv_collect).showNoMore()
                }
            } else {
                if (refreshing) {

                    page = 1

                    adapter.replaceData(it)
                } else {

                    // For example, after pages 1 and 2 have loaded, page is 2 and the next
                    // load-more asks for page 3.
                    page += 1

                    // Adds the rows straight to the adapter's list, and the notify below redraws
                    // it.
                    adapter.getDataList().addAll(it)
                }

                findViewById<SRecyclerView>(R.id.rv_collect).notifyDataSetChanged()
            }
        }
    }
}
