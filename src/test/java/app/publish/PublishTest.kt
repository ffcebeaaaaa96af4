/*
 * Runs the note publishing flow end to end under Robolectric with native graphics. Each test
 * starts with member 1 signed in, a media store of three pictures in two albums, and an EventBus
 * subscriber catching PublishSuccessEvent. Tests open the editor directly or from the home screen,
 * pick pictures in the picker grid, and add goods by search, wish or a copied link. They then
 * publish and check the server's ugcs, goods and files tables, the toasts, the caught events and
 * the screen in front. off() unregisters the catcher and backs out of every open screen.
 */
package app.publish

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.KvStore
import app.common2.RouteConstants
import app.photo.picker.PhotoPickerActivity
import app.photo.picker.selection.SelectedItems
import app.publish.search.GoodsSearchActivity
import com.zalnono.common.bean.PublishSuccessEvent
import com.zalnono.keepsake.testing.Host
import com.zalnono.keepsake.testing.MediaStoreFiles
import com.zalnono.publish.R
import com.zalnono.publish.picker.PhotoPreviewItemActivity
import com.zalnono.publish.picker.PhotoPreviewPathActivity
import androidx.viewpager2.widget.ViewPager2
import com.zalnono.publish.picker.adapters.PhotoChooseAdapter
import com.zalnono.keepsake.testing.Gestures
import com.zalnono.main.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishTest {
    private val host = Host()
    /**
     * Read on each access from the server running at that moment.
     */
    private val state get() = StandInServer.running().state
    private val listener = Catcher()
    private val events get() = listener.got

    class Catcher {
        val got = mutableListOf<PublishSuccessEvent>()

        @Subscribe
        fun on(e: PublishSuccessEvent) {
            got.add(e)
        }
    }

    @Before
    fun signIn() {
        host.signIn("1")
        MediaStoreFiles.install()
        // Two pictures in Camera and one in Screenshots, giving the picker grid three pictures to
        // tap.
        for (album in listOf("Camera", "Camera", "Screenshots")) MediaStoreFiles.addPicture(album)
        EventBus.getDefault().register(listener)
    }

    /** Closes the screens left open (an open home would take the next test's events). */
    @After
    fun off() {
        EventBus.getDefault().unregister(listener)
        while (host.current() != null) host.back()
    }

    private fun editor(vararg extras: Pair<String, String>): PublishActivity {
        // Opens the editor by its route class name, each pair becoming a string extra.
        val intent = Intent().setClassName(host.app(), RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return host.launch(intent) as PublishActivity
    }

    /**
     * The server's notes by this member; member 1 already has one, which is why the refused and
     * edit tests expect a count of 1.
     */
    private fun notesOf(member: String) = state.table("ugcs").filter { it.get("memberId").asString == member }

    /** Taps the pictures at these grid positions in the picker in front. */
    private fun pick(vararg positions: Int) {
        // Lets the grid lay out first, since findViewHolderForAdapterPosition gives null for a
        // holder that is not laid out.
        host.waitFor(100)
        val grid = host.current()!!.findViewById<RecyclerView>(R.id.rv_media)
        for (p in positions) {
            grid.findViewHolderForAdapterPosition(p)!!.itemView.performClick()
            // Pauses after each tap so the selection updates before the next one.
            host.waitFor(50)
        }
    }

    private fun text(id: Int) = host.current()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun fromHomesCentreButtonPickPhotosAddGoodsAndPublishTheNoteIntoTheFeed() {
        // A saved draft is in place before publishing; after success it must be cleared.
        KvStore.putString("pub_save_bean", "{\"content\":\"旧草稿\"}")
        host.launch(Intent(host.app(), HomeActivity::class.java))
        host.click("rl_publish_bt")
        assertTrue(host.current() is PublishActivity)
        // Counts server files now, so the later check sees the 2 uploads made as soon as the
        // pictures are chosen.
        val filesBefore = state.files.size
        host.click("tv_add_photo")
        assertTrue(host.current() is PhotoPickerActivity)
        pick(0, 2)
        // Two chosen out of a limit of 9; the number after the slash follows the picker's limit,
        // as the limit_size 2 test shows.
        assertEquals("完成(2/9)", text(R.id.tv_done))
        val cell = host.current()!!.findViewById<RecyclerView>(R.id.rv_media).findViewHolderForAdapterPosition(0)!!.itemView
        val shown = (cell.findViewById<ImageView>(R.id.iv_media).drawable as BitmapDrawable).bitmap
        // Reads the first cell's decoded bitmap and checks its centre pixel; native graphics mode
        // gives the bitmap real pixels to compare.
        assertEquals("the picture shows in the grid", Color.rgb(0x40, 0x90, 0xd0), shown.getPixel(shown.width / 2, shown.height / 2))
        host.screenshot("publish_picker")
        host.click("tv_done")
        assertTrue(host.current() is PublishActivity)
        assertEquals(2, host.current()!!.findViewById<LinearLayout>(R.id.ll_images).childCount)
        assertEquals("pictures uploaded when chosen", filesBefore + 2, state.files.size)

        // Tapping a chosen picture opens its preview, and back returns to the editor.
        host.current()!!.findViewById<ViewGroup>(R.id.ll_images).getChildAt(0).performClick()
        host.settle()
        assertTrue(host.current() is PhotoPreviewPathActivity)
        host.back()

        host.type("et_content", "周末野餐带上它")
        host.click("tv_add_goods")
        host.type("et_keyword", "保温杯")
        host.click("tv_search")
        // Taps the search result by its text, adding it as the note's goods, product 5001 below.
        host.click("不锈钢保温杯")
        assertNotNull(host.find("不锈钢保温杯"))
        host.screenshot("publish_editor")
        host.click("tv_publish")

        // single fails on zero or several matches, so exactly one note with this content was
        // created.
        val note = notesOf("1").single { it.get("content").asString == "周末野餐带上它" }
        assertEquals("1", note.get("ugcType").asString)
        assertEquals(2, note.getAsJsonArray("imageList").size())
        // Image urls point at the running server, so the note stores the uploaded files.
        assertTrue(note.getAsJsonArray("imageList")[0].asString.startsWith(StandInServer.running().url()))
        assertEquals("5001", note.getAsJsonArray("ugcGoods")[0].asJsonObject.get("productId").asString)
        assertEquals("笔记发布成功!", host.newToast())
        assertEquals(1, events.size)
        // isNullOrEmpty accepts a draft that was either removed or emptied.
        assertTrue(KvStore.getString("pub_save_bean").isNullOrEmpty())
        assertTrue("back at home", host.current() is HomeActivity)
        // Pulling the home refresh layout reloads the feed.
        Gestures.pull(host, host.find("srl_home")!!, 600f)
        assertNotNull("the new note heads the feed", host.find("周末野餐带上它"))
        host.screenshot("publish_published_note")
    }

    @Test
    fun aPhotoLeftOutWhenPickingAgainIsNotPublished() {
        editor()
        host.click("tv_add_photo")
        // The second picking starts from the saved selection of 0 and 2, so tapping 2 deselects it
        // and leaves 1 of 9.
        pick(0, 2)
        host.click("tv_done")
        host.click("tv_add_photo")
        pick(2)
        assertEquals("完成(1/9)", text(R.id.tv_done))
        host.click("tv_done")
        assertEquals(1, host.current()!!.findViewById<LinearLayout>(R.id.ll_images).childCount)
        host.type("et_content", "只留一张")
        host.click("tv_publish")
        val note = notesOf("1").single { it.get("content").asString == "只留一张" }
        assertEquals(1, note.getAsJsonArray("imageList").size())
    }

    @Test
    fun pickerKeepsToItsLimitReordersAndRemoves() {
        val intent = Intent().setClassName(host.app(), RouteConstants.PHOTO_PICKER_ACTIVITY).putExtra("limit_size", 2)
        host.launch(intent)
        // The third tap would exceed limit_size 2, so it is refused with a toast and only the
        // first two stay chosen.
        pick(0, 1, 2)
        assertEquals("最多只能选择2个", host.newToast())
        val first = SelectedItems.items.map { it.id }
        assertEquals(2, first.size)

        val strip = host.current()!!.findViewById<RecyclerView>(R.id.rv_choose)
        (strip.adapter as PhotoChooseAdapter).onItemMove(0, 1)
        host.waitFor(50)
        assertEquals(first.reversed(), SelectedItems.items.map { it.id })
        val grid = host.current()!!.findViewById<RecyclerView>(R.id.rv_media)
        assertEquals("2", grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_choose_index).text.toString())

        // After the swap the strip's first item is first[1], so deleting it leaves first[0] and 1
        // of 2.
        strip.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.rl_delete_img).performClick()
        host.waitFor(50)
        assertEquals(listOf(first[0]), SelectedItems.items.map { it.id })
        assertEquals("完成(1/2)", text(R.id.tv_done))

        // A long press opens the preview at the pressed picture's position, 2.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performLongClick()
        host.settle()
        assertTrue(host.current() is PhotoPreviewItemActivity)
        assertEquals(2, host.current()!!.findViewById<ViewPager2>(R.id.frag_pager).currentItem)
    }

    @Test
    fun thePreviewShowsNoPageOnceItsAlbumReloadsEmpty() {
        // Launched with no extras; its pages come from the album loader.
        val a = host.launch(Intent(host.app(), PhotoPreviewItemActivity::class.java)) as PhotoPreviewItemActivity
        host.waitFor(100)
        val pages = a.findViewById<ViewPager2>(R.id.frag_pager).getChildAt(0) as RecyclerView
        assertTrue(pages.childCount > 0)
        // the pictures are deleted: the store is empty again, and the album's loader (id 2) hears its content changed
        MediaStoreFiles.install()
        LoaderManager.getInstance(a).getLoader<Cursor>(2)!!.onContentChanged()
        host.waitFor(100)
        // Both the pager's adapter and its RecyclerView drop to 0, so no stale page stays shown.
        assertEquals(0, pages.adapter!!.itemCount)
        assertEquals(0, pages.childCount)
    }

    @Test
    fun theTopicTheEditorOpensWithGoesWithTheNote() {
        // The topic arrives as a JSON extra: its tag shows with a leading #, and its id and type
        // go into the note's topicId and huatiType.
        editor("ugc_ht" to "{\"id\":\"7\",\"tag\":\"开箱\",\"type\":\"1\"}")
        assertEquals("#开箱", text(R.id.tv_topic))
        host.type("et_content", "话题下的一篇")
        host.click("tv_publish")
        val note = notesOf("1").single { it.get("content").asString == "话题下的一篇" }
        assertEquals("7", note.get("topicId").asString)
        assertEquals("1", note.get("huatiType").asString)
    }

    @Test
    fun noteWithoutTextIsRefusedWithTheCodesMessage() {
        editor()
        host.click("tv_publish")
        assertEquals("请填写笔记内容", host.newToast())
        // The count stays at member 1's one existing note, so nothing was created.
        assertTrue(notesOf("1").size == 1)
    }

    @Test
    fun editingAnOwnNoteChangesItOnTheServer() {
        // Passing ugcId 102 opens the editor on that note's content, and publishing updates note
        // 102 instead of adding a note.
        editor("ugcId" to "102", "ugc_content" to "我的第一篇笔记")
        assertEquals("我的第一篇笔记", text(R.id.et_content))
        host.type("et_content", "我的第一篇笔记，补充一下")
        host.click("tv_publish")
        assertEquals("我的第一篇笔记，补充一下", state.find("ugcs", "id", "102")!!.get("content").asString)
        assertEquals(1, notesOf("1").size)
    }

    @Test
    fun wishWithAPictureBecomesTheNotesGoods() {
        editor()
        host.click("tv_add_goods")
        host.click("iv_wish_img")
        pick(1)
        host.click("tv_done")
        host.type("et_brand", "小林")
        host.type("et_goods_name", "手工陶杯")
        // A price of only a dot makes the wish fail with a toast, and the search screen stays open
        // for another try.
        host.type("et_price", ".")
        host.click("tv_wish_submit")
        assertEquals("提交心愿失败", host.newToast())
        assertTrue(host.current() is GoodsSearchActivity)
        host.type("et_price", "39")
        host.click("tv_wish_submit")
        // The wish becomes a goods row marked wishBy, its image url pointing at the picture
        // uploaded to the server.
        val wish = state.table("goods").single { it.has("wishBy") }
        assertEquals("小林", wish.get("brandName").asString)
        assertTrue(wish.get("imgUrl").asString.startsWith(StandInServer.running().url()))
        assertTrue(host.current() is PublishActivity)
        assertNotNull(host.find("手工陶杯"))
    }

    @Test
    fun aCopiedLinkFindsItsGoods() {
        editor()
        (host.app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "快来看 https://item.example/5002"))
        host.click("tv_clip")
        assertNotNull(host.find("保温饭盒"))
    }

    @Test
    fun withoutPublishPermissionTheEditorCloses() {
        // With noPublish set on member 1, the editor shows a toast and closes at once, leaving no
        // screen in front.
        state.find("members", "id", "1")!!.addProperty("noPublish", true)
        host.launch(Intent().setClassName(host.app(), RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY))
        assertEquals("暂无发布权限", host.newToast())
        assertNull("the editor closed", host.current())
    }
}
