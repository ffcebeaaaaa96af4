/*
 * Callbacks that UgcPresenter uses to update the feed screen. Only onEditNote has a default empty
 * body, so implementations need not override it.
 */
package app.home.ugc

import com.zalnono.main.entities.UgcBean
import com.zalnono.main.entities.UgcTjBean

/**
 * 说明：ugc页面的view
 */
interface UgcView {
    fun showFirstPage(list: List<UgcBean>)

    fun showNextPage(list: List<UgcBean>)

    fun showLoading(msg: String)

    fun hideLoading()

    fun onFollowChanged(status: Int)

    fun onErrorCode(code: Int)

    fun onEditNote(params: MutableMap<String, Any> = mutableMapOf()) {

    }

    fun showTjList(list: List<UgcTjBean>)

    fun setRefreshState(state: Int)

    fun onLikeChanged(status: Int)
}
