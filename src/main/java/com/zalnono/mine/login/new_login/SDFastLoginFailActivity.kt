/*
 * Drives a login screen that first reads the SDK's cached pre-login result. When that result is
 * valid, it inflates the one-key panel and starts eAccountLogin. Otherwise it shows the fallback
 * layout, with a phone field, an agreement toggle and SMS and wechat actions. A one-key success
 * sends the SDK token and gyuid to member/geitui/get/phone, while the phone path asks
 * LoginPresenter to send an SMS code, and slider results from TelveToDialog go back into the
 * presenter. Both paths end in onLoginSuccess, which stores token, user id and signature in
 * KvStore, logs into IMManager and routes by hasMobile and isFirstRegister.
 */
package com.zalnono.mine.login.new_login

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cmic.sso.sdk.AuthRegisterViewConfig
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyPreloginResult
import com.getui.gs.sdk.GsManager
import com.zalnono.common.BaseActivity
import com.zalnono.common.BaseApplication
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDTelveToBean
import com.zalnono.mine.entity.resp.LoginResp
import com.zalnono.mine.entity.resp.SDGYMessageResponse
import com.zalnono.ui.loginBg.AnimEvaluator
import com.zalnono.ui.loginBg.SDFastLoginLayoutBg
import com.zalnono.ui.loginBg.SDFastLoginTopLayoutBg
import com.zalnono.ui.loginBg.SDLoginAnimPoint
import app.common.BuriedPointTracker
import app.common2.DensityUtils
import app.common2.KvStore
import app.common2.PhoneInputFormatter
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.chat.IMManager
import chat.callback.LoginCallback
import app.http.util.JsonUtils
import app.http.util.NetworkUtil
import app.net.CoreHttpThrowable
import app.net.ResponseCallback
import app.router.Router
import app.telveto.TelveToDialog
import app.base.account.api.ApiClient
import h.y.login.LoginPresenter
import h.y.login.LoginView
import org.json.JSONObject
import java.util.LinkedHashMap
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * 登录页
 * 支持个推一键登录 和 手机验证码登录
 */
class SDFastLoginFailActivity : BaseActivity(), LoginView, TelveToDialog.TelveToListener {

    /** Presenter */
    private val loginPresenter by lazy { LoginPresenter(this, this) }

    /**
     * The slider captcha dialog; it reports slider results back to this activity.
     */
    private val loadingDialog by lazy { TelveToDialog(this, R.style.custom_dialog, this) }

    /**
     * Consent flag for the fallback layout only. tv_do_agree toggles it through setAgreeChecked,
     * and doLogin and doWeChatLogin read it; initView resets it to false on every start.
     */
    var agreed: Boolean = false

    /** 一键登录的UI */
    private var contentView: View? = null

    /**
     * Created and started in startPointAnimations; each frame moves iv_shoes through moveShoes.
     */
    private var shoesAnimator: ValueAnimator? = null

    /**
     * Created and started in startPointAnimations; each frame moves iv_package through
     * movePackage.
     */
    private var packageAnimator: ValueAnimator? = null

    /** 个推一键登录 取手机号的错误码 */
    private val oneKeyErrorCode = 30006

    /** 登录方式 */
    private var loginType: String = ""

    /**
     * Read once from the launching intent's "state" extra, -1 when absent; initView compares it
     * with 402.
     */
    private val stateCode by lazy { intent.getIntExtra("state", -1) }

    private val stateMessage by lazy { intent.getStringExtra("stateMsg") }

    private val preLoginSuccess by lazy { intent.getBooleanExtra("pre_login_result", false) }

    /**
     * Order of steps: the cached pre-login result picks the panel (and may start the one-key
     * flow), then the fallback listeners are wired, the intro animation starts and the login
     * button is painted for the current phone text.
     */
    override fun initView() {
        checkPreLoginResult()

        setupListeners()

        startIntroAnimation()

        updateLoginButton()

        // 402 is the only state code that surfaces a toast, and a missing stateMsg extra shows
        // nothing even then.
        if (stateCode == 402) {
            stateMessage?.let { ToastUtils.showToast(it) }
        }
        Log.d(getLogTag(), "当前的 渠道 ----- ${BaseApplication.instance.getChannel()}")

        // Consent is never carried over: each time the view is initialised, the user must tick the
        // toggle again.
        setAgreeChecked(false)
    }

    /**
     * Runs at start and from the formatter callback. An empty field greys out tv_login and hides
     * the clear button; any other text, even a single space, turns it black and shows the clear
     * button.
     */
    private fun updateLoginButton() {
        if (findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()) {
            findViewById<TextView>(R.id.tv_login).setBackgroundResource(R.drawable.gray_24_radius_bg)
            findViewById<RelativeLayout>(R.id.rl_input_close).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_login).setBackgroundResource(R.drawable.black_radius_24)
            findViewById<RelativeLayout>(R.id.rl_input_close).visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        // The same formatter instance is installed as et_phone's TextWatcher and calls back into
        // updateLoginButton; its pattern groups are 3, 4 and 4, eleven digits in total.
        val PhoneFormat =
            PhoneInputFormatter(
                findViewById(R.id.et_phone),
                object : PhoneInputFormatter.PhoneClearCallback {
                    override fun onTextChanged() {
                        updateLoginButton()
                    }
                })
        PhoneFormat.setPattern(
            intArrayOf(
                3,
                4,
                4
            )
        )
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(PhoneFormat)
        findViewById<RelativeLayout>(R.id.rl_input_close).setOnClickListener {
            findViewById<EditText>(R.id.et_phone).setText(null)
        }

        // Both agreement links open the same light-app route and differ only in the web_url
        // argument.
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            val arguments = mutableMapOf<String, Any>().apply {
                put("web_url", "https://site.example/static/app/document/agreement.html")
            }
            Router.open(RouteConstants.LIGHT_APP_ACTIVITY, this@SDFastLoginFailActivity, arguments)
        }

        findViewById<TextView>(R.id.tv_privacy_agreement).setOnClickListener {
            val arguments = mutableMapOf<String, Any>().apply {
                put("web_url", "https://site.example/static/app/document/privacy-policy.html")
            }
            Router.open(RouteConstants.LIGHT_APP_ACTIVITY, this@SDFastLoginFailActivity, arguments)
        }

        // Acts as a toggle: a ticked state becomes unticked and the reverse, always through
        // setAgreeChecked.
        findViewById<TextView>(R.id.tv_do_agree).setOnClickListener { v ->
            if (agreed) {
                setAgreeChecked(false)
            } else {
                setAgreeChecked(true)
            }
        }

    }

    /**
     * Keeps the agreed flag and the left drawable of tv_do_agree in step, so consent changes
     * should go through here rather than writing agreed directly.
     */
    private fun setAgreeChecked(checked: Boolean) {
        this.agreed = checked
        if (checked) {
            findViewById<TextView>(R.id.tv_do_agree).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_privac_checked, 0, 0, 0)
        } else {
            findViewById<TextView>(R.id.tv_do_agree).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_privac_uncheck, 0, 0, 0)
        }
    }

    /**
     * moveShoes and movePackage place both images at their start points right away, before the
     * animators run. Shoes shift by +169dp in x and -111dp in y (from -225,208 to -56,97); the
     * package shifts by -170dp and -91dp (from 231,91 to 61,0).
     */
    private fun startIntroAnimation() {
        val firstStart = SDLoginAnimPoint(
            DensityUtils.dp2px(mContext, -225.0f),
            DensityUtils.dp2px(mContext, 208.0f)
        )
        val firstEnd = SDLoginAnimPoint(
            DensityUtils.dp2px(mContext, -56.0f),
            DensityUtils.dp2px(mContext, 97.0f)
        )
        moveShoes(firstStart)
        val secondStart = SDLoginAnimPoint(
            DensityUtils.dp2px(mContext, 231.0f),
            DensityUtils.dp2px(mContext, 91.0f)
        )
        val secondEnd = SDLoginAnimPoint(
            DensityUtils.dp2px(mContext, 61.0f),
            DensityUtils.dp2px(mContext, 0.0f)
        )
        movePackage(secondStart)
        startPointAnimations(
            firstStart,
            firstEnd,
            secondStart,
            secondEnd
        )
    }

    /**
     * Called by the presenter; the dialog reports its slider result back through onSliderVerified.
     */
    override fun showCaptcha() {
        loadingDialog.show()
    }

    /**
     * Reads the cached pre-login result without a new request. It runs at start and again after
     * onLoginFailed triggers a fresh ePreLogin, so the visible panel follows the latest validity.
     */
    private fun checkPreLoginResult() {
        val result = GYManager.getInstance().preLoginResult
        showLoginContent(result.isValid)

        if (result.isValid) {
            startEAccountLogin()
        }
    }

    private fun showLoginContent(show: Boolean) {
        // Emptied first so that repeated calls, from initView and from each re-check after a
        // failure, never stack a second content view.
        findViewById<RelativeLayout>(R.id.fast_login_content_layout).removeAllViews()
        if (show) {
            findViewById<View>(R.id.fast_login_fail_layout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.fast_login_content_layout).visibility = View.VISIBLE
            // Attached before startEAccountLogin runs, because that call and the other_login_bt
            // lookup below both search views through the activity's findViewById.
            contentView = View.inflate(this, R.layout.layout_fast_login_content_view, null)
            val layoutParams = RelativeLayout.LayoutParams(
                matchParent,
                wrapContent
            )
            contentView!!.layoutParams = layoutParams
            findViewById<RelativeLayout>(R.id.fast_login_content_layout).addView(
                contentView!!
            )
            findViewById<RelativeLayout>(R.id.other_login_bt).setOnClickListener {
                Router.openActivity(
                    RouteConstants.OTHER_PHONE_LOGIN_ACTIVITY,
                    this@SDFastLoginFailActivity
                )
            }
        } else {
            findViewById<View>(R.id.fast_login_fail_layout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.fast_login_content_layout).visibility = View.GONE
        }
    }

    /**
     * Fills tv_privacy_label first, then hands the on-screen views to the SDK with a 5000 ms
     * timeout. The SDK reports the outcome through the callback below.
     */
    private fun startEAccountLogin() {
        setupPrivacyText()
        val loginParam = buildLoginParam(this)
        GYManager.getInstance().eAccountLogin(loginParam, 5000, object : GyCallBack {
            override fun onFailed(response: GYResponse?) {
                hideLoading()
                // Only SDK failure code 30006 is inspected. Within it, only an errorCode
                // containing "-20303" sends the user to the other-phone login; every other failure
                // only hides the loading and stays on this page.
                if (response != null && response.code == oneKeyErrorCode) {
                    val msg: String = response.msg
                    val parseLoginResp = JsonUtils.fromJsonString(msg, SDGYMessageResponse::class.java)
                    val errorCode: String? = parseLoginResp.errorCode
                    if (errorCode != null && errorCode.contains("-20303")) {
                        Router.openActivity(
                            RouteConstants.OTHER_PHONE_LOGIN_ACTIVITY,
                            this@SDFastLoginFailActivity
                        )
                    }
                }
            }

            // The SDK's msg is JSON whose data.token, paired with gyuid, is exchanged with the
            // backend. loginType is set to mobile first, so onLoginSuccess reports the one-key
            // path.
            override fun onSuccess(response: GYResponse?) {
                Log.d(getLogTag(), "onSuccess: ${response?.code}")
                if (response != null) {
                    val msg: String = response.msg
                    val parseLoginResp = JsonUtils.fromJsonString(msg, SDGYMessageResponse::class.java)
                    val gyuid = response.gyuid
                    val token = parseLoginResp.data!!.token
                    loginType = "mobile"
                    requestPhoneLogin(token!!, gyuid)
                }
            }
        })
    }

    /**
     * The point's firstMargin becomes the horizontal translation and secondMargin the vertical
     * one, both in pixels as returned by dp2px.
     */
    private fun moveShoes(point: SDLoginAnimPoint) {
        findViewById<ImageView>(R.id.iv_shoes).translationX = point.firstMargin.toFloat()
        findViewById<ImageView>(R.id.iv_shoes).translationY =
            point.secondMargin.toFloat()
    }

    private fun movePackage(point: SDLoginAnimPoint) {
        findViewById<ImageView>(R.id.iv_package).translationX =
            point.firstMargin.toFloat()
        findViewById<ImageView>(R.id.iv_package).translationY =
            point.secondMargin.toFloat()
    }

    /**
     * Checks run in order: network, then consent, and only then does the presenter get the raw
     * field text, spaces included. Its result returns through LoginView callbacks such as
     * onSmsSent.
     */
    fun doLogin(view: View) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            ToastUtils.showToast("无网络，需要授权网络权限哦")
            return
        }
        if (!agreed) {
            ToastUtils.showToast("请先勾选同意《用户协议》和《隐私权政策》")
            return
        }
        val et_phone = findViewById<EditText>(R.id.et_phone)
        if (et_phone != null) {
            loginPresenter.sendSmsCode(et_phone.text.toString())
        }
    }

    fun loginWithWechat() {
        // loginType must be set before the login flow starts so onLoginSuccess reports the right
        // login type.
        loginType = "wechat"
        loginPresenter.registerEventBus()
    }

    /**
     * Where consent is read depends on the cached pre-login result. When it is valid, the one-key
     * panel's privacy_checkbox decides, and a missing checkbox lets the click through; otherwise
     * the agreed flag decides.
     */
    fun doWeChatLogin(view: View) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            ToastUtils.showToast("无网络，需要授权网络权限哦")
            return
        }
        val result: GyPreloginResult = GYManager.getInstance().preLoginResult
        if (result.isValid) {
            val privacy_checkbox = findViewById<CheckBox>(R.id.privacy_checkbox)
            if (privacy_checkbox != null && !privacy_checkbox.isChecked) {
                ToastUtils.showToast("请先勾选同意《用户协议》和《隐私权政策》")
                return
            }
        } else if (!agreed) {
            ToastUtils.showToast("请先勾选同意《用户协议》和《隐私权政策》")
            return
        }
        loginWithWechat()
        BuriedPointTracker.reporter.logLoginByWechat(getScreenUrl(), true)
    }

    /**
     * Posts a SignInClick event through GsManager with the outcome, the page name from
     * getScreenUrl and the message.
     */
    private fun reporeSignIn(msg: String, success: Boolean) {
        val obj = JSONObject()
        obj.put("is_success_nextpage", success)
        obj.put("page_name", getScreenUrl())
        obj.put("is_success_msg", msg)
        GsManager.getInstance().onEvent("SignInClick", obj)
    }

    /**
     * Posts a GetCodeClick event through GsManager with whether a code was requested and the page
     * name.
     */
    private fun reportGetCodeClick(success: Boolean) {
        val obj = JSONObject()
        obj.put("is_getcode", success)
        obj.put("page_name", getScreenUrl())
        GsManager.getInstance().onEvent("GetCodeClick", obj)
    }

    /**
     * The back key is consumed and handed to exitPage; every other key falls through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts a fresh ePreLogin (5000 ms) and re-runs checkPreLoginResult on either outcome, but
     * the other-phone login screen opens at once. The re-check therefore updates this activity
     * while that screen is in front.
     */
    override fun onLoginFailed(msg: String) {
        ToastUtils.showToast(msg)
        BuriedPointTracker.reporter.logSignIn(false, msg, getScreenUrl())
        GYManager.getInstance().ePreLogin(5000, object : GyCallBack {
            override fun onFailed(response: GYResponse?) {
                checkPreLoginResult()
            }

            override fun onSuccess(response: GYResponse?) {
                checkPreLoginResult()
            }
        })
        Router.openActivity(RouteConstants.OTHER_PHONE_LOGIN_ACTIVITY, this);
    }

    /**
     * Posts the SDK token, gyuid and the fixed channel App-Android. An HTTP error passes its own
     * message to onLoginFailed, a null body is treated as a failure with 登录失败, and a non-null body
     * goes straight to onLoginSuccess.
     */
    private fun requestPhoneLogin(token: String, gyuid: String) {
        val arguments = mutableMapOf<String, Any>().apply {
            put("accessToken", token)
            put("gyuid", gyuid)
            put("channel", "App-Android")
        }
        ApiClient.post(
            this,
            "member/geitui/get/phone",
            arguments
        ).execute(object : ResponseCallback<LoginResp> {
            override fun onHttpError(t: CoreHttpThrowable) {
                hideLoading()
                onLoginFailed(t.errorMsg)
            }

            override fun onSuccess(mResp: LoginResp?) {
                if (mResp == null) {
                    hideLoading()
                    onLoginFailed("登录失败")
                    return
                }
                onLoginSuccess(mResp)
            }
        })
    }

    /**
     * The presenter's text is dropped; the base class's argument-less loading indicator is shown.
     */
    override fun showLoading(value: String) {
        showLoading()
    }

    /**
     * A missing member stops everything: nothing is stored and the user stays here. Otherwise,
     * hasMobile 0 opens the other-phone login with login_from=1. A first registration opens
     * profile completion. Any other case stores the member JSON as userInfo, and hasMobile 1 opens
     * home and finishes this activity.
     */
    override fun onLoginSuccess(loginResp: LoginResp) {
        if (loginResp.member == null) {
            hideLoading()
            ToastUtils.showToast("获取用户信息失败!")
            return
        }

        // 1. 第一步先缓存 token 核心信息
        KvStore.putString("token", loginResp.accessToken ?: "")
        KvStore.putString("userId", loginResp.member?.id ?: "")
        KvStore.putString("userSig", loginResp.userSig ?: "")
        BuriedPointTracker.reporter.logSignIn(true, "ok", getScreenUrl())
        // 忽略 IM 登录结果回调
        IMManager.instance.login(
            loginResp.member?.id ?: "",
            loginResp.userSig ?: "",
            object : LoginCallback {
                override fun onSuccess() {}
                override fun onError(error: String) {}
            }
        )
        // Closes the SDK's authorisation screen on every path that gets past the member check,
        // whichever flow called this method.
        GYManager.getInstance().finishAuthActivity()
        // Checked before isFirstRegister, so a first-time account without a phone still goes to
        // the phone screen; for example, hasMobile 0 with isFirstRegister true takes this branch.
        if (loginResp.hasMobile == 0) {
            //注册/登录
            BuriedPointTracker.reporter.logSignupLogin(
                loginResp.isFirstRegister!!,
                loginType,
                false,
                false
            )
            // 未绑定手机号，跳转到手机号登录页
            val arguments = mutableMapOf<String, Any>().apply {
                put("login_from", "1")
            }
            Router.open(
                RouteConstants.OTHER_PHONE_LOGIN_ACTIVITY,
                this@SDFastLoginFailActivity, arguments
            )
            return
        } else if (loginResp.isFirstRegister == true) {
            //注册/登录
            BuriedPointTracker.reporter.logSignupLogin(true, loginType, false, true)
            // 是第一次进入 跳转到 imporve
            val arguments = mutableMapOf<String, Any>().apply {
                // Only non-null avatar and nickname are added, so the arguments map may be empty.
                loginResp.member?.let { member ->
                    member.avatar?.let { put("member_avatar", it) }
                    member.nickName?.let { put("member_nickname", it) }
                }
            }
            Router.open(
                RouteConstants.IMPROVE_PERSONAL_INFO_ACTIVITY,
                this@SDFastLoginFailActivity, arguments
            )
        } else {
            // 保存用户信息
            KvStore.putString("userInfo", JsonUtils.toJson(loginResp.member!!))
            // Reached only when hasMobile is not 0 and this is not a first registration. Only the
            // value 1 leads home, so null or any other value stays on this screen after userInfo
            // is saved.
            if (loginResp.hasMobile != null && loginResp.hasMobile == 1) {
                //注册/登录
                BuriedPointTracker.reporter.logSignupLogin(false, loginType, true, true)
                Router.openActivity(RouteConstants.HOME_ACTIVITY, this)
                this.finish()
            }
        }
    }

    /**
     * Spaces are stripped before the number is passed on, so formatted input "123 4567 8901"
     * arrives as "12345678901".
     */
    override fun onSmsSent(success: Boolean) {
        if (success) {
            val arguments = mutableMapOf<String, Any>().apply {
                val et_phone = findViewById<EditText>(R.id.et_phone)
                val text = et_phone.text
                val trim = text.trim().toString().replace(" ", "")
                put("input_verification_code_phone", trim)
            }
            Router.open(RouteConstants.INPUT_VERIFICATION_CODE_ACTIVITY, this, arguments)
        } else {
            ToastUtils.showToast("验证码发送失败")
        }
        // 无论成功或失败都上报
        BuriedPointTracker.reporter.logGetCodeClick()
    }

    /**
     * A null or non-zero code counts as a failure. Code 0 sends the space-stripped phone with the
     * slider's sig, nc_token and csessionid to the presenter for verification.
     */
    override fun onSliderVerified(sv: SDTelveToBean) {
        if (sv.code == null || sv.code != 0) {
            ToastUtils.showToast("验证失败")
        } else {
            val et_phone = findViewById<EditText>(R.id.et_phone)
            val text = et_phone.text
            val phone = text.trim().toString().replace(" ", "")

            loginPresenter.verifyCaptcha(phone, sv.sig!!, sv.nc_token!!, sv.csessionid!!)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * Countdown updates from the presenter are ignored on this screen.
     */
    override fun onCountdown(status: Int, value: Boolean) {}

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_login_fail
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    /**
     * 构建个推一键登录参数
     */
    fun buildLoginParam(context: Context): EloginActivityParam {
        // The SDK drives the views passed here: number, slogan, login button, privacy checkbox and
        // privacy text. The click listener runs before the SDK proceeds; when the box is ticked it
        // shows loading, which onFailed, the UI error listener or the HTTP callbacks later hide.
        val param = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(findViewById<TextView>(R.id.tv_num_label))
            .setSloganTextview(findViewById<TextView>(R.id.tv_slogan_label))
            .setLoginButton(findViewById<RelativeLayout>(R.id.fast_login_bt))
            .setPrivacyCheckbox(findViewById<CheckBox>(R.id.privacy_checkbox))
            .setPrivacyTextview(findViewById<TextView>(R.id.tv_privacy_label))
            .setLoginOnClickListener {
                if (!findViewById<CheckBox>(R.id.privacy_checkbox).isChecked) {
                    ToastUtils.showToast("请先勾选同意《用户协议》和《隐私权政策》")
                    // 抛出异常以中断一键登录
                    throw IllegalStateException("请先勾选同意《用户协议》和《隐私权政策》")
                }
                showLoading()
            }
            .setUiErrorListener { error ->
                Log.d(
                    getLogTag(),
                    "UIErrorListener.onError:$error"
                )
                // UI errors are only logged and the loading is hidden; no retry or navigation
                // follows.
                hideLoading()
            }
        return param
    }

    /**
     * 初始化登录背景（上半部分和底部按钮部分）
     */
    fun setupLoginBackground(context: Context) {
        // Registers two custom views with the SDK's auth page, under the keys login_top_bg and
        // login_bg. The top background is screen-height tall on root view id 1. The bottom panel
        // fills the parent on root view id 0, pushed down 437dp.
        val topBg = SDFastLoginTopLayoutBg(context)
        topBg.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DensityUtils.getScreenHeight(context)
        )
        val topBgConfig = AuthRegisterViewConfig.Builder()
            .setView(topBg)
            .setRootViewId(1)
            .build()
        GYManager.getInstance().addRegisterViewConfig("login_top_bg", topBgConfig)

        val bottomBg = SDFastLoginLayoutBg(context)
        bottomBg.addActionListener(object : SDFastLoginLayoutBg.ThirdLoginListener {
            override fun onWechatLogin() {
                // Reads the SDK's own privacy state rather than agreed, and reports the fixed page
                // name Logine_getui instead of getScreenUrl.
                if (GYManager.getInstance().isPrivacyChecked) {
                    loginWithWechat()
                    BuriedPointTracker.reporter.logLoginByWechat("Logine_getui", true)
                } else {
                    ToastUtils.showToast("请先勾选同意《用户协议》和《隐私权政策》")
                }
            }
        })
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.topMargin = DensityUtils.dp2px(context, 437f)
        bottomBg.layoutParams = layoutParams
        val uiConfig = AuthRegisterViewConfig.Builder()
            .setView(bottomBg)
            .setRootViewId(0)
            .build()
        GYManager.getInstance().addRegisterViewConfig("login_bg", uiConfig)
    }

    /**
     * 设置隐私协议文案（使用 SpannableString，可点击）
     */
    private fun setupPrivacyText() {
        // The label is rebuilt from scratch on each call, so repeated calls (one per
        // eAccountLogin) never duplicate text. LinkMovementMethod is what lets the ClickableSpans
        // receive taps.
        findViewById<TextView>(R.id.tv_privacy_label).setLineSpacing(8.toFloat(), 1f)

        findViewById<TextView>(R.id.tv_privacy_label)
            .movementMethod = LinkMovementMethod.getInstance() //1、设置超链接从文本中获取

        val preLoginResult: GyPreloginResult = GYManager.getInstance().preLoginResult
        findViewById<TextView>(R.id.tv_privacy_label).text = "" //2、将要拼接的字符串初始化对象
        findViewById<TextView>(R.id.tv_privacy_label).append("登录即认可") //3、字符串拼接
        // The first link's title and URL come from the SDK's cached pre-login result rather than
        // from this app.
        findViewById<TextView>(R.id.tv_privacy_label).append(
            buildLinkText(
                "《${preLoginResult.privacyName}》",
                preLoginResult.privacyUrl
            )
        )
        findViewById<TextView>(R.id.tv_privacy_label).append("、") //3、字符串拼接
        findViewById<TextView>(R.id.tv_privacy_label).append(
            buildLinkText(
                "《用户协议》", "https://site.example/static/app/document/agreement.html"
            )
        ); //3、字符串拼接
        findViewById<TextView>(R.id.tv_privacy_label).append("和") //3、字符串拼接
        findViewById<TextView>(R.id.tv_privacy_label).append(
            buildLinkText(
                "《隐私政策》", "https://site.example/static/app/document/privacy-policy.html"
            )
        )
        findViewById<TextView>(R.id.tv_privacy_label).append("并使⽤本机号码登录")
    }

    /**
     * The span covers the whole string; for example, 《用户协议》 is 6 characters, so the span runs from
     * 0 to 6. EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside it.
     */
    private fun buildLinkText(str: String, linkUrl: String): SpannableString {
        val spannableString = SpannableString(str)
        spannableString.setSpan(WebLinkSpan(linkUrl, this), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Keeps the activity to open the page through its mContext, cast to FragmentActivity, and to
     * resolve the link colour.
     */
    private class WebLinkSpan(private val webUrl: String, private val activity: SDFastLoginFailActivity) :
        ClickableSpan() {

        override fun onClick(widget: View) {
            //4、添加超链接显示方法
            val arguments = mutableMapOf<String, Any>().apply {
                put("web_url", webUrl)
            }

            Router.open(
                RouteConstants.WEB_TITLE_ACTIVITY,
                activity.mContext as FragmentActivity,
                arguments
            )
        }

        /**
         * Replaces the default link look with code_selected_color and no underline. If the colour
         * lookup throws, the trace is printed and the rest of the paint is left as it was.
         */
        override fun updateDrawState(ds: TextPaint) {
            try {
                ds.color = ContextCompat.getColor(activity, R.color.code_selected_color)
                ds.isUnderlineText = false
                //代码控制下划线
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Two independent 5000 ms animators start back to back, so both images move at the same time.
     * AnimEvaluator supplies the intermediate points, and each update skips any value that is not
     * an SDLoginAnimPoint.
     */
    private fun startPointAnimations(
        firstStart: SDLoginAnimPoint,
        firstEnd: SDLoginAnimPoint,
        secondStart: SDLoginAnimPoint,
        secondEnd: SDLoginAnimPoint
    ) {
        this.shoesAnimator =
            ValueAnimator.ofObject(AnimEvaluator(), *arrayOf<Any>(firstStart, firstEnd))
        this.shoesAnimator?.duration = 5000
        this.shoesAnimator?.addUpdateListener { animation: ValueAnimator ->
            if (animation.animatedValue is SDLoginAnimPoint) {
                val value = animation.animatedValue as SDLoginAnimPoint
                moveShoes(value)
            }
        }
        this.shoesAnimator?.start()
        this.packageAnimator =
            ValueAnimator.ofObject(AnimEvaluator(), *arrayOf<Any>(secondStart, secondEnd))
        this.packageAnimator?.duration = 5000
        this.packageAnimator?.addUpdateListener { animation: ValueAnimator ->
            if (animation.animatedValue is SDLoginAnimPoint) {
                val value = animation.animatedValue as SDLoginAnimPoint
                movePackage(value)
            }
        }
        this.packageAnimator?.start()
    }

    companion object {
        private const val FAST_LOGIN_TAG = "fast_login"

        /**
         * Returns the shared tag fast_login used by each Log.d call in this activity.
         */
        fun getLogTag(): String {
            return FAST_LOGIN_TAG
        }
    }

}
