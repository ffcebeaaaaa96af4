/*
 * Shows a topic screen made of a title bar with a back button and one vertical list backed by
 * HuaTiListAdapter. initView sets up the title and starts both topic loads on HomeViewModel. It
 * then wires up the list and observes the recommended and full topic streams. Each update replaces
 * the matching section of the adapter.
 */
package com.zalnono.main.ht

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.common.BaseActivity
import com.zalnono.main.HomeViewModel
import com.zalnono.main.R
import com.zalnono.main.ht.adapter.HuaTiListAdapter
import com.zalnono.ui.MediaGridInset

class HuaTiActivity : BaseActivity() {
  override fun getLayoutId(): Int {
    return R.layout.activity_hua_ti_layout
  }

  override fun getTitleLayoutId(): Int {
    return R.layout.pk_public_title_layout
  }

  /**
   * Created on first access and scoped to this activity through ViewModelProvider.
   */
  private val viewModel: HomeViewModel by lazy {
    ViewModelProvider(this).get(HomeViewModel::class.java)
  }

  /**
   * Starts with two empty lists, which the observers fill later.
   */
  private val adapter: HuaTiListAdapter by lazy {
    HuaTiListAdapter(mContext, mutableListOf(), mutableListOf())
  }

  override fun initView() {
    this.initTitle()
    this.setupRecyclerView()
    this.observeData()
  }

  private fun setupRecyclerView() {
    findViewById<RecyclerView>(R.id.rv_list_ht).layoutManager = LinearLayoutManager(mContext)
    findViewById<RecyclerView>(R.id.rv_list_ht).addItemDecoration(MediaGridInset(1, DensityUtils.dip2px(mContext, 16f),false,true))
    findViewById<RecyclerView>(R.id.rv_list_ht).adapter = adapter
  }

  private fun initTitle() {
    findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
      finish()
    }
    findViewById<TextView>(R.id.tv_title_content).text = "话题"

    viewModel.loadRecommendTopics()
    viewModel.loadAllTopics()
  }

  private fun observeData() {
    viewModel.recommendTopics.observe(this) {
      // A null emission clears the section, because an empty list is passed instead.
      adapter.refreshHotList(it?.toMutableList() ?: mutableListOf())
    }

    viewModel.allTopics.observe(this) {
      adapter.refreshAllList(it?.toMutableList() ?: mutableListOf())
    }
  }
}
