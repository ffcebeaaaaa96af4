/*
 * Handles the SMS verification-code step for the phone number passed in the intent, with
 * LoginPresenter sending codes, running the resend countdown and checking the code, and reporting
 * back through the LoginView callbacks below. The countdown starts on entry and starts again after
 * each successful resend. When the code field is full, the entered code goes either to verifyCode
 * (when login_from is "1") or to login. A successful login stores the token, user id and userSig
 * in KvStore, logs into IM and records analytics. It then opens the profile-completion route for a
 * first registration, or stores the member JSON and opens home.
 */
package com.zalnono.mine.login.new_login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.getui.gs.sdk.GsManager
import com.lwjfork.code.CodeEditText
import com.zalnono.common.BaseActivity
import com.zalnono.mine.R
import com.zalnono.mine.entity.resp.LoginResp
import app.common.BuriedPointTracker
import app.common2.KvStore
import app.common2.RouteConstants
import app.chat.IMManager
import chat.callback.LoginCallback
import h.y.login.LoginPresenter
import h.y.login.LoginView
import app.http.util.JsonUtils
import app.router.Router
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import kotlinx.android.synthetic.main.activity_base.*
import org.json.JSONObject

class SDInputVerificationCodeActivity : BaseActivity(), LoginView {
    /**
     * Built lazily with this activity as its view, so every presenter result comes back through
     * the overrides in this class.
     */
    private val presenter: LoginPresenter by lazy { LoginPresenter(mContext, this) }
    /**
     * Read from the intent extra once; "1" selects the verify path, and null or any other value
     * selects the login path.
     */
    private val loginFrom by lazy { intent.getStringExtra("login_from") }
    /**
     * May be null, so every presenter call below sits inside phone?.let, and nothing is sent if
     * the extra is missing.
     */
    private val phone by lazy { intent.getStringExtra("input_verification_code_phone") }
    override fun getLayoutId(): Int=R.layout.activity_input_verification_code

    override fun getTitleLayoutId(): Int=R.layout.public_title_layout

    override fun initView() {
        base_toolbar.backgroundColor = resources.getColor(R.color.login_main_color)
        findViewById<TextView>(R.id.tv_send_phone_code_des).text = resources.getString(R.string.input_send_verification_code_phone_str, phone)
        bindListeners()
        // Starts the countdown when the screen opens; the presenter reports each tick through
        // onCountdown, which keeps the resend label disabled until it finishes.
        presenter.startCountdown()
        findViewById<TextView>(R.id.tv_count_down_label).setOnClickListener { onSendCodeClicked() }
    }

    private fun bindListeners() {
        findViewById<CodeEditText>(R.id.ce_code_edit).setOnTextChangedListener(object : CodeEditText.OnTextChangedListener {
            override fun onCodeChanged(c: CharSequence?) {
                // Any edit hides the error text that onLoginFailed made visible, so a stale
                // message never stays beside a new code.
                findViewById<TextView>(R.id.tv_error_code).visibility = View.GONE
            }
            // Fires once the code field is full; the code is read again from the view rather than
            // taken from the callback argument.
            override fun onInputCompleted(c: CharSequence?) {
                // "1" comes from the phone binding flow
                if (loginFrom == "1") {
                    phone?.let {
                        // verifyCode takes the code first and the phone second, while login below
                        // takes them the other way round.
                        presenter.verifyCode(findViewById<CodeEditText>(R.id.ce_code_edit).text.toString(), it)
                    }
                } else {
                    phone?.let {
                        presenter.login(it, findViewById<CodeEditText>(R.id.ce_code_edit).text.toString())
                    }
                }
            }
        })
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
    }

    /**
     * Only reachable while the label is enabled, which onCountdown allows after the countdown
     * finishes and onSmsSent allows after a failed send.
     */
    private fun onSendCodeClicked() {
        phone?.let {
            presenter.sendSmsCode(it)
        }
    }

    private fun reportGetCodeEvent(is_success: Boolean) {
        val data = JSONObject()
        data.put("is_getcode", is_success)
        data.put("page_name", getScreenUrl())
        GsManager.getInstance().onEvent("GetCodeClick", data)
    }

    private fun reportSignInEvent(msg: String, is_success: Boolean) {
        val data = JSONObject()
        data.put("is_success_nextpage", is_success)
        data.put("page_name", getScreenUrl())
        data.put("is_success_msg", msg)
        GsManager.getInstance().onEvent("SignInClick", data)
    }

    override fun showCaptcha() {
    }

    /**
     * Shows the presenter's message under the code field and records a failed sign-in for this
     * page.
     */
    override fun onLoginFailed(errorMessage: String) {
        findViewById<TextView>(R.id.tv_error_code).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_error_code).text = errorMessage
        BuriedPointTracker.reporter.logSignIn(
            isSuccessNextPage = false,
            isSuccessMsg = errorMessage,
            pageName = getScreenUrl()
        )
    }

    override fun showLoading(message: String) {
        showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * While ticking, the label shows the seconds left, disabled and grey; when finished it shows
     * plain text, enabled and in the selected color.
     */
    override fun onCountdown(second: Int, isFinished: Boolean) {
        if (!isFinished) {
            findViewById<TextView>(R.id.tv_count_down_label).text = "重新发送 (${second}s)"
            findViewById<TextView>(R.id.tv_count_down_label).isEnabled = false
            findViewById<TextView>(R.id.tv_count_down_label).textColor = resources.getColor(R.color.black_4d_color)
        } else {
            findViewById<TextView>(R.id.tv_count_down_label).text = "重新发送"
            findViewById<TextView>(R.id.tv_count_down_label).isEnabled = true
            findViewById<TextView>(R.id.tv_count_down_label).textColor = resources.getColor(R.color.code_selected_color)
        }
    }

    /**
     * A failed send re-enables the label so the user can try again at once; a successful send
     * restarts the countdown. The get-code event is logged in both cases.
     */
    override fun onSmsSent(isSuccess: Boolean) {
        if (!isSuccess){
            findViewById<TextView>(R.id.tv_count_down_label).isEnabled = true
        }else{
            presenter.startCountdown()
        }
        BuriedPointTracker.reporter.logGetCodeClick()
    }

    /**
     * Credentials are written before any IM login or navigation; orEmpty stores an empty string
     * for each missing value instead of failing.
     */
    override fun onLoginSuccess(loginResp: LoginResp) {
        KvStore.putString("token", loginResp.accessToken.orEmpty())
        KvStore.putString("userId", loginResp.member?.id.orEmpty())
        KvStore.putString("userSig", loginResp.userSig.orEmpty())

        // Both IM logins use callbacks whose methods are empty, so their outcomes change nothing
        // on this screen.
        IMManager.login(
            loginResp.member?.id.orEmpty(),
            loginResp.userSig.orEmpty(),
            ImLoginCallback()
        )

        val isFirstRegister = loginResp.isFirstRegister
        BuriedPointTracker.reporter.logSignIn(
            isSuccessNextPage = true,
            isSuccessMsg = "ok",
            pageName = getScreenUrl()
        )

        IMManager.login(
            loginResp.member?.id.orEmpty(),
            loginResp.userSig.orEmpty(),
            ImLoginFallbackCallback()
        )

        // isFirstRegister is nullable, and only an exact true counts; null or false takes the home
        // branch.
        if (isFirstRegister == true) {
            BuriedPointTracker.reporter.logSignupLogin(
                mobileWechat = "mobile",
                isBindMobile = true,
                signupLogin = false,
                isLogin = true
            )

            // Only a non-null avatar or nickname is added, so the profile screen receives just the
            // fields the response carries.
            val data = mutableMapOf<String, Any>()
            loginResp.member?.avatar?.let {
                data["member_avatar"] = it
            }
            loginResp.member?.nickName?.let {
                data["member_nickname"] = it
            }

            Router.open(RouteConstants.IMPROVE_PERSONAL_INFO_ACTIVITY,this,data)
        } else {
            BuriedPointTracker.reporter.logSignupLogin(
                mobileWechat = "mobile",
                isBindMobile = true,
                signupLogin = true,
                isLogin = true
            )

            // Requires member to be present on this path; a null member throws at the !! before
            // the home route opens.
            KvStore.putString("userInfo", JsonUtils.toJson(loginResp.member!!))
            Router.openActivity(RouteConstants.HOME_ACTIVITY, this)
        }
    }

    class ImLoginCallback : LoginCallback {
        override fun onSuccess() {
        }

        override fun onError(error: String) {
        }
    }


    class ImLoginFallbackCallback : LoginCallback {
        override fun onSuccess() {
        }

        override fun onError(error: String) {
        }
    }
}
