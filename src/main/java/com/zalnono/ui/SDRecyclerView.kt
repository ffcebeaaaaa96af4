/*
 * A list container that inflates one layout holding a refresh layout, which wraps a RecyclerView
 * with header and footer views, alongside a separate empty-state container. Callers register
 * refresh and load-more listeners, switch each feature on or off, and call the finish methods once
 * their data arrives. The refresh header and footer visibility always follow the matching enable
 * flag. showEmptyView and resetLayoutView swap which of the two containers is visible.
 */
package com.zalnono.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.layout_sander_recycler.view.*

import org.jetbrains.anko.matchParent

class SDRecyclerView : LinearLayout {

    /**
     * The refresh layout's nested scrolling is kept in step with this view's own setting.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        super.setNestedScrollingEnabled(enabled)
        refreshLayout.setEnableNestedScroll(enabled)
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener){
        refreshLayout.setOnLoadMoreListener(listener)
    }

    fun setOnRefreshListener(listener: OnRefreshListener){
        refreshLayout.setOnRefreshListener(listener)
    }

    /**
     * Exposes the inner list so callers can set its adapter and layout manager.
     */
    val recyclerView: RecyclerView
        get() = rv_search

    /**
     * Hides the header view and disables pull-to-refresh together, so no header shows for a
     * gesture that cannot happen.
     */
    fun setCanRefresh(can:Boolean){
        if(can){
            rv_header.visibility = View.VISIBLE
        }else{
            rv_header.visibility = View.GONE
        }

        refreshLayout.setEnableRefresh(can)
    }

    /**
     * Same pairing as setCanRefresh, applied to the footer and load-more.
     */
    fun setCanLoadMore(can:Boolean){
        if(can){
            rv_bottom.visibility = View.VISIBLE
        }else{
            rv_bottom.visibility = View.GONE
        }

        refreshLayout.setEnableLoadMore(can)
    }

    fun finishLoadMore(){
        refreshLayout.finishLoadMore()
    }

    fun finishRefresh(){
        refreshLayout.finishRefresh()
    }

    fun finishLoadMoreWithNoMoreData(){
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    fun finishRefreshWithNoMoreData(){
        refreshLayout.finishRefreshWithNoMoreData()
    }

    fun resetNoMoreData(){
        refreshLayout.resetNoMoreData()
    }

    /**
     * An adapter must already be set, or the !! throws; with zero items the scroll is skipped and
     * only the refresh starts.
     */
    fun doRefresh(){
        if(rv_search.adapter!!.itemCount > 0){
            rv_search.smoothScrollToPosition(0)
        }
        refreshLayout.autoRefresh()
    }

    /**
     * The view is sized to fill its parent; each call adds one more child, so calling it twice
     * stacks two empty views.
     */
    fun setEmptyView(relayout:View){
        relayout.layoutParams = RelativeLayout.LayoutParams(matchParent,matchParent)
        empty_layout.addView(relayout)
    }
    fun showEmptyView(){
        refreshLayout.visibility = View.GONE
        empty_layout.visibility = View.VISIBLE
    }

    /**
     * Clears the no-more-data state as well, so load-more works again after a list was exhausted
     * and then refilled.
     */
    fun resetLayoutView(){
        refreshLayout.resetNoMoreData()
        refreshLayout.visibility = View.VISIBLE
        empty_layout.visibility = View.GONE
    }

    constructor(mCtx:Context) : super(mCtx){
        mContext = mCtx
    }

    constructor(mCtx:Context, attrs: AttributeSet) : super(mCtx,attrs){
        mContext = mCtx
        configView()
    }

    constructor(mCtx:Context, attrs: AttributeSet, defStyleAttr:Int) : super(mCtx,attrs,defStyleAttr){
        mContext = mCtx
        configView()
    }

    /**
     * Set in every constructor and again in configView to the same context.
     */
    lateinit var mContext:Context

    /**
     * Attaches the inflated layout directly to this view, so the synthetic accessors such as
     * refreshLayout resolve to its children.
     */
    private fun configView(){
        mContext = getContext()
        LayoutInflater.from(this.context).inflate(R.layout.layout_sander_recycler,this,true)


    }

    companion object{
        public val TAG = "recycler"
    }
}
