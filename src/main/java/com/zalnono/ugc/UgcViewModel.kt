package com.zalnono.ugc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.HttpClient
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.ugc.entity.SDHomeSearchForAllBean
import com.zalnono.ugc.entity.resp.AttentionActionResp
import com.zalnono.ugc.entity.resp.SDUgcForAllSearchResp
import com.zalnono.ugc.entity.resp.SDUgcForGoodSearchResp
import com.zalnono.ugc.entity.resp.UgcResp
import com.zalnono.ugc.entity.resp.UserSearchResp

/** Search (all, goods, notes, users, follow) and the goods discussion page's calls. */
class UgcViewModel : ViewModel() {
    val allResult = MutableLiveData<SDHomeSearchForAllBean>()
    val goodResult = MutableLiveData<SDUgcForGoodSearchResp>()
    val ugcResult = MutableLiveData<UgcResp>()
    val userResult = MutableLiveData<UserSearchResp>()
    val followResult = MutableLiveData<AttentionActionResp>()

    private fun search(kind: String, keyword: String, page: Int) =
        HttpClient.get(null, "ugc/search/$kind", mapOf<String, Any>("keyword" to keyword, "page" to page))

    fun searchAll(keyword: String, page: Int) {
        search("all", keyword, page).enqueue(object : ResponseCallback<SDUgcForAllSearchResp> {
            override fun onSuccess(data: SDUgcForAllSearchResp?) {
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
        HttpClient.post(null, "ugc/member/follow", mapOf<String, Any>("publishMid" to memberId)).enqueue(object : ResponseCallback<Int> {
            override fun onSuccess(data: Int?) {
                followResult.value = AttentionActionResp(data)
            }
        })
    }
}
