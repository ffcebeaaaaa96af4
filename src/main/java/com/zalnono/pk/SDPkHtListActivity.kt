/*
 * Shows a paged list of PK topics from SDPKHtManagerViewModel and handles what the user does with
 * each item. Refresh goes back to page 1 and load-more asks for the next page. The pageList
 * observer either replaces or appends the adapter data. Adapter callbacks for voting, switching
 * sides through a dialog, or posting a viewpoint first store the tapped item in selectedItem, then
 * call the view model. When a result comes back successful, that item's topic detail is reloaded
 * and replaceItem swaps the refreshed model into the list in place.
 */
package com.zalnono.pk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.BuriedPointTracker
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.router.Router
import app.shop.model.PkType
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.common.BaseActivity
import com.zalnono.pk.adapter.SDPkManagerAdapater
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.viewModel.SDPKHtManagerViewModel
import com.zalnono.ui.SDSendInputActionWindow
import com.zalnono.ui.alert.SDChangePKStAlertDialog
import com.zalnono.ui.srecyclerview.SRecyclerListener
import app.support.widget.input.EditTextUtil
import kotlinx.android.synthetic.main.activity_pk_ht_list.*
import kotlinx.android.synthetic.main.pk_public_title_layout.*

class SDPkHtListActivity : BaseActivity(), PkItemCallback, SDSendInputActionWindow.ActionListener, SDChangePKStAlertDialog.ChangePKSitAlertSureListener {
    companion object {
        const val TAG = "PK_HT"
    }

    // Defaults to 1 when the extra is missing. Value 1 shows the full list with a right button
    // that reopens the manager route with 2; any other value hides that button and changes the
    // empty text.
    private val pkViewType by lazy { intent.getIntExtra("pkViewType", 1)  }
    private val adapter by lazy {
        SDPkManagerAdapater(this, mutableListOf(), this, 1)
    }
    private val viewModel by lazy {
        ViewModelProvider(this).get(SDPKHtManagerViewModel::class.java)
    }
    private val sendWindow by lazy {
        SDSendInputActionWindow(this@SDPkHtListActivity, this@SDPkHtListActivity)
    }
    private val changeDialog by lazy {
        SDChangePKStAlertDialog(this, R.style.custom_dialog, this@SDPkHtListActivity)
    }
    // One-based page counter. It is reset by refresh and raised by load-more. It is then
    // overwritten by the page each response reports, and stepped back when a later page comes back
    // empty.
    private var page = 1
    // The item last acted on. The result observers read it to know which topic to reload, so it
    // must be set before the view model call whose result they handle.
    private var selectedItem: SDPKItemModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_pk_ht_list

    override fun getTitleLayoutId() = R.layout.pk_public_title_layout

    // The first page is requested before setupRecycler registers the observers. LiveData hands its
    // latest value to an observer once it is registered and active, so a response stored in
    // between is still delivered.
    override fun initView() {
        setupTitleBar()
        tv_pk_recycler.setAdapter(adapter)
        loadPage(page)
        setupRecycler()
    }

    private fun setupRecycler() {
        tv_pk_recycler.setSRecyclerListener(object : SRecyclerListener {
            override fun refresh() {
                page = 1
                loadPage(page)
            }
            override fun loadMore() {
                page++
                loadPage(page)
            }
        })
        // Page 1 replaces the data, and null data becomes an empty list. Example: if page 3
        // returns nothing, page drops back to 2 and no-more is shown, so the next load-more asks
        // for page 3 again.
        viewModel.pageList.observe(this) { resp ->
            page = resp.page
            val data = resp.data?.map { SDPKItemModel(it) }?.toMutableList() ?: mutableListOf()
            if (page == 1) {
                adapter.updateData(data)
            } else {
                if (data.size == 0) {
                    page--
                    tv_pk_recycler.showNoMore()
                } else {
                    adapter.addData(data)
                }
            }
            // This checks the adapter's whole list after the update, not the response. So only an
            // empty first page, or an empty list overall, shows the empty layout.
            if (adapter.data.isEmpty()) {
                tv_pk_recycler.showEmpty()
                emply_layout.setVisibility(View.VISIBLE)
                if (pkViewType == 1) {
                    tv_emplay_value.setText(resources.getString(R.string.pk_huti_not_str))
                } else {
                    tv_emplay_value.setText(resources.getString(R.string.pk_huti_not_my_str))
                }
            } else {
                emply_layout.setVisibility(View.GONE)
            }
            // Called on every response so the recycler leaves its refreshing or loading state,
            // even when the page was empty.
            tv_pk_recycler.complete()
        }
        // On success the selected topic is reloaded to show the new state. On failure only the
        // error message is shown.
        viewModel.baseResult.observe(this) { resp ->
            if (resp.isSuccess) {
                selectedItem?.let {
                    viewModel.loadTopicDetail(it.originData.id!!)
                }
            } else {
                ToastUtils.showToast(resp.errorMsg)
            }
        }
        // Only success is handled here; a failed viewpoint post gives no feedback in this
        // observer.
        viewModel.viewpoint.observe(this, { resp ->
            if (resp.isSuccess) {
                selectedItem?.let {
                    viewModel.loadTopicDetail(it.originData.id!!)
                }
            }
        })
        viewModel.topic.observe(this) { resp ->
            if (resp.isSuccess) {
                replaceItem(SDPKItemModel(resp))
            }
        }
    }

    private fun setupTitleBar() {
        ll_back.setOnClickListener { finish() }

        if (pkViewType == 1) {
            tv_title_content.setText("PK话题列表")
            tv_right_bt_title.setText("我参与的")
            ll_right.setOnClickListener {
                val params = mutableMapOf<String, Any?>("pkViewType" to 2)
                Router.open(RouteConstants.PK_MANAGER_ACTIVITY, this, params)
            }
        } else {
            tv_title_content.setText("我参与的")
            ll_right.setVisibility(View.GONE)
        }
    }

    // choice 1 takes the blue side, 2 the red side
    private fun changeSit(item: SDPKItemModel, choice: Int) {
        // Any choice other than 1 or 2 yields 0. In that case nothing is sent and selectedItem
        // keeps its previous value.
        val viewpointId = when(choice) {
            1 -> item.originData!!.blueOptions!!.id
            2 -> item.originData!!.redOptions!!.id
            else -> 0
        }
        if (viewpointId != 0) {
            selectedItem = item
            viewModel.votePk(item.originData.id!!, viewpointId, choice)
        }
    }

    private fun loadPage(page: Int) {
        viewModel.loadMyPkList(page)
    }

    override fun onItemClick(pkItem: SDPKItemModel, choice: Int) {
        changeSit(pkItem, choice)
        // The last argument "1" marks a direct vote from the list. onChangeSitSure logs the
        // dialog-confirmed path with "2".
        BuriedPointTracker.logPkVote(pkItem.originData!!.id.toString(), "PK_list", "1")
    }

    override fun onCommentClick(pkItem: SDPKItemModel, sit: Int) {

        EditTextUtil.log(sit, "[我选择叛变] ----> ", TAG)
        // sit is matched against theme color values, and an unmatched value gives an empty title.
        // The dialog later hands sit back through onChangeSitSure, which passes it to changeSit as
        // the choice.
        val sitTitle = when(sit) {
            ThemeColors.ThemeColor.red.value -> pkItem.redTitle!!
            ThemeColors.ThemeColor.blu.value -> pkItem.blueTitle!!
            else -> ""
        }
        selectedItem = pkItem
        changeDialog.changeSit = sit
        changeDialog.changeAlertContent(resources.getString(R.string.change_pk_content_str, sitTitle))
        changeDialog.show()
    }

    override fun onShareClick(pkItem: SDPKItemModel) {
        selectedItem = pkItem
        // The typed text comes back through onInputSendMessage, which relies on selectedItem set
        // just above.
        sendWindow.displayTextViewHint(resources.getString(R.string.publish_pk_view_hit, pkItem.pkTitle))
        sendWindow.showWindow()
    }

    override fun onLikeClick(pkItem: SDPKItemModel) {
        val params = mutableMapOf<String, Any?>()
        // A topic PK opens its detail page with the id and the serialized data. A goods PK opens
        // goods detail using productDTO fields. Any other type does nothing.
        when (pkItem.pkType) {
            PkType.SDPkForTopic -> {
                params["pk_id"] = pkItem.originData.id
                params["pk_detail_json"] = JsonUtils.toJson(pkItem.originData)
                Router.open(RouteConstants.PK_DETAIL_ACTIVITY, this, params)
            }
            PkType.SDPkForGood -> {
                params["ugcId"] = pkItem.originData.productDTO!!.ugcId.toString()
                params["productId"] = pkItem.originData.productDTO!!.productId.toString()
                params["type"] = pkItem.originData.productDTO!!.type
                Router.open(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY, this, params)
            }
            else -> {}
        }
    }

    override fun onRefresh() {}

    override fun onInputSendMessage(message: String) {
        selectedItem?.let {
            var viewpointId = 0
            // The side comes from originData.type: 2 posts to the red option and 1 to the blue.
            // Any other type leaves the id at 0, so nothing is posted.
            if (it.originData!!.type == 2) {
                viewpointId = it.originData!!.redOptions!!.id
            } else {
                if (it.originData!!.type == 1) {
                    viewpointId = it.originData!!.blueOptions!!.id
                }
            }
            if (viewpointId != 0) {
                viewModel.postViewpoint(message, it.originData.id!!, viewpointId)
            }
        }
    }

    private fun replaceItem(newItem: SDPKItemModel) {
        var pkItem: SDPKItemModel
        var index = 0
        var position = -1
        // Linear search by originData.id that stops at the first match. If no item matches,
        // position stays -1 and the method returns without changes.
        for (i in adapter.data) {
            pkItem = i

            if (pkItem.originData!!.id == newItem.originData!!.id) {
                position = index
                break
            }
            index ++
        }
        if (position == -1) return
        adapter.data[position] = newItem

        EditTextUtil.log(position, "[当前操作的 是] ", TAG)

        // the recycler's adapter positions are shifted by one
        adapter.notifyItemChanged(position + 1)
    }

    override fun onChangeSitSure(sit: Int) {
        // sit is the value stored in the dialog by onCommentClick, and selectedItem was set there
        // too.
        selectedItem?.let {
            changeSit(it, sit)
            BuriedPointTracker.logPkVote(it.originData!!.id.toString(), "PK_list", "2")
        }
    }
}
