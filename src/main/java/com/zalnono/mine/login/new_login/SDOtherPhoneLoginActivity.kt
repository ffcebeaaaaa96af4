/*
 * Collects a phone number and asks LoginPresenter to send an SMS code to it. A successful send
 * opens the code-entry route with the number and the login_from extra. As the user types, the
 * field is grouped as 3-4-4 digits, and the next button and clear icon follow whether the field is
 * empty. When the presenter calls showCaptcha, a slider dialog opens, and its result is passed on
 * to verifyCaptcha. A login_from of "1" swaps the title texts to the phone-binding wording.
 */
package com.zalnono.mine.login.new_login

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.getui.gs.sdk.GsManager
import com.zalnono.common.BaseActivity
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDTelveToBean
import com.zalnono.mine.entity.resp.LoginResp
import app.common2.PhoneInputFormatter
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.router.Router
import app.telveto.TelveToDialog
import h.y.login.LoginPresenter
import h.y.login.LoginView
import org.jetbrains.anko.backgroundColor
import kotlinx.android.synthetic.main.activity_base.*
import org.json.JSONObject

class SDOtherPhoneLoginActivity : BaseActivity(), LoginView, TelveToDialog.TelveToListener {
    private val presenter: LoginPresenter by lazy { LoginPresenter(mContext, this) }
    /**
     * Passed unchanged to the code-entry screen in onSmsSent, which uses it to pick verify or
     * login.
     */
    private val loginFrom by lazy { intent.getStringExtra("login_from") }
    /**
     * Created only when first shown; this activity is its listener, so the slider result arrives
     * in onSliderVerified.
     */
    private val dialog: TelveToDialog by lazy { TelveToDialog(this, R.style.custom_dialog, this) }
    override fun getLayoutId(): Int=R.layout.activity_other_phone_login

    override fun getTitleLayoutId(): Int=R.layout.public_title_layout

    override fun initView() {
        base_toolbar.backgroundColor = resources.getColor(R.color.login_main_color)

        if (loginFrom == "1") {
            findViewById<TextView>(R.id.tv_login_title).text = "绑定手机号"
            findViewById<TextView>(R.id.tv_login_dest).text = "为了你的账户安全，请绑定手机哦"
        }

        bindListeners()

        // Called once at start so the button and clear icon match the field before any typing.
        updateNextButton()
    }

    private fun bindListeners() {
        // The formatter's callback runs updateNextButton on every change, so the button style
        // tracks the text.
        val formatter = PhoneInputFormatter(findViewById<EditText>(R.id.et_phone), object : PhoneInputFormatter.PhoneClearCallback {
           override  fun onTextChanged() {
                updateNextButton()
            }
        })
        // groups the digits as 3-4-4
        formatter.setPattern(intArrayOf(3, 4, 4))
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(formatter)

        findViewById<RelativeLayout>(R.id.rl_input_close).setOnClickListener {
            findViewById<EditText>(R.id.et_phone).setText(null)
        }

        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            finish()
        }
    }

    /**
     * Only changes the look; onNextPress does its own empty check, so a grey button still reaches
     * the presenter if pressed.
     */
    private fun updateNextButton() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text)) {
            findViewById<TextView>(R.id.tv_next).setBackgroundResource(R.drawable.gray_24_radius_bg)
            findViewById<RelativeLayout>(R.id.rl_input_close).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_next).setBackgroundResource(R.drawable.black_radius_24)
            findViewById<RelativeLayout>(R.id.rl_input_close).visibility = View.VISIBLE
        }
    }

    private fun reportGetCodeEvent(is_success: Boolean) {
        val data = JSONObject()
        data.put("is_getcode", is_success)
        data.put("page_name", getScreenUrl())
        GsManager.getInstance().onEvent("GetCodeClick", data)
    }

    override fun onLoginFailed(errorMessage: String) {
    }

    override fun showLoading(message: String) {
        showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun onCountdown(second: Int, isFinished: Boolean) {
    }

    override fun onLoginSuccess(loginResp: LoginResp) {
    }

    /**
     * The presenter asks for a slider check here; the result comes back through onSliderVerified,
     * not as a return value.
     */
    override fun showCaptcha() {
        dialog.show()
    }

    fun onNextPress(v: View) {
        // Strips the spaces the formatter inserts, so "123 4567 8901" is sent as "12345678901".
        val phone = findViewById<EditText>(R.id.et_phone).text.trim().toString().replace(" ", "")

        if (TextUtils.isEmpty(phone)) {
            // An empty field shows the field's hint text as the toast message.
            ToastUtils.showToast(findViewById<EditText>(R.id.et_phone).hint.toString())
            return
        }
        presenter.sendSmsCode(phone)
    }

    override fun onSmsSent(isSuccess: Boolean) {
        if (isSuccess) {
            val data = mutableMapOf<String,Any?>()
            // Normalized the same way as in onNextPress, but read again at callback time, so it
            // reflects the field as it is now.
            data["input_verification_code_phone"] = findViewById<EditText>(R.id.et_phone).text.trim().toString().replace(" ", "")
            data["login_from"] = loginFrom
            Router.open(RouteConstants.INPUT_VERIFICATION_CODE_ACTIVITY, this, data)
        } else {
            ToastUtils.showToast("验证码发送失败")
        }

        // Reported for both outcomes, with the send result as the flag.
        reportGetCodeEvent(isSuccess)
    }

    override fun onSliderVerified(sv: SDTelveToBean) {

        // Only a code of exactly 0 passes; null or any other value shows a toast and stops.
        if (sv.code == null || sv.code!! != 0) {
            ToastUtils.showToast("验证失败")
            return
        }
        val phone = findViewById<EditText>(R.id.et_phone).text.trim().toString().replace(" ", "")
        // Assumes sig, nc_token and csessionid are all set once code is 0; any null one throws at
        // its !!.
        presenter.verifyCaptcha(phone, sv.sig!!, sv.nc_token!!, sv.csessionid!!)
    }
}
