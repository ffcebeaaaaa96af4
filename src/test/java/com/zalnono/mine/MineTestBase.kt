package com.zalnono.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnono.keepsake.testing.Host
import org.junit.After
import org.junit.Before
import server.StandInServer

/** A host with member 1 signed in, and the helpers the mine-area tests share. */
abstract class MineTestBase {
    protected val host = Host()
    protected val state get() = StandInServer.running().state

    @Before
    fun signIn() = host.signIn("1")

    /** The key-value store outlives a test in this JVM: the next tests start signed out, as they expect. */
    @After
    fun signOut() {
        app.common2.KvStore.remove("token")
        app.common2.KvStore.remove("userId")
    }

    protected fun open(cls: Class<*>, vararg extras: Pair<String, Any>) =
        host.launch(Intent(host.app(), cls).also { i ->
            for ((k, v) in extras) when (v) {
                is Int -> i.putExtra(k, v)
                is Boolean -> i.putExtra(k, v)
                else -> i.putExtra(k, v.toString())
            }
        })

    protected fun openFragment(cls: Class<*>, vararg args: Pair<String, Any>) =
        open(FragmentHostActivity::class.java, "fragment" to cls.name, *args) as FragmentHostActivity

    /** The texts shown in a list's rows, in order. */
    protected fun rowTexts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }.filter { it.isNotBlank() }
    }

    protected fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun log() = StandInServer.running().log().joinToString("\n")
}
