/*
 * Robolectric UI tests for login. They cover phone login through a slide captcha and an SMS code,
 * profile completion, WeChat login with phone binding, the consent and phone-length checks, code
 * resend timing, and the route taken for a disabled account. openLogin starts the fast-login-fail
 * screen by route name with pre_login_result false, so each flow that uses it begins from the
 * phone form. The tests read the running server's state and log for SMS codes, members and tokens,
 * and read KvStore for what the app kept after login. Captcha.slide completes the captcha dialog,
 * and a transform passed to it alters its answer.
 */
package com.zalnono.mine.login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.common2.KvStore
import app.common2.RouteConstants
import app.core.base.HttpClient
import app.net.ResponseCallback
import app.share2.WechatShare
import com.google.gson.JsonObject
import com.zalnono.common.bean.PathItem
import com.zalnono.keepsake.R
import com.zalnono.keepsake.testing.Captcha
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.Network
import com.zalnono.mine.login.new_login.SDFastLoginFailActivity
import com.zalnono.mine.login.new_login.SDInputVerificationCodeActivity
import com.zalnono.mine.login.new_login.SDOtherPhoneLoginActivity
import com.zalnono.mine.login.new_login.SDPersonalInfoByLoginActivity
import app.telveto.TelveToDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import java.io.IOException
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val host = Host()
    /**
     * A getter, so each use reaches the server running now.
     */
    private val server: StandInServer get() = StandInServer.running()

    /**
     * Int extras keep their type, and every other value is passed as its toString, so callers may
     * give any type.
     */
    private fun openLogin(vararg extras: Pair<String, Any>): Activity {
        val intent = Intent().setClassName(host.app(), RouteConstants.FAST_LOGIN_FAIL_ACTIVITY).putExtra("pre_login_result", false)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return host.launch(intent)
    }

    /**
     * Reads the text of the view found by id name. The cast fails if that view is not a TextView.
     */
    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    /** Login screen -> captcha -> code screen, for a phone that has not passed the captcha yet. */
    private fun requestCode(phone: String) {
        // Fails unless the captcha shows after login and the code screen opens after the slide.
        openLogin()
        host.click("tv_do_agree")
        host.type("et_phone", phone)
        host.click("tv_login")
        assertTrue("captcha shows", host.dialog() is TelveToDialog)
        Captcha.slide(host)
        assertEquals(SDInputVerificationCodeActivity::class.java, host.current()!!.javaClass)
    }

    /** The text of every toast shown so far (the app's toasts carry their text in their own view). */
    private fun toasts() = shadowOf(host.app()).shownToasts.map { it.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString() }

    /**
     * Class name of the last intent that host saw started. last() throws if nothing was started.
     */
    private fun lastStarted() = host.started.last().component!!.className

    @Test
    fun aNewPhoneLogsInThroughCaptchaAndCodeThenCompletesTheProfileAndGoesHome() {
        // The spaces in the typed phone are dropped, so the stored code, the log line and the hint
        // all use 13812345678.
        requestCode("138 1234 5678")
        val code = server.state.smsCodes["13812345678"]!!
        assertTrue(server.log().any { it == "SMS code for 13812345678: $code" })
        assertEquals("验证码已发送至 13812345678", text("tv_send_phone_code_des"))

        // Typing the full code logs in, and a new phone lands on the profile screen. The stored
        // userId and the server's entry for the stored token both name the new member.
        host.type("ce_code_edit", code)
        val profile = host.current() as SDPersonalInfoByLoginActivity
        val member = server.state.find("members", "mobile", "13812345678")!!
        assertEquals(member.get("id").asString, KvStore.getString("userId"))
        assertEquals(member.get("id").asString, server.state.tokens[KvStore.getString("token")])

        // the avatar: storage permission, the photo picker (another area) answers one picture
        shadowOf(host.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        host.click("avatar_card_view")
        // Only the picker route is checked. The test backs out and delivers the picker's result by
        // hand.
        assertEquals(RouteConstants.PHOTO_PICKER_ACTIVITY, lastStarted())
        host.back()
        // A 40x40 PNG written to the cache serves as the picked photo.
        val picture = File(host.app().cacheDir, "me.png")
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        val picked = Intent().putParcelableArrayListExtra("choose_img_item", arrayListOf(PathItem(1, picture.toURI().toString(), 0, 0)))
        // The result reaches the profile screen as if the picker route returned it, with RESULT_OK
        // and one PathItem under choose_img_item.
        shadowOf(profile).receiveResult(Intent().setClassName(host.app(), RouteConstants.PHOTO_PICKER_ACTIVITY), Activity.RESULT_OK, picked)
        host.settle()
        // Next stays disabled with an avatar but no nickname, and it is enabled once a nickname is
        // typed.
        assertTrue(host.find("tv_info_next")!!.isEnabled.not())
        host.type("et_nick_name", "小明")
        assertTrue(host.find("tv_info_next")!!.isEnabled)
        host.click("tv_info_next")

        assertEquals("小明", member.get("nickName").asString)
        // The avatar was uploaded, so the member's avatar URL points under the server's /files/.
        assertTrue(member.get("avatar").asString.startsWith(server.url() + "/files/"))
        assertEquals(RouteConstants.HOME_ACTIVITY, lastStarted())
        assertTrue(KvStore.getString("userInfo")!!.contains("小明"))
    }

    @Test
    fun aMemberLogsInStraightHomeAndTheNextStartGoesHome() {
        requestCode("13800000001")
        host.type("ce_code_edit", Captcha.lastSmsCode())
        // This member's code goes straight to home, and KvStore keeps the member's info and id 1.
        assertEquals(RouteConstants.HOME_ACTIVITY, lastStarted())
        assertTrue(KvStore.getString("userInfo")!!.contains("透壳小助手"))
        assertEquals("1", KvStore.getString("userId"))

        // With these values kept, a start from the launcher intent must reach home within the one
        // second waited.
        KvStore.putInt("run_guid", 1)
        KvStore.putBoolean("isReadSplashNotice", true)
        val video = Uri.parse("android.resource://${host.app().packageName}/2131755009")
        // ShadowMediaPlayer throws IOException for that data source, so the launch cannot play the
        // video.
        ShadowMediaPlayer.addException(DataSource.toDataSource(host.app(), video), IOException("no video"))
        host.launch(host.app().packageManager.getLaunchIntentForPackage(host.app().packageName)!!)
        host.waitFor(1000)
        assertEquals(RouteConstants.HOME_ACTIVITY, lastStarted())
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndTheCaptchaIsNotAskedAgainForResend() {
        requestCode("13812345678")
        // Uses 000000 unless that happens to be the real code, in which case it uses 111111, so
        // the typed code is always wrong.
        host.type("ce_code_edit", "000000".takeIf { it != Captcha.lastSmsCode() } ?: "111111")
        assertEquals("验证码错误", text("tv_error_code"))
        assertEquals(SDInputVerificationCodeActivity::class.java, host.current()!!.javaClass)

        // Counts this phone's SMS log lines so that resends are measured from here.
        val before = server.log().count { it.startsWith("SMS code for 13812345678") }
        // a finger's tap on the label while the countdown runs sends nothing
        val label = host.find("tv_count_down_label")!!
        // A raw down and up 50 ms apart, built like a finger's tap. While the countdown runs, it
        // must add no SMS line.
        val t = SystemClock.uptimeMillis()
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        host.settle()
        assertEquals(before, server.log().count { it.startsWith("SMS code for 13812345678") })
        // After waiting 61 s the countdown is over. One click then sends one more code, and no
        // captcha dialog opens again.
        host.waitFor(61_000)
        host.click("tv_count_down_label")
        assertEquals(before + 1, server.log().count { it.startsWith("SMS code for 13812345678") })
        assertEquals(null, host.dialog())
    }

    @Test
    fun aForgedCaptchaResultSendsNoCode() {
        openLogin()
        host.click("tv_do_agree")
        host.type("et_phone", "13812345678")
        host.click("tv_login")
        // The transform prefixes 0 to the captcha's sig value, so the result is refused. Both
        // failure toasts appear among the toasts shown, the login screen stays, and no SMS code is
        // logged.
        Captcha.slide(host) { it.replace("\"sig\":\"", "\"sig\":\"0") }
        assertTrue(toasts().contains("滑块验证失败"))
        assertEquals("验证码发送失败", host.newToast())
        assertEquals(SDFastLoginFailActivity::class.java, host.current()!!.javaClass)
        assertTrue(server.log().none { it.startsWith("SMS code for") })
    }

    @Test
    fun consentIsNeededAndTheAgreementLinksOpenTheWebScreen() {
        openLogin()
        host.type("et_phone", "13812345678")
        host.click("tv_login")
        // Without consent, login shows the consent toast and no captcha dialog opens.
        assertEquals("请先勾选同意《用户协议》和《隐私权政策》", host.newToast())
        assertEquals(null, host.dialog())

        host.click("tv_user_agreement")
        assertEquals(RouteConstants.LIGHT_APP_ACTIVITY, lastStarted())
        // Each agreement link starts the web screen with its page address in web_url.
        assertEquals("https://site.example/static/app/document/agreement.html", host.started.last().getStringExtra("web_url"))
        host.back()
        host.click("tv_privacy_agreement")
        assertEquals("https://site.example/static/app/document/privacy-policy.html", host.started.last().getStringExtra("web_url"))
    }

    @Test
    fun aShortPhoneIsRefused() {
        openLogin()
        host.click("tv_do_agree")
        host.type("et_phone", "1381234")
        host.click("tv_login")
        // A seven-digit phone is refused with a toast, and no captcha dialog opens.
        assertTrue(toasts().contains("请输入正确的手机号!"))
        assertEquals("验证码发送失败", host.newToast())
        assertEquals(null, host.dialog())
    }

    @Test
    fun weChatLoginOfANewAccountBindsAPhoneThenGoesHome() {
        openLogin()
        host.click("微信登录")
        assertEquals("请先勾选同意《用户协议》和《隐私权政策》", host.newToast())
        host.click("tv_do_agree")
        host.click("微信登录")
        // WeChat is not installed here: nothing is sent; its answer, as WeChat would give it, continues the login
        WechatShare.getInstance().onLoginResult(true, "wx-auth-1", null)
        host.settle()
        assertEquals(SDOtherPhoneLoginActivity::class.java, host.current()!!.javaClass)
        assertEquals("绑定手机号", text("tv_login_title"))
        val wxMember = server.state.find("members", "wxOpenId", "wx-wx-auth-1")!!

        host.type("et_phone", "13812345678")
        host.click("tv_next")
        Captcha.slide(host)
        host.type("ce_code_edit", Captcha.lastSmsCode())
        // Binding puts the phone on the WeChat member before the app goes home.
        assertEquals("13812345678", wxMember.get("mobile").asString)
        assertEquals(RouteConstants.HOME_ACTIVITY, lastStarted())
    }

    @Test
    fun aDisabledAccountsAnswerOpensThisScreenWithItsMessage() {
        // Signs member 1 in by writing token t-1 into both the server state and KvStore, with no
        // login screens, and gives the member a stateMsg.
        server.state.tokens["t-1"] = "1"
        KvStore.putString("token", "t-1")
        server.state.find("members", "id", "1")!!.addProperty("stateMsg", "账号已被禁用")
        // A plain member/info request with an empty onSuccess, so only the answer's handling, not
        // the callback, can start the account-state screen.
        HttpClient.get(null, "member/info", emptyMap()).enqueue(object : ResponseCallback<JsonObject> {
            override fun onSuccess(data: JsonObject?) {}
        })
        // Network.idle lets the request finish before the started activity is read.
        Network.idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RouteConstants.ACCOUNT_STATE_ACTIVITY, started.component!!.className)
        // Launching the started intent shows the member's state message as a toast.
        host.launch(started)
        assertEquals("账号已被禁用", host.newToast())
    }
}
