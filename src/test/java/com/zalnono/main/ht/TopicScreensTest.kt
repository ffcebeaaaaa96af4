package com.zalnono.main.ht

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.KvStore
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
    private val host = Host()
    private val server = StandInServer.running()

    init {
        server.state.tokens["t-1"] = "1"
        KvStore.putString("token", "t-1")
        KvStore.putString("userId", "1")
    }

    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_ht_name).text.toString() }

    private fun web(): WebView = host.current()!!.findViewById(com.zalnono.app_web.R.id.root_web_view)

    /** The topic screen, then the web topic "周末去哪" opened from it. */
    private fun openWebTopic() {
        host.launch(Intent(host.app(), HuaTiActivity::class.java))
        host.click("周末去哪")
        assertTrue(host.current() is SDWebViewActivity)
    }

    @Test
    fun theTopicScreenListsHotAndAllTopicsAndAWebTopicOpensItsPage() {
        host.launch(Intent(host.app(), HuaTiActivity::class.java))
        host.waitFor(100)
        host.screenshot("topic_list")
        val rows = host.current()!!.findViewById<RecyclerView>(R.id.rv_list_ht)
        assertEquals(listOf("开箱", "周末去哪"), names(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rv_recommend_hua_ti)))
        assertEquals(listOf("开箱", "周末去哪", "好物"), names(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.rv_all_hua_ti)))

        host.click("周末去哪")
        val opened = host.started.last()
        assertEquals(RouteConstants.WEB_VIEW_ACTIVITY, opened.component!!.className)
        assertEquals("12", opened.getStringExtra("topicId"))
        val loaded = shadowOf(web()).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(server.url() + "/static/web/topic.html?token=t-1&topicid=12&safeheight="))
        host.screenshot("topic_web_page")
    }

    @Test
    fun thePageSharesThroughTheSheet() {
        openWebTopic()
        assertEquals("shareWebPage", WebPage.press(host, web(), "分享"))
        val sheet: PopupWindow = shadowOf(host.app()).latestPopupWindow
        assertTrue(sheet.isShowing)
        host.screenshot("topic_share_sheet")
        sheet.contentView.findViewById<TextView>(com.zalnono.app_web.R.id.tv_share_qq).performClick()
        host.settle()
        assertFalse("a share closes the sheet", sheet.isShowing)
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
        if (host.current() !is SDWebViewActivity) host.back()

        WebPage.press(host, web(), "发布笔记")
        val publish = host.started.last()
        assertEquals(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, publish.component!!.className)
        assertEquals("Topic_page", publish.getStringExtra("page_from"))
        while (host.current() !is SDWebViewActivity) host.back()

        WebPage.press(host, web(), "返回")
        assertFalse(host.current() is SDWebViewActivity)
    }

    @Test
    fun thePagePicksImagesOnceStorageIsAllowed() {
        openWebTopic()
        val before = host.started.size
        WebPage.press(host, web(), "上传图片")
        assertEquals("asks for storage first", before, host.started.size)
        shadowOf(host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        WebPage.press(host, web(), "上传图片")
        val picker = host.started.last()
        assertEquals(RouteConstants.PHOTO_PICKER_ACTIVITY, picker.component!!.className)
        assertEquals(3, picker.getIntExtra("limit_size", 0))
        assertTrue(picker.getBooleanExtra("is_only_picker", false))
    }
}
