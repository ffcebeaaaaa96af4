/*
 * Lists shop items in a three-column grid through ShopImpressionAdapter and lets the user select
 * one. initData sets up the grid, starts ShopViewModel.loadDollList and observes dollList, and
 * each update replaces the adapter's list. When an item is tapped, it is selected only if
 * ResourceManager has a model for its modelId. The tapped bean then becomes the single selected
 * item and is posted on the default EventBus. Otherwise a toast is shown.
 */
package com.zalnono.mine.shop.edit.fragment

import android.os.Bundle
import android.util.Log

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.common2.DensityUtils
import app.common2.ToastUtils
import com.app.data.resource.ResourceManager

import com.zalnono.common.BaseFragment
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.DollListBean
import com.zalnono.mine.shop.ShopViewModel
import com.zalnono.mine.shop.edit.adapter.ShopImpressionAdapter
import com.zalnono.ui.MediaGridInset

import kotlinx.android.synthetic.main.fragment_edit_impression_layout.*

import org.greenrobot.eventbus.EventBus

class EditImpressionFragment : BaseFragment(), ShopImpressionAdapter.OnItemClickListener2 {

    private val adapter by lazy { ShopImpressionAdapter(mContext, ArrayList(), this) }
    private val viewModel by lazy { ViewModelProvider(this)[ShopViewModel::class.java] }

    companion object {
        val TAG: String = "Fragment"
        fun newInstance(): EditImpressionFragment {
            val args = Bundle()
            val fragment = EditImpressionFragment()
            fragment.arguments = args
            return fragment
        }
    }


    private fun observeDolls() {
        viewModel.dollList.observe(this) {
            // toMutableList gives the adapter its own list, but the beans are the same objects, so
            // the selectedFlag changes below affect the ViewModel's items too.
            adapter.mDollList = it.toMutableList()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(pos: Int) {
        // pos comes from ShopImpressionAdapter's click listener and indexes the list it bound.
        if(isDollAvailable(adapter.mDollList[pos])) {
            // Every flag is cleared first, so exactly one item shows the check mark after redraw.
            for(s in adapter.mDollList) {
                s.selectedFlag = "0"
            }
            adapter.mDollList[pos].selectedFlag = "1"
            adapter.notifyDataSetChanged()

            // The selected DollListBean is posted so that subscribers to that type receive the
            // chosen item.
            EventBus.getDefault().post(adapter.mDollList[pos])
        }else {
            ToastUtils.showToast("资源不存在")
        }
    }

    override fun getToolbarLayoutId(): Int = 0
    override fun getContentLayoutId(): Int = R.layout.fragment_edit_impression_layout

    override fun initData() {
        rv_impression_bg.layoutManager = GridLayoutManager(mContext, 3)
        // Spacing for the three-column grid, using dip2px(32) as the gap.
        rv_impression_bg.addItemDecoration(MediaGridInset(3, DensityUtils.dip2px(mContext, 16 + 16f), true, true))
        rv_impression_bg.adapter = adapter
        viewModel.loadDollList()
        observeDolls()
        Log.d(TAG, "afterView: EditImpressionFragment ")
    }

    /**
     * An item is usable only when ResourceManager returns a non-null model for its modelId.
     */
    private fun isDollAvailable(dollListBean: DollListBean): Boolean {
        return ResourceManager.getModelResource(dollListBean.modelId) != null
    }

}
