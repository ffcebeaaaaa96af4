/*
 * Shows a three-page onboarding pager that turns itself every 1.5 seconds, then sends the user on
 * to login or home. initView wires the adapter, indicator and buttons and schedules the first
 * delayed message. Each page selection records the position and reschedules that message, so the
 * handler and the page listener form a loop through currentPosition. Both exit controls lead to
 * enterHomeOrLogin, which marks the guide as run, picks a route from stored user data and finishes
 * the activity.
 */
package com.zalnono.keepsake.guide

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.zalnono.common.BaseActivity
import com.zalnono.keepsake.R
import com.zalnono.keepsake.guide.adapter.SDAppGuidAdapter
import com.zalnono.ugc.imageshow.SDPhoneViewPager

import app.common2.KvStore
import app.common2.PreLoginManager
import app.common2.RouteConstants
import app.chat.IMManager
import app.router.Router
import guide.model.GuideItem

import kotlinx.android.synthetic.main.activity_app_guide.*

import org.jetbrains.anko.textColor

import me.relex.circleindicator.CircleIndicator

class SDAppGuideActivity: BaseActivity() {
    companion object {
        /**
         * The only message code the handler acts on; messages with any other what are ignored.
         */
        const val AUTO_SCROLL_MSG = 0x65
    }
    override fun getStatusBarColor(): Int {
        return R.color.thra_color
    }
    /**
     * Index of the last selected page, written by onPageSelected and read by the handler to pick
     * the next page.
     */
    private var currentPosition = 0
    private val guideItems = mutableListOf<GuideItem>(
        GuideItem(R.mipmap.ico_guid_1, "兴趣星球", "带你种草避雷，愉快入坑"),
        GuideItem(R.mipmap.ico_guild_2, "同好阵地", "计算品味相似度，精准购买"),
        GuideItem(R.mipmap.ico_guid_3, "虚拟店铺", "创造独属于你的兴趣小店")
    )

    /**
     * The adapter is built once, on the first call to getAdapter from initView.
     */
    private val adapterLazy = lazy {
        SDAppGuidAdapter(this, guideItems)
    }

    private fun getAdapter(): SDAppGuidAdapter {
        return adapterLazy.value
    }

    // Moves the guide pager on to the next page, wrapping around after the last one
    private val autoScrollHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                AUTO_SCROLL_MSG -> {
                    // The modulus is fixed at 3, the number of guide items; from page 2, (2 + 1) %
                    // 3 = 0 wraps back to the first page.
                    guid_pager.currentItem = (currentPosition + 1) % 3
                }
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_app_guide
    }

    override fun initView() {
        guid_pager.adapter = getAdapter()
        indicator.setViewPager(guid_pager)
        tv_right_bt_title.text = "跳过"
        tv_right_bt_title.textColor = resources.getColor(R.color.white)
        // The skip control is hidden, so rl_guid_next is the visible exit, although the skip
        // listener is still attached.
        ll_right.visibility = View.GONE
        ll_right.setOnClickListener { enterHomeOrLogin() }
        rl_guid_next.setOnClickListener { enterHomeOrLogin() }
        guid_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Clearing pending messages first keeps just one advance scheduled, so a manual
                // swipe restarts the 1500 ms countdown instead of adding a second one.
                autoScrollHandler.removeMessages(AUTO_SCROLL_MSG)
                autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MSG, 1500)
            }

        })
        // Starts the loop; each later advance is scheduled from onPageSelected.
        autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MSG, 1500)
    }

    // Without stored user info the user goes through pre-login; otherwise IM is logged in and home is opened
    private fun enterHomeOrLogin() {
        // Marks the guide as shown before any routing takes place.
        KvStore.putInt("run_guid", 1)
        val userId = KvStore.getString("userId")
        val userSig = KvStore.getString("userSig")
        val userInfo = KvStore.getString("userInfo")
        // Only userInfo decides the route; userId and userSig are used only in the else branch.
        if (TextUtils.isEmpty(userInfo)) {
            PreLoginManager.preLogin(this, object : PreLoginManager.PreLoginListener {
                override fun onResult(success: Boolean) {
                    val ext = mutableMapOf<String, Any>()
                    ext["pre_login_result"] = success
                    // The fast-login screen opens whatever the pre-login result, and it receives
                    // that result under pre_login_result.
                    Router.open(RouteConstants.FAST_LOGIN_FAIL_ACTIVITY, this@SDAppGuideActivity, ext)
                    finish()
                }

            })

        } else {
            // A missing id or signature is sent as an empty string, and home opens without waiting
            // for the login result.
            IMManager.login(userId ?: "", userSig ?: "", GuideCallback())
            Router.openActivity(RouteConstants.HOME_ACTIVITY, this@SDAppGuideActivity)
            finish()
        }
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    override fun onDestroy() {
        // Dropping all pending messages stops the handler from touching guid_pager after the
        // activity is destroyed.
        autoScrollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
