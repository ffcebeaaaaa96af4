/*
 * Checks TestActivity's iv_anim: it shows a looping AnimationDrawable at start, a running one-shot
 * switch animation after a tap, and a new running loop once the switch has finished.
 */
package com.zalnono.keepsake

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import app.common2.KvStore
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestActivityTest {
    private val host = Host()

    @Test
    fun tapPlaysTheSwitchAnimationThenTheLoopComesBack() {
        KvStore.putString("userInfo", "{}")
        val screen = host.launch(Intent(host.app(), TestActivity::class.java))
        val anim = screen.findViewById<ImageView>(R.id.iv_anim)
        assertFalse("looping animation first", (anim.drawable as AnimationDrawable).isOneShot)
        host.screenshot("test_activity_loop")

        host.click("iv_anim")
        val switched = anim.drawable as AnimationDrawable
        assertTrue("switch animation plays once", switched.isOneShot && switched.isRunning)

        // At 2200 ms the same switch drawable is still set, and 200 ms later it has been replaced
        // by a new looping one. On the test clock, the switch therefore lasts between 2200 and
        // 2400 ms.
        host.waitFor(2200)
        assertTrue(anim.drawable === switched)
        host.waitFor(200)
        val back = anim.drawable as AnimationDrawable
        assertFalse(back.isOneShot)
        assertTrue(back.isRunning)
    }
}
