package com.zalnono.mystore

import android.app.Activity
import android.content.Intent
import app.common2.KvStore
import com.google.gson.JsonObject
import com.zalnono.keepsake.testing.Host
import server.StandInServer

/** The seeded member 1 logged in (its token known to the stand-in server), and a look at the server's rows. */
object MallTesting {
    fun login(): StandInServer {
        val server = StandInServer.running()!!
        server.state.tokens["mall-test-token"] = "1"
        KvStore.putString("token", "mall-test-token")
        return server
    }

    fun rows(table: String): MutableList<JsonObject> = StandInServer.running()!!.state.table(table)

    fun row(table: String, id: String): JsonObject? = StandInServer.running()!!.state.find(table, "id", id)

    fun <T : Activity> Host.open(cls: Class<T>, extras: Intent.() -> Unit = {}): T {
        @Suppress("UNCHECKED_CAST")
        val a = launch(Intent(app(), cls).apply(extras)) as T
        calm()
        return a
    }

    /** settle() a few more times: a call the click started may reach the server a moment later. */
    fun Host.calm() {
        repeat(4) { Thread.sleep(50); settle() }
    }

    fun Host.tap(idOrText: String) {
        click(idOrText)
        calm()
    }

    fun Host.enter(idOrText: String, text: String) {
        type(idOrText, text)
    }

    /** Everything the screen shows as text, for "the user sees" checks. */
    fun Host.texts(): String {
        val out = StringBuilder()
        fun walk(v: android.view.View) {
            if (!v.isShown) return
            if (v is android.widget.TextView) out.append(v.text).append('\n')
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog()?.let { walk(it.window!!.decorView) }
        current()?.let { walk(it.window.decorView) }
        return out.toString()
    }
}
