/*
 * Fetches store data through HttpClient and publishes each answer to LiveData for the screens to
 * observe. Each load call returns at once, and its callback sets the matching LiveData later.
 * Sections and both goods lists also get a value on HTTP failure. A failed goods answer becomes a
 * bean marked by buildError, and a successful one is prepared with displayShowList before it is
 * posted.
 */
package com.zalnono.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.base.HttpClient
import app.core.store.model.bean.SubjectBean
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import com.zalnono.store.entity.resp.SDCategoryGoodsPageResp
import com.zalnono.store.entity.resp.SDGoodCategoryResp
import com.zalnono.store.entity.resp.SDGoodSubjectInfoResp
import com.zalnono.store.entity.resp.SDGoodSubjectResp

/** The store's calls: sections, categories, goods of a category, goods of a subject. */
class SDStoreViewModel : ViewModel() {
    val sectionListLiveData = MutableLiveData<List<SubjectBean>>()
    val categoryListLiveData = MutableLiveData<List<SDGoodCategoryResp>>()
    /**
     * Private and exposed read-only through the getters below. The section and category lists, by
     * contrast, are public MutableLiveData.
     */
    private val categoryGoods = MutableLiveData<SDCategoryGoodsPageResp>()
    private val goodSubject = MutableLiveData<SDGoodSubjectInfoResp>()

    fun getCategoryGoodsLiveData(): LiveData<SDCategoryGoodsPageResp> = categoryGoods

    fun goodSubjectLiveData(): LiveData<SDGoodSubjectInfoResp> = goodSubject

    fun loadSectionList() {
        HttpClient.get(null, "store/subject/list", mapOf()).enqueue(object : ResponseCallback<List<SDGoodSubjectResp>> {
            override fun onSuccess(data: List<SDGoodSubjectResp>?) {
                // A null answer maps to an empty list, and each subject answer is wrapped in a
                // SubjectBean.
                sectionListLiveData.value = data.orEmpty().map { SubjectBean(it) }
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                // Failure also posts an empty list, which observers cannot tell apart from an
                // empty answer.
                sectionListLiveData.value = listOf()
            }
        })
    }

    fun loadCategoryList() {
        // Only success is handled here, so an HTTP error posts nothing to categoryListLiveData.
        HttpClient.get(null, "store/category/list", mapOf()).enqueue(object : ResponseCallback<List<SDGoodCategoryResp>> {
            override fun onSuccess(data: List<SDGoodCategoryResp>?) {
                categoryListLiveData.value = data.orEmpty()
            }
        })
    }

    /** categoryId 0 = all goods; sort 1 = by heat, 2 = by score. */
    fun loadCategoryGoods(categoryId: Int, sort: Int, page: Int) {
        val params = mapOf<String, Any>("categoryId" to categoryId, "sort" to sort, "page" to page)
        HttpClient.get(null, "store/category/goods", params).enqueue(object : ResponseCallback<SDCategoryGoodsPageResp> {
            override fun onSuccess(data: SDCategoryGoodsPageResp?) {
                // A null body becomes an error answer with a fixed message, so observers receive a
                // bean instead of null.
                val resp = data ?: SDCategoryGoodsPageResp().apply { buildError("没有商品") }
                // displayShowList runs only on successful answers. Error beans are posted
                // unchanged.
                if (resp.isSuccess) resp.displayShowList()
                categoryGoods.value = resp
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                // The HTTP error's message becomes the error text of a fresh empty answer.
                categoryGoods.value = SDCategoryGoodsPageResp().apply { buildError(error.message) }
            }
        })
    }

    fun loadGoodSubject(subjectId: String, page: Int) {
        val params = mapOf<String, Any>("subjectId" to subjectId, "page" to page)
        HttpClient.get(null, "store/subject/goods", params).enqueue(object : ResponseCallback<SDGoodSubjectInfoResp> {
            override fun onSuccess(data: SDGoodSubjectInfoResp?) {
                // Same handling as the category goods: a null body turns into an error bean with
                // the fixed message.
                val resp = data ?: SDGoodSubjectInfoResp().apply { buildError("没有商品") }
                if (resp.isSuccess) resp.displayShowList()
                goodSubject.value = resp
            }

            override fun onHttpError(error: CoreHttpThrowable) {
                goodSubject.value = SDGoodSubjectInfoResp().apply { buildError(error.message) }
            }
        })
    }
}
