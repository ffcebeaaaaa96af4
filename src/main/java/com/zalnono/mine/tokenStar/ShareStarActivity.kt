/*
 * Shows a poster image whose URL arrives in the launching intent, and offers sharing it to a
 * WeChat chat or timeline, saving it locally, or closing. initView binds the click handlers and
 * starts the image load. Each share or save handler takes the poster view as currently drawn,
 * passes it through AppCacheUtil.captureView, and hands the result onward.
 */
package com.zalnono.mine.tokenStar

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.common.util.ActivityStyleUtil
import app.common2.AppCacheUtil
import app.common2.ImageLoader2
import app.share2.WechatShare
import com.zalnono.common.BaseActivity
import com.zalnono.mine.R

class ShareStarActivity : BaseActivity() {
    /**
     * Read lazily, on first use in initView; null when the extra is missing.
     */
    private val postImgUrl by lazy {
        intent.getStringExtra("post_img_url")
    }

    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_share_we_chat).setOnClickListener(this::shareToWeChat)
        findViewById<TextView>(R.id.tv_share_circle).setOnClickListener(this::shareToCircle)
        findViewById<TextView>(R.id.tv_save_local).setOnClickListener(this::saveToLocal)
        findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener(this::onCancelShareClick)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onCloseClick)
    }

    override fun getLayoutId(): Int = R.layout.activity_share_star_layout

    private fun shareToWeChat(view: View) {
        // The capture happens at click time, so it reflects what the view shows then.
        val convertViewToBitmap = AppCacheUtil.captureView(findViewById<ImageView>(R.id.iv_poster))
        WechatShare.getInstance().shareImageToSession(convertViewToBitmap)
    }

    private fun shareToCircle(view: View) {
        val convertViewToBitmap = AppCacheUtil.captureView(findViewById<ImageView>(R.id.iv_poster))
        WechatShare.getInstance().shareImageToTimeline(convertViewToBitmap)
    }

    private fun saveToLocal(view: View) {
        val convertViewToBitmap = AppCacheUtil.captureView(findViewById<ImageView>(R.id.iv_poster))
        AppCacheUtil.saveBitmap(mContext, convertViewToBitmap)
    }

    /**
     * Cancel and close both just finish the activity.
     */
    private fun onCancelShareClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * The loader's return value is ignored, hence the suppression.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        ActivityStyleUtil.setup(this)
        bindClickListeners()
        ImageLoader2.loadHighPriority(
            findViewById<ImageView>(R.id.iv_poster),
            mContext,
            Uri.parse(postImgUrl ?: "")
        )
    }

    override fun getTitleLayoutId(): Int = 0
}
