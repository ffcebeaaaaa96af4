/*
 * Inflates the guide layout into itself on creation; displayGuidBean then fills its picture, title
 * and description, so one instance can show any guide page.
 */
package com.zalnono.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One guide page: picture, title and description.
 */
class SDAppGuidView(context: Context) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_app_guid, this, true)
    }

    fun displayGuidBean(imageRes: Int, title: String, desc: String) {
        findViewById<ImageView>(R.id.iv_guid_img).setImageResource(imageRes)
        findViewById<TextView>(R.id.tv_guid_title).text = title
        findViewById<TextView>(R.id.tv_guid_desc).text = desc
    }
}
