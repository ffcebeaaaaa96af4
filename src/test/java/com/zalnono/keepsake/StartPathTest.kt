/*
 * Follows SplashActivity and SDAppGuideActivity through the first-run notice, agree and disagree,
 * the wait for the splash video, guide paging, and the known-user route home, and also checks the
 * crash handler. Tests launch the splash with ACTION_MAIN. They read where the app went either
 * from host.current() or from the intents recorded in host.started.
 */
package com.zalnono.keepsake

import android.content.Intent
import android.net.Uri
import app.common2.KvStore
import app.common2.RouteConstants
import com.zalnono.keepsake.guide.SDAppGuideActivity
import com.zalnono.keepsake.splash.SplashActivity
import com.zalnono.keepsake.testing.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    private val host = Host()

    private fun launchSplash() = host.launch(Intent(host.app(), SplashActivity::class.java).setAction(Intent.ACTION_MAIN))

    @Test
    fun firstRunShowsNoticeAndAgreeLeadsToGuideWhenTheVideoFails() {
        val splash = launchSplash()
        assertNotNull("notice dialog", host.dialog())
        host.click("tv_notice_agree")
        assertEquals(true, KvStore.getBoolean("isReadSplashNotice"))
        assertEquals(SDAppGuideActivity::class.java.name, host.current()!!.javaClass.name)
        assertTrue(splash.isFinishing || host.current() !== splash)
    }

    @Test
    fun agreeWaitsForTheVideoToEndBeforeRouting() {
        // Registers media info with a 3000 ms duration and a 100 ms preparation delay for this
        // resource URI, so the video plays and routing must wait for it.
        val uri = Uri.parse("android.resource://${host.app().packageName}/2131755009")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app(), uri), ShadowMediaPlayer.MediaInfo(3000, 100))
        val splash = launchSplash() as SplashActivity
        host.click("tv_notice_agree")
        assertEquals(SplashActivity::class.java, host.current()!!.javaClass)
        // At 600 ms the SDK set-up is done but the video is still playing. After 3600 ms in all,
        // past the 3100 ms of delay plus duration, the video has ended and the guide is in front.
        host.waitFor(600)
        assertEquals("SDK set-up ran and GY init reached the splash", true, splash.gyLoginDone)
        host.waitFor(3000)
        assertEquals(true, splash.videoDone)
        assertEquals(SDAppGuideActivity::class.java, host.current()!!.javaClass)
    }

    @Test
    fun disagreeFinishesTheApp() {
        launchSplash()
        host.click("tv_notice_disagree")
        assertNull(host.current())
        // Disagree leaves no activity open, and the notice flag reads false.
        assertFalse(KvStore.getBoolean("isReadSplashNotice")!!)
    }

    @Test
    fun guideNextStoresRunGuidAndOpensLoginWithPreLoginResult() {
        host.launch(Intent(host.app(), SDAppGuideActivity::class.java))
        host.click("rl_guid_next")
        // The guide routes through RouteConstants, so the target is read from the last started
        // intent rather than from the current activity.
        val login = host.started.last()
        assertEquals(RouteConstants.FAST_LOGIN_FAIL_ACTIVITY, login.component!!.className)
        assertEquals(false, login.getBooleanExtra("pre_login_result", true))
        assertEquals(1, KvStore.getInt("run_guid"))
    }

    @Test
    fun guideAutoScrollsEveryPageAndWraps() {
        val guide = host.launch(Intent(host.app(), SDAppGuideActivity::class.java))
        val pager = guide.findViewById<androidx.viewpager.widget.ViewPager>(R.id.guid_pager)
        // After one 1600 ms wait the pager is on page 1, and after three it is back on 0. That
        // fits three pages, advancing one per interval and wrapping from the last page to the
        // first.
        host.waitFor(1600)
        assertEquals(1, pager.currentItem)
        host.waitFor(1600)
        host.waitFor(1600)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun knownUserWithSeenGuideGoesHome() {
        // With the notice read, the guide seen and a stored user with a userSig, the splash starts
        // HOME_ACTIVITY as its first started intent.
        KvStore.putBoolean("isReadSplashNotice", true)
        KvStore.putInt("run_guid", 1)
        KvStore.putString("userInfo", "{\"id\":\"7\"}")
        KvStore.putString("userId", "7")
        KvStore.putString("userSig", "sig")
        launchSplash()
        assertEquals(RouteConstants.HOME_ACTIVITY, host.started.first().component!!.className)
    }

    @Test
    fun anUncaughtExceptionEndsTheProcessAfterTheCrashLog() {
        // The default handler must be CrashHandler, and calling it directly with an exception must
        // kill the current process, which ShadowProcess records.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is app.common.util.CrashHandler)
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}
