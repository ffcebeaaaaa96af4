/*
 * Holds one MutableLiveData per server query or action used by the home, topic, follow and UGC
 * screens, and fills each from an HttpManager request. Each method builds an ordered parameter
 * map, starts a GET or POST with lifecycleOwner, and posts a value to its LiveData from both
 * callbacks, so observers hear back on failure as well as success. Failures become an empty list,
 * a sentinel number or null, or a response object marked with buildError. lifecycleOwner is read
 * when each request starts, so it must be assigned before the calls it should govern.
 */
package com.zalnono.main

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.KvStore
import app.net.HttpManager
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.http.util.JsonUtils
import com.getui.gs.ias.core.GsConfig
import com.zalnono.app_web.bean.SDHtActivityDetail
import com.zalnono.main.entities.HtActivityDetail
import com.zalnono.main.entities.HuaTiBean
import com.zalnono.main.entities.SDDiscoverBannerBean
import com.zalnono.main.entities.UgcBean
import com.zalnono.main.entities.UgcTjBean
import com.zalnono.main.entities.resp.AttentionActionResp
import com.zalnono.ugc.entity.BaseResp
import com.zalnono.main.entities.resp.SDHomeBannerResp
import com.zalnono.main.entities.resp.SDSteryStoreHadInResp
import com.zalnono.main.entities.resp.SDVersionResp
import com.zalnono.main.entities.resp.UgcListResp

/**
 * Every load method returns at once and its result arrives later through postValue. LiveData
 * delivers only the latest of several quick posts, so two loads into the same field can show an
 * observer just one result. userId is read from KvStore once, when the model is built, with an
 * empty-string default, so later changes in KvStore do not reach this instance.
 */
class HomeViewModel : ViewModel() {
    //当前用户的id
    val userId: String = KvStore.getString("userId") ?: ""

    /**
     * Null until the screen assigns it; each request passes whatever this holds at the moment its
     * method runs.
     */
    var lifecycleOwner: LifecycleOwner? = null

    //推荐主题
    val recommendTopics = MutableLiveData<List<HuaTiBean>>()

    //所有主题
    val allTopics = MutableLiveData<List<HuaTiBean>>()

    //某个小标签下的主题
    val topicsByTag = MutableLiveData<List<HuaTiBean>>()

    //话题下的ugc列表
    val topicUgcs = MutableLiveData<List<UgcBean>>()

    //话题加权推荐的ugc列表
    val topicWeightUgcs = MutableLiveData<List<UgcBean>>()

    //首页的瀑布流列表
    val homeUgcs = MutableLiveData<List<UgcBean>>()

    //关注页面瀑布流
    val followUgcs = MutableLiveData<List<UgcBean>>()

    //关注页面加权推荐列表
    val followWeightUgcs = MutableLiveData<List<UgcTjBean>>()

    //关注结果
    val attentionResult = MutableLiveData<AttentionActionResp>()

    //取消点赞
    val unlikeResult = MutableLiveData<Int>()

    //点赞结果
    val likeResult = MutableLiveData<Int>()

    //删除结果
    val deleteResult = MutableLiveData<BaseResp>()

    //话题活动详情
    val activityDetail = MutableLiveData<HtActivityDetail>()

    //校园话题详情
    val campusDetail = MutableLiveData<SDHtActivityDetail>()

    //品牌店账号状态
    val brandStatus = MutableLiveData<Int>()

    //ugc渠道列表
    val channels = MutableLiveData<List<String>>()

    //版本
    val versionResult = MutableLiveData<SDVersionResp>()

    //是否能入住店铺
    val storeHadIn = MutableLiveData<SDSteryStoreHadInResp>()

    //banner列表
    val banners = MutableLiveData<List<SDDiscoverBannerBean>>()

    /**
     * Both the image and the video detail loaders post here, so an observer cannot tell which
     * request produced the bean. Because this is a var, replacing it leaves observers of the old
     * instance without updates.
     */
    var ugcDetail = MutableLiveData<UgcBean>()

    /**************************************************************************************************/

    //获取推荐话题列表
    fun loadRecommendTopics() {
        // Sends no parameters. Both an HTTP error and null data end as an empty list, so an empty
        // list can mean failure or no recommended topics.
        HttpManager.get(lifecycleOwner, "topic/listRecommend", LinkedHashMap()).subscribe(object : ResponseCallback<List<HuaTiBean>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                recommendTopics.postValue(ArrayList())
            }

            override fun onSuccess(data: List<HuaTiBean>?) {
                recommendTopics.postValue(data ?: ArrayList())
            }
        })
    }

    //获取话题活动详情
    fun loadActivityDetail(topicId: String) {
        val params = linkedMapOf<String, Any>(
                "topicId" to topicId
        )
        HttpManager.get(lifecycleOwner, "activity/detail", params).subscribe(object : ResponseCallback<HtActivityDetail> {
            // The failure carries the throwable's message inside an HtActivityDetail, so observers
            // check its error state instead of receiving null.
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = HtActivityDetail()
                resp.buildError(throwable.message)
                activityDetail.postValue(resp)
            }

            override fun onSuccess(data: HtActivityDetail?) {
                // A successful call with no body is turned into an error object with a fixed
                // message, so the LiveData never receives null.
                val resp = data ?: HtActivityDetail().apply {
                    this.buildError("没有这个活动")
                }
                activityDetail.postValue(resp)
            }
        })
    }

    /**
     * 升级版本
     */
    fun loadVersion() {
        val params = LinkedHashMap<String, Any>()
        // The channel value is fixed; gsChannel is added only when the install channel from
        // GsConfig is non-empty, since TextUtils.isEmpty treats both null and "" as empty.
        params["channel"] = "App-Android"
        val gsInstallChannel = GsConfig.getInstallChannel()
        if (!TextUtils.isEmpty(gsInstallChannel)) {
            params["gsChannel"] = gsInstallChannel
        }
        HttpManager.get(lifecycleOwner, "version/select/high", params).subscribe(object : ResponseCallback<SDVersionResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = SDVersionResp()
                resp.buildError(throwable.message)
                versionResult.postValue(resp)
            }

            // Null data becomes an error response, mirroring the HTTP error path, so observers
            // always get an SDVersionResp.
            override fun onSuccess(data: SDVersionResp?) {
                val resp = data ?: SDVersionResp().apply {
                    this.buildError("更新失败")
                }
                versionResult.postValue(resp)
            }
        })
    }

    /**
     * 获取所有的主题列表
     */
    fun loadAllTopics() {
        // Same pattern as loadRecommendTopics: errors and null data both post an empty list.
        HttpManager.get(lifecycleOwner, "topic/listAll", LinkedHashMap()).subscribe(object : ResponseCallback<List<HuaTiBean>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                allTopics.postValue(ArrayList())
            }

            override fun onSuccess(data: List<HuaTiBean>?) {
                allTopics.postValue(data ?: ArrayList())
            }
        })
    }

    /**
     * 获取品牌店账号的状态
     */
    fun loadBrandStatus() {
        // memberId comes from userId captured at construction, which may be the empty string.
        val params = linkedMapOf<String, Any>(
                "memberId" to userId
        )
        HttpManager.get(lifecycleOwner, "member/brand/status", params).subscribe(object : ResponseCallback<Int> {
            // Failure posts -1, null data posts 0 and anything else is passed on, so only -1 marks
            // a failed request, unless the server itself returns -1.
            override fun onHttpError(throwable: CoreHttpThrowable) {
                brandStatus.postValue(-1)
            }

            override fun onSuccess(data: Int?) {
                brandStatus.postValue(data ?: 0)
            }
        })
    }

    /**
     * 获取关注界面加权推荐的瀑布流
     */
    fun loadFollowWeightUgcs() {
        val params = LinkedHashMap<String, Any>()
        // Sends an empty map, so this list has no paging parameters.
        HttpManager.get(lifecycleOwner, "ugc/follow/weight/page", params).subscribe(object : ResponseCallback<List<UgcTjBean>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                followWeightUgcs.postValue(ArrayList())
            }

            override fun onSuccess(data: List<UgcTjBean>?) {
                followWeightUgcs.postValue(data ?: ArrayList())
            }
        })
    }

    /**
     * 加载话题页面的ugc瀑布流
     */
    fun loadTopicUgcs(id: String, page: Int) {
        val params = linkedMapOf<String, Any>(
                "topicId" to id
        )
        // page is passed unchanged and the page size is fixed at 10.
        params["page"] = page
        params["size"] = 10
        HttpManager.get(lifecycleOwner, "ugc/topic/page", params).subscribe(object : ResponseCallback<UgcListResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                topicUgcs.postValue(ArrayList())
            }

            override fun onSuccess(data: UgcListResp?) {
                // The list is unwrapped from the response's data field; a null response or a null
                // list both become an empty list.
                topicUgcs.postValue(data?.data ?: ArrayList())
            }
        })
    }

    /**
     * 加载话题推荐的加权列表
     */
    fun loadTopicWeightUgcs(id: String, page: Int) {
        val params = linkedMapOf<String, Any>(
                "topicId" to id
        )
        params["page"] = page
        params["size"] = 10
        // Same parameters and fallbacks as loadTopicUgcs, but a different endpoint and a separate
        // LiveData, so the two lists can load side by side.
        HttpManager.get(lifecycleOwner, "ugc/topic/weight", params).subscribe(object : ResponseCallback<UgcListResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                topicWeightUgcs.postValue(ArrayList())
            }

            override fun onSuccess(data: UgcListResp?) {
                topicWeightUgcs.postValue(data?.data ?: ArrayList())
            }
        })
    }

    /**
     * 关注
     */
    fun followMember(id: String) {
        val params = linkedMapOf<String, Any>(
                "publishMid" to id
        )
        HttpManager.post(lifecycleOwner, "ugc/member/follow", params).subscribe(object : ResponseCallback<Int> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                // Failure is reported as code 0 with the throwable's message. Success with null
                // data is also code 0, but with an empty message, so the message is what tells the
                // two apart.
                attentionResult.postValue(AttentionActionResp(0, throwable.message))
            }

            override fun onSuccess(data: Int?) {
                attentionResult.postValue(AttentionActionResp(data ?: 0, ""))
            }
        })
    }

    /**
     * 点赞
     */
    fun likeUgc(id: String) {
        val params = linkedMapOf<String, Any>(
                "id" to id
        )
        // Type 0 asks the shared like endpoint to add a like; unlikeUgc sends type 1 to the same
        // path.
        params["type"] = 0
        HttpManager.post(lifecycleOwner, "ugc/like", params).subscribe(object : ResponseCallback<Int> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                // Null marks failure, but success with null data also posts null, so observers
                // must treat null as "no count".
                likeResult.postValue(null)
            }

            override fun onSuccess(data: Int?) {
                likeResult.postValue(data)
            }
        })
    }

    /**
     * 取消点赞
     */
    fun unlikeUgc(id: String) {
        val params = linkedMapOf<String, Any>(
                "id" to id
        )
        // Type 1 tells the shared endpoint to remove the like.
        params["type"] = 1
        HttpManager.post(lifecycleOwner, "ugc/like", params).subscribe(object : ResponseCallback<Int> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                unlikeResult.postValue(null)
            }

            override fun onSuccess(data: Int?) {
                unlikeResult.postValue(data)
            }
        })
    }

    /**
     * 校园话题页面详情
     */
    fun loadCampusDetail(topicId: String) {
        val params = linkedMapOf<String, Any>(
                "topicId" to topicId
        )
        HttpManager.get(lifecycleOwner, "campus/detail", params).subscribe(object : ResponseCallback<SDHtActivityDetail> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = SDHtActivityDetail()
                resp.buildError(throwable.message)
                campusDetail.postValue(resp)
            }

            override fun onSuccess(data: SDHtActivityDetail?) {
                // Unlike the activity detail, null data here posts a plain SDHtActivityDetail with
                // no error built.
                campusDetail.postValue(data ?: SDHtActivityDetail())
            }
        })
    }

    /**
     * 加载某一个标签下的主题
     */
    fun loadTopicsByTag(keyword: String) {
        // The tag keyword is sent as given; an empty keyword is not filtered out.
        val params = linkedMapOf<String, Any>(
                "tag" to keyword
        )
        HttpManager.get(lifecycleOwner, "topic/listByTag", params).subscribe(object : ResponseCallback<List<HuaTiBean>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                topicsByTag.postValue(ArrayList())
            }

            override fun onSuccess(data: List<HuaTiBean>?) {
                topicsByTag.postValue(data ?: ArrayList())
            }
        })
    }

    /**
     * 加载ugc图片详情
     */
    fun loadUgcImageDetail(ugcId: String) {
        val params = linkedMapOf<String, Any>(
                "id" to ugcId
        )
        // Differs from loadUgcVideoDetail only by path; both write to ugcDetail.
        HttpManager.get(lifecycleOwner, "ugc/detail/img", params).subscribe(object : ResponseCallback<UgcBean> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = UgcBean()
                resp.buildError(throwable.message)
                ugcDetail.postValue(resp)
            }

            override fun onSuccess(data: UgcBean?) {
                // Null data becomes an error bean with a fixed message, so ugcDetail never
                // receives null from this request.
                val bean = data ?: UgcBean().apply {
                    this.buildError("获取详情失败")
                }
                ugcDetail.postValue(bean)
            }
        })
    }

    /**
     * 加载ugc视频详情
     */
    fun loadUgcVideoDetail(ugcId: String) {
        val params = linkedMapOf<String, Any>(
                "id" to ugcId
        )
        // Same handling as the image detail, against the video detail path.
        HttpManager.get(lifecycleOwner, "ugc/detail/video", params).subscribe(object : ResponseCallback<UgcBean> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = UgcBean()
                resp.buildError(throwable.message)
                ugcDetail.postValue(resp)
            }

            override fun onSuccess(data: UgcBean?) {
                val bean = data ?: UgcBean().apply {
                    this.buildError("获取详情失败")
                }
                ugcDetail.postValue(bean)
            }
        })
    }

    fun loadChannels() {
        // Both errors and null data give an empty channel list.
        HttpManager.get(lifecycleOwner, "ugc/channels", LinkedHashMap()).subscribe(object : ResponseCallback<List<String>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                channels.postValue(ArrayList())
            }

            override fun onSuccess(data: List<String>?) {
                channels.postValue(data ?: ArrayList())
            }
        })
    }

    fun loadBanners() {
        val params = LinkedHashMap<String, Any>()
        HttpManager.get(lifecycleOwner, "banner/list", params).subscribe(object : ResponseCallback<List<SDHomeBannerResp>> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                banners.postValue(ArrayList())
            }

            override fun onSuccess(data: List<SDHomeBannerResp>?) {
                // Null data posts an empty list and returns before mapping.
                if (data == null) {
                    banners.postValue(ArrayList())
                    return
                }
                // Each banner response becomes an SDDiscoverBannerBean built from its image and
                // the response itself, so the original response stays available to the consumer.
                // For example, three banner responses give three beans in the same order.
                val newBanners = data.map {
                    SDDiscoverBannerBean(it.image!!, it)
                }
                banners.postValue(newBanners.toMutableList())
            }
        })
    }

    /**
     * 删除ugc
     * @param ugcId ugc的id
     */
    fun deleteUgc(ugcId: String) {
        // The key is ugcId, unlike the detail and like calls, which send id.
        val params = linkedMapOf<String, Any>(
                "ugcId" to ugcId
        )
        HttpManager.post(lifecycleOwner, "ugc/deleteUgc", params).subscribe(object : ResponseCallback<BaseResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = BaseResp()
                resp.buildError(throwable.message)
                deleteResult.postValue(resp)
            }

            override fun onSuccess(data: BaseResp?) {
                // Success posts a fresh BaseResp with no error built, whatever the server returned
                // in data, so observers read success from the absence of an error.
                val resp = BaseResp()
                deleteResult.postValue(resp)
            }
        })
    }

    /**
     * 加载首页的瀑布流
     * @param page 分页
     */
    fun loadHomeUgcs(page: Int, ugcList: List<Int>, channel: String? = null) {
        val params = LinkedHashMap<String, Any>()
        params["page"] = page
        // Home and follow pages use size 20, against 10 for topic lists.
        params["size"] = 20
        // channel is added only when non-null, so the default call omits it entirely.
        channel?.apply {
            params["channel"] = this
        }
        // The id list is serialized by JsonUtils into one string and sent as a single parameter
        // value, not as repeated keys.
        params["ugcList"] = JsonUtils.toJson(ugcList)
        HttpManager.get(lifecycleOwner, "ugc/home/page", params).subscribe(object : ResponseCallback<UgcListResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                homeUgcs.postValue(ArrayList())
            }

            override fun onSuccess(data: UgcListResp?) {
                // Errors and a null response or list both post an empty list, so a failed page
                // looks the same as the end of the feed.
                homeUgcs.postValue(data?.data ?: ArrayList())
            }
        })
    }

    /**
     * 加载关注页面的瀑布流
     * @param page 分页
     */
    fun loadFollowUgcs(page: Int) {
        val params = LinkedHashMap<String, Any>()
        // Same page size as the home feed, with no channel or id-list parameters.
        params["page"] = page
        params["size"] = 20
        HttpManager.get(lifecycleOwner, "ugc/follow/page", params).subscribe(object : ResponseCallback<UgcListResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                followUgcs.postValue(ArrayList())
            }

            override fun onSuccess(data: UgcListResp?) {
                followUgcs.postValue(data?.data ?: ArrayList())
            }
        })
    }

    fun bindCid(cid: String) {
        // Sends userId as captured at construction together with the given cid, plus a fixed
        // deviceChannel.
        val params = linkedMapOf<String, Any>(
                "memberId" to userId,
                "cid" to cid
        )
        params["deviceChannel"] = "Android"
        // BindCidCallback discards both outcomes, so this call updates no LiveData and the caller
        // gets no result.
        HttpManager.post(lifecycleOwner, "member/bind/cid", params).subscribe(BindCidCallback())
    }

    /**
     * 检查是否能入住
     */
    fun loadStoreParam() {
        val params = LinkedHashMap<String, Any>()
        // Sends an empty parameter map; only the response decides whether joining is possible.
        HttpManager.get(lifecycleOwner, "store/home/param", params).subscribe(object : ResponseCallback<SDSteryStoreHadInResp> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                val resp = SDSteryStoreHadInResp()
                resp.buildError(throwable.message)
                storeHadIn.postValue(resp)
            }

            override fun onSuccess(data: SDSteryStoreHadInResp?) {
                // Null data becomes an error object with a fixed message, so storeHadIn always
                // receives a non-null response.
                val resp = data ?: SDSteryStoreHadInResp().apply {
                    this.buildError("这里请求失败")
                }
                storeHadIn.postValue(resp)
            }
        })
    }

}
