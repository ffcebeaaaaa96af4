/*
 * Drives paged product search through a shared PublishViewModel: search() and loadNextPage()
 * request pages, and one observer, registered at construction, routes each result by the hasMore
 * flag to either a fresh result list or appended results.
 */
package app.publish.search

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalnono.publish.PublishViewModel

class SearchPresenter(var context: Context, var view: SearchView) {

    private val viewModel by lazy { ViewModelProvider(context as FragmentActivity).get(PublishViewModel::class.java) }

    init {
        observeResults()
    }

    var page = 1
    var keyword: String = ""
    var hasMore = true

    private fun observeResults() {
        viewModel.searchResult().observe(context as FragmentActivity, Observer { resp ->
            view.hideLoading()
            // hasMore true marks the reply to search() and false a reply to loadNextPage(); for
            // example, after a search page is 1, loadNextPage asks for page 2, and a non-empty
            // reply moves page to 2.
            if (hasMore) {
                if (!resp.data.isNullOrEmpty())
                    page = 1
                view.onSearchResult(
                    resp.data ?: mutableListOf(),
                    resp.total ?: "0"
                )
            } else {
                if (!resp.data.isNullOrEmpty())
                    page++
                view.onLoadMoreResult(
                    resp.data ?: mutableListOf()
                )
            }
        })
    }

    fun search(value: String) {
        hasMore = true
        view.showLoading("查询商品中!")
        keyword = value
        viewModel.searchGoods(value, 1)
    }

    fun loadNextPage() {
        hasMore = false
        viewModel.searchGoods(keyword, page + 1)
    }

}
