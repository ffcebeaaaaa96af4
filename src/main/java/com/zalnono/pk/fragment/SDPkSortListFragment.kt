/*
 * Shows a paged list of PK items for one category, and lets the user vote on a side, post a
 * viewpoint or open an item's detail screen. Refresh, load-more and the two-way filter all go
 * through loadPage, which records the page and asks the view model for it. The observers set up in
 * onViewCreated turn the view model's results into adapter updates. A vote or viewpoint stores the
 * item in selectedItem first. When it succeeds, that item's detail is reloaded and swapped into
 * the list by id.
 */
package com.zalnono.pk.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.BuriedPointTracker
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.router.Router
import app.shop.model.PkType
import app.shop.theme.PkItemCallback
import app.shop.theme.ThemeColors
import com.zalnono.pk.R
import com.zalnono.pk.adapter.SDPkManagerAdapater
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.viewModel.SDPKHtManagerViewModel
import com.zalnono.ui.SDFilterSwitchButton
import com.zalnono.ui.SDSendInputActionWindow
import com.zalnono.ui.alert.SDChangePKStAlertDialog
import com.zalnono.ui.srecyclerview.SRecyclerListener
import kotlinx.android.synthetic.main.fragment_pk_sort_layout.*

class SDPkSortListFragment(category: Int = 0)
    : Fragment(), PkItemCallback ,SDSendInputActionWindow.ActionListener,SDChangePKStAlertDialog.ChangePKSitAlertSureListener{
    companion object {
        private val tag= "pk_sort_list"
    }

    // Set from the constructor and also saved in arguments. onViewCreated prefers the arguments
    // value, so a fragment rebuilt through the generated no-arg constructor keeps its category.
    var category : Int = 0

    // The item the last share, comment or vote acted on. The baseResult and viewpoint observers
    // read it to decide which item to reload, and it is never cleared.
    private var selectedItem : SDPKItemModel? = null

    // Lazily built with activity!!, so it must first be touched while the fragment is attached,
    // which setupViews does.
    private val adapter : SDPkManagerAdapater by lazy {
        SDPkManagerAdapater(activity!!, mutableListOf(),this,1)
    }
    // Page last requested. The pageList observer overwrites it with the page the response reports.
    private var page =1

    private val viewModel : SDPKHtManagerViewModel by lazy {
        ViewModelProvider(this).get(SDPKHtManagerViewModel::class.java)
    }

    private val sendInputWindow : SDSendInputActionWindow by lazy {
        SDSendInputActionWindow(activity!!,this)
    }

    private val changePkStDialog : SDChangePKStAlertDialog by lazy {
        SDChangePKStAlertDialog(activity!!, R.style.custom_dialog,this)
    }

    init {
        this.category=category
        arguments = Bundle().apply { putInt("category", category) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pk_sort_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to the constructor value when the bundle has no "category" key.
        arguments?.let { this.category = it.getInt("category", this.category) }
        this.setupViews()
        this.observeData()

        // Runs after observeData, so the first response already has an observer.
        loadFirstPage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadFirstPage() {
        this.loadPage(1)
    }

    private fun setupViews() {
        // The two filter labels map to filterIndex 0 and 1.
        this.sb_filter_switch_bt.setFilterStr("最新", "热门")
        this.list_recyclerview.setAdapter(this.adapter)
        this.list_recyclerview.setSRecyclerListener(object : SRecyclerListener{
            override fun refresh() {
                page = 1
                loadPage(this@SDPkSortListFragment.page)
            }

            override fun loadMore() {
                // Example: at page 3, loadMore requests page 4. If page 4 comes back empty, the
                // observer steps page back to 3.
                this@SDPkSortListFragment.page++
                loadPage(this@SDPkSortListFragment.page)
            }
        })
        this.sb_filter_switch_bt.filterListener = (object : SDFilterSwitchButton.OnFilterSwitchListener{
            override fun onChangeFilterPress(filterIndex: Int) {
                // Any filter change restarts at page 1, so the page-1 branch of the observer
                // replaces the list.
                loadPage(1)
            }
        })
    }

    private fun loadPage(page: Int) {
        this.page = page
        // The sort value sent is filterIndex + 1, so the first filter sends 1 and the second sends
        // 2.
        this.viewModel.loadPkList(this.page, this.category, this.sb_filter_switch_bt.filterIndex+1)
    }

    override fun onInputSendMessage(message: String) {
        // Does nothing if no item was picked through onShareClick.
        val pItem = this.selectedItem ?: return
        //提交词条
        var opId = 0
        // Type 2 posts against the red option and type 1 against the blue. Any other type leaves
        // opId at 0, and nothing is posted.
        if (pItem.originData.type==2) {
            opId = pItem.originData.redOptions!!.id
        } else if (pItem.originData.type == 1){
            opId = pItem.originData.blueOptions!!.id
        }
        if (opId!=0) {
            viewModel.postViewpoint(message, pItem.originData.id!!,opId)
        }
    }

    override fun onShareClick(pkItem: SDPKItemModel) {
        this.selectedItem = pkItem
        this.sendInputWindow.displayTextViewHint(
            resources.getString(
                R.string.publish_pk_view_hit,
                pkItem.pkTitle
            ))
        this.sendInputWindow.showWindow()
    }

    override fun onLikeClick(pkItem: SDPKItemModel) {
        val dict = emptyMap<String, Any?>().toMutableMap()
        Log.d(tag, "进入 pk的详情 ${pkItem.pkType}")
        // A topic PK opens its detail screen with its id and full JSON. A goods PK opens the
        // product detail screen. Other types do not navigate.
        if (pkItem.pkType == PkType.SDPkForTopic) {
            dict["pk_id"] = pkItem.originData.id
            dict["pk_detail_json"] = JsonUtils.toJson(pkItem.originData)
            Router.open(RouteConstants.PK_DETAIL_ACTIVITY,activity!!,dict)
        } else if (pkItem.pkType == PkType.SDPkForGood) {
            dict["ugcId"] = pkItem.originData.productDTO!!.ugcId.toString()
            dict["productId"] = pkItem.originData.productDTO!!.productId.toString()
            dict["type"] = pkItem.originData.productDTO!!.type
            Router.open(RouteConstants.UGC_GOODS_DETAIL_ACTIVITY,activity!!,dict)
        }

    }

    override fun onItemClick(pkItem: SDPKItemModel,sit: Int) {
        //提交词条
        submitSitOption(pkItem, sit)
        //上报
        BuriedPointTracker
            .logPkVote(pkItem.originData.id.toString(), "PK_list", "1");
    }


    override fun onCommentClick(pkItem: SDPKItemModel,sit: Int) {
        var sitTitle = ""
        // A sit that matches neither colour leaves the title empty. The dialog keeps the sit and
        // passes it back through onChangeSitSure.
        if (sit == ThemeColors.ThemeColor.red.value)  {
            sitTitle = pkItem.redTitle!!
        } else if (sit == ThemeColors.ThemeColor.blu.value) {
            sitTitle = pkItem.blueTitle!!
        }
        this.selectedItem = pkItem
        this.changePkStDialog.changeSit = sit
        this.changePkStDialog.changeAlertContent(resources.getString(R.string.change_pk_content_str,sitTitle))
        this.changePkStDialog.show()
    }

    override fun onChangeSitSure(sit: Int) {
        val pItem = this.selectedItem ?: return
        //提交词条
        submitSitOption(pItem, sit)
        //上报
        BuriedPointTracker
            .logPkVote(pItem.originData.id.toString(), "PK_list", "2");
    }

    override fun onRefresh() {
    }

    private fun submitSitOption(pItem: SDPKItemModel,sit: Int) {
        var opId = 0
        // 2 picks the red option and 1 the blue, the same mapping onInputSendMessage uses. Any
        // other sit sends no vote.
        if (sit == 2)  {
            opId = pItem.originData.redOptions!!.id
        } else if (sit == 1) {
            opId = pItem.originData.blueOptions!!.id
        }
        if (opId!=0) {
            this.selectedItem = pItem
            viewModel.votePk(pItem.originData.id!!, opId,sit)
        }

    }

    // Finds the first item with the same origin id by a linear scan.
    private fun replaceItem(newItem : SDPKItemModel) {
        var repliceIdx = -1
        for ((index,item) in this.adapter.data.withIndex()) {
            if (item.originData.id == newItem.originData.id) {
                repliceIdx = index
                break
            }
        }
        // 条目已不在列表中
        if (repliceIdx == -1) return
        this.adapter.data[repliceIdx] = newItem
        // Example: data index 0 is adapter position 1.
        this.adapter.notifyItemChanged(repliceIdx+1)//列表位置偏移 1
    }

    private fun observeData() {
        viewModel.pageList.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            page = it.page
            val listModel = ((it.data ?: emptyList()).map {
                SDPKItemModel(it)
            }).toMutableList()
            // Page 1 replaces the whole list. A later page is appended, unless it is empty, in
            // which case the counter steps back and the list shows it has no more items.
            if (page == 1) {
                this.adapter.updateData(listModel)
            } else {
                if (listModel.size == 0) {
                    page--
                    this.list_recyclerview.showNoMore()
                }else {
                    this.adapter.addData(listModel)
                }
            }
            // The empty overlay depends on the adapter's full data, not on this response, so an
            // empty later page never triggers it.
            if (this.adapter.data.size==0) {
                this.list_recyclerview.showEmpty()
                this.emply_layout.visibility = View.VISIBLE
                this.tv_emplay_value.text =resources.getString(R.string.pk_huti_not_str)
            } else {
                this.emply_layout.visibility = View.GONE
            }
            // Called on every response so the list's refresh or load-more state ends whichever
            // branch ran.
            this.list_recyclerview.complete()
        })

        viewModel.baseResult.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // On a successful vote the selected item's detail is refetched. A failure only shows
            // the server message.
            if (it.isSuccess) {
                this@SDPkSortListFragment.selectedItem?.let {
                    viewModel.loadTopicDetail(it.originData.id!!)
                }
            } else {
                ToastUtils.showToast(it.errorMsg)
            }

        })

        viewModel.viewpoint.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Failed viewpoint posts are not reported to the user.
            if (it.isSuccess) {
                this@SDPkSortListFragment.selectedItem?.let {
                    viewModel.loadTopicDetail(it.originData.id!!)
                }
            }
        })

        viewModel.topic.observe(viewLifecycleOwner,androidx.lifecycle.Observer {
            if (it.isSuccess) {
                // The fetched detail replaces the matching row, so updated vote state appears
                // without reloading the page.
                val nItem = SDPKItemModel(it)
                this@SDPkSortListFragment.replaceItem(nItem)
            }
        })
    }
}
