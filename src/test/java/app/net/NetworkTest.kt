/*
 * Exercises the HTTP layer against a StandInServer started before every test. HttpClient,
 * BaseApiClient and PhotoProvider requests each get a recording Answer callback, and
 * Network.idle() lets them finish. The test then checks which of onSuccess, onHttpError or
 * onModelError fired and what the server recorded. The cases cover SMS login creating a member, an
 * error code in the reply, a connection closed without reply, the stored token and the login
 * screen opened for an unknown one, and an upload read back by its url.
 */
package app.net

import app.common2.KvStore
import app.common2.RouteConstants
import app.core.base.HttpClient
import app.photo.PhotoProvider
import com.google.gson.JsonObject
import com.zalnono.keepsake.testing.Network
import com.zalnono.net.bean.CoreBaseModel
import com.zalnono.net.bean.ErrorCode
import com.zalnono.net.bean.FileRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.io.File
import java.net.ServerSocket
import java.net.URL
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * Assigned in setUp before every test.
     */
    private lateinit var server: StandInServer

    /** Records what reaches a ResponseCallback. */
    private class Answer : ResponseCallback<JsonObject> {
        /**
         * Each field stays null until its callback fires, so a null one shows that path was not
         * taken.
         */
        var data: JsonObject? = null
        var error: CoreHttpThrowable? = null
        var model: CoreBaseModel? = null
        override fun onSuccess(data: JsonObject?) { this.data = data }
        override fun onHttpError(error: CoreHttpThrowable) { this.error = error }
        override fun onModelError(model: CoreBaseModel) { this.model = model }
    }

    @Before
    fun setUp() {
        server = Network.startServer()
        // Clears any token an earlier test stored in KvStore, so each test starts without one.
        KvStore.remove("token")
    }

    private fun sendSms(phone: String): Answer {
        // the phone passed the slider captcha just now, so the code is sent without it
        server.state.table("sliderPasses").add(JsonObject().apply {
            addProperty("phone", phone)
            addProperty("at", System.currentTimeMillis())
        })
        val answer = Answer()
        HttpClient.get(null, "member/v2/sendSms", mapOf("phone" to phone)).enqueue(answer)
        Network.idle()
        return answer
    }

    @Test
    fun smsCodeLogsInAndCreatesTheMember() {
        assertEquals(1, sendSms("13912345678").data!!.get("is_send").asInt)
        // The server keeps the code it made for each phone and logs it as phone: code, which is
        // how the test learns it.
        val code = server.state.smsCodes["13912345678"]!!
        assert(server.log().any { it.contains("13912345678: $code") })

        val login = Answer()
        HttpClient.post(null, "member/v2/verify/login", mapOf("phone" to "13912345678", "code" to code)).enqueue(login)
        Network.idle()

        val data = login.data!!
        // A new phone registers on its first login: the server reports isFirstRegister and issues
        // a token tied to the member it created.
        assertEquals(true, data.get("isFirstRegister").asBoolean)
        val member = server.state.memberByToken(data.get("accessToken").asString)!!
        assertEquals("13912345678", member.get("mobile").asString)
        assertEquals(member.get("id"), data.getAsJsonObject("member").get("id"))
    }

    @Test
    fun aServerErrorCodeReachesOnHttpError() {
        sendSms("13912345678")
        val login = Answer()
        // A code the server did not send fails with code 1003 and its message, delivered to
        // onHttpError.
        HttpClient.post(null, "member/v2/verify/login", mapOf("phone" to "13912345678", "code" to "000000x")).enqueue(login)
        Network.idle()

        assertNull(login.data)
        assertEquals(1003, login.error!!.code)
        assertEquals("验证码错误", login.error!!.message)
    }

    @Test
    fun aDroppedConnectionReachesOnHttpError() {
        // Port 0 lets the system choose a free port; the thread accepts one connection and closes
        // it without answering.
        val socket = ServerSocket(0)
        thread { socket.accept().close() }
        // A client whose base url points at that socket instead of the test server.
        val client = object : BaseApiClient() {
            override fun createConfig() = object : NetConfig2() {
                override fun getBaseUrl() = "http://127.0.0.1:${socket.localPort}/"
            }
        }
        val answer = Answer()
        client.getByParams(null, "member/info", emptyMap()).subscribe(answer)
        Network.idle()
        socket.close()

        assertNull(answer.data)
        // A connection lost before any response is reported as ErrorCode.INTENT_ERROR.
        assertEquals(ErrorCode.INTENT_ERROR, answer.error!!.code)
    }

    @Test
    fun theStoredTokenIsSentAndAnUnknownOneOpensLogin() {
        val token = "t-1"
        // Token t-1 maps to member 1, whose profile the server returns.
        server.state.tokens[token] = "1"
        KvStore.putString("token", token)
        val info = Answer()
        HttpClient.get(null, "member/info", emptyMap()).enqueue(info)
        Network.idle()
        assertEquals("透壳小助手", info.data!!.get("nickName").asString)

        KvStore.putString("token", "unknown")
        val again = Answer()
        HttpClient.get(null, "member/info", emptyMap()).enqueue(again)
        Network.idle()

        // An unknown token returns code 400 and also makes the client start the login activity,
        // with pre_login_result false in its intent.
        assertEquals(400, again.error!!.code)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RouteConstants.LOGIN_ACTIVITY, started.component!!.className)
        assertEquals(false, started.getBooleanExtra("pre_login_result", true))
    }

    @Test
    fun anUploadedImageIsServedBackByItsUrl() {
        server.state.tokens["t-1"] = "1"
        KvStore.putString("token", "t-1")
        // The upload must come back byte for byte from the url the server returns.
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(bytes) }
        val request = FileRequest().apply { files.add(FileRequest.FileModel().apply { this.file = file; fileName = file.name }) }
        val answer = Answer()
        PhotoProvider.uploadFile(null, "api/upload/uploadImg", request).subscribe(answer)
        Network.idle()

        // The uploaded file's url arrives in the model passed to onModelError, not through
        // onSuccess.
        val url = answer.model!!.url!!
        assertNotNull(url)
        assertArrayEquals(bytes, URL(url).readBytes())
    }
}
