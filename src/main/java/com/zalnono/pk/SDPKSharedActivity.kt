/*
 * Builds a shareable card showing a user's pick in a red/blue PK topic. initView parses two JSON
 * intent extras into a comment model and a topic model. If either one is missing, it shows a
 * non-cancelable dialog and finishes. Otherwise it binds the text, draws the QR code and starts
 * two background image loads. Each load stores its bitmap on the main thread and calls
 * composeShareImage, which draws only once both bitmaps are present, so the order they finish in
 * does not matter. The share and save buttons capture rl_content as a bitmap at the moment of the
 * click.
 */
package com.zalnono.pk

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.appcompat.app.AlertDialog

import app.common2.AppCacheUtil
import app.core.common.util.BlurUtil
import app.common2.ImageLoader2
import app.core.common.util.QrCodeUtil
import app.http.util.JsonUtils
import app.share2.WechatShare
import app.common.BuriedPointTracker
import app.shop.PkApiPath
import app.shop.theme.ThemeColors

import com.zalnono.common.BaseActivity
import com.zalnono.pk.model.SDPKItemModel
import com.zalnono.pk.model.SDPkSitCommentModel
import com.zalnono.pk.resp.SDPkTopicResp
import com.zalnono.pk.resp.SDSitPkCommentResp
import com.zalnono.ui.JointBitmapView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_pk_shared.*

/**
 * 选拥红蓝后分享
 */
@SuppressLint("CheckResult")
class SDPKSharedActivity : BaseActivity() {

    // Assigned only in loadShareData; the later !! dereferences rely on the null check there
    // having passed.
    var commentModel: SDPkSitCommentModel? = null
    var itemModel: SDPKItemModel? = null

    // Filled in by the two loads in loadShareImages; composeShareImage waits until both are
    // non-null.
    var redBitmap: Bitmap? = null
    var blueBitmap: Bitmap? = null

    // Holds both image subscriptions; clearing it in onDestroy stops late results from touching
    // the views of a finished activity.
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.activity_pk_shared
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun initView() {
        loadShareData()
        setClickListeners()
    }

    private fun loadShareData() {
        val commentResp = getCommentResp()
        if (commentResp != null) {
            commentModel = SDPkSitCommentModel(commentResp)
        }

        val topicResp = getTopicResp()
        if (topicResp != null) {
            itemModel = SDPKItemModel(topicResp)
        }

        // A missing or unparsable extra leaves its model null; the return keeps bindViews and
        // generateQrCode, which dereference both models with !!, from running.
        if (commentModel == null || itemModel == null) {
            AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setCancelable(false)
                    .setMessage("笔记信息异常")
                    .setPositiveButton("确认") { dialog, which ->
                        dialog.dismiss()
                        finish()
                    }
                    .show()
            return
        }

        bindViews()
        generateQrCode()
    }

    private fun bindViews() {
        val ugcText = commentModel!!.comment
        // Prepends an opening quote mark, so the spans over range 0 to 1 style only that mark: a
        // comment "好" becomes "“好" with just the quote grey and bold. The colour #4D000000 is
        // black at alpha 0x4D.
        val spanStr = SpannableString("“" + ugcText)
        val color = Color.parseColor("#4D000000")
        spanStr.setSpan(ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // 把第一个字体变色
        spanStr.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)// 把第一个字体改为粗体

        // The images are only requested here; their bitmaps arrive later through the
        // subscriptions.
        loadShareImages()
        tv_ugc_content.text = spanStr
        tv_user_name.text = commentModel!!.nickname
        tv_share_title.text = itemModel!!.pkTitle
        // Any sitType other than the red or blue theme value shows empty brackets 「」; a null title
        // on the matched side throws.
        val userSelect = when (commentModel!!.sitType) {
            ThemeColors.ThemeColor.red.value -> itemModel!!.redTitle!!
            ThemeColors.ThemeColor.blu.value -> itemModel!!.blueTitle!!
            else -> ""
        }
        tv_user_selected.text = "选择「${userSelect}」,并展开讲了讲："

        ImageLoader2.loadRounded(iv_user_avatar, mContext, commentModel!!.avatar)
    }

    private fun loadShareImages() {
        // fromCallable runs on the io scheduler, so both the URL read and the fetch happen off the
        // main thread. The empty error handler swallows failures, including a null URL; that
        // bitmap then stays null and the joined image is never drawn.
        disposables.add(Observable.fromCallable { itemModel!!.redImgUrl!! }
                .map {
                    ImageLoader2.fetchBitmap(mContext, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    redBitmap = it
                    composeShareImage()
                }, { }))

        disposables.add(Observable.fromCallable { itemModel!!.blueImgUrl!! }
                .map {
                    ImageLoader2.fetchBitmap(mContext, it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    blueBitmap = it
                    composeShareImage()
                }, { }))
    }

    private fun setClickListeners() {

        // The last tracker argument marks the channel: "5" here, "6" for timeline and "7" for
        // save. A null id passed through ?.toString() becomes the text "null".
        tv_share_we_chat.setOnClickListener {
            val shareImg = AppCacheUtil.captureView(rl_content)
            WechatShare.getInstance().shareImageToSession(shareImg)

            BuriedPointTracker
                    .logShareViewpoint(itemModel?.originData?.id.toString(), commentModel?.originData?.id.toString(), commentModel?.originData?.memberId.toString(), "5")
        }
        tv_share_circle.setOnClickListener {
            val shareImg = AppCacheUtil.captureView(rl_content)
            WechatShare.getInstance().shareImageToTimeline(shareImg)

            BuriedPointTracker
                    .logShareViewpoint(itemModel?.originData?.id.toString(), commentModel?.originData?.id.toString(), commentModel?.originData?.memberId.toString(), "6")
        }
        tv_save_local.setOnClickListener {
            val shareImg = AppCacheUtil.captureView(rl_content)
            AppCacheUtil.saveBitmap(mContext, shareImg)

            BuriedPointTracker
                    .logShareViewpoint(itemModel?.originData?.id.toString(), commentModel?.originData?.id.toString(), commentModel?.originData?.memberId.toString(), "7")
        }
        tv_cancel_share.setOnClickListener {
            finish()
        }
    }

    private fun generateQrCode() {
        val qrcodeUrl = PkApiPath.getBaseUrl() + "/static/app/xwsapp/#/pkshare?id=" + commentModel!!.originData.id
        // post defers the work until after layout so that iv_qr_code.width holds its measured size
        // rather than 0.
        iv_qr_code.post {
            val qrCodeBitmap = QrCodeUtil.createQrCode(qrcodeUrl, iv_qr_code.width)
            iv_qr_code.setImageBitmap(qrCodeBitmap)
        }
    }

    private fun composeShareImage() {
        // The first load to finish returns here; the second one finds both bitmaps set.
        if (redBitmap == null || blueBitmap == null) {
            return
        }

        val bitmap = JointBitmapView.pnewBitmap(this, redBitmap!!, blueBitmap!!)
        ImageLoader2.loadBitmapRounded(iv_share_img, mContext, bitmap, 8f)
        // The same joined bitmap, blurred with radius 20 and not rounded, fills the background.
        ImageLoader2.loadBitmapRounded(iv_img_bg, mContext, BlurUtil.fastblur(mContext, bitmap, 20), 0f)
    }

    private fun getCommentResp(): SDSitPkCommentResp? {
        val json = intent.getStringExtra("pk_commnet_item")
        // A missing extra is passed as an empty string, so the null-or-model result comes from
        // JsonUtils.
        return JsonUtils.fromJsonString(json ?: "", SDSitPkCommentResp::class.java)
    }

    private fun getTopicResp(): SDPkTopicResp? {
        val json = intent.getStringExtra("pk_detail_json")
        return JsonUtils.fromJsonString(json ?: "", SDPkTopicResp::class.java)
    }
}
