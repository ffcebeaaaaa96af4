/*
 * Drives a topic screen with two UGC feeds from HomeViewModel, one from topicUgcs and one from
 * topicWeightUgcs, each with its own first-page and next-page display. Both feeds share a single
 * page counter and reload flag, which the load methods set and the list observers read. Delete and
 * follow share the operating flag, which gates their result handlers. Like and unlike forward the
 * request and update the view at once.
 */
package app.topic.presenter

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastUtils
import com.zalnono.main.HomeViewModel
import com.zalnono.main.entities.resp.AttentionActionResp
import com.zalnono.ugc.entity.BaseResp

class TopicListPresenter(mContext: FragmentActivity, mView: TopicView) {
    var view: TopicView = mView
    var activity: FragmentActivity = mContext
    /**
     * Taken from the activity's store and observed with the activity as lifecycle owner.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(activity).get(HomeViewModel::class.java)
    }
    private var reload = false
    /**
     * One counter serves both feeds. Loading more from one list after paging the other asks for
     * the page after whichever feed advanced last.
     */
    var page = 0

    private var operating = false

    init {
        observeViewModels()
        reload = true
        page = 1
    }

    private fun observeViewModels() {
        homeViewModel.topicWeightUgcs.observe(activity, this::onTopicListUpdated)
        homeViewModel.topicUgcs.observe(activity, this::onTopicListReloaded)
        homeViewModel.attentionResult.observe(activity, this::onAttentionResult)
        homeViewModel.deleteResult.observe(activity, this::onActionResult)
    }

    fun reloadTopicList(topicId: String) {
        reload = true
        homeViewModel.loadTopicWeightUgcs(topicId, 1)
    }

    /**
     * Pages the plain topicUgcs feed, while loadMoreTopicPage pages the weighted feed.
     */
    fun loadMoreTopic(topicId: String) {
        reload = false
        homeViewModel.loadTopicUgcs(topicId, page + 1)
    }

    fun loadMoreTopicPage(topicId: String) {
        reload = false
        homeViewModel.loadTopicWeightUgcs(topicId, page + 1)
    }

    /**
     * Example: with page 2 and reload false, a non-empty list makes page 3 and goes to
     * showNextPage. An empty list keeps page 2.
     */
    private fun onTopicListReloaded(response: List<Any>) {
        if (reload) {
            page = 1
            view.showFirstPage(response)
        } else {
            if (!response.isNullOrEmpty()) page++
            view.showNextPage(response)
        }
    }

    /**
     * Same paging rule as onTopicListReloaded, but for the weighted feed's displays.
     */
    private fun onTopicListUpdated(response: List<Any>) {
        if (reload) {
            page = 1
            view.showWeightFirstPage(response)
        } else {
            if (!response.isNullOrEmpty()) page++
            view.showWeightNextPage(response)
        }
    }

    fun refreshTopicList(topicId: String) {
        reload = true
        homeViewModel.loadTopicUgcs(topicId, 1)
    }

    /**
     * Runs only while a follow or delete is pending. An empty msg passes the code to onErrorCode;
     * otherwise msg is shown as a toast.
     */
    private fun onAttentionResult(response: AttentionActionResp) {
        if (!operating) {
            return
        }
        view.hideLoading()
        if (TextUtils.isEmpty(response.msg)) {
            view.onErrorCode(response.code)
        } else {
            ToastUtils.showToast(response.msg)
        }
        operating = false
    }

    /**
     * Success reports onDeleted(1) and failure shows errorMsg. Either way, loading is hidden and
     * operating is cleared.
     */
    private fun onActionResult(response: BaseResp) {
        if (!operating) {
            return
        }
        view.hideLoading()
        if (response.isSuccess) {
            view.onDeleted(1)
        } else {
            ToastUtils.showToast(response.errorMsg)
        }
        operating = false
    }

    /**
     * The view state depends only on the unlike argument and is set before any result returns.
     */
    fun applyUgcAction(ugcId: String, unlike: Boolean) {
        homeViewModel.unlikeUgc(ugcId)
        if (unlike) {
            view.onUgcStateChanged(0)
        } else {
            view.onUgcStateChanged(1)
        }
    }

    fun applyUgcReaction(ugcId: String, likes: Boolean) {
        homeViewModel.likeUgc(ugcId)
        if (likes) {
            view.onLikeChanged(0)
        } else {
            view.onLikeChanged(1)
        }
    }

    /**
     * Loading is shown and operating is set before the request, so onActionResult will handle the
     * delete result.
     */
    fun deleteUgcItem(ugcId: String) {
        view.showLoading("操作中")
        operating = true
        homeViewModel.deleteUgc(ugcId)
    }

    fun followMember(memberId: String) {
        view.showLoading("操作中")
        operating = true
        homeViewModel.followMember(memberId)
    }
}
