/*
 * Collects an avatar, a nickname and an optional invite code after login, saves them, then opens
 * the home screen. Tapping the avatar checks storage permission, opens the photo picker for a
 * result, compresses the chosen file and uploads it through the view model. The uploadUrl observer
 * stores the returned URL in avatarUrl. The Next button is enabled only while the nickname and
 * avatarUrl are both non-empty. onNextPress sends updateUserInfo; on success fetchMemberInfo runs,
 * and its observer caches the member JSON and opens home, while the observers hide the loading
 * indicator each request shows.
 */
package com.zalnono.mine.login.new_login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.PathItem
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R

import app.common2.AppCacheUtil
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.core.common.util.UriUtils
import app.http.util.JsonUtils
import app.router.Router
import kotlinx.android.synthetic.main.activity_base.*

import kotlinx.android.synthetic.main.activity_personal_info_by_login.*


import java.io.File
import org.jetbrains.anko.backgroundColor

class SDPersonalInfoByLoginActivity : BaseActivity() {

  private val memberAvatar: String? by lazy {
    intent.getStringExtra("member_avatar")
  }

  private val memberNickname: String? by lazy {
    intent.getStringExtra("member_nickname")
  }

  private val viewModel: MineViewModel by lazy {
    ViewModelProvider(this)[MineViewModel::class.java]
  }

  /**
   * Current avatar URL: seeded from the intent in initView, replaced by each successful upload,
   * and sent with updateUserInfo.
   */
  private var avatarUrl: String? = ""

  companion object {
    /**
     * Separate codes keep the picker result and the permission result apart in their callbacks.
     */
    const val PICK_IMAGE_REQUEST_CODE = 1000
    const val PERMISSION_REQUEST_CODE = 101
  }

  /**
   * The invite code is not checked, so the button can be enabled with it empty. Both error labels
   * are hidden on every call, so any edit clears the errors from the last submit.
   */
  private fun refreshNextButton() {
    if (et_nick_name.text.toString().isNotEmpty() && !TextUtils.isEmpty(avatarUrl)) {
      tv_info_next.setBackgroundResource(R.drawable.black_radius_24)
      tv_info_next.isEnabled = true
    } else {
      tv_info_next.setBackgroundResource(R.drawable.gray_24_radius_bg)
      tv_info_next.isEnabled = false
    }
    tv_error_message.visibility = View.GONE
    tv_invite_code_error_message.visibility = View.GONE
  }

  private fun bindListeners() {
    ll_back.setOnClickListener { finish() }
    avatar_card_view.setOnClickListener {
      // When permission is missing, the check only requests it and returns false; the picker is
      // then opened from onRequestPermissionsResult.
      if (checkStoragePermission()) {
        openImagePicker()
      }
    }
    et_nick_name.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        refreshNextButton()
      }
    })
    // The button state does not depend on the invite code; this watcher mainly clears the error
    // labels as the code is edited.
    et_invite_code.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      override fun afterTextChanged(s: Editable?) {
        refreshNextButton()
      }
    })
    viewModel.uploadUrl.observe(this) {
      hideLoading()
      // An empty URL counts as a failed upload; avatarUrl is left unchanged, so the earlier avatar
      // still counts.
      if (TextUtils.isEmpty(it)) {
        ToastUtils.showToast("头像上传失败!")
      } else {
        showAvatar(it)
      }
    }

    // On success the loading indicator stays up through fetchMemberInfo and is hidden by the
    // memberInfo observer.
    viewModel.updateInfoResult.observe(this) {
      if (it.isSuccess) {
        fetchMemberInfo()
      } else {
        hideLoading()
        // 30003邀请码错误
        if (it.errorCode == 30003) {
          tv_error_message.visibility = View.GONE
          tv_invite_code_error_message.visibility = View.VISIBLE
          tv_invite_code_error_message.text = it.errorMsg
        } else if (it.errorCode == 30001 || it.errorCode == 30002) {
          tv_invite_code_error_message.visibility = View.GONE
          tv_error_message.visibility = View.VISIBLE
          tv_error_message.text = it.errorMsg
        } else {
          ToastUtils.showToast(it.errorMsg)
        }
      }
    }

    viewModel.memberInfo.observe(this) {
      hideLoading()
      if (it.isSuccess) {
        // The member result is saved as JSON under "userInfo" before home is opened; this activity
        // is not finished here.
        KvStore.putString("userInfo", JsonUtils.toJson(it))
        Router.open(RouteConstants.HOME_ACTIVITY, this)
      } else {
        ToastUtils.showToast(it.errorMsg)
      }
    }
  }

  private fun fetchMemberInfo() {
    // Uses the userId already held in KvStore, not anything entered on this screen.
    val userId = KvStore.getString("userId")
    viewModel.fetchMemberInfo(userId)
  }

  private fun openImagePicker() {
    val params = LinkedHashMap<String, Any>()
    // Asks the picker for one image and no video; onActivityResult drops any list that does not
    // hold exactly one item.
    params["is_only_picker"] = true
    params["is_need_video"] = false
    params["limit_size"] = 1
    Router.openForResult(RouteConstants.PHOTO_PICKER_ACTIVITY, this, params, PICK_IMAGE_REQUEST_CODE)
  }

  private fun showAvatar(url: String) {
    avatarUrl = url
    iv_avatar_info.let {
      ImageLoader2.loadRounded(it, this, url, R.mipmap.user_default_icon)
    }
    refreshNextButton()
  }


  override fun getLayoutId(): Int {
    return R.layout.activity_personal_info_by_login
  }

  override fun getTitleLayoutId(): Int {
    return R.layout.public_title_layout
  }

  override fun initView() {
    // Seeding from the intent lets a user who already has an avatar press Next without uploading.
    avatarUrl = memberAvatar

    // Listeners are bound before the nickname is filled in, so the setText below fires the watcher
    // and refreshes the button again.
    bindListeners()
    refreshNextButton()

    if (TextUtils.isEmpty(avatarUrl)) {
      ImageLoader2.loadResourceRounded(
          iv_avatar_info,
          this,
          R.mipmap.user_default_icon,
          resources.getDimension(R.dimen.dp_80)
      )
    } else {
      // Only the initial display is set here; a later upload is loaded through showAvatar.
      ImageLoader2.loadUrlWithRadius(iv_avatar_info, this, avatarUrl, resources.getDimension(R.dimen.dp_80))
    }
    if (!TextUtils.isEmpty(memberNickname))
      et_nick_name.setText(Editable.Factory.getInstance().newEditable(memberNickname))
    avatar_card_view.isSelected = false
    tv_error_message.visibility = View.GONE
    base_toolbar.backgroundColor = resources.getColor(R.color.login_main_color)
  }


  /*动态申请权限*/
  fun checkStoragePermission(): Boolean {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        // 如果用户之前拒绝过权限，这里可以显示解释
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
      } else {
        // 否则，直接申请权限
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
      }
      // Both branches request the same permission and return false, so the caller does not open
      // the picker on this tap.
      return false
    }
    return true
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      val photoList = data?.getParcelableArrayListExtra<PathItem>("choose_img_item")
      if (photoList == null || photoList.size != 1)
        return

      val item = photoList[0]
      val uri = Uri.parse(item.path)
      // The URI is turned into a file path, and the file is compressed with luBanPicture before
      // upload. The loading indicator stays up until the uploadUrl observer hides it.
      val file = File(UriUtils.getPath(mContext, uri))
      viewModel.uploadImage(AppCacheUtil.luBanPicture(mContext, file))
      showLoading()
    }
  }


  fun onNextPress(view: View) {
    showLoading()
    // Passes null as the second argument; the invite code is sent as typed, even when empty.
    viewModel.updateUserInfo(
        avatarUrl,
        null,
        et_nick_name.text.toString(),
        et_invite_code.text.toString()
    )
  }


  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PERMISSION_REQUEST_CODE) {
      // Opens the picker for each granted entry; only one permission is requested, so this runs at
      // most once.
      for (i in permissions.indices){
        // 用户同意了权限
        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          openImagePicker()
        }
      }
    }
  }
}
