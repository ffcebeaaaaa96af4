/*
 * Hosts a JavaScript-bridge web page for a topic and handles the page's requests in native code.
 * The page URL comes from the "web_url" extra or, without it, from an activity-detail request to
 * SDWebPageViewModel. loadWebPage then appends the stored token, the topic id and a computed safe
 * height before loading. Bridge handlers close the screen, open a share sheet whose callbacks send
 * shareBean to WeChat or QQ, start publishing, open a UGC detail, or launch the photo picker.
 * Picked images are uploaded one at a time through the view model's uploadResult observer, and the
 * collected URLs are then passed back to the page through evaluateJavascript.
 */
package com.zalnono.app_web

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zalnono.app_web.bean.SDHuaTiSharedBean
import com.zalnono.app_web.bean.SDOpenPickerBean
import com.zalnono.app_web.bean.SDUgcBean
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.PathItem
import com.zalnono.common.bean.SavePublishBean
import app.common2.AppCacheUtil
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.SessionStore
import app.common2.ToastUtils
import app.core.common.util.UriUtils
import app.http.util.JsonUtils
import app.router.Router
import app.share.SharePopupWindow
import app.share2.QqShare
import app.share2.WechatShare
import com.github.lzyzsd.jsbridge.CallBackFunction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_web_view.*
import java.io.File
import java.net.URLEncoder

class SDWebViewActivity : BaseActivity(), SharePopupWindow.ShareListener {
  /**
   * Non-null when the launching intent supplies a page URL, in which case initView skips the
   * network lookup.
   */
  private val webUrl by lazy { intent.getStringExtra("web_url") }
  private val topicIdLazy by lazy { intent.getStringExtra("topicId") }
  /**
   * Falls back to empty so openPublish can test isNotEmpty without a null check.
   */
  private val htDetailLazy by lazy { intent.getStringExtra("ht_detail") ?: "" }
  private val userIdLazy by lazy { KvStore.getString("userId") }
  private val shareDialogLazy by lazy { SharePopupWindow(this, this) }
  private val viewModelLazy by lazy { ViewModelProvider(this).get(SDWebPageViewModel::class.java) }
  private val tokenLazy by lazy { KvStore.getString("token") }
  /**
   * Set by showShareDialog from the page's JSON and read by all four share callbacks; null until
   * the page has asked to share.
   */
  private var shareBean: SDHuaTiSharedBean? = null
  /**
   * The picker result; uploadIndex below is the position of the image being uploaded, and
   * uploadedUrls collects only successful uploads, so it can hold fewer entries than this list.
   */
  private var selectedImages: ArrayList<PathItem>? = arrayListOf()
  private var uploadedUrls: ArrayList<String> = arrayListOf()
  private var uploadIndex = 0
  /**
   * Filled from the fetched topic detail as JSON or from the "ht_detail" extra, and handed to
   * SessionStore when publishing without a saved draft.
   */
  private var htDetail: String? = null
  /**
   * Keeps the last openPicker JSON so the picker can be reopened after the permission dialog
   * returns.
   */
  private var pickerParams = ""
  /**
   * Base page URL without query string; loadWebPage appends the parameters to it.
   */
  private var url = ""

  companion object {
    const val TAG = "web"
    /**
     * These request codes separate picker results in onActivityResult from permission results in
     * onRequestPermissionsResult.
     */
    const val PICKER_REQUEST_CODE = 1032
    const val PERMISSION_REQUEST_CODE = 101
  }
  override fun getLayoutId(): Int = R.layout.activity_web_view

  override fun getTitleLayoutId(): Int = 0

  @SuppressLint("CheckResult")
  override fun onWeChatShare() {
    if (shareBean == null || shareBean?.thumb.isNullOrEmpty()) {
      ToastUtils.showToast("分享的照片不存在!")
    } else {
      // The bitmap loads on the io scheduler and the share call runs on the main thread; the
      // dialog is dismissed right away without waiting for the image.
      Observable.just(shareBean?.thumb)
          .map { ImageLoader2.loadBitmapWithFallback(mContext, it) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { bmp ->
            WechatShare.getInstance().shareWebpageToSession(
                shareBean?.webpageUrl!!, shareBean?.title!!, shareBean?.description!!, bmp, false
            )
          }
    }
    shareDialogLazy.dismiss()
  }

  @SuppressLint("CheckResult")
  override fun onCircleShare() {
    if (shareBean == null || shareBean?.thumb.isNullOrEmpty()) {
      ToastUtils.showToast("分享的照片不存在!")
    } else {
      Observable.just(shareBean?.thumb)
          .map { ImageLoader2.loadBitmapWithFallback(mContext, it) }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { bmp ->
            WechatShare.getInstance().shareWebpageToTimeline(
                shareBean?.webpageUrl!!, shareBean?.title!!, shareBean?.description!!, bmp, false
            )
          }
    }
    shareDialogLazy.dismiss()
  }

  /**
   * QQ receives the thumb URL itself, so unlike the WeChat paths no bitmap is loaded first.
   */
  override fun onQQShare() {
    if (shareBean == null || shareBean?.thumb.isNullOrEmpty()) {
      ToastUtils.showToast("分享的照片不存在!")
    } else {
      QqShare.getInstance().shareWebpage(
          this,
          shareBean?.webpageUrl!!,
          shareBean?.title!!,
          shareBean?.description!!,
          shareBean?.thumb!!
      )
    }
    shareDialogLazy.dismiss()

  }

  override fun onQQZONEShare() {
    if (shareBean == null || shareBean?.thumb.isNullOrEmpty()) {
      ToastUtils.showToast("分享的照片不存在!")
    } else {
      QqShare.getInstance().shareWebpageToQzone(
          this,
          shareBean?.webpageUrl!!,
          shareBean?.title!!,
          shareBean?.description!!,
          shareBean?.thumb!!
      )
    }
    shareDialogLazy.dismiss()

  }

  /**
   * initWebView and initListener run before any load, so settings and bridge handlers are in place
   * when the page starts.
   */
  override fun initView() {
    initWebView()
    initListener()
    if (webUrl != null) {
      url = webUrl!!
      loadWebPage()
    } else {
      // Without a URL extra the page waits for the topic detail. A failed response or a null
      // topicPNumRespDTO leaves the web view unloaded.
      viewModelLazy.activityDetail.observe(this) {
        Log.d(TAG, "[请求结束]: --->" + it.topicPNumRespDTO)
        if (it.isSuccess) {
          it.topicPNumRespDTO?.let { bean ->
            url = bean.url!!
            htDetail = JsonUtils.toJson(it.topicPNumRespDTO!!)
            loadWebPage()
          }
        }
      }
      viewModelLazy.loadActivityDetail(topicIdLazy)
    }
  }

  /**
   * Bridge handler for "openPicker". Its callback function is ignored, and results reach the page
   * later through notifyUploadComplete.
   */
  private val result = { data: String, _: CallBackFunction ->
    Log.d(TAG, "initListener: [openPicker] ---->" + data)
    // 打开图片选择器
    openPicker(data)
  }

  private fun initListener() {
    root_web_view.registerHandler("goToBack") { data, function ->
      Log.d(TAG, "initListener: [goToBack] --->" + data)
      finish()
    }
    root_web_view.registerHandler("shareWebPage") { data, function ->
      Log.d(TAG, "initListener: [shareWebPage] --->" + data)
      showShareDialog(data)
    }
    root_web_view.registerHandler("publishNote") { data, _ ->
      Log.d(TAG, "initListener: [publishNote] --->" + data)
      openPublish()
    }
    root_web_view.registerHandler("goToNoteDetail") { data, function ->
      Log.d(TAG, "initListener: [goToNoteDetail] ---->" + data)
      openUgcDetail(data)
    }
    root_web_view.registerHandler("openPicker", result)
    // Drives the sequential upload. Each response, success or failure, advances uploadIndex, and
    // the next upload starts only here, so one upload is in flight at a time. Example: three
    // images with the second failing give uploadIndex 1, 2, 3 and two URLs; at 3 >= 3 loading is
    // hidden and the page is notified.
    viewModelLazy.uploadResult.observe(this) { resp ->
      if (resp.isSuccess) {
        uploadedUrls.add(resp.url!!)
      }
      uploadIndex++
      if (uploadIndex >= selectedImages!!.size) {
        // 全部上传完成
        if (uploadedUrls.isNotEmpty()) ToastUtils.showToast("上传图片成功") else ToastUtils.showToast("上传图片失败")
        hideLoading()
        notifyUploadComplete()
      } else {
        // 继续上传下一张
        uploadImage(selectedImages!![uploadIndex].path)
      }
    }
  }

  /**
   * Parses the page's JSON into SDUgcBean and forwards only ugcId and ugcType as router
   * parameters.
   */
  private fun openUgcDetail(data: String) {
    val map = mutableMapOf<String, Any?>()
    JsonUtils.fromJsonString(data, SDUgcBean::class.java).apply {
      map["ugcId"] = ugcId
      map["ugcType"] = ugcType
    }
    Log.d(TAG, "[goToUgcDetail] ---> $map")
    Router.open(RouteConstants.UGC_DETAIL_ACTIVITY, mContext as FragmentActivity, map)
  }

  /**
   * A stored "pub_save_bean" draft takes priority, and its images, goods, content and topic go to
   * the publish screen. Otherwise the pending topic is set in SessionStore and the publish screen
   * opens with only the source tag.
   */
  private fun openPublish() {
    // The intent extra overrides any htDetail taken from the fetched topic detail.
    if (htDetailLazy.isNotEmpty()) {
      htDetail = htDetailLazy
    }
    // Clearing first means the draft branch opens with no pending topic left from earlier.
    SessionStore.clearPendingTopic()
    val publishString = KvStore.getString("pub_save_bean")
    if (!publishString.isNullOrEmpty()) {
      val bean = JsonUtils.fromJsonString<SavePublishBean>(
          publishString,
          SavePublishBean::class.java
      )
      Router.open(
          RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this,
          mapOf(
              "choose_img_item" to bean.selectImage,
              "sign_goods_list" to bean.signGoods,
              "ugc_content" to bean.content,
              "ugc_ht" to bean.ht,
              "page_from" to "Topic_page"
          )
      )
    } else {
      SessionStore.setPendingTopic(htDetail)
      Router.open(
          RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this,
          mapOf(
              "page_from" to "Topic_page"
          )
      )
    }
  }

  private fun evaluateJs(jsScript: String) {
    root_web_view.evaluateJavascript(jsScript, null)
  }

  /**
   * Only passes the received title on to the default handling.
   */
  private class TitleChromeClient : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
      // todo 拿到了标题，可以根据标题改变
      super.onReceivedTitle(view, title)
    }
  }

  private fun showShareDialog(data: String) {
    shareBean = JsonUtils.fromJsonString(data, SDHuaTiSharedBean::class.java)
    shareDialogLazy.showAtBottom()
  }

  /**
   * Back walks the web history first and leaves the activity only when there is no earlier page.
   */
  override fun onBackPressed() {
    if (root_web_view.canGoBack()) {
      root_web_view.goBack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * When permission is missing this returns without opening the picker, and the grant callback
   * later calls this method again with pickerParams.
   */
  private fun openPicker(params: String) {
    pickerParams = params
    // Check and request storage permission
    if (checkStoragePermission()) {
      val cparams = JsonUtils.fromJsonString(params, SDOpenPickerBean::class.java)
      val map = mutableMapOf<String, Any?>()
      map["is_only_picker"] = true
      map["is_need_video"] = false
      // maxNum from the page's JSON caps how many images the picker allows.
      map["limit_size"] = cparams.maxNum
      Router.openForResult(
          RouteConstants.PHOTO_PICKER_ACTIVITY, this, map,
          PICKER_REQUEST_CODE
      )
    }
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
      // Earlier selection and upload progress are reset before the first upload. A missing or
      // empty list starts nothing and shows no loading.
      selectedImages = data?.getParcelableArrayListExtra("choose_img_item")
      uploadIndex = 0
      uploadedUrls.clear()
      if (selectedImages != null && selectedImages!!.size > 0) {
        showLoading()
        uploadImage(selectedImages!![uploadIndex].path)
      }
    }
  }

  /**
   * Picker paths are URI strings. They are resolved to a file path, compressed through
   * AppCacheUtil and handed to the view model, and the answer arrives at the uploadResult
   * observer.
   */
  private fun uploadImage(path: String) {
    // 从 URI 转换为 File
    val uri = android.net.Uri.parse(path)
    val realPath = UriUtils.getRealPath(this, uri)
    val file = File(realPath)
    viewModelLazy.uploadImage(AppCacheUtil.compressImage(this, file))
  }

  private fun initWebView() {
    val webSettings = root_web_view.settings
    if (webSettings != null) {
      webSettings.javaScriptEnabled = true
      webSettings.setBuiltInZoomControls(true)
      webSettings.useWideViewPort = true
      webSettings.loadWithOverviewMode = true
      webSettings.setSupportZoom(false)
      webSettings.domStorageEnabled = true
      webSettings.databaseEnabled = true
      webSettings.allowContentAccess = true
      webSettings.allowFileAccess = true
    }
    root_web_view.webChromeClient = TitleChromeClient()
  }

  private fun loadWebPage() {
    // Half the screen height minus 50; a screen height of 2400 gives 1150.
    val safeHeight = (DensityUtils.getScreenHeight(this) / 2.0f - 50).toInt()
    // Only the token is URL-encoded; the base url, topic id and height are inserted as they are,
    // and the format adds its own "?" after url.
    val loadUrl = String.format(
        "%s?token=%s&topicid=%s&safeheight=%d",
        url, URLEncoder.encode(tokenLazy, "UTF-8"), topicIdLazy, safeHeight
    )
    // Logs the base URL only, not loadUrl with its token.
    Log.d(TAG, "afterView: web ---> $url")
    root_web_view.loadUrl(loadUrl)
  }

  override fun onResume() {
    super.onResume()
    // Calls the page's onRefreshMyTeam on every resume, including the first, when the page may
    // still be loading.
    evaluateJs("javascript:onRefreshMyTeam()")
  }

  /**
   * Returns true only if READ_EXTERNAL_STORAGE is already granted. Otherwise both branches request
   * it and return false, and onRequestPermissionsResult takes over.
   */
  private fun checkStoragePermission(): Boolean {
    if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    ) {
      return true
    } else {
      if (ActivityCompat.shouldShowRequestPermissionRationale(
              this,
              Manifest.permission.READ_EXTERNAL_STORAGE
          )
      ) {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE
        )
      } else {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE
        )
      }
      return false
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String?>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Each granted entry reopens the picker with the saved params.
    if (requestCode == PERMISSION_REQUEST_CODE) {
      for (i in permissions.indices) {
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          openPicker(pickerParams)
        }
      }
    }
  }

  /**
   * Sends the successful URLs to the page's onUploadImageLenster as one comma-joined string
   * literal.
   */
  private fun notifyUploadComplete() {
    evaluateJs(
        "javascript:onUploadImageLenster('${uploadedUrls.joinToString(",")}')"
    )
  }
}
