/*
 * Turns each answer into a GoodsListResp posted to showcaseGoods. postValue is used, so answers
 * may arrive on any thread.
 */
package com.zalnono.mine

import com.google.gson.Gson
import com.zalnono.mine.entity.resp.GoodsListResp
import com.zalnono.net.bean.CoreBaseModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Feeds a member/showcase answer (or an empty page on failure) into the view model's showcaseGoods. */
class ShowcaseObserver(private val viewModel: MineViewModel) : Observer<CoreBaseModel> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(model: CoreBaseModel) {
        val gson = Gson()
        // Only code 0 with non-null data is parsed; any other answer posts an empty page (data
        // empty, total_records null).
        viewModel.showcaseGoods.postValue(
            if (model.code == 0 && model.data != null) gson.fromJson(model.data, GoodsListResp::class.java)
            else GoodsListResp()
        )
    }

    /**
     * Errors post the same empty page, so observers cannot tell a failure from having no goods.
     */
    override fun onError(e: Throwable) {
        viewModel.showcaseGoods.postValue(GoodsListResp())
    }

    override fun onComplete() {}
}
