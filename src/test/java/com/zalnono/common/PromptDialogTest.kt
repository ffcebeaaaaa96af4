/*
 * Checks, under Robolectric, that PromptDialog's two buttons call their handlers and that only the
 * left one closes the dialog. showDialog stores an empty userInfo, launches TestActivity and shows
 * an anonymous PromptDialog that records each click in clicks. It then sets a title with null
 * content and settles the host, so the assertions see a laid-out dialog.
 */
package com.zalnono.common

import android.content.Intent
import app.common2.KvStore
import app.dialog.PromptDialog
import com.zalnono.keepsake.TestActivity
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromptDialogTest {
    private val host = Host()
    private val clicks = mutableListOf<String>()

    private fun showDialog(): PromptDialog {
        KvStore.putString("userInfo", "{}")
        val screen = host.launch(Intent(host.app(), TestActivity::class.java))
        val dialog = object : PromptDialog(screen) {
            override fun onLeftClick() { clicks += "left" }
            override fun onRightClick() { clicks += "right" }
        }
        dialog.show()
        // setTitleAndContent runs after show() with null content, and the test then expects
        // contentText to be hidden.
        dialog.setTitleAndContent("确认取消订单吗？", null)
        host.settle()
        return dialog
    }

    @Test
    fun leftClosesAndReportsRightOnlyReports() {
        val dialog = showDialog()
        assertEquals("确认取消订单吗？", dialog.titleText.text.toString())
        assertFalse("no content line", dialog.contentText.isShown)
        host.screenshot("prompt_dialog")

        // Right is clicked first because a left click closes the dialog, and then there would be
        // no way to check that right leaves it open.
        host.click("btn_r")
        assertEquals(listOf("right"), clicks)
        assertTrue("right leaves closing to the caller", dialog.isShowing)

        host.click("btn_l")
        assertEquals(listOf("right", "left"), clicks)
        assertFalse(dialog.isShowing)
    }
}
