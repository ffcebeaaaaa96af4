/*
 * Drives the followed-UGC feed screen. User actions go to a HomeViewModel obtained from the given
 * store owner, and observers registered at construction route its results back to UgcView. The
 * paging state in refreshing and page lets the list handler choose between showing a first page
 * and appending one, and advance page only on non-empty results. The loading flag marks a pending
 * follow or delete, so their result handlers act only after such a request. A loaded UGC detail is
 * repackaged into a parameter map for the view's onEditNote callback.
 */
package app.home.ugc

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.common2.ToastUtils
import app.http.util.JsonUtils
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PathItem
import com.zalnono.main.HomeViewModel
import com.zalnono.main.entities.UgcBean
import com.zalnono.main.entities.UgcTjBean
import com.zalnono.main.entities.resp.AttentionActionResp
import com.zalnono.ugc.entity.BaseResp

/**
 * 说明：ugc的presenter
 */
class UgcPresenter(life: LifecycleOwner, owner: ViewModelStoreOwner, mView: UgcView) {
    var lifecycleOwner = life
    var viewModelStoreOwner = owner
    var view = mView
    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(HomeViewModel::class.java)
    }

    init {
        observeViewModel()
    }

    /**
     * refreshPage and loadNextPage set this before each request, so onUgcListLoaded knows whether
     * the response replaces or extends the list.
     */
    private var refreshing = true
    /**
     * This is true only between followMember or removeUgc and its result. The result handlers
     * return early while it is false, so a value LiveData replays to a new observer does not toast
     * or hide a loading indicator.
     */
    private var loading = false
    /**
     * The last page loaded; loadNextPage asks for page + 1.
     */
    var page = 1

    private fun observeViewModel() {
        viewModel.followUgcs.observe(lifecycleOwner) {
            onUgcListLoaded(it)
        }
        viewModel.followWeightUgcs.observe(lifecycleOwner) {
            onTjListLoaded(it)
        }
        viewModel.attentionResult.observe(lifecycleOwner) {
            onAttentionResult(it)
        }
        viewModel.deleteResult.observe(lifecycleOwner) {
            onActionResult(it)
        }
        viewModel.ugcDetail.observe(lifecycleOwner) {
            onUgcLoaded(it)
        }
    }

    private fun reloadList() {
        viewModel.loadFollowWeightUgcs()
    }

    /**
     *
     *@description 刷新
     */

    fun refreshPage() {
        refreshing = true
        viewModel.loadFollowUgcs(1)
    }

    /**
     *
     *@description 下一页
     */

    fun loadNextPage() {
        refreshing = false
        viewModel.loadFollowUgcs(page + 1)
    }

    fun likeUgc(ugcId: String) {
        view.showLoading("请求中")
        viewModel.loadUgcImageDetail(ugcId)
    }

    fun unlikeUgc(ugcId: String) {
        view.showLoading("请求中")
        viewModel.loadUgcVideoDetail(ugcId)
    }

    /**
     *
     *@description 关注
     */

    fun followMember(memberId: String) {
        view.showLoading("操作中")
        loading = true
        viewModel.followMember(memberId)
    }

    fun removeUgc(ugcId: String) {
        view.showLoading("操作中")
        loading = true
        viewModel.deleteUgc(ugcId)
    }

    /**
     * The view is updated right after the request is sent, without waiting for a response: liked
     * true gives onLikeChanged(0), false gives 1.
     */
    fun changeLikeState(ugcId: String, liked: Boolean) {
        viewModel.likeUgc(ugcId)
        if (liked) {
            view.onLikeChanged(0)
        } else {
            view.onLikeChanged(1)
        }
    }

    /**
     * This uses the same pattern: state true sends setRefreshState(0), false sends 1, with no
     * reply awaited.
     */
    fun changeUgcState(ugcId: String, state: Boolean) {
        viewModel.unlikeUgc(ugcId)
        if (state) {
            view.setRefreshState(0)
        } else {
            view.setRefreshState(1)
        }
    }

    private fun onUgcListLoaded(list: List<UgcBean>?) {
        // On refresh, page resets to 1. An empty first page falls back to loading the Tj list
        // through reloadList instead of showing an empty feed.
        if (refreshing) {
            page = 1
            if (list.isNullOrEmpty()) {
                reloadList()
            } else {
                view.showFirstPage(list)
            }
        } else {
            // Page advances only on a non-empty batch. With page 3, loadNextPage asks for 4: items
            // make page 4, while an empty reply leaves it at 3, so the next call asks for 4 again.
            if (!list.isNullOrEmpty()) {
                page++
            }
            view.showNextPage(list!!)
        }
    }


    private fun onTjListLoaded(list: List<UgcTjBean>) {
        view.showTjList(list)
    }

    private fun onActionResult(resp: BaseResp) {
        if (!loading) {
            return
        }
        view.hideLoading()
        if (resp.isSuccess) {
            view.onFollowChanged(1)
        } else {
            ToastUtils.showToast(resp.errorMsg)
        }
        loading = false
    }

    private fun onAttentionResult(resp: AttentionActionResp) {
        if (!loading) {
            return
        }
        view.hideLoading()
        // TextUtils.isEmpty treats null and "" alike; with no message, the numeric code is passed
        // to the view instead.
        if (TextUtils.isEmpty(resp.msg)) {
            view.onErrorCode(resp.code)
        } else {
            ToastUtils.showToast(resp.msg)
        }
        loading = false
    }

    private fun onUgcLoaded(bean: UgcBean) {
        view.hideLoading()
        if (bean.isSuccess) {
            submitUgc(bean)
        } else {
            ToastUtils.showToast(bean.errorMsg)
        }
    }


    /**
     *
     *@description 组装参数到发布页面
     */

    private fun submitUgc(bean: UgcBean) {
        val params: MutableMap<String, Any> = mutableMapOf()
        val goods: MutableList<GoodsBean> = mutableListOf()
        for (good in bean.ugcGoods.orEmpty()) {
            val g = GoodsBean()
            g.name = good.productName
            g.evaluate = good.evaluate
            g.thumb = good.productImg
            g.type = good.type
            g.price = good.price
            g.productId = good.productId
            g.cateId = good.cateId
            g.subCateId = good.subCateId
            g.evaType = good.isRecommend
            if (good.type.equals("4")) {
                g.add_type = "3"
            } else {
                g.add_type = "2"
            }
            goods.add(g)
        }
        val lists: MutableList<PathItem> = mutableListOf()
        // With no video, each image URL becomes a type 1 PathItem. With a video, one type 2 item
        // carries the video URL, its duration and the first image URL, and is added only if the
        // image list is non-empty.
        if (TextUtils.isEmpty(bean.video)) {
            for (url in bean.imageList.orEmpty()) {
                val pathItem = PathItem()
                pathItem.serviceUrl = url
                pathItem.type = 1
                lists.add(pathItem)
            }
        } else {
            if (bean.imageList!!.isNotEmpty()) {
                val pathItem = PathItem()
                pathItem.serviceUrl = bean.video
                pathItem.type = 2
                pathItem.duration = bean.videoTime!!
                pathItem.serivceImageUrl = bean.imageList!![0]
                lists.add(pathItem)
            }
        }
        params["choose_img_item"] = lists
        params["sign_goods_list"] = goods
        params["ugc_content"] = bean.content
        params["ugcId"] = bean.id
        // ugc_ht is left out rather than mapped to null, because the map's values are non-null
        // Any; the topic is stored as a JSON string.
        if (bean.topic != null) {
            params["ugc_ht"] = JsonUtils.toJson(bean.topic!!)
        }
        view.onEditNote(params)
    }


}
