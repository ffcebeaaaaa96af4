/*
 * Renders a SDBaseRecyclerViewAdapter over a mixed bean list: a top empty line, two custom rows, a
 * load-empty bean and a not-more footer. It checks what each kind of bean becomes on screen. The
 * subclass only builds holders for ViewTypeCustomView and returns null for the rest, so the other
 * three beans rely on the base adapter. Its bind calls super first and then writes a Row's title.
 */
package com.zalnono.common

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.KvStore
import com.zalnono.common.bean.SDAdapterViewType
import com.zalnono.common.bean.SDBaseAdapterBean
import com.zalnono.common.bean.SDLoadEmptyAdapterBean
import com.zalnono.common.bean.SDLoadNotMoreFooterAdapterBean
import com.zalnono.keepsake.TestActivity
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SDBaseRecyclerViewAdapterTest {
    private val host = Host()

    /**
     * A custom bean that carries the text bound into its TextView.
     */
    private class Row(val title: String) : SDBaseAdapterBean(SDAdapterViewType.ViewTypeCustomView)

    private class Rows(context: Context, list: MutableList<SDBaseAdapterBean>) : SDBaseRecyclerViewAdapter(context, list) {
        // Returns null for every view type except the custom one, and the test expects the base
        // class to supply the views for the other beans.
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? =
            if (viewType == SDAdapterViewType.ViewTypeCustomView.type)
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { height = 60 }) {} else null

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // super runs first so that the base adapter binds its own types; the as? cast skips
            // every bean that is not a Row.
            super.onBindViewHolder(holder, position)
            (list[position] as? Row)?.let { (holder.itemView as TextView).text = it.title }
        }
    }

    @Test
    fun showsRowsTheEmptyRowAndTheNoMoreFooter() {
        KvStore.putString("userInfo", "{}")
        val screen = host.launch(Intent(host.app(), TestActivity::class.java))
        val list = mutableListOf<SDBaseAdapterBean>(
            SDBaseAdapterBean(SDAdapterViewType.ViewTypeTopEmptyLine), Row("第一件"), Row("第二件"),
            SDLoadEmptyAdapterBean(), SDLoadNotMoreFooterAdapterBean()
        )
        val rv = RecyclerView(screen)
        rv.layoutManager = LinearLayoutManager(screen)
        rv.adapter = Rows(screen, list)
        screen.setContentView(rv)
        host.settle()
        host.screenshot("sd_base_adapter")

        // Five beans give five children in list order: indexes 1 and 2 are the rows, 3 is the
        // load-empty bean with zero height, and 4 is the footer with notMoreLabel.
        assertEquals(5, rv.childCount)
        assertEquals("第一件", (rv.getChildAt(1) as TextView).text.toString())
        assertEquals("第二件", (rv.getChildAt(2) as TextView).text.toString())
        assertEquals("empty row takes no room", 0, rv.getChildAt(3).height)
        assertEquals("已经到底了", rv.getChildAt(4).findViewById<TextView>(R.id.notMoreLabel).text.toString())
    }
}
