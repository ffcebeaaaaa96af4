/*
 * Loading, a first page of goods with its total, and further pages of a search.
 */
package app.publish.search

import com.zalnono.common.bean.GoodsBean

interface SearchView {
    fun showLoading(msg: String)
    fun hideLoading()
    fun onSearchResult(data: List<GoodsBean>, total: String)
    fun onLoadMoreResult(data: List<GoodsBean>)
}
