/*
 * Sends search and goods-discussion requests through HttpClient and posts each answer to its own
 * public LiveData. The four keyword searches share search(), which builds a GET with keyword and
 * page. The detail, comment, share, link, bind and member-product calls share into(), which turns
 * a null body or an HTTP failure into an error bean. Those LiveData therefore get a value either
 * way. follow handles success only.
 */
package com.zalnono.ugc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.HttpClient
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.ugc.entity.BaseResp
import com.zalnono.ugc.entity.SDHomeSearchForAllBean
import com.zalnono.ugc.entity.SDUnionGoodGenerateBean
import com.zalnono.ugc.entity.UgcCommentBean
import com.zalnono.ugc.entity.resp.AttentionActionResp
import com.zalnono.ugc.entity.resp.SDUgcForAllSearchResp
import com.zalnono.ugc.entity.resp.SDUgcForGoodSearchResp
import com.zalnono.ugc.entity.resp.UgcCommentResp
import com.zalnono.ugc.entity.resp.UgcGoodsDetailResp
import com.zalnono.ugc.entity.resp.UgcResp
import com.zalnono.ugc.entity.resp.UgcShareResp
import com.zalnono.ugc.entity.resp.UserSearchResp

/** Search (all, goods, notes, users, follow) and the goods discussion page's calls. */
class UgcViewModel : ViewModel() {
    val allResult = MutableLiveData<SDHomeSearchForAllBean>()
    val goodResult = MutableLiveData<SDUgcForGoodSearchResp>()
    val ugcResult = MutableLiveData<UgcResp>()
    val userResult = MutableLiveData<UserSearchResp>()
    val followResult = MutableLiveData<AttentionActionResp>()

    val goodsDetailResult = MutableLiveData<UgcGoodsDetailResp>()
    val commentsResult = MutableLiveData<UgcCommentResp>()
    val shareResult = MutableLiveData<UgcShareResp>()
    val goodsLinkResult = MutableLiveData<SDUnionGoodGenerateBean>()
    val memberProductResult = MutableLiveData<UgcCommentBean>()
    val taobaoBindResult = MutableLiveData<BaseResp>()

    /**
     * kind becomes the last path segment. searchUser passes "member", which gives
     * ugc/search/member.
     */
    private fun search(kind: String, keyword: String, page: Int) =
        HttpClient.get(null, "ugc/search/$kind", mapOf<String, Any>("keyword" to keyword, "page" to page))

    fun searchAll(keyword: String, page: Int) {
        search("all", keyword, page).enqueue(object : ResponseCallback<SDUgcForAllSearchResp> {
            override fun onSuccess(data: SDUgcForAllSearchResp?) {
                // The raw answer, even when null, goes straight to SDHomeSearchForAllBean, with no
                // error bean put in its place.
                allResult.value = SDHomeSearchForAllBean(data)
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                allResult.value = SDHomeSearchForAllBean(null).apply { buildError(error.message) }
            }
        })
    }

    fun searchGood(keyword: String, page: Int) {
        search("goods", keyword, page).enqueue(object : ResponseCallback<SDUgcForGoodSearchResp> {
            override fun onSuccess(data: SDUgcForGoodSearchResp?) {
                // A null body posts an empty answer with no error set, unlike into(), which marks
                // null as an error.
                goodResult.value = data ?: SDUgcForGoodSearchResp()
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                goodResult.value = SDUgcForGoodSearchResp().apply { buildError(error.message) }
            }
        })
    }

    fun searchUgc(keyword: String, page: Int) {
        search("ugc", keyword, page).enqueue(object : ResponseCallback<UgcResp> {
            override fun onSuccess(data: UgcResp?) {
                ugcResult.value = data ?: UgcResp()
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                ugcResult.value = UgcResp().apply { buildError(error.message) }
            }
        })
    }

    fun searchUser(keyword: String, page: Int) {
        search("member", keyword, page).enqueue(object : ResponseCallback<UserSearchResp> {
            override fun onSuccess(data: UserSearchResp?) {
                userResult.value = data ?: UserSearchResp()
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                userResult.value = UserSearchResp().apply { buildError(error.message) }
            }
        })
    }

    /** Follows the member, or unfollows one already followed. */
    fun follow(memberId: String) {
        // The returned Int is wrapped in AttentionActionResp. Only success is handled, so an HTTP
        // error posts nothing to followResult.
        HttpClient.post(null, "ugc/member/follow", mapOf<String, Any>("publishMid" to memberId)).enqueue(object : ResponseCallback<Int> {
            override fun onSuccess(data: Int?) {
                followResult.value = AttentionActionResp(data)
            }
        })
    }

    /** Answers of type T into live, a failure as an error bean made by make. */
    private fun <T : BaseResp> into(live: MutableLiveData<T>, make: () -> T) = object : ResponseCallback<T> {
        override fun onSuccess(data: T?) {
            // Neither handler here posts null: a missing body becomes an error bean with a fixed
            // message.
            live.value = data ?: make().apply { buildError("没有数据") }
        }

        override fun onHttpError(error: CoreHttpThrowable) {
            live.value = make().apply { buildError(error.message) }
        }
    }

    fun loadGoodsDetail(productId: String, orderId: String?) {
        // A null orderId is sent as an empty string, because the params map takes only non-null
        // values.
        HttpClient.get(null, "ugc/goods/detail", mapOf<String, Any>("productId" to productId, "orderId" to (orderId ?: "")))
            .enqueue(object : ResponseCallback<UgcGoodsDetailResp> by into(goodsDetailResult, ::UgcGoodsDetailResp) {})
    }

    /** The goods with its recommend/avoid stats, for the discussion page. */
    fun loadUgcShare(productId: String, ugcId: String, orderId: String?) {
        // Posts into goodsDetailResult, the same LiveData as loadGoodsDetail. Whichever of the two
        // answers arrives last is what observers see.
        HttpClient.get(null, "ugc/goods/share", mapOf<String, Any>("productId" to productId, "ugcId" to ugcId, "orderId" to (orderId ?: "")))
            .enqueue(object : ResponseCallback<UgcGoodsDetailResp> by into(goodsDetailResult, ::UgcGoodsDetailResp) {})
    }

    /** filter 1 newest first, 2 most liked first; recommend 1 recommend notes, 0 avoid notes. */
    fun loadComments(productId: String, filter: Int, recommend: Int, page: Int, goodsType: Int = 0) {
        // goodsType defaults to 0 and is sent under the key type. recommend is sent as
        // isRecommend.
        val params = mapOf<String, Any>("productId" to productId, "filter" to filter, "isRecommend" to recommend, "page" to page, "type" to goodsType)
        HttpClient.get(null, "ugc/goods/comments", params)
            .enqueue(object : ResponseCallback<UgcCommentResp> by into(commentsResult, ::UgcCommentResp) {})
    }

    fun shareUgc(ugcId: String, shopMemberId: String, productId: String, goodType: String) {
        val params = mapOf<String, Any>("ugcId" to ugcId, "shopMemberId" to shopMemberId, "productId" to productId, "goodType" to goodType)
        // Sent with POST, like generateGoodsLink below, while the lookups here use GET.
        HttpClient.post(null, "ugc/share/img", params)
            .enqueue(object : ResponseCallback<UgcShareResp> by into(shareResult, ::UgcShareResp) {})
    }

    fun generateGoodsLink(type: Int, goodsId: String, shareMemberId: String) {
        val params = mapOf<String, Any>("type" to type, "goodsId" to goodsId, "shareMemberId" to shareMemberId)
        HttpClient.post(null, "union/goods/generate", params)
            .enqueue(object : ResponseCallback<SDUnionGoodGenerateBean> by into(goodsLinkResult, ::SDUnionGoodGenerateBean) {})
    }

    fun checkTaobaoBind() {
        // Sends no parameters. The answer, or an error bean on failure, is posted as a bare
        // BaseResp.
        HttpClient.get(null, "union/goods/isBind", mapOf())
            .enqueue(object : ResponseCallback<BaseResp> by into(taobaoBindResult, ::BaseResp) {})
    }

    fun loadMemberProduct(memberId: String, productId: String) {
        HttpClient.get(null, "ugc/member/product", mapOf<String, Any>("memberId" to memberId, "productId" to productId))
            .enqueue(object : ResponseCallback<UgcCommentBean> by into(memberProductResult, ::UgcCommentBean) {})
    }
}
