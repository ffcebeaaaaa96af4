package com.zalnono.mine

import androidx.lifecycle.LifecycleOwner
import app.home.ProviderModule
import com.zalnono.net.bean.CoreBaseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** A GET on the app's API client as an Observable of the raw envelope (answers on the main thread). */
object MineApi {
    fun request(owner: LifecycleOwner?, path: String, params: Map<String, Any>): Observable<CoreBaseModel> =
        ProviderModule.instance.apiService!!.getWithQuery(path, params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
