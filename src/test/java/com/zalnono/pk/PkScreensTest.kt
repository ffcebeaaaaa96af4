package com.zalnono.pk

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.common2.KvStore
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PkScreensTest {
    private val host = Host()
    private val server = StandInServer.running()

    init {
        server.state.tokens["t-1"] = "1"
        KvStore.putString("token", "t-1")
        KvStore.putString("userId", "1")
    }

    private fun text(id: Int) = host.current()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun openFromTabListAndVote() {
        host.launch(Intent(host.app(), SDPkTabPageActivity::class.java))
        host.screenshot("pk_tab_list")
        host.click("huati_item_main_layout")
        assertEquals(SDPKDetailActivity::class.java, host.current()!!.javaClass)
        host.screenshot("pk_detail_before_vote")
        host.click("dt_sit_judgment_red_bt")
        host.waitFor(500)
        host.screenshot("pk_detail_after_vote")
        assertEquals(View.VISIBLE, host.current()!!.findViewById<View>(R.id.d_pk_result_layout).visibility)
    }
}

fun dumpViews(v: android.view.View, depth: Int = 0) {
    val id = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }
    val t = if (v is TextView) " '" + v.text + "'" else ""
    println("  ".repeat(depth) + v.javaClass.simpleName + " " + id + " " + v.left + "," + v.top + " " + v.width + "x" + v.height + " vis=" + v.visibility + t)
    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dumpViews(v.getChildAt(i), depth + 1)
}
