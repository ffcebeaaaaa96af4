/*
 * Drives the topic list screen and the web topic page it opens inside Robolectric, with member "1"
 * signed in by the init block and the server from StandInServer.running() supplying data. Tests
 * reach the page through openWebTopic. They then press its buttons with WebPage.press and check
 * three things: the intents recorded in host.started, what the WebView last loaded or evaluated,
 * and what the server stored. wechatRequests must run before the page opens, because it replaces
 * the share singleton's api with a recording proxy and returns the list that later share requests
 * land in.
 */
package com.zalnono.main.ht

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import app.share2.WechatShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.zalnono.keepsake.testing.MediaStoreFiles
import java.lang.reflect.Proxy
import androidx.recyclerview.widget.RecyclerView
import app.common2.RouteConstants
import com.zalnono.app_web.SDWebViewActivity
import com.zalnono.main.R
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.WebPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicScreensTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own Host, signed in
     * by the init block before the test body runs.
     */
    private val host = Host()
    /**
     * Loaded URLs are checked against server.url(), and uploaded files are counted in
     * server.state, so both must come from this same running server.
     */
    private val server = StandInServer.running()

    init {
        host.signIn("1")
    }

    /**
     * Reads only attached children (childCount), so rows the nested list has not laid out are
     * missing and an unlaid list gives an empty result.
     */
    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_ht_name).text.toString() }

    /**
     * Throws if no activity is current; the id comes from the web module's R, not this module's.
     */
    private fun web(): WebView = host.current()!!.findViewById(com.zalnono.app_web.R.id.root_web_view)

    /** The topic screen, then the web topic "周末去哪" opened from it. */
    private fun openWebTopic() {
        host.launch(Intent(host.app(), HuaTiActivity::class.java))
        host.click("周末去哪")
        // Fails early if the tap did not bring the web activity to the front, so later web()
        // lookups cannot hit another screen.
        assertTrue(host.current() is SDWebViewActivity)
    }

    @Test
    fun theTopicScreenListsHotAndAllTopicsAndAWebTopicOpensItsPage() {
        host.launch(Intent(host.app(), HuaTiActivity::class.java))
        host.waitFor(100)
        host.screenshot("topic_list")
        val rows = host.current()!!.findViewById<RecyclerView>(R.id.rv_list_ht)
        // Adapter position 0 holds the hot row and position 1 the full list; each row carries its
        // own RecyclerView, whose names are compared in order.
        assertEquals(listOf("开箱", "周末去哪"), names(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rv_recommend_hua_ti)))
        assertEquals(listOf("开箱", "周末去哪", "好物"), names(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.rv_all_hua_ti)))

        host.click("周末去哪")
        // host.started keeps intents in start order, so last() is the one this tap fired.
        val opened = host.started.last()
        assertEquals(RouteConstants.WEB_VIEW_ACTIVITY, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("topicId"))
        val loaded = shadowOf(web()).lastLoadedUrl
        // Only the start of the URL is fixed: member 1's token and topic id 12, with whatever
        // safeheight value follows left unchecked.
        assertTrue(loaded, loaded.startsWith(server.url() + "/static/web/topic.html?token=t-1&topicid=12&safeheight="))
        host.screenshot("topic_web_page")
    }

    /** The requests the app sends to WeChat (the SDK stand-in), recorded on their way in. */
    private fun wechatRequests(): MutableList<SendMessageToWX.Req> {
        val sent = mutableListOf<SendMessageToWX.Req>()
        // getDeclaredField reaches the private field and throws NoSuchFieldException if
        // WechatShare has no field named api.
        val field = WechatShare::class.java.getDeclaredField("api").apply { isAccessible = true }
        // The original api is kept so that every call can still reach it after the swap.
        val real = field.get(WechatShare.getInstance())
        field.set(WechatShare.getInstance(), Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, a ->
            if (m.name == "sendReq") sent.add(a[0] as SendMessageToWX.Req)
            // Every call, sendReq included, is forwarded to the saved api; a null argument array
            // (a method with no parameters) becomes an empty array so the spread still works.
            m.invoke(real, *(a ?: arrayOf()))
        })
        return sent
    }

    @Test
    fun thePageSharesToWeChatMomentsQqAndQzoneThroughTheSheet() {
        // Installed before openWebTopic, so the page's share path already finds the proxy in
        // place.
        val sent = wechatRequests()
        openWebTopic()
        assertEquals("shareWebPage", WebPage.press(host, web(), "分享"))
        // Kept as one object: each later press reaches the sheet's buttons through this window's
        // contentView.
        val sheet: PopupWindow = shadowOf(host.app()).latestPopupWindow
        assertTrue(sheet.isShowing)
        host.screenshot("topic_share_sheet")
        val page = shadowOf(web()).lastLoadedUrl
        // Each button is paired with the scene it must send. The same number indexes sent, so the
        // WeChat button must produce the first request and the moments button the second.
        for ((button, scene) in listOf(com.zalnono.app_web.R.id.tv_share_we_chat to 0, com.zalnono.app_web.R.id.tv_share_circle to 1)) {
            WebPage.press(host, web(), "分享")
            sheet.contentView.findViewById<TextView>(button).performClick()
            assertFalse("a share closes the sheet", sheet.isShowing)
            val deadline = System.currentTimeMillis() + 10_000
            // Polls until sent holds scene+1 requests or 10 seconds pass; for example, scene 1
            // waits for a second request.
            while (sent.size <= scene && System.currentTimeMillis() < deadline) host.waitFor(50) // the thumb loads off the main thread
            // If the deadline passed without a request, this index throws and fails the test.
            val req = sent[scene]
            assertEquals(scene, req.scene)
            assertEquals("话题活动", req.message.title)
            // The shared link must be exactly the URL the page was loaded with.
            assertEquals(page, (req.message.mediaObject as WXWebpageObject).webpageUrl)
            assertTrue(req.message.thumbData.isNotEmpty())
        }
        for (button in listOf(com.zalnono.app_web.R.id.tv_share_qq, com.zalnono.app_web.R.id.tv_share_qq_zone)) {
            WebPage.press(host, web(), "分享")
            sheet.contentView.findViewById<TextView>(button).performClick()
            host.settle()
            assertFalse(sheet.isShowing)
            assertEquals(null, host.newToast()) // QQ (the stand-in: not installed) answers nothing the user sees
        }
        // Reopens the sheet once more, so that cancel is tested on a showing sheet.
        WebPage.press(host, web(), "分享")
        sheet.contentView.findViewById<TextView>(com.zalnono.app_web.R.id.tv_cancel_share).performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun thePageOpensANoteThePublisherAndGoesBack() {
        openWebTopic()
        WebPage.press(host, web(), "查看笔记")
        val note = host.started.last()
        assertEquals(RouteConstants.UGC_DETAIL_ACTIVITY, note.component!!.className)
        assertEquals("1", note.getStringExtra("ugcId"))
        // Backs out only if the note screen came to the front, so the web page is current either
        // way before the next press.
        if (host.current() !is SDWebViewActivity) host.back()

        WebPage.press(host, web(), "发布笔记")
        val publish = host.started.last()
        assertEquals(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, publish.component!!.className)
        assertEquals("Topic_page", publish.getStringExtra("page_from"))
        // Backs as many times as needed until the web page is in front again.
        while (host.current() !is SDWebViewActivity) host.back()

        WebPage.press(host, web(), "返回")
        // The page's own back button must close the web screen.
        assertFalse(host.current() is SDWebViewActivity)
    }

    @Test
    fun thePagePicksImagesOnceStorageIsAllowedAndGetsTheirUploadedUrls() {
        // The media store gets two pictures before the page opens, so the picker grid has cells 0
        // and 1 to tap.
        MediaStoreFiles.install()
        repeat(2) { MediaStoreFiles.addPicture("Camera") }
        openWebTopic()
        val before = host.started.size
        WebPage.press(host, web(), "上传图片")
        // Without the storage permission the press must start nothing, so the started count stays
        // at its earlier value.
        assertEquals("asks for storage first", before, host.started.size)
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        WebPage.press(host, web(), "上传图片")
        val picker = host.started.last()
        assertEquals(RouteConstants.PHOTO_PICKER_ACTIVITY, picker.component!!.className)
        // The picker is asked for at most 3 images and in pick-only mode.
        assertEquals(3, picker.getIntExtra("limit_size", 0))
        assertTrue(picker.getBooleanExtra("is_only_picker", false))

        host.waitFor(100)
        val grid = host.current()!!.findViewById<RecyclerView>(R.id.rv_media)
        for (p in 0..1) { grid.findViewHolderForAdapterPosition(p)!!.itemView.performClick(); host.waitFor(50) }
        // Files are counted before done is tapped, so the wait below looks for two new uploads
        // whatever the table held before.
        val files = server.state.files.size
        host.click("tv_done")
        assertTrue(host.current() is SDWebViewActivity)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to 10 seconds for both pictures to reach the server's files.
        while (server.state.files.size < files + 2 && System.currentTimeMillis() < deadline) host.waitFor(50)
        host.waitFor(100)
        assertEquals("上传图片成功", host.newToast())
        val js = shadowOf(web()).lastEvaluatedJavascript
        // The page receives the URLs as one comma-joined string inside
        // onUploadImageLenster('...'). Stripping the call text and splitting on commas gives one
        // URL per picture: two picks give two parts.
        val urls = js.removePrefix("javascript:onUploadImageLenster('").removeSuffix("')").split(",")
        assertEquals(js, 2, urls.size)
        assertTrue(js, urls.all { it.startsWith(server.url()) })
    }
}
