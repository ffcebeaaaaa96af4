/*
 * Hosts a bottom bar inflated from bottom_tab_layout with four tab views, a publish button and a
 * message badge. Construction with attributes inflates the layout, labels each tab, fills tabs in
 * display-index order and selects index 0, then wires the clicks. Clicks go through selectTab,
 * which keeps exactly one tab checked and reports the index to the single OnTabListener, along
 * with publish and home double-click events.
 */
package com.zalnono.main.tabView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zalnono.main.R
import com.zalnono.ui.SDDoubleClickListener
import com.zalnono.ui.SDMineTabSwitchLayout
import com.zalnono.ui.TabSwitchLayout

class SDTabBottomView : RelativeLayout {

    private lateinit var mCtx: Context

    constructor(mCtx: Context) : super(mCtx) {
        this.mCtx = mCtx
    }

    /**
     * Only the constructors taking attributes call initView; the context-only one leaves the
     * layout empty.
     */
    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        this.mCtx = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        this.mCtx = mCtx
        initView()
    }

    private fun initTabs() {

        // Each !! throws if the inflated layout lacks that id.
        getViewById<TabSwitchLayout>(R.id.tab_home_page)!!.initIcon(R.mipmap.ic_icon_home_choose, R.mipmap.ic_icon_home_un_choose, "首页",
                R.color.app_icon_choose, R.color.app_icon_un_choose)
        getViewById<TabSwitchLayout>(R.id.tab_fuc_page)!!.initIcon( R.mipmap.ic_icon_notification_choose, R.mipmap.ic_icon_notification_un_choose, "消息",
                R.color.app_icon_choose, R.color.app_icon_un_choose)
        getViewById<SDMineTabSwitchLayout>(R.id.tab_mine_page)!!.initIcon( R.mipmap.ic_icon_people_choose, R.mipmap.ic_icon_people_un_choose, "我的",
                R.color.app_icon_choose, R.color.app_icon_un_choose)
        getViewById<TabSwitchLayout>(R.id.tab_store_page)!!.initIcon(R.mipmap.ico_store_selected,R.mipmap.ico_store_unselected,"东西",
                R.color.app_icon_choose, R.color.app_icon_un_choose)

        (getViewById<ViewGroup>(R.id.tab_home_page) as TabSwitchLayout).let { tabs.add(it) }
        (getViewById<ViewGroup>(R.id.tab_store_page) as TabSwitchLayout).let { tabs.add(it) }
        (getViewById<ViewGroup>(R.id.tab_fuc_page) as TabSwitchLayout).let { tabs.add(it) }
        (getViewById<ViewGroup>(R.id.tab_mine_page) as SDMineTabSwitchLayout).let { tabs.add(it) }


        // Indices here and in the click listeners are positions in tabs, set by the add order
        // above: home 0, store 1, fuc 2, mine 3. This runs before setListener can be called, so
        // the initial selection reaches no listener.
        this.selectTab(0)
    }

    private val tabs = mutableListOf<TabSwitchLayout>()

    private fun setClickListeners() {
        getViewById<TabSwitchLayout>(R.id.tab_home_page)!!.setOnClickListener { selectTab(0) }
        // A view holds one click listener, so this replaces the one set just above; a single tap
        // selects the home tab and a double tap also reports onTabDoubleClick(0).
        getViewById<TabSwitchLayout>(R.id.tab_home_page)!!.setOnClickListener(object : SDDoubleClickListener() {
            override fun onDoubleClick(v: View?) {
                selectTab(0)
                listener?.onTabDoubleClick(0)
            }

            override fun onSingleClick(v: View?) {
                selectTab(0)
            }
        })
        getViewById<TabSwitchLayout>(R.id.tab_store_page)!!.setOnClickListener { selectTab(1) }
        getViewById<TabSwitchLayout>(R.id.tab_fuc_page)!!.setOnClickListener { selectTab(2) }
        getViewById<SDMineTabSwitchLayout>(R.id.tab_mine_page)!!.setOnClickListener { selectTab(3) }
        getViewById<RelativeLayout>(R.id.rl_publish_bt)!!.setOnClickListener { listener?.onPublish() }
    }

    fun initView() {
        LayoutInflater.from(mCtx).inflate(R.layout.bottom_tab_layout, this, true)
        initTabs()
        setClickListeners()
    }

    /**
     * Unchecks every tab before checking the chosen one, and notifies even when that tab was
     * already selected; an index outside the tabs list throws IndexOutOfBoundsException.
     */
    fun selectTab(selectIndex: Int) {
        for (v in tabs) {
            v.setCheckState(false)
        }
        tabs[selectIndex].setCheckState(true)
        listener?.onTabSelected(selectIndex)
    }

    fun showMysteryStoreLogo(){
        getViewById<SDMineTabSwitchLayout>(R.id.tab_mine_page)!!.showMySteryStoreLogo()
    }

    private var listener: OnTabListener? = null

    interface OnTabListener {
        fun onTabSelected(position: Int)
        fun onPublish()
        fun onTabDoubleClick(position: Int)
    }

    fun setListener(listener: OnTabListener) {
        this.listener = listener
    }

    /**
     * Uses GONE rather than INVISIBLE, so the badge stops taking layout space while hidden.
     */
    fun setMsgNoticeVisible(value: Boolean) {
        if (value) {
            getViewById<View>(R.id.msg_notice)!!.visibility = View.VISIBLE
        } else {
            getViewById<View>(R.id.msg_notice)!!.visibility = View.GONE
        }
    }

    fun showCouponTag(){
        getViewById<SDMineTabSwitchLayout>(R.id.tab_mine_page)!!.changeTagLogImage(R.mipmap.ico_tab_store_coupon_tag)
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Lookups search this layout's inflated children and keep non-null hits by id; clearViewCache
     * is the only way an entry is dropped.
     */
    fun <T : View?> getViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view as T?
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
