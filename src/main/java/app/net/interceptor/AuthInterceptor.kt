/*
 * Adds token and device headers to every request, then inspects each response body without
 * consuming it and reacts to a status code in its JSON. Responses go back to the caller unchanged.
 * A top-level code of 400 shows a toast and runs a pre-login before the login screen opens. A code
 * of 402 runs a pre-login before the account state screen opens. Both reactions are posted through
 * a Handler rather than run on the network thread.
 */
package app.net.interceptor

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import app.common2.DeviceUtils
import app.common2.KvStore
import app.common2.PreLoginManager
import app.common2.RouteConstants
import app.common2.ToastUtils
import com.zalnono.common.BaseApplication
import java.io.EOFException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject

class AuthInterceptor : Interceptor {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the interceptor,
     * so posted callbacks run on that thread.
     */
    private val handler = Handler()
    private val UTF8: Charset = Charset.forName("UTF-8")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // Missing values are sent as empty header strings rather than being left out.
        request.addHeader("token", KvStore.getString("token")?: "")
        request.addHeader("deviceId", DeviceUtils.getDeviceId(BaseApplication.instance)?: "")
        request.addHeader("mac", DeviceUtils.getMac(BaseApplication.instance)?: "")
        request.addHeader("imei", DeviceUtils.getImei(BaseApplication.instance)?: "")
        request.addHeader("version", DeviceUtils.getVersionName(BaseApplication.instance)?: "")

        val response = chain.proceed(request.build())
        // Runs before the response is returned, so status handling is queued even if the caller
        // never reads the body.
        handleResponseBody(response.body)
        return response
    }


    private fun handleResponseBody(responseBody: ResponseBody?) {
        responseBody?.let {
            try {
                val source = it.source() // Source of OkIo
                source.request(64) // Buffer only the prefix needed for the printable check.
                val buffer = source.buffer()
                var charset = UTF8
                val contentType = it.contentType()
                if (contentType != null) {
                    charset = contentType.charset(UTF8)!!
                }
                if (!isPrintableBody(buffer)) {
                    return
                }
                // Pulls the rest of the body into the source's buffer; reading a clone below
                // leaves that buffer intact for the caller.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                // contentLength is -1 when the length is unknown, so chunked bodies are still
                // parsed; only an explicit zero is skipped.
                if (it.contentLength() != 0L) {
                    val result = buffer.clone().readString(charset!!)
                    val jsonObject = JSONObject(result)

                    // A missing code or msg key, or text that is not JSON, throws into the catch
                    // below, so no action is taken.
                    val state = jsonObject.getInt("code")
                    val stateMsg = jsonObject.getString("msg")
                    // Any other code, including success codes, is ignored here.
                    when (state) {
                        // 未登录状态
                        400 -> handler.post { onTokenExpired() }
                        402 -> handler.post { showErrorPage(state, stateMsg) }
                    }
                }
            } catch (e: Exception) {
                // Bodies that are not the expected JSON are ignored
            }
        }
    }

    private fun isPrintableBody(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Copies at most 64 bytes; for example, a 10-byte body copies 10 bytes and leaves the
            // original buffer unread.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            // Decodes up to 16 code points. A control character other than whitespace, such as a
            // NUL byte, marks the body as binary, while tabs and newlines pass.
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break // Prefix is shorter than 16 bytes.
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    companion object {

        private fun onTokenExpired() {
            ToastUtils.showToast("token已过期")
            PreLoginManager.preLogin(BaseApplication.instance, object : PreLoginManager.PreLoginListener {
                override fun onResult(result: Boolean) {
                    val intent = Intent()//创建Intent对象
                    intent.component = ComponentName(BaseApplication.instance.packageName, RouteConstants.LOGIN_ACTIVITY)
                    intent.putExtra("pre_login_result", result)
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.instance.startActivity(intent)
                }
            })
        }

        private fun showErrorPage(code: Int, msg: String) {
            PreLoginManager.preLogin(BaseApplication.instance, object : PreLoginManager.PreLoginListener {
                override fun onResult(result: Boolean) {
                    val intent = Intent()//创建Intent对象
                    intent.component = ComponentName(BaseApplication.instance.packageName, RouteConstants.ACCOUNT_STATE_ACTIVITY)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("state", code)
                    intent.putExtra("stateMsg", msg)
                    intent.putExtra("pre_login_result", result)
                    BaseApplication.instance.startActivity(intent)
                }
            })
        }
    }
}
