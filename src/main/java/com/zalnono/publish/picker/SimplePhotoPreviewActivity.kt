/*
 * Shows one image full screen from the imgUrl extra and closes the screen when the image is
 * tapped.
 */
package com.zalnono.publish.picker

import android.net.Uri

import com.zalnono.common.BaseActivity
import com.zalnono.publish.R

import app.common2.ImageLoader2

import java.io.File

import kotlinx.android.synthetic.main.activity_img_preview_layout.*

/**
 * 功能：图片预览页面
 */
class SimplePhotoPreviewActivity : BaseActivity() {



    override fun getLayoutId(): Int {
        return R.layout.activity_img_preview_layout
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    override fun initView() {
        // With no imgUrl extra nothing is loaded, but the tap-to-close listener below is still
        // set.
        intent.getStringExtra("imgUrl")?.let {
            try {
                // A prefix check only: both http and https URLs match, and any other string is
                // wrapped as a local File URI; exceptions thrown while loading are swallowed.
                if(it.startsWith("http")){
                    ImageLoader2.loadHighPriority(iv_pre_img,mContext,Uri.parse(it))
                }else{
                    ImageLoader2.loadHighPriority(iv_pre_img,mContext,Uri.fromFile(File(it)))

                }
            } catch (e: Exception) {
                // ignore load failures
            }
        }
        iv_pre_img.setOnViewTapListener { _, _, _ ->
            finish()
        }
    }


}
