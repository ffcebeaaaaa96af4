/*
 * Fetches the member's brand, test-record, map, match and poster-token data from server endpoints
 * through ApiClient, and publishes each result into a MutableLiveData with postValue, so observers
 * receive it whichever thread the callback runs on. Each load method sends its request and returns
 * at once, and the result reaches observers only through the matching LiveData. Most failures do
 * not throw: they become empty lists, -1, or response objects marked with buildError. testRecords
 * is shared by the active and passive loaders, and recommendedBrands is shared by the recommended
 * and search loaders, so whichever response arrives last wins.
 */
package com.zalnono.mine.tokenStar

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.request.ApiClient
import app.common2.KvStore
import app.common2.ToastUtils
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.BrandBean
import com.zalnono.mine.entity.bean.MatchResultBean
import com.zalnono.mine.entity.bean.TestRecordBean
import com.zalnono.mine.entity.bean.TokenStarUser
import com.zalnono.mine.entity.req.DoMatchReq
import com.zalnono.mine.entity.req.SaveBrandReq
import com.zalnono.mine.entity.resp.BrandListResp
import com.zalnono.mine.entity.resp.CheckBrandResp
import com.zalnono.mine.entity.resp.TestRecordResp

class TokenStarViewModel : ViewModel() {
    /**
     * Passed to every ApiClient call, so callers should set it before invoking any load method; it
     * stays null until then.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Read once when the view model is built, with an empty string when the key is absent; later
     * changes in KvStore are not picked up.
     */
    val userId: String = KvStore.getString("userId") ?: ""

    // 品牌管家列表
    val ownerBrands = MutableLiveData<List<BrandBean>>()
    /**
     * Both an HTTP error and a null body publish an empty list, so observers cannot tell a failure
     * from a member with no brands.
     */
    fun loadOwnerBrands() {
        ApiClient.request(lifecycleOwner, "member/brand/ownerList", mutableMapOf()).subscribe(object : ResponseCallback<List<BrandBean>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                ownerBrands.postValue(ArrayList())
            }

            override fun onSuccess(list: List<BrandBean>?) {
                ownerBrands.postValue(list ?: ArrayList())
            }
        })
    }

    // 测试记录列表（主动/被动测试）
    val testRecords = MutableLiveData<List<TestRecordBean>>()
    /**
     * Each response replaces the whole list rather than appending to it, so building up several
     * pages is left to the observer; with page 2, only page 2's records are posted.
     */
    fun loadActiveTestRecords(page: Int) {
        var map:MutableMap<String,Any> = LinkedHashMap()
        map["page"] = page
        ApiClient.request(lifecycleOwner, "member/distance/activeTesting", map)
            .subscribe(object : ResponseCallback<TestRecordResp> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    testRecords.postValue(ArrayList())
                }
                override fun onSuccess(resp: TestRecordResp?) {
                    testRecords.postValue(resp?.data ?: ArrayList())
                }
            })
    }

    /**
     * Same flow as the active loader but against the passive endpoint, writing into the same
     * testRecords; a request that finishes late overwrites the other tab's list.
     */
    fun loadPassiveTestRecords(page: Int) {
        var map:MutableMap<String,Any> = LinkedHashMap()
        map["page"] = page
        ApiClient.request(lifecycleOwner, "member/distance/passiveTesting", map)
            .subscribe(object : ResponseCallback<TestRecordResp> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    testRecords.postValue(ArrayList())
                }
                override fun onSuccess(resp: TestRecordResp?) {
                    testRecords.postValue(resp?.data ?: ArrayList())
                }
            })
    }

    // 推荐品牌列表
    val recommendedBrands = MutableLiveData<List<BrandBean>>()
    /**
     * Publishes into recommendedBrands, which searchBrands also writes, so the most recent of the
     * two calls decides what observers show.
     */
    fun loadRecommendedBrands() {
        ApiClient.request(lifecycleOwner, "member/brand/listRecommended", mutableMapOf())
            .subscribe(object : ResponseCallback<List<BrandBean>> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    recommendedBrands.postValue(ArrayList())
                }
                override fun onSuccess(list: List<BrandBean>?) {
                    recommendedBrands.postValue(list?: ArrayList())
                }
            })
    }

    /**
     * Search results and failures overwrite recommendedBrands; an empty result or an error clears
     * the recommendations the screen was showing.
     */
    fun searchBrands(keyWord: String, page: Int){
        var map = mutableMapOf("keyword" to keyWord, "page" to page)
        ApiClient.request(lifecycleOwner, "member/brand/search", map)
            .subscribe(object : ResponseCallback<BrandListResp> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    recommendedBrands.postValue(ArrayList())
                }
                override fun onSuccess(resp: BrandListResp?) {
                    recommendedBrands.postValue(resp?.data ?: ArrayList())
                }
            })
    }

    // 品牌保存结果
    val brandSaveResult = MutableLiveData<BaseResp>()
    /**
     * Sends the codes as a request body object rather than a query map. Success posts a fresh
     * BaseResp with no buildError call, and failure posts one marked with the server's error
     * message.
     */
    fun saveBrands(data: List<String>) {
        val req = SaveBrandReq().apply { setBrandCodes(data) }
        ApiClient.requestBody(lifecycleOwner, "member/brand/save", req)
            .subscribe(object : ResponseCallback<String> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    brandSaveResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
                }
                override fun onSuccess(s: String?) {
                    brandSaveResult.postValue(BaseResp())
                }
            })
    }

    // 跳过品牌
    val skipResult = MutableLiveData<BaseResp>()
    /**
     * Uses submit with no parameters and the same success and error pattern as saveBrands,
     * reporting through skipResult.
     */
    fun skipBrand() {
        ApiClient.submit(lifecycleOwner, "member/brand/skip", mutableMapOf())
            .subscribe(object : ResponseCallback<String> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    skipResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
                }
                override fun onSuccess(s: String?) {
                    skipResult.postValue(BaseResp())
                }
            })
    }

    var posterToken = MutableLiveData<String>()
    /**
     * Sends the userId captured at construction. On failure, only a toast is shown and nothing is
     * posted, so posterToken observers get no callback at all. A null success body posts an empty
     * string.
     */
    fun loadPosterToken() {
        var map = mutableMapOf("userId" to userId)
        ApiClient.submit(lifecycleOwner, "share/poster/token", map)
            .subscribe(object : ResponseCallback<String> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    ToastUtils.showToast(throwable.errorMsg)
                }
                override fun onSuccess(s: String?) {
                    posterToken.postValue(s?: "")
                }
            })
    }


    // 品牌状态，请求失败时为 -1
    val brandStatus = MutableLiveData<Int>()
    /**
     * Failure posts -1 and a null success body posts 0, so observers cannot tell a real status 0
     * from a missing one.
     */
    fun loadBrandStatus(memberId: String) {
        var map = mutableMapOf("memberId" to memberId)
        ApiClient.request(lifecycleOwner, "member/brand/status", map)
            .subscribe(object : ResponseCallback<Int> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    brandStatus.postValue(-1)
                }
                override fun onSuccess(integer: Int?) {
                    brandStatus.postValue(integer?:0)
                }
            })
    }

    // 地图用户
    var mapUsers = MutableLiveData<List<TokenStarUser>>()
    /**
     * Both an error and a null body post an empty list, which leaves the map with no users either
     * way.
     */
    fun loadMapUsers(memberId: String) {
        var map = mutableMapOf("memberId" to memberId)
        ApiClient.request(lifecycleOwner, "member/distance/map", map)
            .subscribe(object : ResponseCallback<List<TokenStarUser>> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    mapUsers.postValue(ArrayList())
                }

                override fun onSuccess(users: List<TokenStarUser>?) {
                    mapUsers.postValue(users ?: ArrayList())
                }
            })
    }

    var matchResult: MutableLiveData<MatchResultBean> = MutableLiveData()

    /**
     * The request body wraps memberId in DoMatchReq. Even a null success body yields a bean,
     * marked with the 匹配失败 message, so observers always receive something to check for an error.
     */
    fun matchMember(memberId: String) {
        val req = DoMatchReq(memberId)
        ApiClient.requestBody(lifecycleOwner, "member/distance/match", req)
            .subscribe(object : ResponseCallback<MatchResultBean> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    matchResult.postValue(MatchResultBean().apply { buildError(throwable.errorMsg) })
                }

                override fun onSuccess(bean: MatchResultBean?) {
                    matchResult.postValue(bean?: MatchResultBean().apply { buildError("匹配失败") })
                }
            })
    }

    var checkBrandResult: MutableLiveData<CheckBrandResp> = MutableLiveData()
    /**
     * A null success body becomes an error-marked CheckBrandResp with an empty message, which
     * differs from an HTTP failure only by the missing text.
     */
    fun checkBrandStatus(memberId: String) {
        val req = mutableMapOf("memberId" to memberId)
        ApiClient.request(lifecycleOwner, "member/brand/statusCheck", req)
            .subscribe(object : ResponseCallback<CheckBrandResp> {
                override fun onHttpError(throwable: CoreHttpThrowable) {
                    checkBrandResult.postValue(CheckBrandResp().apply { buildError(throwable.errorMsg) })
                }

                override fun onSuccess(resp: CheckBrandResp?) {
                    checkBrandResult.postValue(resp?: CheckBrandResp().apply { buildError("") })
                }
            })
    }

}
