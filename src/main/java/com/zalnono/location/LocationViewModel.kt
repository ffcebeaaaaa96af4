/*
 * Wraps the member address and province endpoints for a screen. Each public method posts one
 * request through ApiClient, tied to lifecycleOwner, and reports the outcome only by posting to
 * its own MutableLiveData. Callers must assign the owner first and observe the matching field to
 * see the reply. List loaders turn both null data and HTTP errors into empty lists, while write
 * calls post a fresh BaseResp on success or one built from the error message on failure.
 */
package com.zalnono.location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.KvStore
import app.core.http.ApiClient
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.location.entity.BaseResp
import com.zalnono.location.entity.LocationBean
import com.zalnono.location.entity.ProvinceBean
import com.zalnono.location.entity.req.AddAddressReq

class LocationViewModel : ViewModel() {
    /**
     * Passed to every request made here, so it should be set before calling any load or write
     * method.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Read once when the view model is created, so a later change to the stored userId is not
     * picked up; it falls back to an empty string when absent.
     */
    private val userId = KvStore.getString("userId") ?: ""

    val addressList = MutableLiveData<List<LocationBean>>()
    val provinceList = MutableLiveData<List<ProvinceBean>>()
    val addResult = MutableLiveData<BaseResp>()
    val deleteResult = MutableLiveData<BaseResp>()
    val settingDefaultResult = MutableLiveData<BaseResp>()

    fun loadProvinces() {
        ApiClient.Companion.post(lifecycleOwner, "member/getProvinces", LinkedHashMap<String, Any>())
            .subscribe(object : ResponseCallback<List<ProvinceBean>> {
                override fun onSuccess(data: List<ProvinceBean>?) {
                    // A null body becomes an empty list, so observers see the same value for no
                    // provinces as for a failed request.
                    provinceList.postValue(data ?: mutableListOf())
                }

                override fun onHttpError(e: CoreHttpThrowable) {
                    provinceList.postValue(ArrayList())
                }
            })
    }

    fun loadAddressList() {
        // memberId is the userId captured at construction.
        ApiClient.Companion.post(lifecycleOwner, "member/addressList", mutableMapOf<String, Any>("memberId" to userId))
            .subscribe(object : ResponseCallback<List<LocationBean>> {
                override fun onSuccess(data: List<LocationBean>?) {
                    addressList.postValue(data ?: mutableListOf())
                }

                override fun onHttpError(e: CoreHttpThrowable) {
                    addressList.postValue(ArrayList())
                }
            })
    }

    fun addAddress(req: AddAddressReq) {
        ApiClient.Companion.post(lifecycleOwner, "member/addAddress", req)
            .subscribe(object : ResponseCallback<BaseResp> {
                override fun onSuccess(data: BaseResp?) {
                    // Success posts a new default BaseResp rather than the returned body.
                    addResult.postValue(BaseResp())
                }

                override fun onHttpError(e: CoreHttpThrowable) {
                    // The error message is carried into the posted BaseResp through buildError so
                    // the observer can show it.
                    addResult.postValue(BaseResp().apply { buildError(e.errorMessage) })
                }
            })
    }

    fun deleteAddress(addressId: String) {
        ApiClient.Companion.post(lifecycleOwner, "member/deleteAddress", mutableMapOf("addressId" to addressId))
            .subscribe(object : ResponseCallback<BaseResp> {
                override fun onSuccess(data: BaseResp?) {
                    deleteResult.postValue(BaseResp())
                }

                override fun onHttpError(e: CoreHttpThrowable) {
                    deleteResult.postValue(BaseResp().apply { buildError(e.errorMessage) })
                }
            })
    }

    fun setDefaultAddress(addressId: String) {
        ApiClient.Companion.post(lifecycleOwner, "member/settingDefault", mutableMapOf("addressId" to addressId))
            .subscribe(object : ResponseCallback<BaseResp> {
                override fun onSuccess(data: BaseResp?) {
                    settingDefaultResult.postValue(BaseResp())
                }

                override fun onHttpError(e: CoreHttpThrowable) {
                    settingDefaultResult.postValue(BaseResp().apply { buildError(e.errorMessage) })
                }
            })
    }
}
