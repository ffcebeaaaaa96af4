package com.zalnono.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zalnono.ugc.R

/**
 * The bottom share / more sheet of a note or comment: share channels, share picture, copy link, and
 * complaint and block for others' content or delete for one's own.
 */
class SDAllSharedWindow(context: Context, private val listener: UgcShareWindowListener) :
    Dialog(context, R.style.ugc_bottom_dialog) {

    interface UgcShareWindowListener {
        fun onBlock()
        fun onBuildImg()
        fun onCircleShare()
        fun onComplaint()
        fun onCopyUrl()
        fun onDelete()
        fun onQQShare()
        fun onQQZONEShare()
        fun onWeChatShare()
    }

    init {
        setContentView(R.layout.window_all_shared)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val actions = mapOf(
            R.id.tv_share_wechat to listener::onWeChatShare,
            R.id.tv_share_circle to listener::onCircleShare,
            R.id.tv_share_qq to listener::onQQShare,
            R.id.tv_share_qzone to listener::onQQZONEShare,
            R.id.tv_build_img to listener::onBuildImg,
            R.id.tv_copy_url to listener::onCopyUrl,
            R.id.tv_complaint to listener::onComplaint,
            R.id.tv_block to listener::onBlock,
            R.id.tv_delete to listener::onDelete
        )
        for ((id, action) in actions) findViewById<View>(id).setOnClickListener { action() }
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    /** isOwn: the content is the user's own (delete offered), else complaint and block are. */
    fun show(isOwn: Boolean) {
        findViewById<View>(R.id.tv_delete).visibility = if (isOwn) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_complaint).visibility = if (isOwn) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_block).visibility = if (isOwn) View.GONE else View.VISIBLE
        show()
    }
}
