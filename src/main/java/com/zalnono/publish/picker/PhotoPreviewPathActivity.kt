/*
 * Shows a swipeable preview of a list of PathItem entries passed in the intent, starting at a
 * given index. All data arrives as intent extras, so there is no loading step: initView fills the
 * pager and positions it at once.
 */
package com.zalnono.publish.picker

import android.view.View

import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.PathItem
import com.zalnono.publish.R
import com.zalnono.publish.picker.adapters.PreviewPathAdapter

import kotlinx.android.synthetic.main.activity_photo_preview.*
import kotlinx.android.synthetic.main.title_photo_picker_layout.*

/**
 * 功能：图片预览页面
 */
class PhotoPreviewPathActivity : BaseActivity() {


    // Falls back to an empty list when the extra is missing, so the adapter never receives null.
    private val pathItems by lazy {
        return@lazy intent.getParcelableArrayListExtra<PathItem>("choose_img_item") ?: arrayListOf()
    }
    private val startIndex by lazy {
        return@lazy intent.getIntExtra("choose_img_index",0)
    }


    private val previewAdapter by lazy {
        return@lazy PreviewPathAdapter(mContext, pathItems)
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_photo_preview
    }

    override fun getTitleBarColor(): Int {
        return R.color.black_style_title
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.title_photo_picker_layout
    }

    override fun initView() {
        initListeners()
        frag_pager.adapter = previewAdapter
        frag_pager.offscreenPageLimit = 1
        // Positioned after the adapter is attached so the pager already has pages to move to.
        frag_pager.setCurrentItem(startIndex)
        frag_pager.layoutAnimation = null
    }

    private fun initListeners(){
        iv_close.setOnClickListener { finish() }
        tv_title_name.visibility = View.GONE
    }
}
