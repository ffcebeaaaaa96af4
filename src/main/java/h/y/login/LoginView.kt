/*
 * Covers the screen's loading state, the SMS code step with its captcha and countdown, and the
 * login's failure or success.
 */
package h.y.login

import com.zalnono.mine.entity.resp.LoginResp

/** What LoginPresenter tells its screen. */
interface LoginView {
    fun showLoading(message: String)

    fun hideLoading()

    fun onSmsSent(success: Boolean)

    fun showCaptcha()

    fun onCountdown(second: Int, isFinished: Boolean)

    fun onLoginFailed(message: String)

    fun onLoginSuccess(loginResp: LoginResp)
}
