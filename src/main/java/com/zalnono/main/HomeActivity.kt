package com.zalnono.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common2.RouteConstants
import app.http.util.JsonUtils
import app.router.Router
import com.google.gson.reflect.TypeToken
import com.igexin.sdk.PushManager
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.JumpEvent
import com.zalnono.common.bean.MessageNotifyEvent
import com.zalnono.main.tabView.SDTabBottomView
import com.zalnono.ui.SDBaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen (RouteConstants.HOME_ACTIVITY): the bottom tab bar switching the feed, store,
 * message and mine tabs; the centre button opens the publish screen.
 */
class HomeActivity : BaseActivity(), SDTabBottomView.OnTabListener {

    /** Tab fragments by class name, in the tab bar's order: a tab whose class is not in the app shows nothing. */
    private val tabClasses = arrayOf(
        HomeFeedFragment::class.java.name,
        "com.zalnono.store.fragment.SDStoreMainFragment",
        "com.zalnono.message.MessageFragment",
        "com.zalnono.mine.fragment.SDMineFragment"
    )

    private val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    private val tabView by lazy { findViewById<SDTabBottomView>(R.id.home_tab_view) }

    override fun getLayoutId() = R.layout.activity_home

    override fun initView() {
        tabView.setListener(this)
        // The tab bar selects tab 0 before a listener exists; the message tab is made first, hidden, so that
        // its unread counts (the tab bar's dot) load once home has started.
        onTabSelected(2)
        onTabSelected(0)
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        viewModel.lifecycleOwner = this
        viewModel.storeHadIn.observe(this) {
            if (it.isSuccess && it.hadIn) tabView.showMysteryStoreLogo()
        }
        viewModel.loadVersion()
        // The push id is null until the push SDK has started.
        PushManager.getInstance().getClientid(this)?.let { viewModel.bindCid(it) }
        viewModel.loadStoreParam()
    }

    override fun onTabSelected(position: Int) {
        val fm = supportFragmentManager
        var fragment = fm.findFragmentByTag("tab$position")
        val tx = fm.beginTransaction()
        fm.fragments.filter { it != fragment }.forEach { tx.hide(it) }
        if (fragment == null) {
            fragment = try {
                fm.fragmentFactory.instantiate(classLoader, tabClasses[position])
            } catch (e: Fragment.InstantiationException) {
                null
            }
            fragment?.let { tx.add(R.id.fl_home_content, it, "tab$position") }
        } else {
            tx.show(fragment)
        }
        tx.commitNow()
        (fragment as? SDBaseFragment)?.onStartCurrentFragment()
    }

    override fun onPublish() {
        Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this)
    }

    override fun onTabDoubleClick(position: Int) {
        (supportFragmentManager.findFragmentByTag("tab$position") as? HomeFeedFragment)?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageNotify(event: MessageNotifyEvent) {
        tabView.setMsgNoticeVisible(event.boolean)
    }

    /** A deep link from the splash screen: its path is a route, its params a JSON object of extras. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onJump(event: JumpEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val path = event.path ?: return
        val params: Map<String, String>? = JsonUtils.fromJsonString(event.params, object : TypeToken<Map<String, String>>() {}.type)
        Router.open(path, this, params ?: mapOf())
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
