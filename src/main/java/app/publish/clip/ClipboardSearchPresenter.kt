/*
 * Reads the text of the first clipboard item and asks the activity's shared PublishViewModel to
 * search goods for it, showing a loading state on the view meanwhile. The search result is
 * observed from construction onward, so the observer is in place before readClipboard can start a
 * search. Each result hides the loading state and is sorted into a toast, a list to pick from, or
 * a single selected good. The context must be a FragmentActivity, because it is cast both for
 * ViewModelProvider and as the lifecycle owner.
 */
package app.publish.clip

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastUtils
import com.zalnono.publish.PublishViewModel
import com.zalnono.publish.R
import com.zalnono.publish.entity.resp.SearchResp

class ClipboardSearchPresenter {


    lateinit var context: Context
    var view: ClipboardView
    /**
     * The provider is scoped to the activity, so presenters built on the same activity get the
     * same PublishViewModel instance; it is lazy and is first used in observeSearch, after context
     * is set.
     */
    private val viewModel by lazy { ViewModelProvider((context as FragmentActivity)).get(PublishViewModel::class.java) }


    constructor(mCtx: Context, mView: ClipboardView) {
        context = mCtx
        view = mView
        observeSearch()
    }

    /**
     * Holds the last text sent to the search; it stays empty until readClipboard finds non-empty
     * text.
     */
    var clipText: String = ""

    private fun observeSearch() {
        viewModel.searchResult().observe((context as FragmentActivity), {
            handleSearchResult(it)
        })
    }

    private fun handleSearchResult(it: SearchResp) {
        view.hideLoading()
        if (it.isSuccess) {
            // A successful response with null or empty data gets the same toast as a failed one.
            if (it.data == null || it.data.isNullOrEmpty()) {
                ToastUtils.showToastRes(R.string.un_search_goods)
            } else {
                // Two or more matches go to the view as a list to choose from; exactly one match,
                // for example a list of size 1, is both selected and shown through its element 0.
                it.data?.let { _it ->
                    if (_it.size > 1) {
                        view.showGoodsList(_it)
                    } else {
                        view.selectGoods(_it.get(0))
                        view.showGoods(_it.get(0))
                    }
                }
            }
        } else {
            ToastUtils.showToastRes(R.string.un_search_goods)
        }
    }

    fun readClipboard() {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        if (clipData != null) {
            // Only the first item of the clip is read; any further items are ignored.
            val item = clipData.getItemAt(0)
            if (item != null && !TextUtils.isEmpty(item.text)) {
                view.showLoading("查询商品中!")
                clipText = item.text.toString()
                viewModel.searchGoods(clipText, 1)
                return
            }
        }
        // Reached when there is no primary clip or its first item has empty text; no search is
        // started then.
        ToastUtils.showToastRes(R.string.clip_notice_text)


    }
}
