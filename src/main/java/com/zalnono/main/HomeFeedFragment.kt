package com.zalnono.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.home.ugc.UgcPresenter
import app.home.ugc.UgcView
import app.http.util.JsonUtils
import app.pk.presenter.SitPkPresenter
import app.pk.presenter.SitPkView
import app.router.Router
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zalnono.common.BaseActivity
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.main.entities.SDDiscoverBannerBean
import com.zalnono.main.entities.UgcBean
import com.zalnono.main.entities.UgcTjBean
import com.zalnono.main.ht.adapter.HtSkeletonAdapter
import com.zalnono.main.ht.adapter.HuaTiAdapter2
import com.zalnono.pk.model.SDPKItemModel

/**
 * Tab 0 of the home screen: the "推荐" feed (SitPkPresenter: topics, PK card, notes by channel) and
 * the "关注" feed (UgcPresenter: notes of followed members, else members to follow).
 */
class HomeFeedFragment : Fragment(), UgcView, SitPkView {

    private lateinit var ugcPresenter: UgcPresenter
    private lateinit var pkPresenter: SitPkPresenter
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var list: RecyclerView
    private val adapter = FeedAdapter()
    private var following = false
    private var channel: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(R.id.srl_home)
        list = view.findViewById(R.id.rv_home)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = HtSkeletonAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.rv_home_topics).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) = refresh()

            override fun onLoadMore(layout: RefreshLayout) {
                if (following) ugcPresenter.loadNextPage() else pkPresenter.loadMorePkByUgc(listOf(), channel)
            }
        })
        view.findViewById<View>(R.id.tv_follow_tab).setOnClickListener { showFeed(true) }
        view.findViewById<View>(R.id.tv_recommend_tab).setOnClickListener { showFeed(false) }
        ugcPresenter = UgcPresenter(viewLifecycleOwner, this, this)
        pkPresenter = SitPkPresenter(viewLifecycleOwner, this, this)
        pkPresenter.homeViewModel.lifecycleOwner = viewLifecycleOwner
        pkPresenter.homeViewModel.channels.observe(viewLifecycleOwner) { showChannels(it) }
        pkPresenter.homeViewModel.loadChannels()
        showFeed(false)
    }

    private fun showFeed(follow: Boolean) {
        following = follow
        view?.findViewById<TextView>(R.id.tv_follow_tab)?.isSelected = follow
        view?.findViewById<TextView>(R.id.tv_recommend_tab)?.isSelected = !follow
        view?.findViewById<View>(R.id.ll_home_recommend)?.visibility = if (follow) View.GONE else View.VISIBLE
        refresh()
    }

    /** Reloads the shown feed from its first page (pull to refresh, double tap on the home tab). */
    fun refresh() {
        list.scrollToPosition(0)
        if (following) {
            ugcPresenter.refreshPage()
        } else {
            pkPresenter.refreshHomeData()
            pkPresenter.refreshPkData()
            pkPresenter.refreshUgcPk(listOf(), channel)
        }
    }

    private fun showChannels(channels: List<String>) {
        val row = view?.findViewById<LinearLayout>(R.id.ll_home_channels) ?: return
        row.removeAllViews()
        for (name in channels) {
            val tv = layoutInflater.inflate(R.layout.item_home_channel, row, false) as TextView
            tv.text = name
            tv.setOnClickListener {
                channel = if (channel == name) null else name
                for (i in 0 until row.childCount) row.getChildAt(i).isSelected = (row.getChildAt(i) as TextView).text.toString() == channel
                refresh()
            }
            row.addView(tv)
        }
    }

    private fun showItems(items: List<Any>, append: Boolean) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (!append) adapter.items.clear()
        adapter.items.addAll(items)
        if (list.adapter != adapter) list.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    // UgcView (follow feed)
    override fun showFirstPage(list: List<UgcBean>) { if (following) showItems(list, false) }

    override fun showNextPage(list: List<UgcBean>) { if (following) showItems(list, true) }

    override fun showTjList(list: List<UgcTjBean>) { if (following) showItems(list, false) }

    override fun showLoading(msg: String) {
        (activity as? BaseActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun onFollowChanged(status: Int) = refresh()

    /** The follow call's answer for the member tapped: 1 = now followed. */
    override fun onErrorCode(code: Int) {
        adapter.followed[adapter.tapped] = code == 1
        adapter.notifyDataSetChanged()
        ToastUtils.showToast(getString(if (code == 1) R.string.home_followed else R.string.home_follow_bt))
    }

    override fun setRefreshState(state: Int) {}

    override fun onLikeChanged(status: Int) {}

    // SitPkView (recommend feed)
    override fun showRecommendTopics(list: List<HuaTiBean>) {
        view?.findViewById<RecyclerView>(R.id.rv_home_topics)?.adapter = HuaTiAdapter2(requireActivity(), list)
    }

    override fun showFeedFirstPage(list: List<UgcBean>) { if (!following) showItems(list, false) }

    override fun showFeedNextPage(list: List<UgcBean>) { if (!following) showItems(list, true) }

    override fun showBanners(list: List<SDDiscoverBannerBean>) {}

    override fun hideActionLoading() = hideLoading()

    override fun showActionLoading(msg: String) = showLoading(msg)

    override fun onFollowResultCode(code: Int) = onErrorCode(code)

    override fun onDeleted(status: Int) = refresh()

    /** The PK topic card: its title; a tap opens the PK. */
    override fun showPkTopic(item: SDPKItemModel) {
        val card = view?.findViewById<TextView>(R.id.tv_home_pk) ?: return
        card.visibility = View.VISIBLE
        card.text = item.pkTitle
        card.setOnClickListener {
            Router.open(RouteConstants.PK_DETAIL_ACTIVITY, requireActivity(),
                mapOf("pk_id" to item.originData.id, "pk_detail_json" to JsonUtils.toJson(item.originData)))
        }
    }

    override fun onLikeStateChanged(status: Int) {}

    override fun onUgcStateChanged(state: Int) {}

    /** Notes (tap opens the note) and members to follow (tap on the button follows). */
    private inner class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = mutableListOf<Any>()
        val followed = mutableMapOf<String?, Boolean>()
        var tapped: String? = null

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = if (items[position] is UgcBean) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(if (viewType == 0) R.layout.item_home_ugc else R.layout.item_home_tj, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val v = holder.itemView
            val item = items[position]
            if (item is UgcBean) {
                v.findViewById<TextView>(R.id.tv_ugc_content).text = item.content
                v.findViewById<TextView>(R.id.tv_ugc_name).text = item.nickName
                ImageLoader2.loadRounded(v.findViewById<ImageView>(R.id.iv_ugc_img), requireContext(), item.imageList?.firstOrNull())
                v.setOnClickListener {
                    Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, requireActivity(), mapOf("ugcId" to item.id))
                }
            } else if (item is UgcTjBean) {
                v.findViewById<TextView>(R.id.tv_tj_name).text = item.nickName
                val bt = v.findViewById<TextView>(R.id.tv_tj_follow)
                bt.setText(if (followed[item.memberId] == true) R.string.home_followed else R.string.home_follow_bt)
                bt.setOnClickListener {
                    tapped = item.memberId
                    ugcPresenter.followMember(item.memberId ?: "")
                }
            }
        }
    }
}
