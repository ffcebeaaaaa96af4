/*
 * Brand search screen: a submitted query loads a paged result list, and tapping a brand updates
 * the shared chosen-brand set in SessionStore and posts the bean on EventBus. A search key press
 * asks the view model for page 1, and load-more asks for the next page of the same query. One
 * observer on recommendedBrands receives both kinds of result and uses the refreshing flag to
 * either replace or append them.
 */
package com.zalnono.mine.tokenStar.brand

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.SessionStore
import app.common2.ToastUtils
import com.zalnono.common.BaseActivity
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.BrandBean
import com.zalnono.mine.tokenStar.TokenStarViewModel
import com.zalnono.mine.tokenStar.adapter.BrandSearchAdapter
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.activity_brand_search_layout.*
import kotlinx.android.synthetic.main.title_brand_search_layout.*
import org.greenrobot.eventbus.EventBus

class BrandSearchActivity : BaseActivity(), BrandSearchAdapter.OnItemClickListener {

    private val viewModel: TokenStarViewModel by lazy {
        ViewModelProvider(this)[TokenStarViewModel::class.java]
    }
    private val adapter: BrandSearchAdapter by lazy { BrandSearchAdapter(mContext, this) }

    /**
     * Number of the last page that was appended. A fresh result resets it to 1, and it advances
     * only when a load-more returns items, e.g. page 1 loaded, load-more asks for 2, and 3 items
     * arriving make page 2.
     */
    private var page = 1
    /**
     * The submitted query, not the live text, so load-more keeps paging the same search even after
     * the field is edited.
     */
    private var searchedQuery = ""
    // refreshing为true的时候，清空集合，重新添加
    // refreshing为false的时候，集合追加
    private var refreshing = true

    override fun getLayoutId(): Int = R.layout.activity_brand_search_layout

    override fun getTitleLayoutId(): Int = R.layout.title_brand_search_layout

    override fun initView() {
        // Posted so that focus and the soft keyboard are requested after the current pass rather
        // than inside initView.
        et_search_brand.post { et_search_brand.apply {
            requestFocus()

            showInput(this)
        } }
        initListeners()
        observeData()
        initRecyclerView()
    }

    private fun initListeners() {
        et_search_brand.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 点击搜索
                if (et_search_brand.text.toString().isEmpty()) {
                    // An empty field only shows a toast and still consumes the action, so no
                    // search is sent. Whitespace-only text does pass.
                    ToastUtils.showToast("请输入搜索内容")
                    return@setOnEditorActionListener true
                }

                hideInput(et_search_brand)

                // Marks the coming result as a new search, so the observer clears the list and
                // resets page.
                refreshing = true
                searchedQuery = et_search_brand.text.toString()
                viewModel.searchBrands(searchedQuery, 1)
                true
            } else {
                false
            }
        }
        et_search_brand.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0, which hides the clear button.
                if ((s?.length ?: 0) > 0) {
                    ll_clear_input.visibility = View.VISIBLE
                } else {
                    ll_clear_input.visibility = View.GONE
                }
            }
        })
        ll_clear_input.setOnClickListener {
            // Emptying the text fires afterTextChanged, which hides the clear button. The results
            // already shown stay in the list.
            et_search_brand.setText("")
        }
        tv_cancel_search.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        rv_brand_result.adapter = adapter
        rv_brand_result.layoutManager = LinearLayoutManager(mContext)
        rv_brand_result.sRecyclerListener = object : SRecyclerListener {
            // Pull-to-refresh does nothing here.
            override fun refresh() {

            }

            override fun loadMore() {
                refreshing = false
                viewModel.searchBrands(searchedQuery, page + 1)
            }
        }
    }

    private fun observeData() {
        // The refreshing flag tells which request this result answers.
        viewModel.recommendedBrands.observe(this) {
            if (refreshing) {
                page = 1

                adapter.brandList.clear()
                if (it.isNullOrEmpty()) {
                    // Returns before notifyDataSetChanged, after the list has already been
                    // cleared.
                    rv_brand_result.showEmpty()
                    return@observe
                }
                adapter.brandList.addAll(it)

                rv_brand_result.notifyDataSetChanged()
            } else {
                if (it.isNullOrEmpty()) {
                    // An empty page ends paging and leaves page unchanged.
                    rv_brand_result.showNoMore()
                    return@observe
                }
                page ++
                adapter.brandList.addAll(it)
                rv_brand_result.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(bean: BrandBean, position: Int) {
        val code = bean.brandCode
        // Beans without a brandCode are ignored.
        if (code != null) {
            // Tapping a brand already chosen removes it and keeps the screen open. Tapping
            // a new one adds it and closes. The bean is posted in both cases.
            if (SessionStore.chosenBrandCodes.contains(code)) {
                SessionStore.chosenBrandCodes.remove(code)
                EventBus.getDefault().post(bean)
                rv_brand_result.notifyItemChanged(position)
            } else {
                SessionStore.chosenBrandCodes.add(code)
                EventBus.getDefault().post(bean)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard in case the screen closes while the field still has it open.
        hideInput(et_search_brand)
    }
}
