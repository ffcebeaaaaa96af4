/*
 * Backs the profile, login, store-sign, exchange and invitation screens with one view model that
 * wraps HTTP calls and exposes their outcomes as MutableLiveData fields. Each public method builds
 * a parameter map or request object, sends it through HttpClient with the shared lifecycleOwner,
 * and in the ResponseCallback posts success or failure to one or more fields. Several fields are
 * written by more than one method: loginResult, storeRule, ugcDetail and ugcTotalCount each take
 * whichever response arrives last. fetchExchangeLogs reads the current addressList value, so it
 * gives useful flags only after fetchAddressList has delivered. A few methods, such as the like,
 * blacklist and share-callback calls, send a request and post nothing.
 */
package com.zalnono.mine

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.HttpClient
import app.core.base.adapter.item.ActivityEntryItem
import app.core.base.adapter.item.ActivityEntryType
import app.core.base.adapter.item.ChallengeListItem
import app.core.base.adapter.item.ChannelItem
import app.core.base.adapter.item.InviteRewardItem
import app.core.base.adapter.item.TitleItem
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.g.gysdk.GYManager
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.BlackUserBean
import com.zalnono.mine.entity.bean.FollowAndFun
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.bean.OrderBean
import com.zalnono.mine.entity.bean.SDInviteRewardBean
import com.zalnono.mine.entity.bean.SDInviteRewardStatus
import com.zalnono.mine.entity.bean.SDInviteTaskItemBean
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean
import com.zalnono.mine.entity.bean.SkinBean
import com.zalnono.mine.entity.bean.TokenScoreBean
import com.zalnono.mine.entity.bean.TokenTotalBean
import com.zalnono.mine.entity.bean.UgcBean
import com.zalnono.mine.entity.bean.UserLabel
import com.zalnono.mine.entity.bean.WallPhotoBean
import com.zalnono.mine.entity.req.EditWallReq
import com.zalnono.mine.entity.req.LoginReq
import com.zalnono.mine.entity.req.UnBindWeChatReq
import com.zalnono.mine.entity.req.UpdateLabelReq
import com.zalnono.mine.entity.resp.BindPhoneResp
import com.zalnono.mine.entity.resp.BindWeChatResp
import com.zalnono.mine.entity.resp.BlackListResp
import com.zalnono.mine.entity.resp.FollowAndFunResp
import com.zalnono.mine.entity.resp.GoodsListResp
import com.zalnono.mine.entity.resp.LoginResp
import com.zalnono.mine.entity.resp.OrderResp
import com.zalnono.mine.entity.resp.ResourceResp
import com.zalnono.mine.entity.resp.SDAddressManagerResp
import com.zalnono.mine.entity.resp.SDBindTbResp
import com.zalnono.mine.entity.resp.SDDailyTaskPageResp
import com.zalnono.mine.entity.resp.SDDistanceMyTokenResp
import com.zalnono.mine.entity.resp.SDInvitationCodeResp
import com.zalnono.mine.entity.resp.SDInviteRewardChannelResp
import com.zalnono.mine.entity.resp.SDInvitedFriendPageResp
import com.zalnono.mine.entity.resp.SDLuckyDrawResp
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogPageResp
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogResp
import com.zalnono.mine.entity.resp.SDMySteryStoreGoodResp
import com.zalnono.mine.entity.resp.SDMyToBiHistoryPageResp
import com.zalnono.mine.entity.resp.SDMysteryStoreGoodPageResp
import com.zalnono.mine.entity.resp.SDPrincipalSharedResp
import com.zalnono.mine.entity.resp.SDSendMemberSmsResp
import com.zalnono.mine.entity.resp.SDSignStatusType
import com.zalnono.mine.entity.resp.SDStoreProductExchangeResp
import com.zalnono.mine.entity.resp.SDStoreSignListResp
import com.zalnono.mine.entity.resp.SDStoreUserHadSignResp
import com.zalnono.mine.entity.resp.TokenListResp
import com.zalnono.mine.entity.resp.UgcListResp
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.FileRequest
import java.io.File

/**
 * Failures reach observers in one of two shapes, depending on the field: a freshly built response
 * object on which buildError was called with a message, or an empty list or empty string. For list
 * fields this means an observer cannot tell a failed request from an empty page. Success on many
 * write calls is reported as a plain BaseResp() with nothing from the server body.
 */
class MineViewModel : ViewModel() {
    companion object{
        /**
         * Log tag, used only by the debug logs in fetchInvitationCode.
         */
        val TAG = "mine"
    }

    /**
     * Passed unchanged as the first argument to every HttpClient request in this class; it stays
     * null unless whoever holds this view model assigns it before calling a method.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Read from KvStore once, when the view model is constructed, falling back to an empty string.
     * unbindWeChat uses this cached copy, while fetchOrderList, fetchTokenLog and fetchShowcase
     * read KvStore again on every call, so only those three see a user id stored after
     * construction.
     */
    val userId = KvStore.getString("userId") ?: ""


    // 手机 验证码、手机号登录
    val sendSmsResult = MutableLiveData<SDSendMemberSmsResp>()
    /**
     * Written only by verifySlider, with the server's BaseResp on success or an error response on
     * failure.
     */
    val baseResult = MutableLiveData<BaseResp>()
    /**
     * Written only by rebindPhone.
     */
    val bindPhoneResult = MutableLiveData<BindPhoneResp>()
    /**
     * Shared by loginWechat, loginWithGeTui and verifyLogin; an observer sees the outcome of
     * whichever login call answered most recently, with no marker of which one it was.
     */
    val loginResult = MutableLiveData<LoginResp>()
    /**
     * Written only by logout, which posts a plain BaseResp on success and ignores the server body.
     */
    val logoutResult = MutableLiveData<BaseResp>()

    // 微信绑定
    val unbindWeChatResult = MutableLiveData<BaseResp>()
    /**
     * Written only by bindWeChat; unbinding reports through unbindWeChatResult instead.
     */
    val bindWeChatResult = MutableLiveData<BindWeChatResp>()


    // 作品
    val allUgcList = MutableLiveData<List<UgcBean>>()
    val likeUgcList = MutableLiveData<List<UgcBean>>()
    val ugcList = MutableLiveData<List<UgcBean>>()
    /**
     * Shared by fetchAllUgc, fetchLikedUgc and fetchUgcLikes, so its value belongs to whichever of
     * those answered last. Success posts total_records converted to Int, which is null when the
     * result or the field is null; failure posts 0.
     */
    val ugcTotalCount = MutableLiveData<Int>()
    val memberInfo = MutableLiveData<MemberInfo>()
    val showcaseGoods = MutableLiveData<GoodsListResp>()
    /**
     * Filled by fetchWallPhotos; optionWallPhotos below comes from a separate endpoint and the two
     * are never merged here.
     */
    val wallPhotos = MutableLiveData<List<WallPhotoBean>>()
    val optionWallPhotos = MutableLiveData<List<WallPhotoBean>>()
    /**
     * Written only by updateWallPhotos with a plain BaseResp on success.
     */
    val updateWallResult = MutableLiveData<BaseResp>()

    // 关注与粉丝
    val followList = MutableLiveData<List<FollowAndFun>>()
    val feesList = MutableLiveData<List<FollowAndFun>>()
    /**
     * Nullable because followUser posts null on an HTTP failure and passes the server's Int
     * through on success.
     */
    val followCount = MutableLiveData<Int?>()

    // 编辑个人资料
    val updateInfoResult = MutableLiveData<BaseResp>()
    val addRelationResult = MutableLiveData<BaseResp>()
    /**
     * Filled by fetchUserLabels; updateLabels sends labels but reports on addRelationResult, not
     * here.
     */
    val userLabels = MutableLiveData<List<UserLabel>>()

    // 主题皮肤
    val skinList = MutableLiveData<List<SkinBean>>()
    /**
     * Written only by bindSkin.
     */
    val bindSkinResult = MutableLiveData<BaseResp>()

    // 我的订单
    val orderList = MutableLiveData<List<OrderBean>>()

    // 我的代币
    val tokenTotal = MutableLiveData<TokenTotalBean>()
    /**
     * Filled by fetchTokenLog; the total comes separately through tokenTotal from fetchTokenScore.
     */
    val tokenScoreList = MutableLiveData<List<TokenScoreBean>>()

    /**
     * Written only by deleteUgc, which posts a plain BaseResp on success.
     */
    val deleteUgcResult = MutableLiveData<BaseResp>()
    /**
     * Written only by uploadImage: either the url taken from the callback model or an empty string
     * on HTTP failure or when that url is empty.
     */
    val uploadUrl = MutableLiveData<String>()
    /**
     * Written only by fetchSourceList.
     */
    var resourceResult = MutableLiveData<ResourceResp>()
    /**
     * Filled by fetchBlacklist; addBlacklist and cancelBlacklist do not update it, so the list
     * must be fetched again to reflect their effect.
     */
    var blackUserList = MutableLiveData<List<BlackUserBean>>()
    /**
     * Written only by checkUnionBind: plain BaseResp when bound, error response otherwise.
     */
    val unionBindResult = MutableLiveData<BaseResp>()
    /**
     * Written only by fetchSceneModel.
     */
    val principalShared = MutableLiveData<SDPrincipalSharedResp>()


    /**
     * Besides feeding its own observers, fetchExchangeLogs reads this field's current value to
     * decide hadSendAddress on every exchange log it receives.
     */
    val addressList = MutableLiveData<SDAddressManagerResp>()


    /**
     * Nullable because fetchMysteryGoods posts the raw result even when the server body is null.
     */
    val mysteryGoodPage = MutableLiveData<SDMysteryStoreGoodPageResp?>()
    /**
     * Written only by checkSignStatus; a plain BaseResp means the code found isSign() equal to 0.
     */
    val signCheckResult = MutableLiveData<BaseResp>()
    val mysteryGoodDetail = MutableLiveData<SDMySteryStoreGoodResp>()
    val exchangeResult = MutableLiveData<SDStoreProductExchangeResp>()
    val exchangeLogPage = MutableLiveData<SDMyExchangeProductLogPageResp>()
    val exchangeAddressResult = MutableLiveData<BaseResp>()
    /**
     * Written only by fetchOrderDetail.
     */
    val exchangeLogDetail = MutableLiveData<SDMyExchangeProductLogResp>()
    val tokenHistoryPage = MutableLiveData<SDMyToBiHistoryPageResp>()
    /**
     * Written only by fetchSignList, after it has rewritten each day's signStatus.
     */
    val signListResult = MutableLiveData<SDStoreSignListResp>()
    /**
     * Written only by fetchDailyTasks.
     */
    var dailyTaskPage = MutableLiveData<SDDailyTaskPageResp>()


    /**
     * Shared by fetchStoreRule and fetchRewardRule, which hit different endpoints; whichever
     * answers last decides the value, and each posts an empty string on HTTP failure.
     */
    var storeRule = MutableLiveData<String>()
    /**
     * Written only by fetchInviteRewards with the assembled list of adapter items, or an empty
     * list on failure or a null body.
     */
    var channelItems = MutableLiveData<List<ChannelItem>>()
    var invitedFriendPage = MutableLiveData<SDInvitedFriendPageResp>()
    /**
     * Written only by fetchInvitationCode.
     */
    var invitationCode = MutableLiveData<SDInvitationCodeResp>()
    /**
     * Written only by writeInvitationCode.
     */
    var inviteCodeResult = MutableLiveData<BaseResp>()

    /**
     * Shared by fetchUgcImage and fetchUgcVideo; both post the same type, so an observer cannot
     * tell which endpoint produced a value.
     */
    var ugcDetail = MutableLiveData<UgcBean>()
    var distanceMyToken = MutableLiveData<SDDistanceMyTokenResp>()
    /**
     * Written only by fetchLuckyDrawList; a single draw's outcome goes to luckyDrawResult instead.
     */
    var luckyDrawList = MutableLiveData<List<SDLuckyDrawResp>>()
    var luckyDrawResult = MutableLiveData<SDLuckyDrawResp>()


    // 获取用户签到的状态
    fun checkSignStatus() {
        // Sends no parameters. If the body is null nothing is posted at all, so an observer
        // waiting on signCheckResult receives no update in that case.
        HttpClient.get(lifecycleOwner, "store/getUser/isSign", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<SDStoreUserHadSignResp> {
                override fun onSuccess(result: SDStoreUserHadSignResp?) {
                    result?.let {
                        // Only the value 0 counts as not yet signed and yields a plain BaseResp;
                        // any other value posts an error response carrying the fixed message.
                        if (it.isSign() == 0){
                            signCheckResult.postValue(BaseResp())
                        }else {
                            signCheckResult.postValue(BaseResp().apply { buildError("今天已经签到过了") })
                        }
                    }
                }


                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    // A transport or server failure is reported the same way as the already-signed
                    // case, as an error response, differing only in the message text.
                    signCheckResult.postValue(BaseResp().apply { buildError(throwable.message) })
                }
            })
    }


    fun fetchStoreRule() {
        // Fetches the store rule text and posts the raw string; a null body is posted as null,
        // while an HTTP failure posts an empty string.
        HttpClient.get(
            lifecycleOwner,
            "store/product/get/storeRule",
            LinkedHashMap<String, Any>()
        ).enqueue(object : ResponseCallback<String> {
            override fun onSuccess(result: String?) {
                storeRule.postValue(result)
            }


            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                storeRule.postValue("")
            }
        })

    }


    fun fetchSignList() {
        // Fetches the sign calendar, marks each day's signStatus from the streak length, and posts
        // the annotated result.
        HttpClient.get(lifecycleOwner, "store/sign/list", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<SDStoreSignListResp> {
                override fun onSuccess(result: SDStoreSignListResp?) {
                    result?.let {
                        // When continuityDay is null no day is touched, but the unmodified result
                        // is still posted below.
                        it.continuityDay?.let { continuityDay ->
                            val continuityDayValue = continuityDay.toInt()
                            // Each entry's day is unwrapped with !!, so every entry must carry a
                            // day once continuityDay is present.
                            it.list.forEach { detail ->
                                if (detail.day!! < continuityDayValue) {
                                    detail.signStatus = SDSignStatusType.hadSign
                                }else if (detail.day!! == it.continuityDay!!.toInt()) {
                                    // A null signStatus is treated the same as any non-zero value,
                                    // so the streak day is shown as still to be signed.
                                    if (it.signStatus == null || it.signStatus != 0) {
                                        // 等待签到
                                        detail.signStatus = SDSignStatusType.willSign
                                    }else{
                                        // 已经签到
                                        detail.signStatus = SDSignStatusType.hadSign
                                    }
                                }
                            }
                        }
                    }
                    // A null body is replaced by an error response, so observers always receive a
                    // non-null SDStoreSignListResp from this method.
                    signListResult.postValue(result ?: SDStoreSignListResp().apply { buildError("获取失败") })
                }


                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    signListResult.postValue(SDStoreSignListResp().apply { buildError(throwable.message) })

                }
            })
    }


    // 是否绑定联盟
    fun checkUnionBind(){
        // Fetches whether the account is linked to the union goods service and reduces it to a
        // pass or fail BaseResp.
        HttpClient.get(lifecycleOwner, "union/goods/isBind", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<SDBindTbResp> {
                override fun onSuccess(result: SDBindTbResp?) {
                    // Only is_bind equal to 1 counts as bound; 0, any other value and a null body
                    // all post the not-bound error.
                    if (result?.is_bind == 1){
                        // 已经绑定
                        unionBindResult.postValue(BaseResp())
                    }else{
                        unionBindResult.postValue(BaseResp().apply { buildError("没有绑定") })
                    }
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    unionBindResult.postValue(BaseResp().apply { buildError(throwable.message) })
                }
            })
    }

    // 登出
    fun logout(){
        // Posts an empty body; success is reported as a new BaseResp regardless of what the server
        // returned.
        HttpClient.post(lifecycleOwner, "member/logout", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<BaseResp> {
                override fun onSuccess(result: BaseResp?) {
                    logoutResult.postValue(BaseResp())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    logoutResult.postValue(BaseResp().apply { buildError(throwable.message) })
                }
            })
    }

    // 分享海报回调
    fun sharePosterCallback(){
        // Only notifies the server that a poster was shared; both callbacks are empty, so callers
        // learn nothing about the outcome.
        HttpClient.post(lifecycleOwner, "invitation/share/poster/callback", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<BaseResp> {
                override fun onSuccess(result: BaseResp?) {
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                }
            })
    }

    // 获取皮肤列表
    fun fetchSkinList() {
        // Fetches the available skins; bindSkin applies one of them by id.
        HttpClient.get(lifecycleOwner, "theme/skin/list", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<List<SkinBean>> {
                override fun onSuccess(result: List<SkinBean>?) {
                    // A null body and an HTTP failure both post an empty list, so an empty list
                    // does not tell observers whether the request failed.
                    skinList.postValue(result ?: arrayListOf())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    skinList.postValue(arrayListOf())
                }
            })
    }

    // 获取资源列表
    fun fetchSourceList(){
        HttpClient.get(lifecycleOwner, "principal/sourceList", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<ResourceResp>{
                override fun onSuccess(result: ResourceResp?) {
                    // A null body becomes an error response with a fixed message, keeping the
                    // posted value non-null.
                    resourceResult.postValue(result?:ResourceResp().apply { buildError("查询资源失败") })
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    resourceResult.postValue(ResourceResp().apply { buildError(throwable.message) })
                }

            })
    }




    fun fetchRewardRule() {
        // Hits the invitation reward rule endpoint but posts into storeRule, the same field
        // fetchStoreRule fills.
        HttpClient.get(
            lifecycleOwner,
            "invitation/get/rewardRule",
            LinkedHashMap<String, Any>()
        ).enqueue(object : ResponseCallback<String> {
            override fun onSuccess(result: String?) {
                storeRule.postValue(result)
            }


            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                storeRule.postValue("")
            }
        })

    }

    fun fetchInvitationCode(){
        // Sends no parameters; the server decides whose code to return.
        HttpClient.get(lifecycleOwner, "invitation/getMemberInvitationCode", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<SDInvitationCodeResp> {
                override fun onSuccess(result: SDInvitationCodeResp?) {
                    Log.d(TAG, "getMemberInvitationCode: ")
                    // A null body becomes an error response, so invitationCode never receives
                    // null.
                    invitationCode.postValue(result ?: SDInvitationCodeResp().apply { buildError("请求错误") })
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    Log.d(TAG, "getMemberInvitationCode Failed: ${throwable.message}")
                    invitationCode.postValue(SDInvitationCodeResp().apply { buildError(throwable.message) })

                }
            })

    }

    fun writeInvitationCode(invitedCode: String){
        // Sends the typed code under the key invitationCode.
        HttpClient
            .post(lifecycleOwner, "invitation/write/invitationCode", mutableMapOf<String, Any>("invitationCode" to invitedCode))
            .enqueue(object : ResponseCallback<BaseResp> {
                override fun onSuccess(result: BaseResp?) {
                    // Unlike most write calls here, the server's own BaseResp is forwarded when
                    // present; only a null body is replaced with a plain BaseResp.
                    inviteCodeResult.postValue(result ?: BaseResp())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    inviteCodeResult.postValue(BaseResp().apply { buildError(throwable.message) })

                }
            })
    }

    // 微信登录
    fun loginWechat(code: String){
        // Sends the authorization code together with a fixed loginType of 3.
        val param = mutableMapOf<String, Any>( "code" to code, "loginType" to 3)
        HttpClient.post(lifecycleOwner, "member/login/wechat", param).enqueue(object : ResponseCallback<LoginResp> {
            override fun onSuccess(result: LoginResp?) {
                // The GYManager auth screen is finished on both the success and the failure path,
                // before the result is posted.
                GYManager.getInstance().finishAuthActivity()
                loginResult.postValue(result ?: LoginResp().apply { buildError("登录失败!") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                GYManager.getInstance().finishAuthActivity()
                loginResult.postValue(LoginResp().apply { buildError(throwable.message) })

            }
        })

    }

    fun fetchMemberInfo(memberId: String?) {
        // memberId is added only when non-null, so passing null sends an empty parameter map.
        val param = LinkedHashMap<String, Any>()
        memberId?.let { param["memberId"] = it }
        HttpClient.get(lifecycleOwner, "member/info", param).enqueue(object : ResponseCallback<MemberInfo> {
            override fun onSuccess(result: MemberInfo?) {
                // A null body becomes an error MemberInfo, keeping memberInfo non-null for
                // observers.
                memberInfo.postValue(result ?: MemberInfo().apply { buildError("查询用户信息失败!") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                memberInfo.postValue(MemberInfo().apply { buildError(throwable.message) })

            }
        })
    }

    fun fetchTokenScore(memberId: String){
        // Always sends memberId; there is no fallback to the stored user id here.
        val params = mutableMapOf<String, Any>("memberId" to memberId)
        HttpClient.get(lifecycleOwner, "member/queryTokenScore", params).enqueue(object : ResponseCallback<TokenTotalBean> {
            override fun onSuccess(result: TokenTotalBean?) {
                // A null body becomes an error TokenTotalBean with a fixed message.
                tokenTotal.postValue(result ?: TokenTotalBean().apply { buildError("获取token分异常") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                tokenTotal.postValue(TokenTotalBean().apply { buildError(throwable.message) })

            }
        })
    }

    fun fetchUgcImage(ugcId: String) {
        val params = mutableMapOf<String, Any>("id" to ugcId)
        // Fetches image-post details; fetchUgcVideo is the same call against the video endpoint,
        // and both write ugcDetail.
        HttpClient.get(lifecycleOwner, "ugc/detail/img", params).enqueue(object : ResponseCallback<UgcBean> {
            override fun onSuccess(result: UgcBean?) {
                ugcDetail.postValue(result ?: UgcBean().apply { buildError("获取详情失败") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                ugcDetail.postValue(UgcBean().apply { buildError(throwable.message) })

            }
        })
    }

    fun fetchUgcVideo(ugcId: String) {
        val params = mutableMapOf<String, Any>("id" to ugcId)
        // Same shape as fetchUgcImage but against the video detail endpoint.
        HttpClient.get(lifecycleOwner, "ugc/detail/video", params).enqueue(object : ResponseCallback<UgcBean> {
            override fun onSuccess(result: UgcBean?) {
                ugcDetail.postValue(result ?: UgcBean().apply { buildError("获取详情失败") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                ugcDetail.postValue(UgcBean().apply { buildError(throwable.message) })

            }
        })
    }


    fun fetchUserLabels(type: String) {
        // The type string is passed through unchanged as the only parameter.
        val params = mutableMapOf<String, Any>("type" to type)
        HttpClient.get(lifecycleOwner, "member/selectList", params)
            .enqueue(object : ResponseCallback<List<UserLabel>> {
                override fun onSuccess(result: List<UserLabel>?) {
                    // A null body posts an empty list without any toast.
                    userLabels.postValue(result ?: arrayListOf())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    userLabels.postValue(arrayListOf())
                    // Only the HTTP failure path shows a toast, after posting the empty list.
                    ToastUtils.showToast(throwable.message)
                }
            })
    }

    fun fetchWallPhotos(memberId: String) {
        val params = mutableMapOf<String, Any>("memberId" to memberId)
        // Fetches the photo wall for memberId; a null body and a failure both post an empty list.
        HttpClient.get(lifecycleOwner, "picture/wall", params)
            .enqueue(object : ResponseCallback<List<WallPhotoBean>> {
                override fun onSuccess(result: List<WallPhotoBean>?) {
                    wallPhotos.postValue(result ?: arrayListOf())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    wallPhotos.postValue(arrayListOf())
                }
            })
    }

    fun fetchOptionWallPhotos(memberId: String) {
        val params = mutableMapOf<String, Any>("memberId" to memberId)
        // Same shape as fetchWallPhotos but against the option wall endpoint, writing
        // optionWallPhotos.
        HttpClient.get(lifecycleOwner, "picture/option/wall", params)
            .enqueue(object : ResponseCallback<List<WallPhotoBean>> {
                override fun onSuccess(result: List<WallPhotoBean>?) {
                    optionWallPhotos.postValue(result ?: arrayListOf())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    optionWallPhotos.postValue(arrayListOf())
                }
            })
    }

    fun unbindWeChat(appOpenId: String) {
        // Builds the request from the userId cached at construction, not a fresh KvStore read.
        val param = UnBindWeChatReq().buildData(userId, appOpenId)
        // Success posts a plain BaseResp and ignores the server body.
        HttpClient.get(lifecycleOwner, "member/unbind/wx", param).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                unbindWeChatResult.postValue(BaseResp())

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                unbindWeChatResult.postValue(BaseResp().apply { buildError(throwable.message) })

            }
        })
    }

    // 发送短信验证码
    fun sendSms(phone: String) {
        val params = mutableMapOf<String, Any>("phone" to phone)
        // Sends only the phone number; the slider check in verifySlider is a separate request
        // reported on baseResult.
        HttpClient.get(lifecycleOwner, "member/v2/sendSms", params).enqueue(object : ResponseCallback<SDSendMemberSmsResp> {
            override fun onSuccess(result: SDSendMemberSmsResp?) {
                // A null body becomes an error response, so sendSmsResult never receives null.
                sendSmsResult.postValue(result ?: SDSendMemberSmsResp().apply { buildError("发送失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                sendSmsResult.postValue(SDSendMemberSmsResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun verifySlider(phone: String, sig: String, token: String, sessionId: String){
        // All four values are sent as given, with no null or empty check.
        val params = mutableMapOf<String, Any>("phone" to phone
            , "sig" to sig
            , "token" to token
            , "sessionId" to sessionId)
        HttpClient.get(lifecycleOwner, "member/slider/verify", params).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                // Forwards the server's BaseResp when present, so any status it carries reaches
                // observers; a null body becomes a plain BaseResp.
                baseResult.postValue(result ?: BaseResp())

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                baseResult.postValue(BaseResp().apply { buildError(throwable.message) })

            }


        })
    }

    fun rebindPhone(code: String, phone: String) {
        val params = mutableMapOf<String, Any>("code" to code, "phone" to phone)
        // Sends the verification code and the new phone number in one POST.
        HttpClient.post(lifecycleOwner, "member/rebind/phone", params)
            .enqueue(object : ResponseCallback<BindPhoneResp> {
                override fun onSuccess(result: BindPhoneResp?) {
                    // A null body becomes an error BindPhoneResp, keeping bindPhoneResult
                    // non-null.
                    bindPhoneResult.postValue(result ?: BindPhoneResp().apply { buildError("绑定失败") })

                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    bindPhoneResult.postValue(BindPhoneResp().apply { buildError(throwable.message) })
                }
            })
    }

    fun deleteUgc(ugcId: String) {
        val params = mutableMapOf<String, Any>("ugcId" to ugcId)
        // Deletes by ugcId; success posts a plain BaseResp and ignores the server body.
        HttpClient.post(lifecycleOwner, "ugc/deleteUgc", params).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                deleteUgcResult.postValue(BaseResp())

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                deleteUgcResult.postValue(BaseResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun followUser(publishMid: String) {
        val params = mutableMapOf<String, Any>("publishMid" to publishMid)
        // Sends the publisher's id and relays the server's Int reply to followCount.
        HttpClient.post(lifecycleOwner, "ugc/member/follow", params).enqueue(object : ResponseCallback<Int> {
            override fun onSuccess(result: Int?) {
                // The Int is passed through as received, including null when the server returns no
                // body.
                followCount.postValue(result)

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                followCount.postValue(null)

            }
        })
    }

    fun likeUgc(id: String) {
        // likeUgc and unlikeUgc hit the same endpoint and differ only in this type value, 0 here
        // and 1 in unlikeUgc.
        val params = mutableMapOf<String, Any>("id" to id, "type" to 0)
        // Both callbacks are empty, so callers get no confirmation and must update any like state
        // themselves.
        HttpClient.post(lifecycleOwner, "ugc/like", params).enqueue(object : ResponseCallback<Int> {
            override fun onSuccess(result: Int?) {
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
            }
        })
    }

    fun fetchFollowList(page: Int) {
        // Page size is fixed at 10; only the list from data is posted and any total the response
        // carries is dropped.
        val params = mutableMapOf<String, Any>("page" to page, "size" to 10)
        HttpClient.get(lifecycleOwner, "member/follow/list", params)
            .enqueue(object : ResponseCallback<FollowAndFunResp> {
                override fun onSuccess(result: FollowAndFunResp?) {
                    // A null body or null data both post an empty list.
                    followList.postValue(result?.data ?: arrayListOf())

                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    followList.postValue(arrayListOf())
                }
            })
    }

    fun fetchFeesList(page: Int) {
        val params = mutableMapOf<String, Any>("page" to page, "size" to 10)
        // Same shape as fetchFollowList but against the fees endpoint, writing feesList.
        HttpClient.get(lifecycleOwner, "member/fees/list", params)
            .enqueue(object : ResponseCallback<FollowAndFunResp> {
                override fun onSuccess(result: FollowAndFunResp?) {
                    feesList.postValue(result?.data ?: arrayListOf())
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    feesList.postValue(arrayListOf())

                }
            })
    }

    fun fetchOrderList(page: Int) {
        // Reads the user id from KvStore at call time with an empty string fallback, and uses a
        // fixed page size of 20.
        val params = mutableMapOf<String, Any>("memberId" to (KvStore.getString("userId") ?: "")
            , "page" to page
            , "size" to 20)
        HttpClient.get(lifecycleOwner, "order/third/platform/list", params).enqueue(object : ResponseCallback<OrderResp> {
            override fun onSuccess(result: OrderResp?) {
                // Only data is posted; a null body or null data becomes an empty list.
                orderList.postValue(result?.data ?: arrayListOf())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                orderList.postValue(arrayListOf())
            }
        })
    }

    fun fetchTokenLog(page: Int) {
        // Page size 20 and the user id read from KvStore at call time, as in fetchOrderList.
        val params = mutableMapOf<String, Any>("page" to page, "size" to 20, "memberId" to (KvStore.getString("userId") ?: ""))
        HttpClient.get(lifecycleOwner, "member/token/log/list", params).enqueue(object : ResponseCallback<TokenListResp> {
            override fun onSuccess(result: TokenListResp?) {
                tokenScoreList.postValue(result?.data ?: arrayListOf())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                tokenScoreList.postValue(arrayListOf())
            }
        })
    }

    fun bindSkin(skinId: Int) {
        val params = mutableMapOf<String, Any>("skinId" to skinId)
        // Sends the skin id; success posts a plain BaseResp regardless of the server body.
        HttpClient.post(lifecycleOwner, "theme/bind/skin", params).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                bindSkinResult.postValue(BaseResp())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                bindSkinResult.postValue(BaseResp().apply { buildError(throwable.message) })
            }
        })
    }

    // 幸运大抽奖
    fun luckyDraw(productId: String){
        val params = mutableMapOf<String, Any>("productId" to productId)
        // Runs one draw for the product; the list of possible prizes comes from
        // fetchLuckyDrawList.
        HttpClient.post(lifecycleOwner, "store/product/luckDraw", params).enqueue(object : ResponseCallback<SDLuckyDrawResp>{
            override fun onSuccess(result: SDLuckyDrawResp?) {
                // A null body becomes an error SDLuckyDrawResp, so luckyDrawResult never receives
                // null.
                luckyDrawResult.postValue(result ?: SDLuckyDrawResp().apply { buildError("请求失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                luckyDrawResult.postValue(SDLuckyDrawResp().apply { buildError(throwable.message) })
            }

        })
    }


    fun fetchAllUgc(page: Int, memberId: String? = null, category: Int = -1) {
        // Each run returns either the same map or a new map from plus. Example: fetchAllUgc(1)
        // sends page 1 and size 10; fetchAllUgc(2, "m1", 0) also sends category 0 and memberId m1.
        val params = mapOf<String, Any>("page" to page, "size" to 10).run {
            // The default -1 leaves category out; 0 and above are sent.
            if (category >= 0) plus("category" to category) else this
        }.run {
            if (memberId != null) plus("memberId" to memberId) else this
        }
        HttpClient.get(lifecycleOwner, "member/v2/allUgc", params).enqueue(object : ResponseCallback<UgcListResp> {
            override fun onSuccess(result: UgcListResp?) {
                // The list and the count are posted separately, so an observer of ugcTotalCount
                // may see a count written by another of the three ugc list calls.
                allUgcList.postValue(result?.data ?: ArrayList())
                ugcTotalCount.postValue(result?.total_records?.toInt())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                allUgcList.postValue(arrayListOf())
                // Failure posts 0 as the count, whereas a successful response without
                // total_records posts null.
                ugcTotalCount.postValue(0)
            }
        })
    }

    /**
     * Exchanges the one-tap login token and gyuid for a session, tagging the request with a fixed
     * channel string.
     */
    fun loginWithGeTui(gyToken: String, gyuid: String) {
        val params = mutableMapOf<String, Any>(
            "accessToken" to gyToken,
            "gyuid" to gyuid,
            "channel" to "App-Android"
        )
        HttpClient.post(lifecycleOwner, "member/geitui/get/phone", params).enqueue(object : ResponseCallback<LoginResp> {
            override fun onSuccess(result: LoginResp?) {
                // On success the loading indicator is stopped before the auth screen is finished;
                // the failure path only finishes the screen.
                GYManager.getInstance().stopLoading()
                GYManager.getInstance().finishAuthActivity()
                // Posts into the shared loginResult, the same field used by loginWechat and
                // verifyLogin.
                loginResult.postValue(result ?: LoginResp().apply { buildError("登录失败!") })

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                GYManager.getInstance().finishAuthActivity()
                loginResult.postValue(LoginResp().apply { buildError(throwable.message) })

            }
        })
    }

    // 订单详情 兑换
    fun fetchOrderDetail(orderId: String, type: String?){
        val params = mutableMapOf<String, Any>("orderId" to orderId)
        // type is sent only when non-null; orderId is always sent.
        if (null !=type){
            params["type"] = type
        }
        HttpClient.get(lifecycleOwner, "store/product/getStoreOrder/v2/detail", params).enqueue(object: ResponseCallback<SDMyExchangeProductLogResp>{
            override fun onSuccess(result: SDMyExchangeProductLogResp?) {
                // A null body becomes an error response with a fixed message.
                exchangeLogDetail.postValue(result ?: SDMyExchangeProductLogResp().apply { buildError("订单错误") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                exchangeLogDetail.postValue(SDMyExchangeProductLogResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun fetchBlacklist(page: Int) {
        val params = mutableMapOf<String, Any>("page" to page)
        // Sends only the page number, with no page size.
        HttpClient.get(lifecycleOwner, "blacklist/getBlacklist", params).enqueue(object : ResponseCallback<BlackListResp> {
            override fun onSuccess(result: BlackListResp?) {
                // A null body or null data posts an empty list.
                blackUserList.postValue(result?.data ?: ArrayList())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                blackUserList.postValue(arrayListOf())
            }
        })
    }

    fun unlikeUgc(id: String) {
        // Same endpoint as likeUgc with type 1; both callbacks are empty, so nothing is reported.
        val params = mutableMapOf<String, Any>("id" to id, "type" to 1)
        HttpClient.post(lifecycleOwner, "ugc/like", params).enqueue(object : ResponseCallback<Int> {
            override fun onSuccess(result: Int?) {
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
            }
        })
    }

    fun fetchLuckyDrawList(productId: String){
        val params = mutableMapOf<String, Any>("productId" to productId)
        // Fetches the prize options for a product; a null body or a failure posts an empty list.
        HttpClient.get(lifecycleOwner, "store/product/find/product/couponId", params).enqueue(object : ResponseCallback<List<SDLuckyDrawResp>> {
            override fun onSuccess(result: List<SDLuckyDrawResp>?) {
                luckyDrawList.postValue(result ?: arrayListOf())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                luckyDrawList.postValue(arrayListOf())
            }

        })
    }

    fun fetchLikedUgc(page: Int, memberId: String? = null, category: Int = -1) {
        // Same endpoint as fetchUgcLikes but with type 1, writing likeUgcList instead of ugcList;
        // category is added before memberId here.
        val params = mapOf<String, Any>("page" to page, "size" to 10, "type" to 1).run {
            if (category >= 0) plus("category" to category) else this
        }.run {
            if (memberId != null) plus("memberId" to memberId) else this
        }

        HttpClient.get(lifecycleOwner, "member/v2/likeUgc", params).enqueue(object : ResponseCallback<UgcListResp> {
            override fun onSuccess(result: UgcListResp?) {
                // Also writes the shared ugcTotalCount, so counts from this call and fetchAllUgc
                // or fetchUgcLikes overwrite each other.
                likeUgcList.postValue(result?.data ?: arrayListOf())
                ugcTotalCount.postValue(result?.total_records?.toInt())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                likeUgcList.postValue(arrayListOf())
                ugcTotalCount.postValue(0)
            }
        })
    }

    fun fetchDistanceMyToken(memberId: String? = null) {
        val params = LinkedHashMap<String, Any>()
        // memberId is sent only when non-null; null asks the server without it.
        if (memberId != null) params["memberId"] = memberId
        HttpClient.get(lifecycleOwner, "member/distance/myToken", params).enqueue(object : ResponseCallback<SDDistanceMyTokenResp> {
            override fun onSuccess(result: SDDistanceMyTokenResp?) {
                // A null body becomes an error response, so distanceMyToken never receives null.
                distanceMyToken.postValue(result ?: SDDistanceMyTokenResp().apply { buildError("请求数据错误") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                distanceMyToken.postValue(SDDistanceMyTokenResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun fetchSceneModel(memberId: String?) {
        val param = LinkedHashMap<String, Any>()
        // memberId is sent only when non-null, as in fetchDistanceMyToken.
        if (memberId != null) param["memberId"] = memberId
        HttpClient.get(lifecycleOwner, "member/scene/and/model", param).enqueue(object: ResponseCallback<SDPrincipalSharedResp>{
            override fun onSuccess(result: SDPrincipalSharedResp?) {
                // A null body becomes an error response with a fixed message.
                principalShared.postValue(result ?: SDPrincipalSharedResp().apply { buildError("分享数据错误") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                principalShared.postValue(SDPrincipalSharedResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun verifyLogin(req: LoginReq) {
        // Passes the LoginReq object itself to HttpClient.get instead of a parameter map.
        HttpClient.get(lifecycleOwner, "member/v2/verify/login", req).enqueue(object : ResponseCallback<LoginResp> {

            override fun onSuccess(result: LoginResp?) {
                // Writes the shared loginResult; unlike the two other login calls, no GYManager
                // screen is touched here.
                loginResult.postValue(result ?: LoginResp().apply { buildError("登录失败!") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                loginResult.postValue(LoginResp().apply { buildError(throwable.message) })
            }
        })
    }


    fun cancelBlacklist(memberId: String) {
        // Sends the member id under beBlackMember; both callbacks are empty, so blackUserList is
        // not refreshed.
        val params = mutableMapOf<String, Any>("beBlackMember" to memberId)
        HttpClient.post(lifecycleOwner, "blacklist/cancel", params).enqueue(object : ResponseCallback<String> {
            override fun onSuccess(result: String?) {
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
            }
        })
    }

    // 兑换商品
    fun exchangeProduct(productId: String, specId: String?) {
        // productId is always sent; specId is added only when non-null.
        val params = mutableMapOf<String, Any>(
            "productId" to productId
        )
        if (null != specId){
            params["specId"] = specId
        }
        HttpClient.post(lifecycleOwner, "store/product/exchange", params).enqueue(object : ResponseCallback<SDStoreProductExchangeResp> {
            override fun onSuccess(result: SDStoreProductExchangeResp?) {
                // A null body becomes an error response, keeping exchangeResult non-null.
                exchangeResult.postValue(result ?: SDStoreProductExchangeResp().apply { buildError("兑换失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                exchangeResult.postValue(SDStoreProductExchangeResp().apply { buildError(throwable.message) })
            }
        })
    }

    // 获取我的任务
    fun fetchDailyTasks(page: Int) {
        val params = mutableMapOf<String, Any>("page" to page)
        // Sends only the page number; a null body becomes an error response with a fixed message.
        HttpClient.get(lifecycleOwner, "store/task/list", params).enqueue(object: ResponseCallback<SDDailyTaskPageResp>{
            override fun onSuccess(result: SDDailyTaskPageResp?) {
                dailyTaskPage.postValue(result ?: SDDailyTaskPageResp().apply { buildError("错误的请求") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                dailyTaskPage.postValue(SDDailyTaskPageResp().apply { buildError(throwable.message) })
            }
        })

    }

    fun bindWeChat(code: String) {
        val params = mutableMapOf<String, Any>("code" to code)
        // Sends the authorization code; a null body becomes an error BindWeChatResp.
        HttpClient.post(lifecycleOwner, "member/bind/wx", params).enqueue(object : ResponseCallback<BindWeChatResp> {
            override fun onSuccess(result: BindWeChatResp?) {
                bindWeChatResult.postValue(result ?: BindWeChatResp().apply { buildError("绑定失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                bindWeChatResult.postValue(BindWeChatResp().apply { buildError(throwable.message) })

            }
        })
    }

    // 获取兑换记录
    fun fetchExchangeLogs(page: Int) {
        val params = mutableMapOf<String, Any>("page" to page)
        // Call fetchAddressList first and let its result arrive: the flag set on each log comes
        // from whatever addressList holds when this response lands. postValue updates that value
        // only when the main thread runs the posted task, so an address list posted moments
        // earlier may not be visible yet.
        HttpClient.get(lifecycleOwner, "store/product/queryStoreOrder/v2/list", params).enqueue(object: ResponseCallback<SDMyExchangeProductLogPageResp>{
            override fun onSuccess(result: SDMyExchangeProductLogPageResp?) {
                if (null !=result){
                    // When addressList holds no response or no data yet, the flag is false. The flag is
                    // the same for every log on the page: true when at least one address exists.
                    val hadSendAddress = (addressList.value?.data?.size ?: 0) >0

                    // A non-null result is expected to carry data; the !! throws when it is
                    // absent.
                    result.data!!.forEach {
                        it.hadSendAddress = hadSendAddress
                    }
                }
                // The same result object, with its logs now flagged, is posted; a null body
                // becomes an error response.
                exchangeLogPage.postValue(result ?: SDMyExchangeProductLogPageResp().apply { buildError("请求失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                exchangeLogPage.postValue(SDMyExchangeProductLogPageResp().apply { buildError(throwable.message) })
            }

        })

    }

    // 获取展柜信息
    fun fetchShowcase(page: Int, type: Int, memberId: String? = null) {
        val params = mapOf<String, Any>("page" to page, "type" to type, "size" to 10).run {
            // memberId is sent only when it is non-null and differs from the stored user id.
            // Example: passing the logged-in user's own id sends just page, type and size.
            if (memberId != null && memberId != KvStore.getString("userId")) plus("memberId" to memberId) else this
        }
        HttpClient.get(lifecycleOwner, "member/showcase", params).enqueue(object : ResponseCallback<GoodsListResp> {
            override fun onSuccess(result: GoodsListResp?) {
                // A null body and an HTTP failure both post an empty GoodsListResp with no error
                // set.
                showcaseGoods.postValue(result ?: GoodsListResp())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                showcaseGoods.postValue(GoodsListResp())

            }
        })
    }

    fun updateUserInfo(
        avatar: String?,
        introduce: String?,
        nickName: String?,
        invitationCode: String?=null
    ) {

        // Starts from an empty map and adds only the non-null arguments. Example:
        // updateUserInfo(null, "hi", null) sends just introduce; all four null sends an empty map.
        val params = LinkedHashMap<String, Any>().run {
            if (avatar != null) plus("avatar" to avatar) else this
        }.run {
            if (introduce != null) plus("introduce" to introduce) else this
        }.run {
            if (nickName != null) plus("nickName" to nickName) else this
        }.run {
            if (invitationCode !=null) plus("invitationCode" to invitationCode) else this
        }

        HttpClient.post(lifecycleOwner, "member/update/info", params).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                // Success posts a plain BaseResp and ignores the server body.
                updateInfoResult.postValue(BaseResp())
            }
            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                // Unlike the other handlers here, the error also carries throwable.code, so
                // observers of updateInfoResult can branch on it.
                updateInfoResult.postValue(BaseResp().apply { buildError(throwable.message, throwable.code) })
            }
        })
    }

    fun fetchUgcLikes(page: Int, memberId: String? = null, category: Int = -1) {
        // Always sends page, size 10 and type 0; memberId and category are appended only when
        // given, in that order.
        val params = LinkedHashMap<String, Any>().run {
            plus("page" to page)
        }.run {
            plus("size" to 10)
        }.run {
            plus("type" to 0)
        }.run {
            if (memberId != null) plus("memberId" to memberId) else this
        }.run {
            if (category >= 0) plus("category" to category) else this
        }

        HttpClient.get(lifecycleOwner, "member/v2/likeUgc", params).enqueue(object : ResponseCallback<UgcListResp> {
            override fun onSuccess(result: UgcListResp?) {
                // Writes ugcList and the shared ugcTotalCount, the same count field fetchAllUgc
                // and fetchLikedUgc write.
                ugcList.postValue(result?.data ?: arrayListOf())
                ugcTotalCount.postValue(result?.total_records?.toInt())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                ugcList.postValue(arrayListOf())
                ugcTotalCount.postValue(0)
            }
        })
    }

    fun addBlacklist(userId: String) {
        // Sends the member id under beBlackMember; both callbacks are empty and blackUserList is
        // left untouched.
        val params = mutableMapOf<String, Any>("beBlackMember" to userId)
        HttpClient.post(lifecycleOwner, "blacklist/add", params).enqueue(object : ResponseCallback<String> {
            override fun onSuccess(result: String?) {
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
            }
        })
    }

    // 获取地址列表
    fun fetchAddressList(page: Int){
        val params = mutableMapOf<String, Any>("page" to page)
        // Sends only the page number; the result is also read by fetchExchangeLogs.
        HttpClient.get(lifecycleOwner, "sf/member/address/addressList", params).enqueue(object: ResponseCallback<SDAddressManagerResp>{
            override fun onSuccess(result: SDAddressManagerResp?) {
                // A null body becomes an error response, whose data fetchExchangeLogs then treats
                // as holding no addresses.
                addressList.postValue(result ?: SDAddressManagerResp().apply { buildError("获取地址列表失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                addressList.postValue(SDAddressManagerResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun updateWallPhotos(req: List<WallPhotoBean>) {
        // Wraps the whole list in EditWallReq and sends it as one request; success posts a plain
        // BaseResp.
        HttpClient.get(lifecycleOwner, "picture/update/wall", EditWallReq(req)).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                updateWallResult.postValue(BaseResp())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                updateWallResult.postValue(BaseResp().apply { buildError(throwable.message) })
            }
        })
    }

    fun updateLabels(memberId: String, labels: List<UserLabel>) {
        // The member id goes into relationId and the labels are sent together in one request
        // object.
        val req = UpdateLabelReq().apply {
            relationId = memberId
            this.labels = labels
        }
        HttpClient.get(lifecycleOwner, "member/addRelation", req).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                // Success posts a plain BaseResp to addRelationResult; userLabels is not
                // refreshed.
                addRelationResult.postValue(BaseResp())
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                addRelationResult.postValue(BaseResp().apply { buildError(throwable.message) })
            }
        })
    }

    /**
     * 上传图片
     */
    fun uploadImage(file: File) {
        val request =
            FileRequest()
        // Adds a single FileModel. Example: a file at /x/a.jpg gets fileName and key both set to
        // a.jpg, the last path segment.
        request.files.add(
            FileRequest.FileModel().apply {
                this.file = file
                this.fileName = file.name
                this.key = file.name
            })
        // Sent through HttpClient.get with a FileRequest rather than a parameter map.
        HttpClient.get(lifecycleOwner, "api/upload/uploadImg", request).enqueue(object : ResponseCallback<String> {

            // Nothing is posted here; uploadUrl is written only by onHttpResponseError and
            // onModelError.
            override fun onSuccess(result: String?) {

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                uploadUrl.postValue("")
            }

            // 上传结果的地址在返回的 model 中
            override fun onModelError(model: CoreBaseModel) {
                super.onModelError(model)
                // TextUtils.isEmpty treats a null and an empty url alike, so either case posts an
                // empty string.
                if (TextUtils.isEmpty(model.url)) {
                    uploadUrl.postValue("")
                } else {
                    uploadUrl.postValue(model.url)
                }
            }
        })
    }

    fun fetchMysteryGoods(page: Int, type: Int){
        val params = mutableMapOf<String, Any>("page" to page, "type" to type)
        // Fetches a page of store goods and builds display beans from it before posting.
        HttpClient.get(lifecycleOwner, "store/product/v2/list", params).enqueue(object :
            ResponseCallback<SDMysteryStoreGoodPageResp> {
            override fun onSuccess(result: SDMysteryStoreGoodPageResp?) {
                result?.let {
                    // Every item must carry thumb, name, tokenNum and stock, since each is
                    // unwrapped with !!; data itself must be non-null too.
                    val mList = result.data!!.map {response  ->
                        SDMySteryStoreGoodBean(response.thumb!!, response.name!!, response.tokenNum!!.toInt(),response.stock!!.toInt(), response)
                    }
                    // The display beans go into mlist on the same result object, alongside the
                    // untouched data list.
                    it.mlist = mList.toMutableList()
                }
                // Posted even when the body is null, which is why mysteryGoodPage is declared
                // nullable.
                mysteryGoodPage.postValue(result)
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                mysteryGoodPage.postValue(SDMysteryStoreGoodPageResp().apply { buildError(throwable.message) })
            }

        })
    }

    fun submitExchangeAddress(addressId: String, orderId: String) {
        val params = mutableMapOf<String, Any>("addressId" to addressId, "orderId" to orderId)
        // Attaches a shipping address to an exchange order through a GET with both ids.
        HttpClient.get(lifecycleOwner, "store/product/add/exchange/address", params).enqueue(object : ResponseCallback<BaseResp> {
            override fun onSuccess(result: BaseResp?) {
                // Forwards the server's BaseResp when present; only a null body becomes a plain
                // BaseResp.
                exchangeAddressResult.postValue(result ?: BaseResp())

            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                exchangeAddressResult.postValue(BaseResp().apply { buildError(throwable.message) })

            }
        })
    }

    fun fetchTokenHistory(page: Int){
        val params = mutableMapOf<String, Any>("page" to page)
        // Sends only the page number; a null body becomes an error response.
        HttpClient.get(lifecycleOwner, "store/getTokenNum/record", params).enqueue(object: ResponseCallback<SDMyToBiHistoryPageResp>{
            override fun onSuccess(result: SDMyToBiHistoryPageResp?) {
                tokenHistoryPage.postValue(result ?: SDMyToBiHistoryPageResp().apply { buildError("错误") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                tokenHistoryPage.postValue(SDMyToBiHistoryPageResp().apply { buildError(throwable.message) })
            }

        })
    }

    fun fetchMysteryGoodDetail(productId: String){
        val params = mutableMapOf<String, Any>("productId" to productId)
        // A null body becomes an error response, so mysteryGoodDetail never receives null.
        HttpClient.get(lifecycleOwner, "store/product/detail", params).enqueue(object:ResponseCallback<SDMySteryStoreGoodResp>{
            override fun onSuccess(result: SDMySteryStoreGoodResp?) {
                mysteryGoodDetail.postValue(result ?: SDMySteryStoreGoodResp().apply { buildError("请求失败") })
            }

            override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                mysteryGoodDetail.postValue(SDMySteryStoreGoodResp().apply { buildError(throwable.message) })
            }

        })
    }

    /**
     * The context is used only to read title strings from resources while the list is built in
     * onSuccess.
     */
    fun fetchInviteRewards(mContext: Context){
        HttpClient.get(lifecycleOwner, "invitation/reward/challenge/list", LinkedHashMap<String, Any>())
            .enqueue(object : ResponseCallback<SDInviteRewardChannelResp> {
                override fun onSuccess(result: SDInviteRewardChannelResp?) {
                    // A null body posts an empty list, the same value an HTTP failure produces.
                    if (null == result){
                        // 结果错误
                        channelItems.postValue(arrayListOf())
                        return
                    }
                    // The list is built in a fixed order: invite rewards title, reward card, my
                    // tasks title, challenge list, then my invite title.
                    val list = mutableListOf<ChannelItem>()

                    // 标题
                    list.add(TitleItem(mContext.resources.getString(R.string.invite_rewards_str)))

                    // 邀请奖励列表
                    val rewardItems = mutableListOf<SDInviteTaskItemBean>()
                    // rewardList and each entry's tokenNum and name are unwrapped with !!, so the
                    // response must carry all of them.
                    result.rewardList!!.forEach {
                        rewardItems.add(SDInviteTaskItemBean(it.tokenNum!!, it.name!!, it))
                    }
                    // The status given here is only a starting value; the branch below overwrites
                    // it in every case.
                    val rewardBean = SDInviteRewardBean(rewardItems, SDInviteRewardStatus.notInputInviteCode)
                    // isAddInvitationCode 0 maps to notInputInviteCode, 1 to hadInputInviteCode,
                    // and any other value, including null, to timeOutInputInviteCode.
                    if (result.invitationDTO!!.isAddInvitationCode == 0){
                        // 没有填写邀请码
                        rewardBean.inviteStatus = SDInviteRewardStatus.notInputInviteCode
                    }else if (result.invitationDTO!!.isAddInvitationCode == 1){
                        // 已经填写邀请码
                        rewardBean.inviteStatus = SDInviteRewardStatus.hadInputInviteCode
                        // Only the value 1 copies the inviter details; invitationMemberName must
                        // then be non-null because of the !!.
                        rewardBean.inviteTime = result.invitationDTO!!.createTime
                        rewardBean.inviteNickname = result.invitationDTO!!.invitationMemberName!!
                    }else{
                        // 无法填写邀请码
                        rewardBean.inviteStatus = SDInviteRewardStatus.timeOutInputInviteCode
                    }
                    val rewardItem = InviteRewardItem(rewardBean)

                    // The activity entry is added only when zromanceConfig is present; its remark
                    // and name must then be non-null.
                    result.zromanceConfig?.let { zromanceConfig ->
                        val entryItem = ActivityEntryItem(ActivityEntryType.ActivityEntryTag)
                        entryItem.remark = zromanceConfig.remark!!
                        entryItem.name = zromanceConfig.name!!
                        entryItem.tag = zromanceConfig.tag
                        entryItem.url = zromanceConfig.url
                        // Only type 1 sets the icon; for any other type the entry keeps whatever
                        // icon ActivityEntryItem starts with.
                        if(zromanceConfig.type ==1){
                            entryItem.icon = RouteConstants.ACTIVITY_ENTRY_ICON
                        }
                        rewardItem.addEntry(entryItem)
                    }


                    list.add(rewardItem)

                    // 标题
                    list.add(TitleItem(mContext.resources.getString(R.string.my_task_str)))

                    // Every challenge shows its bottom line except the last one. Example: with
                    // three items, indices 0 and 1 keep true and index 2 is set to false. An empty
                    // list sets nothing and still yields a ChallengeListItem.
                    result.challengeList!!.forEachIndexed { index, item ->
                        item.showBottomLine = true
                        // 最后一条隐藏分割线
                        if (index ==result.challengeList!!.size -1){
                            item.showBottomLine = false
                        }
                    }
                    // The same challenge objects, now flagged, are wrapped in one adapter item.
                    list.add(ChallengeListItem(result.challengeList!!))

                    // 标题
                    list.add(TitleItem(mContext.resources.getString(R.string.my_invite_str)))


                    // The my invite title is the last item; this method itself adds no invited
                    // friends after it.
                    channelItems.postValue(list)

                }


                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    channelItems.postValue(arrayListOf())
                }
            })
    }

    fun fetchInvitedFriends(page: Int){
        val params = mutableMapOf<String, Any>("page" to page)
        // Sends only the page number; the invited friends are delivered separately through
        // invitedFriendPage.
        HttpClient.get(lifecycleOwner, "invitation/list", params)
            .enqueue(object : ResponseCallback<SDInvitedFriendPageResp> {
                override fun onSuccess(result: SDInvitedFriendPageResp?) {
                    // A null body becomes an error response with a fixed message.
                    invitedFriendPage.postValue(result ?: SDInvitedFriendPageResp().apply { buildError("请求错误") })
                }

                override fun onHttpResponseError(throwable: CoreHttpThrowable) {
                    invitedFriendPage.postValue(SDInvitedFriendPageResp().apply { buildError(throwable.message) })
                }
            })
    }
}
