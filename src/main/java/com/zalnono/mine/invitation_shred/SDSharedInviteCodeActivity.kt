/*
 * Shows the user's invitation poster (avatar, nickname, invite code and QR code) with buttons to
 * copy the share text, save the poster or share it to WeChat. loadData requests member info and
 * the invitation code together, and the two LiveData observers fill the poster as each result
 * arrives. Saving and both share actions capture the rl_share_layout view as a bitmap, so they
 * include whatever has loaded by that moment.
 */
package com.zalnono.mine.invitation_shred

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zalnono.common.BaseActivity
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.resp.SDInvitationCodeResp
import com.zalnono.ui.StrokeTextView
import app.common.PermissionHelper
import app.common.util.CommonUtil
import app.common2.AppCacheUtil
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.core.common.util.QrCodeUtil
import app.share2.WechatShare

class SDSharedInviteCodeActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }

    companion object{
        /**
         * Links the storage permission request in saveQrImage to its result in
         * onRequestPermissionsResult.
         */
        val PERMISSION_REQUEST_CODE: Int = 100
    }

    override fun initView() {
        setupTitle()
        initListeners()
        observeData()
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shared_invite_code
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.public_title_layout
    }

    override fun getTitleBarColor() =  R.color.bg_19_color

    private fun loadData(){
        // Only onMemberInfoLoaded hides this loading indicator; the invitation code result does
        // not.
        showLoading()
        viewModel.fetchMemberInfo(null)
        viewModel.fetchInvitationCode()
    }

    private fun setupTitle(){
        val layoutParam = findViewById<ImageView>(R.id.iv_back).layoutParams
        layoutParam.width = DensityUtils.dpToPx(this, 12f)
        layoutParam.height = DensityUtils.dpToPx(this, 24f)
        findViewById<ImageView>(R.id.iv_back).layoutParams = layoutParam
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.ico_white_back)

        findViewById<TextView>(R.id.tv_title_content).setText(resources.getString(R.string.share_invitation_code_str))
        findViewById<TextView>(R.id.tv_title_content).setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun initListeners() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.tv_copy_invite_code).setOnClickListener {
            onCopyCodeClick(it)
        }
        findViewById<TextView>(R.id.tv_save_local).setOnClickListener {
            onSaveLocalClick(it)
        }
        findViewById<TextView>(R.id.tv_share_we_chat).setOnClickListener {
            onShareWeChatClick(it)
        }
        findViewById<TextView>(R.id.tv_share_circle).setOnClickListener {
            onShareCircleClick(it)
        }
    }

    private fun observeData(){
        viewModel.memberInfo.observe(this){
            onMemberInfoLoaded(it)
        }
        viewModel.invitationCode.observe(this){
            onInvitationCodeLoaded(it)
        }
    }

    /**
     * 保存文件
     */
    private fun saveQrImage(){
        // Saves only when PermissionHelper reports that the storage permission is held; otherwise
        // the outcome of the request arrives in onRequestPermissionsResult, which calls this
        // method again.
        if (PermissionHelper.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                PERMISSION_REQUEST_CODE
            )
        ) {
            val bitmap = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_share_layout))
            AppCacheUtil.saveBitmap(mContext, bitmap)
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onCopyCodeClick(view: View) {
        // Copies shareInfo from the last loaded invitation code; before any result has arrived it
        // shows a retry toast instead.
        viewModel.invitationCode.value?.let {
            CommonUtil.copyToClipboardWithToast(
                it.shareInfo, this,
                "已复制邀请码，快分享给朋友吧"
            )
        } ?: run {
            Toast.makeText(this, "稍后再试", Toast.LENGTH_SHORT).show()
        }
    }

    fun onSaveLocalClick(view: View) {
        saveQrImage()
    }

    fun onShareWeChatClick(view: View) {
        val bitmap = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_share_layout))
        WechatShare.getInstance().shareImageToSession(bitmap)
        // Reports the poster share to the view model right after the bitmap is handed to
        // WechatShare; the timeline share does the same.
        viewModel.sharePosterCallback()
    }

    fun onShareCircleClick(view: View) {
        val bitmap = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_share_layout))
        WechatShare.getInstance().shareImageToTimeline(bitmap)
        viewModel.sharePosterCallback()
    }

    private fun generateQrCode(url: String){
        // The QR bitmap is sized to the ImageView's current width in pixels, so it matches the
        // view only after layout has measured it.
        val imageWidth = findViewById<ImageView>(R.id.iv_share_qr).width
        var qr = QrCodeUtil.createQrCode(url, imageWidth)
        findViewById<ImageView>(R.id.iv_share_qr).setImageBitmap(qr)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each granted permission in the result calls saveQrImage again, which re-checks the
        // permission before capturing; denied results do nothing.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    saveQrImage()
                }
            }
        }
    }

    fun onMemberInfoLoaded(memberInfo: MemberInfo) {
        hideLoading()
        // Failed results leave the avatar and nickname views unchanged.
        if (memberInfo.isSuccess) {
            ImageLoader2.loadRounded(findViewById(R.id.iv_member_avatar), this, memberInfo.avatar)
            findViewById<TextView>(R.id.tv_memner_nickname).text = memberInfo.nickName
        }
    }

    fun onInvitationCodeLoaded(invitationCode: SDInvitationCodeResp) {
        if (invitationCode.isSuccess) {
            // A successful result must carry non-null qrCodeUrl and invitationCode, because !!
            // throws otherwise; the code text is drawn into the poster's StrokeTextView.
            val qrCodeUrl = invitationCode.qrCodeUrl!!
            generateQrCode(qrCodeUrl)
            findViewById<StrokeTextView>(R.id.st_ivited_code).setText(invitationCode.invitationCode!!)
        }
    }
}
