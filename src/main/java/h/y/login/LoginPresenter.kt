/*
 * Mediates a phone and WeChat login screen between a LoginView and a MineViewModel. It checks
 * input and shows toasts itself, passes network work to the view model, and receives replies
 * through LiveData observers registered at construction. The Context must be a FragmentActivity,
 * because the view model and observer lifecycles both come from that cast. Each reply handler
 * first hides the loading indicator shown by the request methods, then reports success or failure
 * to the view.
 */
package h.y.login

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.common2.KvStore
import app.common2.ToastUtils
import app.share2.LoginListener
import app.share2.WechatShare

import com.zalnono.mine.MineViewModel
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.LoginMember
import com.zalnono.mine.entity.req.LoginReq
import com.zalnono.mine.entity.resp.BindPhoneResp
import com.zalnono.mine.entity.resp.LoginResp
import com.zalnono.mine.entity.resp.SDSendMemberSmsResp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LoginPresenter(mContext: Context, mView: LoginView): LoginListener {

    var context: Context = mContext
    var view : LoginView = mView

    /**
     * Resolved on first access, which happens in bindObservers during init. The cast throws
     * ClassCastException if context is not a FragmentActivity.
     */
    private val viewModelLazy = lazy { ViewModelProvider(context as FragmentActivity).get(MineViewModel::class.java) }

    /**
     * Holds the running countdown so that a later startCountdown can cancel it before starting a
     * new one.
     */
    var countdownJob : Job? = null

    private val viewModel: MineViewModel
        get() = viewModelLazy.value

    init {
        // Observers use the activity as lifecycle owner, so replies are delivered only while it is
        // at least started and are removed when it is destroyed.
        bindObservers()
    }

    private fun requestUserInfo() {
        var userId = KvStore.getString("userId")
        viewModel.fetchMemberInfo(userId)
    }


    //Subscribes to the view model's results
    private fun bindObservers() {
        viewModel.sendSmsResult.observe(context as FragmentActivity, Observer {
            onSendSmsResponse(it)
        })
        viewModel.baseResult.observe(context as FragmentActivity, Observer{
            onBaseResponse(it)
        })
        viewModel.loginResult.observe(context as FragmentActivity, Observer {
            onLoginResponse(it)
        })
        viewModel.bindPhoneResult.observe(context as FragmentActivity, Observer {
            onBindPhoneResponse(it)
        })
    }

    fun registerEventBus() {
        // Passes this presenter as the LoginListener, so WechatShare reports its result through
        // onSuccess or onFail.
        WechatShare.getInstance().login(this)
    }

    fun login(phone: String, code:String) {
        // Requires exactly 11 characters and strips nothing here, so "138 0013 8000" (13
        // characters) is rejected.
        if (TextUtils.isEmpty(phone) || phone.length != 11) {
            ToastUtils.showToast("请输入正确的手机号!")
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码!")
        } else {
            view.showLoading("登录中")
            viewModel.verifyLogin(LoginReq().apply { buildParams(phone, code) })
        }
    }

    fun loginWithToken(gyToken: String, gyuid: String) {
        viewModel.loginWithGeTui(gyToken, gyuid)
    }

    override fun onFail(reason: String) {
        ToastUtils.showToast(reason)
    }

    override fun onSuccess(code: String) {
        view.showLoading("登录中")
        // Forwards the code from the WeChat login to loginWechat while showing a loading
        // indicator.
        viewModel.loginWechat(code)
    }

    fun onSendSmsResponse(resp: SDSendMemberSmsResp) {
        view.hideLoading()
        if (!resp.isSuccess) {
            ToastUtils.showToast(resp.errorMsg)
        } else {
            // A value of 1 reports the SMS as sent. Any other value shows the captcha instead and
            // does not call onSmsSent.
            when(resp.is_send()) {
                1 -> {
                    view.onSmsSent(resp.isSuccess)
                }
                else -> {
                    //需要验证码
                    view.showCaptcha()
                }
            }
        }
    }

    fun onBaseResponse(resp: BaseResp) {
        view.hideLoading()
        if (!resp.isSuccess) {
            ToastUtils.showToast(resp.errorMsg)
        }
        // Called on both outcomes, with false after the error toast.
        view.onSmsSent(resp.isSuccess)
    }

    fun sendSmsCode(phone: String) {
        // Removes all spaces, so "138 0013 8000" becomes 11 characters and passes the check below.
        val mobiPhone = phone.trim().toString().replace(" ", "")
        if (TextUtils.isEmpty(mobiPhone) || mobiPhone.length != 11) {
            ToastUtils.showToast("请输入正确的手机号!")
            // The view receives false without any request being sent.
            view.onSmsSent(false)
        } else {
            view.showLoading("获取验证码")
            viewModel.sendSms(mobiPhone)
        }
    }

    fun verifyCode(code: String, phone: String) {
        viewModel.rebindPhone(code, phone)
    }


    fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = GlobalScope.launch(Dispatchers.Default) {
            flow {
                // Emits 60 down to 0: i=0 gives 60 and i=60 gives 0. That makes 61 values one
                // second apart, and only the last one passes finished=true.
                for (i in 0..60) {
                    emit(60 - i)
                    delay(1000)
                }
            }.collect {
                // Each value is posted to the main dispatcher so that view calls run on the UI
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    view.onCountdown(it,it == 0)
                }
            }
        }
        countdownJob?.start()
    }

    fun onLoginResponse(resp: LoginResp) {
        view.hideLoading()
        if (!resp.isSuccess) {
            view.onLoginFailed(resp.errorMsg)
        } else {
            view.onLoginSuccess(resp)
        }
    }

    fun onBindPhoneResponse(resp: BindPhoneResp) {
        view.hideLoading()
        if (!resp.isSuccess) {
            view.onLoginFailed(resp.errorMsg)
        } else {
            // A successful reply without a member ends with a toast only, and the view gets
            // neither onLoginSuccess nor onLoginFailed.
            if (resp.member == null) {
                ToastUtils.showToast("绑定失败!")
            } else {
                ToastUtils.showToast("绑定成功")
                // Wraps the bind reply as a LoginResp so the view finishes binding the same way as
                // a login. hasMobile is fixed at 1 because a phone was just bound.
                view.onLoginSuccess(LoginResp().apply {
                    accessToken = resp.accessToken
                    hasMobile = 1
                    userSig = resp.userSig
                    member = LoginMember().apply {
                        id = resp.member!!.id
                        mobile =  resp.member!!.mobile
                    }
                })
            }
        }
    }

    fun verifyCaptcha(phone: String, sig: String, token: String, sessionId:String) {
        // The result comes back through one of the observers rather than a return value.
        view.showLoading("校验中")
        viewModel.verifySlider(phone, sig, token, sessionId)
    }
}
