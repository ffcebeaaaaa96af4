/*
 * Shows a shareable shop card for a member passed in as JSON. It fetches share data through
 * MineViewModel, then downloads the QR code and sign images off the main thread. The user can send
 * a snapshot of the card through WechatShare or save it locally. initView registers the LiveData
 * observer and click handlers before filling in the name and avatar and starting the fetch. Both
 * image downloads are held in one CompositeDisposable that is cleared on destroy.
 */
package com.zalnono.mine.shared

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.common.BuriedPointTracker
import app.common2.ToastUtils
import app.common2.AppCacheUtil
import app.core.common.util.BlurUtil
import app.common2.ImageLoader2
import app.http.util.JsonUtils
import app.share2.WechatShare
import com.zalnono.common.BaseActivity
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.resp.SDPrincipalSharedResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SDMyShopSharedActivity:BaseActivity() {

    private var sharedResp:SDPrincipalSharedResp?=null
    private var shareBitmap:Bitmap?= null
    private var blurBitmap:Bitmap?=null
    /**
     * Holds both image download subscriptions so onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()

    private val mineViewModel:MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }
    /**
     * Parsed on first access from the "memberInfo" intent extra; a missing extra is passed to
     * JsonUtils as an empty string.
     */
    private val memberInfo:MemberInfo by lazy {
        JsonUtils.fromJsonString(intent.getStringExtra("memberInfo")?:"",MemberInfo::class.java)
    }
    private val shopBgUrl = "https://mall-assets.example/1626762547976.jpg"

   override fun getLayoutId(): Int = R.layout.activity_my_shop_shared

    override fun getTitleLayoutId(): Int =0

    override fun initView() {
        // The observer must be registered before loadShopInfo starts the fetch, so the response
        // reaches onSharedResp.
        bindListeners()
        loadShopInfo()
    }
     //加载基础信息
    private fun loadShopInfo() {
        // For example, the nickname "Ann" gives "Ann的店铺".
        val text = memberInfo.nickName + "的店铺"
        ImageLoader2.loadRounded(findViewById(R.id.tv_shop_avatar), this, memberInfo.avatar)
        findViewById<TextView>(R.id.tv_shop_name).text = text
        // The loading indicator shown here is hidden in onSharedResp on both success and failure.
        showLoading()
        memberInfo?.let {
            mineViewModel.fetchSceneModel(it.id.toString())
        } ?: mineViewModel.fetchSceneModel(null)
    }
    private fun bindListeners() {
        mineViewModel.principalShared.observe(this,this::onSharedResp)
        findViewById<TextView>(R.id.tv_share_we_chat).setOnClickListener(this::onShareWeChatClick)
        findViewById<TextView>(R.id.tv_share_circle).setOnClickListener(this::onShareCircleClick)
        findViewById<TextView>(R.id.tv_save_local).setOnClickListener(this::onSaveLocalClick)
        findViewById<TextView>(R.id.tv_cancel_share).setOnClickListener(this::onCancelClick)
    }
    private fun onSharedResp(it: SDPrincipalSharedResp) {
        hideLoading()
        if (it.isSuccess){
            // A successful response is expected to carry a non-null qrcode; the !! throws if it
            // does not.
            loadQrCode(it.qrcode!!)
            // sharedResp must be assigned before loadSignImage, which reads signUrl from it.
            sharedResp = it
            loadSignImage()
        }else{
            ToastUtils.showToast(it.errorMsg)
        }
    }
    /**
     * 下载解析后的二维码
     */
    @SuppressLint("CheckResult")
    private fun loadQrCode(url: String) {
        // fetchBitmapSync blocks, so map runs on the io scheduler and the bitmap is delivered on
        // the main thread for the ImageView. Errors are only logged, leaving the QR view empty.
        disposables.add(Observable.just(url)
            .map(this::createQrBitmap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showQrCode, { Log.w("SDMyShopSharedActivity", it) }))
    }
    private fun createQrBitmap(it: String): Bitmap {
        return ImageLoader2.fetchBitmapSync(mContext,it)
    }

    private fun showQrCode(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)
    }

    @SuppressLint("CheckResult")
    private fun loadSignImage() {
        val signBitmapSync = sharedResp!!.signUrl
        // Runs independently of the QR download, so either image may appear first.
        disposables.add(Observable.just(signBitmapSync)
            .map (this::createSignBitmap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::showShareImages, { Log.w("SDMyShopSharedActivity", it) }))
    }
    private fun createSignBitmap(it: String): Bitmap {
        return ImageLoader2.fetchBitmapSync(mContext,it)
    }

    private fun showShareImages(bitmap: Bitmap) {
        ImageLoader2.loadBitmapRounded(findViewById(R.id.iv_share_img),mContext,bitmap,8F)
        // The same bitmap is shown twice: sharp with corner radius 8 as the card image, and
        // blurred at radius 20 with square corners as the background.
        val blurBitmap = BlurUtil.fastblur(mContext, bitmap, 20)
        ImageLoader2.loadBitmapRounded(findViewById(R.id.iv_img_bg),mContext,blurBitmap,0F)
    }

    private fun onShareWeChatClick(view: View) {
        // The snapshot is taken at click time, so it lacks any image whose download has not
        // finished yet.
        val captureView = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_content))
        WechatShare.getInstance().shareImageToSession(captureView)
        // Each share or save handler logs the member id with its own fixed code.
        BuriedPointTracker.logShareStore(memberInfo.id.toString(),"5")
    }

    private fun onShareCircleClick(view: View) {
        val captureView = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_content))
        WechatShare.getInstance().shareImageToTimeline(captureView)
        BuriedPointTracker.logShareStore(memberInfo.id.toString(),"6")
    }

    private fun onSaveLocalClick(view: View) {
        val captureView = AppCacheUtil.captureView(findViewById<RelativeLayout>(R.id.rl_content))
        AppCacheUtil.saveBitmap(mContext,captureView)
        BuriedPointTracker.logShareStore(memberInfo.id.toString(),"7")
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Disposes pending downloads so their callbacks never touch views of a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
