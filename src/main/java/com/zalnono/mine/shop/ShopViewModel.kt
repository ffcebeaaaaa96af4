/*
 * Sends shop requests through KApi and publishes each outcome as LiveData that the UI observes.
 * The requests cover impressions, feeds, dolls, scenes, UGC, the signboard, token balances and the
 * barrage setting. Each method builds a parameter map or request object and sends it with the
 * current lifecycleOwner. Its callback then posts the result into one LiveData field with
 * postValue, which may be called from any thread. On failure a method posts one of four things: an
 * empty list, a default object marked with buildError, null, or nothing at all, so observers must
 * handle each method's convention. The shared state is userId, read once at construction, and
 * impressionCount, which two different methods write.
 */
package com.zalnono.mine.shop

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.DanMuBean
import com.zalnono.mine.entity.bean.DollListBean
import com.zalnono.mine.entity.bean.FeedRecord
import com.zalnono.mine.entity.bean.ImpressionBean
import com.zalnono.mine.entity.bean.OwnerUgcBean
import com.zalnono.mine.entity.bean.SceneListBean
import com.zalnono.mine.entity.bean.SignBoardBean
import com.zalnono.mine.entity.bean.TokenBalance
import com.zalnono.mine.entity.req.FeedingReq
import com.zalnono.mine.entity.req.LeaveMessageReq
import com.zalnono.mine.entity.req.SaveShopReq
import com.zalnono.mine.entity.resp.FeedRecordResp
import com.zalnono.mine.entity.resp.LeaveMsgResp
import com.zalnono.mine.entity.resp.OwnerUgcResp

import app.core.api.KApi
import app.common2.KvStore
import app.common.util.TimeUtils
import app.net.CoreHttpThrowable
import app.net.ResponseCallback

class ShopViewModel: ViewModel() {

    /**
     * This is read each time a request is built, so it must be assigned before the load or send
     * methods run if those calls are to carry this owner. It is null by default.
     */
    var lifecycleOwner: LifecycleOwner?=null

    /**
     * This is read once when the ViewModel is created and never refreshed. If the store has no
     * "userId", the value is the empty string, and the methods that send userId send that empty
     * string.
     */
    val userId =KvStore.getString("userId")?:""

    /**
     * On success the BaseResp fields get a fresh BaseResp(). On failure they get one on which
     * buildError was called with the HTTP error message. Observers tell the two apart by that
     * error state, not by the Int the server returned, which is discarded.
     */
    val impressionSendResult = MutableLiveData<BaseResp>()

    val feedSendResult =MutableLiveData<BaseResp>()
    /**
     * Both loadImpressionCount and markImpressionsRead post into this field, so whichever response
     * arrives last sets the value shown.
     */
    val impressionCount = MutableLiveData<Int>()
    val impressionList =MutableLiveData<List<ImpressionBean>>()
    val sentImpressionList = MutableLiveData<List<ImpressionBean>>()
    val impressionDeleteResult = MutableLiveData<BaseResp>()

    val impressionBlockedResult = MutableLiveData<BaseResp>()

    /**
     * This holds the raw Int returned by impression/selected, or null when the request fails.
     */
    val selectedResult = MutableLiveData<Int>()

    /**
     * This can hold null, either after an error or when the server returns no value.
     */
    val barrageCount= MutableLiveData<Int>()

    var danMuList = MutableLiveData<List<DanMuBean>>()

    var dollList = MutableLiveData<List<DollListBean>>()

    var sceneList = MutableLiveData<List<SceneListBean>>()

    var ownerUgcList = MutableLiveData<List<OwnerUgcBean>>()

    var signBoard = MutableLiveData<SignBoardBean>()

    /**
     * This holds the whole response for received feeds, whereas feedRecordList below holds only
     * the item list from the sent-feeds page.
     */
    var feedRecordResp = MutableLiveData<FeedRecordResp>()

    var feedRecordList = MutableLiveData<List<FeedRecord>>()

    val feedCount =MutableLiveData<Int>()

    /**
     * loadTokenBalance fills tokenBalance, while savePrincipal fills principalTokenBalance.
     * Neither method updates the other field.
     */
    var tokenBalance = MutableLiveData<TokenBalance>()

    var principalTokenBalance = MutableLiveData<TokenBalance>()

    /**
     * An HTTP error and a null result both post an empty list, so observers cannot tell a failure
     * from an account with no dolls.
     */
    fun loadDollList(){
        KApi.requestData<List<DollListBean>>(lifecycleOwner,"principal/ownerModelList",mutableMapOf<String,Any>()).onNext(object : ResponseCallback<List<DollListBean>>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                dollList.postValue(arrayListOf())
            }

            override fun onSuccess(result: List<DollListBean>?) {
                dollList.postValue(result?: arrayListOf())
            }

        })
    }

    fun loadSceneList(){
        KApi.requestData<List<SceneListBean>>(lifecycleOwner,"principal/ownerSceneList",mutableMapOf<String,Any>()).onNext(object : ResponseCallback<List<SceneListBean>>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                sceneList.postValue(arrayListOf())
            }

            override fun onSuccess(result: List<SceneListBean>?) {
                sceneList.postValue(result?: arrayListOf())
            }

        })
    }

    /**
     * Errors are ignored, so feedCount keeps its previous value, or stays unset. A null success
     * becomes 0.
     */
    fun loadFeedCount(){
        val map = mutableMapOf<String,Any>()
        map["memberId"]=userId
        KApi.requestData<Int>(lifecycleOwner,"feed/countFeeds",map).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {}

            override fun onSuccess(result: Int?) {
                feedCount.postValue(result?:0)
            }

        })
    }

    /**
     * A failure still posts TokenBalance(0), marked with the error message. A balance of 0
     * therefore means something only when read together with that error state.
     */
    fun loadTokenBalance(){
        KApi.requestData<Int>(lifecycleOwner,"tokenCoin/remainder",mutableMapOf<String,Any>()).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                tokenBalance.postValue(TokenBalance(0).apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                tokenBalance.postValue(TokenBalance(result?:0))
            }

        })
    }

    fun sendImpression(content:String,id: String) {
        // The request is stamped with the current time formatted by TimeUtils.getTime.
        val req= LeaveMessageReq(content,id,userId,TimeUtils.getTime(System.currentTimeMillis()))
        KApi.requestData<Int>(lifecycleOwner,"impression/send",req).onNext(object :ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                impressionSendResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                impressionSendResult.postValue(BaseResp())
            }

        })
    }

    /**
     * Only success or failure reaches impressionDeleteResult, because the returned Int is ignored.
     */
    fun deleteImpression(id:String){
        val entity = mutableMapOf<String,Any>()
        entity["id"]=id
        KApi.request<Int>(lifecycleOwner,"impression/deleted",entity).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                impressionDeleteResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                impressionDeleteResult.postValue(BaseResp())
            }

        })
    }

    fun sendFeed(id:String){
        // The order is: the formatted current time, the fixed string "0", the target id, then the
        // current userId.
        val req=FeedingReq(TimeUtils.getTime(System.currentTimeMillis()),"0",id,userId)
        KApi.requestData<Int>(lifecycleOwner,"feed/sendFeed",req).onNext(object :ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                feedSendResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                feedSendResult.postValue(BaseResp())
            }

        })
    }

    /**
     * Each call replaces ownerUgcList with just that page's items rather than appending to them,
     * so any accumulation across pages is up to the observer. An error or missing data posts an
     * empty list.
     */
    fun loadOwnerUgcList(page:Int){
        val  map = mutableMapOf<String,Any>()
        map["page"]=page
        KApi.requestData<OwnerUgcResp>(lifecycleOwner,"ugc/ownerUgcList",map).onNext(object :ResponseCallback<OwnerUgcResp>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                ownerUgcList.postValue(arrayListOf())
            }

            override fun onSuccess(result: OwnerUgcResp?) {
                ownerUgcList.postValue(result?.data?:arrayListOf())
            }

        })
    }

    fun loadDanMuList(id:String){
        val map = mutableMapOf<String,Any>()
        // The memberId comes from the argument, not from userId, so this can load another member's
        // barrage list.
        map["memberId"]=id
        KApi.requestData<List<DanMuBean>>(lifecycleOwner,"impression/barrageList",map).onNext(object : ResponseCallback<List<DanMuBean>>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                danMuList.postValue(arrayListOf())
            }

            override fun onSuccess(result: List<DanMuBean>?) {
                danMuList.postValue(result?: arrayListOf())
            }

        })
    }

    /**
     * The observer always receives a non-null SignBoardBean. A failure yields a bean marked with
     * the HTTP error, and a null success yields one marked with a fixed error message.
     */
    fun loadSignBoard(id: String) {
        val map = mutableMapOf<String,Any>()
        map["memberId"]=id
        KApi.requestData<SignBoardBean>(lifecycleOwner,"principal/signboard",map).onNext(object :
            ResponseCallback<SignBoardBean> {
            override fun onHttpError(throwable: CoreHttpThrowable) {
                signBoard.postValue(SignBoardBean().apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: SignBoardBean?) {
                signBoard.postValue(result?:SignBoardBean().apply { buildError("服务器异常") })
            }

        })
    }

    /**
     * Errors are ignored, leaving impressionCount as it was. A null result becomes 0.
     */
    fun loadImpressionCount(memberId:String){
        val map = mutableMapOf<String,Any>()
        map["memberId"]=memberId
        KApi.requestData<Int>(lifecycleOwner,"impression/count",map).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {}

            override fun onSuccess(result: Int?) {
                impressionCount.postValue(result?:0)
            }

        })
    }

    fun blockImpression(id:String){
        val entity = mutableMapOf<String,Any>()
        entity["id"]=id
        // As with deleteImpression, only success or failure is reported, and the Int result is
        // dropped.
        KApi.request<Int>(lifecycleOwner,"impression/blocked",entity).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                impressionBlockedResult.postValue(BaseResp().apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                impressionBlockedResult.postValue(BaseResp())
            }

        })
    }

    fun markImpressionsRead(){
        val map= mutableMapOf<String,Any>()
        map["memberId"]=userId
        // The Int returned by impression/read is posted into impressionCount, replacing whatever
        // loadImpressionCount set; null becomes 0. Errors are ignored.
        KApi.request<Int>(lifecycleOwner,"impression/read",map).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {}

            override fun onSuccess(result: Int?) {
                impressionCount.postValue(result?:0)
            }

        })

    }

    fun loadFeedRecordPage(page:Int){
        val map = mutableMapOf<String,Any>()
        map["page"]=page
        KApi.requestData<FeedRecordResp>(lifecycleOwner,"feed/receive/page",map).onNext(object :ResponseCallback<FeedRecordResp>{
            // An error or a null result posts an empty FeedRecordResp() rather than null, so
            // observers never see null here.
            override fun onHttpError(throwable: CoreHttpThrowable) {
                feedRecordResp.postValue(FeedRecordResp())
            }

            override fun onSuccess(result: FeedRecordResp?) {
                feedRecordResp.postValue(result?: FeedRecordResp())
            }

        })
    }

    //接收到的留言
    fun loadImpressionReceivePage(page:Int){
        // This loads received impressions. Each page replaces impressionList, and an error or
        // missing data gives an empty list.
        val map = mutableMapOf<String,Any>()
        map["page"]=page
        KApi.requestData<LeaveMsgResp>(lifecycleOwner,"impression/receive/page",map).onNext(object :ResponseCallback<LeaveMsgResp>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                impressionList.postValue(arrayListOf())
            }

            override fun onSuccess(result: LeaveMsgResp?) {
                impressionList.postValue(result?.data?: arrayListOf())
            }

        })

    }

    /**
     * This is the counterpart for sent impressions, feeding sentImpressionList. It also replaces
     * the list per page and falls back to an empty list.
     */
    fun loadSentImpressionPage(page:Int){
        val map = mutableMapOf<String,Any>()
        map["page"]=page
        KApi.requestData<LeaveMsgResp>(lifecycleOwner,"impression/send/page",map).onNext(object :ResponseCallback<LeaveMsgResp>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                sentImpressionList.postValue(arrayListOf())
            }

            override fun onSuccess(result: LeaveMsgResp?) {
                sentImpressionList.postValue(result?.data?: arrayListOf())
            }

        })
    }

    /**
     * selectedFlag is the current state. Only 0 maps to 1; any other value maps to 0. For example,
     * 0 sends 1, 1 sends 0, and 2 also sends 0.
     */
    fun selectImpression(id:String,selectedFlag:Int){
        val map = mutableMapOf<String,Any>()
        map["id"]=id
        // sends the inverse of the current flag
        map["selectedFlag"]=if (selectedFlag==0) 1 else 0
        KApi.request<Int>(lifecycleOwner,"impression/selected",map).onNext(object :ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                selectedResult.postValue(null)
            }

            override fun onSuccess(result: Int?) {
                selectedResult.postValue(result)
            }

        })
    }

    /**
     * Unlike loadFeedRecordPage, this posts only result.data, into feedRecordList. An error or a
     * null result gives an empty list.
     */
    fun loadFeedSendPage(page:Int){
        val map = mutableMapOf<String,Any>()
        map["page"]=page
        KApi.requestData<FeedRecordResp>(lifecycleOwner,"feed/send/page",map).onNext(object :ResponseCallback<FeedRecordResp>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                feedRecordList.postValue(arrayListOf())
            }

            override fun onSuccess(result: FeedRecordResp?) {
                feedRecordList.postValue(result?.data?: arrayListOf())
            }

        })
    }

    fun markFeedsRead(){
        val map = mutableMapOf<String,Any>()
        map["memberId"]=userId
        // FeedsReadCallback ignores the outcome, so nothing is posted and feedCount is not
        // refreshed. Call loadFeedCount afterwards to update it.
        KApi.request<String>(lifecycleOwner,"feed/feedsRead",map).onNext(FeedsReadCallback())
    }

    fun setBarrageSwitch(barrageSwitch:Int){
        val map= mutableMapOf<String,Any>()
        map["barrageSwitch"]=barrageSwitch
        // BarrageSwitchCallback drops the outcome, so a failed update goes unnoticed and
        // barrageCount is untouched until loadBarrageCount runs again.
        KApi.request<String>(lifecycleOwner,"impression/barrageSwitch",map).onNext(BarrageSwitchCallback())
    }

    fun loadBarrageCount(){
        // Unlike the other counters, a null success is passed through as null instead of
        // defaulting to 0.
        KApi.requestData<Int>(lifecycleOwner,"impression/queryBarrage",mutableMapOf<String,Any>()).onNext(object : ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                barrageCount.postValue(null)
            }

            override fun onSuccess(result: Int?) {
                barrageCount.postValue(result)
            }

        })
    }

    fun savePrincipal(req:SaveShopReq){
        // The saved result is wrapped as a TokenBalance, with null becoming 0, and posted only to
        // principalTokenBalance. On error it posts TokenBalance(0) marked with the message.
        KApi.requestData<Int>(lifecycleOwner,"principal/savePrincipal",req).onNext(object :ResponseCallback<Int>{
            override fun onHttpError(throwable: CoreHttpThrowable) {
                principalTokenBalance.postValue(TokenBalance(0).apply { buildError(throwable.errorMsg) })
            }

            override fun onSuccess(result: Int?) {
                principalTokenBalance.postValue(TokenBalance(result?:0))
            }

        })
    }

}
