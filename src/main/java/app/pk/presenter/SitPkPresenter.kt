/*
 * Connects a PK screen to two view models: public methods start topic, feed, vote, comment, like,
 * delete and follow requests, and the observers registered in the constructor pass each result to
 * SitPkView. Feed paging lives in page and reload. The refresh and load-more calls set reload
 * before each request, and the feed observer reads it to choose between first-page and next-page
 * display. Delete and follow share the operating flag, so their observers ignore results that
 * arrive when no such action is pending. A successful publish or comment response reloads the PK
 * topic.
 */
package app.pk.presenter

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common2.ToastUtils
import com.zalnono.main.HomeViewModel
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.main.entities.SDDiscoverBannerBean
import com.zalnono.main.entities.UgcBean
import com.zalnono.main.entities.resp.AttentionActionResp
import com.zalnono.ugc.entity.BaseResp
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.resp.SDPkTopicResp
import com.zalnono.pk.resp.SDSitPkCommentResp
import com.zalnono.pk.viewModel.SDPKHtManagerViewModel
import com.zalnono.ugc.entity.BaseResp as PublishBaseResp

/**
 * PK 列表、投票和评论
 */
class SitPkPresenter(
    private var lifecycleOwner: LifecycleOwner,
    private var viewModelStoreOwner: ViewModelStoreOwner,
    private var mView: SitPkView
) {
    /**
     * Both view models come from viewModelStoreOwner's store, so anything else using that store
     * gets the same instances and LiveData.
     */
    val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(HomeViewModel::class.java)
    }
    val pkViewModel: SDPKHtManagerViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(SDPKHtManagerViewModel::class.java)
    }
    /**
     * This is the last feed page shown. Load-more asks for page + 1, and page only rises when a
     * non-empty next page arrives.
     */
    var page = 0
    private var reload = false
    /**
     * Set by deleteUgcItem and followMember, and cleared by whichever attention or delete result
     * comes first, since both observers check this one flag.
     */
    private var operating = false

    /**
     * Feed state starts at page 1 in reload mode, so the first feed result handled after this
     * block replaces the list.
     */
    init {
        observeViewModels()
        page = 1
        reload = true
    }

    private fun observeViewModels() {
        homeViewModel.recommendTopics.observe(lifecycleOwner, this::onRecommendTopicsLoaded)
        homeViewModel.homeUgcs.observe(lifecycleOwner, this::onHomeUgcsLoaded)
        homeViewModel.attentionResult.observe(lifecycleOwner, this::onAttentionResult)
        homeViewModel.deleteResult.observe(lifecycleOwner, this::onDeleteResult)
        pkViewModel.topic.observe(lifecycleOwner, this::onPkTopicLoaded)
        pkViewModel.baseResult.observe(lifecycleOwner, this::onPublishResult)
        pkViewModel.viewpoint.observe(lifecycleOwner, this::onCommentResult)
        homeViewModel.banners.observe(lifecycleOwner, this::onBannersLoaded)
    }

    fun refreshPkData() {
        pkViewModel.loadTopic()
    }


    fun refreshHomeData() {
        homeViewModel.loadRecommendTopics()
    }

    fun reloadHomeData() {
        homeViewModel.loadBanners()
    }

    private fun onRecommendTopicsLoaded(response: List<HuaTiBean>) {
        mView.showRecommendTopics(response)
    }

    /**
     * Example: with page 3 and reload false, a non-empty list makes page 4 and is appended. An
     * empty list keeps page 3, so the next load-more asks for page 4 again. With reload true, page
     * goes back to 1 whatever arrives.
     */
    private fun onHomeUgcsLoaded(response: List<UgcBean>) {
        if (reload) {
            page = 1
            mView.showFeedFirstPage(response)
        } else {
            if (!response.isNullOrEmpty()) page++
            mView.showFeedNextPage(response)
        }
    }

    private fun onBannersLoaded(response: List<SDDiscoverBannerBean>) {
        mView.showBanners(response)
    }

    /**
     * When msg is empty, the response code goes to the view; otherwise msg is shown as a toast. In
     * both cases loading is hidden and operating is cleared.
     */
    private fun onAttentionResult(response: AttentionActionResp) {
        if (!operating) {
            return
        }
        mView.hideActionLoading()
        if (TextUtils.isEmpty(response.msg)) {
            mView.onFollowResultCode(response.code)
        } else {
            ToastUtils.showToast(response.msg)
        }
        operating = false
    }


    /**
     * On success the view gets onDeleted(1). On failure only errorMsg is shown, and the view's
     * list is left unchanged.
     */
    private fun onDeleteResult(response: BaseResp) {
        if (!operating) {
            return
        }
        mView.hideActionLoading()
        if (response.isSuccess) {
            mView.onDeleted(1)
        } else {
            ToastUtils.showToast(response.errorMsg)
        }
        operating = false
    }

    /**
     * A failed topic response is dropped without notifying the view.
     */
    private fun onPkTopicLoaded(resp: SDPkTopicResp) {

        if (resp.isSuccess) {
            val result: SDPKItemModel = SDPKItemModel(resp)
            mView.showPkTopic(result)
        }
    }

    /**
     * On success the PK topic is reloaded through refreshPkData. On failure only errorMsg is
     * shown.
     */
    private fun onPublishResult(response: PublishBaseResp) {
        if (response.isSuccess) {
            refreshPkData()
        } else {
            ToastUtils.showToast(response.errorMsg)
        }
    }

    private fun onCommentResult(response: SDSitPkCommentResp) {
        if (response.isSuccess) {
            refreshPkData()
        }

    }


    /*
     * 加载pk
     */
    fun refreshUgcPk(ugcList: List<Int>, topicId: String? = null) {
        // Always requests page 1. With reload true, onHomeUgcsLoaded resets page and shows the
        // result as a fresh first page.
        reload = true
        homeViewModel.loadHomeUgcs(1, ugcList, topicId)
    }

    fun loadMorePkByUgc(ugcList: List<Int>, topicId: String? = null) {
        reload = false
        // page is not advanced here. onHomeUgcsLoaded does that when a non-empty page arrives.
        homeViewModel.loadHomeUgcs(page + 1, ugcList, topicId)
    }

    /**
     * The view is told 0 when unlike is true and 1 otherwise, right after the request is sent and
     * without waiting for any result. The same HomeViewModel call is made for both values.
     */
    fun applyUgcAction(ugcId: String, unlike: Boolean) {
        homeViewModel.unlikeUgc(ugcId)
        if (unlike) {
            mView.onUgcStateChanged(0)
        } else {
            mView.onUgcStateChanged(1)
        }
    }

    /**
     * Like applyUgcAction, the view state comes from the likes argument alone, and likeUgc is
     * called either way.
     */
    fun applyUgcReaction(ugcId: String, likes: Boolean) {
        homeViewModel.likeUgc(ugcId)
        if (likes) {
            mView.onLikeStateChanged(0)
        } else {
            mView.onLikeStateChanged(1)
        }
    }

    /**
     * The loading view and the operating flag are set before the request, so the delete observer
     * will accept the result it produces.
     */
    fun deleteUgcItem(ugcId: String) {
        mView.showActionLoading("操作中")
        operating = true
        homeViewModel.deleteUgc(ugcId)
    }

    /**
     * Uses the same pending flag as delete, so the follow result is handled only while this action
     * is outstanding.
     */
    fun followMember(memberId: String) {
        mView.showActionLoading("操作中")
        operating = true
        homeViewModel.followMember(memberId)
    }


    /**
     *  @param btnType 投票选项 1 蓝方，2 红方
     */
    fun votePk(pkItem: SDPKItemModel, btnType: Int) {
        // btnType 1 picks the blue option id and 2 the red one. Any other value leaves optionId at
        // 0 and returns without voting, as does an option whose id is 0. A null originData or
        // option throws.
        var optionId = 0
        when (btnType) {
            1 -> optionId = pkItem.originData!!.blueOptions!!.id
            2 -> optionId = pkItem.originData!!.redOptions!!.id
        }
        if (optionId == 0) return
        pkViewModel.votePk(pkItem.originData!!.id!!, optionId, btnType)
    }

    /**
     *
     *  @param type 评论所属选项 1 蓝方，2 红方
     */

    fun submitPkComment(content: String, pkItem: SDPKItemModel, type: Int) {
        // The comment side is chosen with the same 1 blue, 2 red mapping, and a zero option id
        // skips posting.
        var optionId = 0
        when (type) {
            1 -> optionId = pkItem.originData!!.blueOptions!!.id
            2 -> optionId = pkItem.originData!!.redOptions!!.id
        }
        if (optionId == 0) return

        pkViewModel.postViewpoint(content, pkItem.originData!!.id!!, optionId)
    }
}
