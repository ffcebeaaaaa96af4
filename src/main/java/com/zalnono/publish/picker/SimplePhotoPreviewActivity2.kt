/*
 * Shows one image full screen from the imgUrl extra, using BaseActivity's getMainContentResId and
 * afterView hooks. The screen closes when the surrounding layout is clicked rather than when the
 * image is tapped.
 */
package com.zalnono.publish.picker

import android.net.Uri

import com.zalnono.common.BaseActivity
import com.zalnono.publish.R

import app.common2.ImageLoader2

import java.io.File

import kotlinx.android.synthetic.main.activity_img_preview_layout2.*

/**
 * 功能：图片预览页面
 */
class SimplePhotoPreviewActivity2 : BaseActivity() {



    override fun getMainContentResId(): Int {
        return R.layout.activity_img_preview_layout2
    }

    override fun getToolbarLayout(): Int {
        return 0
    }

    override fun afterView() {
        intent.getStringExtra("imgUrl")?.let {
            try {
                // Strings starting with http are loaded as remote URIs and any other string as a
                // local file path; an exception thrown here leaves the image empty.
                if(it.startsWith("http")){
                    ImageLoader2.loadHighPriority(iv_pre_img,mContext,Uri.parse(it))
                }else{
                    ImageLoader2.loadHighPriority(iv_pre_img,mContext,Uri.fromFile(File(it)))

                }
            } catch (e: Exception) {
                // ignore load failures
            }
        }
        // Clicking anywhere on the container closes the screen, whether or not an image loaded.
        cl_layout.setOnClickListener {
            finish()
        }
    }


}
