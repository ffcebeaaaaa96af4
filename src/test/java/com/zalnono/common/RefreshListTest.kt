/*
 * Drives SRecyclerView through pull-to-refresh, load-more at the end of the list, the no-more
 * footer and the empty footer, using real touch events and scrolling. showList builds the list
 * with a Rows adapter over the mutable rows and a listener that records refresh and loadMore in
 * calls. The single test changes rows, notifies the list, then calls complete followed by
 * showNoMore or showEmpty, in that order.
 */
package com.zalnono.common

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.KvStore
import com.zalnono.keepsake.TestActivity
import com.zalnono.keepsake.testing.Host
import com.zalnono.ui.R
import com.zalnono.ui.srecyclerview.SRecyclerListener
import com.zalnono.ui.srecyclerview.SRecyclerView
import com.zalnono.ui.srecyclerview.adapter.SRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RefreshListTest {
    private val host = Host()
    private val rows = MutableList(8) { "row $it" }
    private val calls = mutableListOf<String>()

    /**
     * Reads the outer rows list on every count and bind, so adding to or clearing rows and then
     * calling notifyDataSetChanged changes what the list shows. Each row is a 120 px TextView, so
     * the first 8 rows make 960 px of content.
     */
    private inner class Rows(context: android.content.Context) : SRecyclerAdapter(context) {
        override fun getCount() = rows.size
        override fun onCreateHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 120 }) {}
        override fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position]
        }
    }

    private fun showList(): SRecyclerView {
        KvStore.putString("userInfo", "{}")
        val screen = host.launch(Intent(host.app(), TestActivity::class.java))
        val list = SRecyclerView(screen, null)
        list.layoutManager = LinearLayoutManager(screen)
        list.adapter = Rows(screen)
        list.sRecyclerListener = object : SRecyclerListener {
            override fun refresh() { calls += "refresh" }
            override fun loadMore() { calls += "loadMore" }
        }
        screen.setContentView(list)
        host.settle()
        return list
    }

    /**
     * Sends DOWN, then MOVE events in steps of at most 20 px toward toY, then UP, and settles. The
     * last step is clamped to toY - y, so the loop stops exactly on toY. For example, 20f to 60f
     * moves to 40 and 60, and 20f to 300f takes 14 moves. When fromY equals toY, no MOVE is sent.
     */
    private fun drag(list: SRecyclerView, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        var y = fromY
        while (y != toY) {
            y += if (toY > fromY) minOf(20f, toY - y) else maxOf(-20f, toY - y)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100f, toY, 0))
        host.settle()
    }

    @Test
    fun pullRefreshesEndLoadsMoreUntilNoMore() {
        val list = showList()
        val header = list.adapter.headerView()

        // A 40 px pull is too short: no callback is made and the header stays at height 0.
        drag(list, 20f, 60f)
        assertTrue("a short pull does not refresh", calls.isEmpty())
        assertEquals(0, header.layoutParams.height)

        drag(list, 20f, 300f)
        assertEquals(listOf("refresh"), calls)
        assertTrue("header stays open while refreshing", header.layoutParams.height > 0)
        // complete() ends the refresh, and after settling the header is expected to close back to
        // 0.
        list.complete()
        host.settle()
        assertEquals(0, header.layoutParams.height)

        // Scrolling 5000 px is far more than the 960 px of rows, so it reaches the end and
        // triggers exactly one loadMore.
        list.recyclerView.scrollBy(0, 5000)
        host.settle()
        assertEquals(listOf("refresh", "loadMore"), calls)
        rows += List(4) { "row ${8 + it}" }
        list.notifyDataSetChanged()
        list.complete()
        // showNoMore after complete marks the end, so the next scroll to the bottom must not call
        // loadMore again.
        list.showNoMore()
        list.recyclerView.scrollBy(0, 5000)
        host.settle()
        assertEquals("no more loads after the end", listOf("refresh", "loadMore"), calls)
        val noMore = list.adapter.footerView().findViewById<View>(R.id.tv_no_more)
        assertTrue(noMore.isShown)
        host.screenshot("srecycler_no_more")

        list.recyclerView.scrollToPosition(0)
        host.settle()
        // A new refresh pulled from the top must both call refresh and hide the no-more label.
        drag(list, 20f, 300f)
        assertEquals(listOf("refresh", "loadMore", "refresh"), calls)
        assertFalse("a refresh clears the end", noMore.isShown)
        rows.clear()
        list.notifyDataSetChanged()
        list.complete()
        // With rows cleared, showEmpty is expected to show the tv_empty_value view in the footer.
        list.showEmpty()
        host.settle()
        assertTrue(list.adapter.footerView().findViewById<View>(R.id.tv_empty_value).isShown)
    }
}
