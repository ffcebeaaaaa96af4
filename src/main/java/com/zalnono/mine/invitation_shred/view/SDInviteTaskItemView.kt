/*
 * Shows one invite task as a signed token amount plus a description. The programmatic constructor
 * stores both values before inflating, so `bindViews` renders them at once. The XML constructors
 * inflate with the defaults of 0 and an empty string.
 */
package com.zalnono.mine.invitation_shred.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zalnono.mine.R
import kotlinx.android.synthetic.main.layout_invite_task_item.view.*

class SDInviteTaskItemView : LinearLayout {
    private var context: Context? = null
    private var tokenNum: Int = 0
    private var describe: String = ""

    constructor(mCtx: Context, taskTokenNum: Int, taskDescribe: String) : super(
        mCtx,
        null,
        0
    ) {
        context = mCtx
        // These assignments must happen before `initView`, because `bindViews` reads the fields as
        // soon as inflation finishes.
        describe = taskDescribe
        tokenNum = taskTokenNum
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs, 0) {
        context = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        context = mCtx
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_invite_task_item, this, true)
        bindViews()
    }

    private fun bindViews() {
        // The `%+d` format always prints a sign: 5 becomes "+5", −3 becomes "-3" and 0 becomes
        // "+0".
        tv_task_token.text = String.format("%+d", tokenNum)
        tv_task_describe.text = describe
    }
}
