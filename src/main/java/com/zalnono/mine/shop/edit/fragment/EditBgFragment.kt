/*
 * Shows scenes in a three-column grid and lets the user pick one. initData sets up the
 * RecyclerView, asks ShopViewModel to load scenes and observes its sceneList, and each update
 * replaces the adapter's list. A tap is accepted only if ResourceManager has a resource for the
 * scene's sceneId. An accepted tap marks that scene as the only selected one and posts its bean on
 * the default EventBus. Otherwise a toast is shown.
 */
package com.zalnono.mine.shop.edit.fragment

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.common2.DensityUtils
import app.common2.ToastUtils
import com.app.data.resource.ResourceManager

import com.zalnono.common.BaseFragment
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SceneListBean
import com.zalnono.mine.shop.ShopViewModel
import com.zalnono.mine.shop.edit.adapter.ShopBgAdapter
import com.zalnono.ui.MediaGridInset

import kotlinx.android.synthetic.main.fragment_shop_bg_layout.*

import org.greenrobot.eventbus.EventBus

class EditBgFragment : BaseFragment(), ShopBgAdapter.OnSceneClickListener {

    /**
     * The adapter starts with an empty list until the first sceneList value arrives.
     */
    private val adapter by lazy { ShopBgAdapter(mContext, ArrayList(), this) }
    private val viewModel by lazy { ViewModelProvider(this)[ShopViewModel::class.java] }

    companion object {
        fun newInstance(): EditBgFragment {
            val args = Bundle()
            val fragment = EditBgFragment()
            fragment.arguments = args
            return fragment
        }
    }



    private fun observeScenes() {
        // The fragment is the lifecycle owner, so updates stop when it is no longer active.
        viewModel.sceneList.observe(this) {
            adapter.sceneList = it
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * pos comes from the adapter's click and indexes the same sceneList that was bound.
     */
    override fun onSceneClick(pos: Int) {
        if(isSceneAvailable(adapter.sceneList[pos])) {
            // Every flag is cleared before one is set, so after an accepted tap exactly one scene
            // carries "1".
            for(s in adapter.sceneList) {
                s.selectedFlag = "0"
            }
            adapter.sceneList[pos].selectedFlag = "1"
            adapter.notifyDataSetChanged()

            // The selected SceneListBean itself is posted, so subscribers to that type get the
            // picked scene.
            EventBus.getDefault().post(adapter.sceneList[pos])
        }else {
            ToastUtils.showToast("资源不存在")
        }
    }

    override fun getToolbarLayoutId(): Int = 0
    override fun getContentLayoutId(): Int = R.layout.fragment_shop_bg_layout

    override fun initData() {
        rv_shop_bg.layoutManager = GridLayoutManager(mContext, 3)
        // Grid spacing for three columns, using dip2px(32) as the gap.
        rv_shop_bg.addItemDecoration(MediaGridInset(3, DensityUtils.dip2px(mContext, 16 + 16f), true, true))
        rv_shop_bg.adapter = adapter
        viewModel.loadSceneList()
        observeScenes()
    }

    /**
     * A null resource for the sceneId counts as unavailable.
     */
    fun isSceneAvailable(bean: SceneListBean): Boolean {
        return ResourceManager.getSceneResource(bean.sceneId) != null
    }

}
