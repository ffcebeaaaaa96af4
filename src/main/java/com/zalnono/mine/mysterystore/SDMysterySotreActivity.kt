/*
 * Runs a token-exchange store screen with a collapsing header, two list pages, and dialogs for
 * exchanging goods, a lucky draw, daily tasks and sign-in. Clicks and dialog callbacks only ask
 * MineViewModel or TokenStarViewModel to fetch or submit. The LiveData observers registered in
 * observeViewModel react to each result and open the next dialog or route, so every flow is split
 * between a trigger method and an observer. An exchange runs from detail, through an optional spec
 * pick, confirm, exchange and address list, to address submission via an activity result. The
 * lucky draw keeps the chosen good in currentGoodBean from selection until the won coupon is
 * shown.
 */
package com.zalnono.mine.mysterystore

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.SavePublishBean
import com.zalnono.common.public_beans.ReceivingAddressBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDLuckyDrawBean
import com.zalnono.mine.entity.bean.SDLuckyDrawCenterStatus
import com.zalnono.mine.entity.bean.SDLuckyDrawType
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean
import com.zalnono.mine.entity.bean.SDMySteryStoreSkuGoodBean
import com.zalnono.mine.entity.resp.SDDailyTaskResp
import com.zalnono.mine.entity.resp.SDLuckyDrawResp
import com.zalnono.mine.mysterystore.adapter.SDDailyTaskAdapter
import com.zalnono.mine.mysterystore.adapter.SDLuckyDrawAdapter
import com.zalnono.mine.mysterystore.adapter.SDMysteryStoreAdapter
import com.zalnono.mine.mysterystore.adapter.SDStorePagerAdapter
import com.zalnono.mine.mysterystore.fragment.SDMysteryStoreListFragment
import com.zalnono.mine.tokenStar.TokenStarViewModel
import app.common.util.CommonUtil
import app.common2.DensityUtils
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.SessionStore
import app.http.util.JsonUtils
import app.mine.store.dialog.ExchangeSuccessDialog
import app.mine.store.dialog.LuckyDrawDialog
import app.mine.store.dialog.MysteryGoodConfirmDialog
import app.mine.store.dialog.SignDialog
import app.mine.store.dialog.StoreRuleDialog
import app.mine.store.popup.DailyTaskPopup
import app.mine.store.popup.SkuPopupWindow
import app.router.Router
import app.store.model.StoreType
import org.jetbrains.anko.matchParent

/**
 * Acts as the listener for the app bar offset, the confirm and success dialogs, the spec popup and
 * the daily task list, so those widgets call back here and never reach the view models themselves.
 */
class SDMysterySotreActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener,
    MysteryGoodConfirmDialog.MysteryGoodListener, ExchangeSuccessDialog.ExchangeSuccessListener,
    SkuPopupWindow.SkuListener, SDDailyTaskAdapter.TaskActionListener {

    /**
     * Overlay image added to the header container after layout; it stays invisible until the app
     * bar has scrolled far enough, see onOffsetChanged.
     */
    lateinit var navigationHeaderBgImageView: ImageView
    /**
     * Measured height of the header row, read in a post block, so it is 0 until the first layout
     * pass; onOffsetChanged uses it in its threshold.
     */
    private var navigationHeaderHeight = 0
    private var statusBarHeight = 0
    /**
     * Good being exchanged; set in onExchange and read by the address list observer to fill the
     * success dialog, so it must be set before any exchange result arrives.
     */
    private var pendingGoodBean: SDMySteryStoreGoodBean? = null
    /**
     * Good whose lucky draw is open; set in onGoodSelected and read when the draw grid is built,
     * started and finished.
     */
    private var currentGoodBean: SDMySteryStoreGoodBean? = null
    /**
     * Last daily task page that returned data; a load-more asks for pageIndex + 1 and an empty
     * page steps it back.
     */
    private var pageIndex = 1
    /**
     * True until a daily sign task is tapped; decides which sign status makes the sign-in dialog
     * appear.
     */
    private var isFirstSignLoad = true

    /**
     * ViewModelProvider(this) gives one instance scoped to this activity, shared by every observer
     * and action here.
     */
    private val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }

    private val tokenStarViewModel: TokenStarViewModel by lazy {
        ViewModelProvider(this)[TokenStarViewModel::class.java]
    }

    private val fragments = mutableListOf<Fragment>()

    /**
     * The dialogs below are built lazily on first use, and each is reused for later shows rather
     * than recreated.
     */
    private val prizeDialog by lazy {
        MysteryGoodConfirmDialog(
            this,
            R.style.custom_dialog,
            this
        )
    }

    private val exchangeDialog by lazy {
        ExchangeSuccessDialog(this, R.style.custom_dialog, this)
    }

    private val signInDialog by lazy {
        SignDialog(this, R.style.custom_dialog)
    }

    private val addressDialog by lazy { StoreRuleDialog(this, R.style.custom_dialog) }

    private val luckyDrawDialog by lazy { LuckyDrawDialog(this, R.style.custom_dialog) }

    private val specDialog: SkuPopupWindow by lazy { SkuPopupWindow(this, this) }

    private val dailyTaskDialog: DailyTaskPopup by lazy { DailyTaskPopup(this, this) }

    override fun getLayoutId(): Int {
        return R.layout.activity_mystery_sotre
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    /**
     * Order matters: the header and pager views are set up before listeners attach to them, and
     * observers are registered after initViewPager starts its fetches; LiveData delivers the
     * latest value when an observer starts, so a result from those fetches is not lost.
     */
    override fun initView() {
        initNavigationHeader()
        initViewPager()
        bindListeners()
        observeViewModel()
    }

    /**
     * Opens the address manager in pick mode; the chosen address comes back through
     * onActivityResult under ADDRESS_REQUEST_CODE.
     */
    override fun onSelectAddress() {
        val params = mutableMapOf<String, Any>("selectAddress" to true)
        Router.openForResult(RouteConstants.ADDRESS_MANAGER_ACTIVITY, this, params, ADDRESS_REQUEST_CODE)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 202 with the address request code submits an address; it pairs the
        // picked address id with the id of the last exchange result, and does nothing if no
        // exchange result is held yet.
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == 202) {
            if (data != null) {
                val addressData =
                    data.getSerializableExtra("addressBean") as ReceivingAddressBean
                Log.d(TAG, "onActivityResult: ${addressData.address}")
                mineViewModel.exchangeResult.value?.let {
                    mineViewModel.submitExchangeAddress(
                        addressData.id.toString(),
                        it.id.toString()
                    )
                }
            }
        } else if (requestCode == 1020 && resultCode == 1001) {
            // Returning from the token history screen (request 1020) with result 1001 reopens the
            // daily task list at page 1.
            onNeedTokens()
        }
    }

    private fun initNavigationHeader() {
        statusBarHeight = DensityUtils.statusBarHeight(this)
        // The header gets half the status bar height as top padding; onOffsetChanged subtracts
        // this same halved value.
        statusBarHeight = (statusBarHeight / 2f).toInt()
        Log.d(TAG, "afterView: $statusBarHeight")
        findViewById<RelativeLayout>(R.id.rl_navigation_header).setPadding(
            0,
            statusBarHeight,
            0,
            0
        )
        navigationHeaderBgImageView = ImageView(this)
        navigationHeaderBgImageView.setImageResource(R.mipmap.ico_mystery_store_shop_bg)
        // Measuring must wait for layout, so post runs this block after the header has been laid
        // out; until then navigationHeaderHeight stays 0.
        findViewById<RelativeLayout>(R.id.rl_navigation_header).post {
            navigationHeaderHeight =
                findViewById<RelativeLayout>(R.id.rl_navigation_header).measuredHeight
            val params =
                findViewById<RelativeLayout>(R.id.iv_navigation_header).layoutParams as RelativeLayout.LayoutParams
            // Pulls the background container 140dp upward, then adds a 240dp-tall full-width image
            // that starts hidden.
            params.topMargin = -DensityUtils.dpToPx(this, 140f)
            Log.d(TAG, "afterView: navigation_header_height = $navigationHeaderHeight")
            Log.d(TAG, "afterView: topMargin ${params.topMargin}")
            findViewById<RelativeLayout>(R.id.iv_navigation_header).layoutParams = params

            navigationHeaderBgImageView.layoutParams = ViewGroup.LayoutParams(
                matchParent,
                DensityUtils.dpToPx(this, 240f)
            )
            findViewById<RelativeLayout>(R.id.iv_navigation_header).addView(navigationHeaderBgImageView)
            navigationHeaderBgImageView.visibility = View.INVISIBLE
        }
    }

    private fun initViewPager() {
        KvStore.putInt("isShowCouponFor", 2)
        // Starts the member info and sign list loads; their results reach the observers registered
        // later in initView.
        mineViewModel.fetchMemberInfo(null)
        mineViewModel.fetchSignList()
        // Two pages of the same list fragment, built with arguments 0 and 1; their order in the
        // list sets the tab order.
        val nowArrivalFragment = SDMysteryStoreListFragment.newInstance(0)
        fragments.add(nowArrivalFragment)
        val futureArrivalFragment = SDMysteryStoreListFragment.newInstance(1)
        fragments.add(futureArrivalFragment)
        findViewById<ViewPager>(R.id.store_pager).adapter =
                SDStorePagerAdapter(
                    supportFragmentManager,
                    fragments
                )
        // A limit equal to the page count keeps both pages alive across tab switches, so token
        // updates from memberInfo reach both.
        findViewById<ViewPager>(R.id.store_pager).offscreenPageLimit = fragments.size
        // Tab count and titles come from the pager adapter.
        findViewById<TabLayout>(R.id.page_tab).setupWithViewPager(findViewById(R.id.store_pager))
    }

    private fun bindListeners() {
        findViewById<AppBarLayout>(R.id.good_app_bar_layout).addOnOffsetChangedListener(this)
        findViewById<LinearLayout>(R.id.ll_exchange_out_bt).setOnClickListener {
            Router.openActivity(
                RouteConstants.MY_EXCHANGED_ACTIVITY,
                this
            )
        }
        findViewById<RelativeLayout>(R.id.rl_question_bt).setOnClickListener {
            // A tap with no cached rule only starts a fetch and the storeRule observer then shows
            // the dialog; later taps show the cached rule directly.
            val rule = mineViewModel.storeRule.value
            if (rule == null) {
                mineViewModel.fetchStoreRule()
            } else {
                addressDialog.showRule(rule)
            }
        }
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { finish() }
        // Opened for result with request 1020 so that a 1001 result can reopen the task list, see
        // onActivityResult.
        findViewById<LinearLayout>(R.id.ll_my_tobi).setOnClickListener {
            Router.openForResult(
                RouteConstants.MY_TOBI_HISTORY_ACTIVITY,
                this,
                mutableMapOf<String, Any>(),
                1020
            )
        }
        findViewById<RelativeLayout>(R.id.rl_task_bt).setOnClickListener {
            onNeedTokens()
        }
        // Lucky draw flow: onDrawStart submits the draw, the luckyDrawResult observer highlights
        // the won cell, and onDrawFinished shows the coupon.
        luckyDrawDialog.setLuckyDrawListener(object : SDLuckyDrawAdapter.LuckyDrawClickListener {
            override fun onDrawFinished() {
                luckyDrawDialog.dismiss()
                //展示抽中的优惠券
                mineViewModel.luckyDrawResult.value?.let {
                    // Reuses the selected good as the coupon display object, overwriting its type,
                    // discount, title and subject line with the draw result; currentGoodBean must
                    // still be set at this point.
                    val resultBean = currentGoodBean!!
                    resultBean.goodType = StoreType.storeCoupon.type
                    resultBean.originData.discount = it.discount
                    resultBean.title = it.name!!
                    // Validity range built as start~end, each end reformatted to year.month.day.
                    resultBean.subjectSku =
                        CommonUtil.reformatDateTime(it.startTime, "yyyy.MM.dd") +
                                "~" + CommonUtil.reformatDateTime(it.endTime, "yyyy.MM.dd")
                    exchangeDialog.showCoupon(resultBean)
                }
            }

            override fun onNoTokenClick() {
                luckyDrawDialog.dismiss()
                onNeedTokens()
            }

            override fun onDrawStart() {
                // Does nothing without a selected good; otherwise submits the draw for its product
                // and reloads member info, whose observer updates the token label and the list
                // fragments.
                currentGoodBean?.let {
                    val id = it.originData.productId
                    mineViewModel.luckyDraw(id!!)
                    mineViewModel.fetchMemberInfo(null)
                }
            }

        })
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The overlay shows once the bar has scrolled past 240dp minus the header height minus the
        // halved status bar; e.g. with 240dp as 720px, a 200px header and 30px padding, offsets at
        // or below -490 show it.
        if (verticalOffset <= -(DensityUtils.dpToPx(this@SDMysterySotreActivity, 240f)
                - navigationHeaderHeight - statusBarHeight)
        ) {
            navigationHeaderBgImageView.visibility = View.VISIBLE
        } else {
            navigationHeaderBgImageView.visibility = View.INVISIBLE
        }
    }

    override fun onPrimaryAction() {
        // Load-more: asks for the page after the last one that returned data; the dailyTaskPage
        // observer appends it.
        mineViewModel.fetchDailyTasks(pageIndex + 1)
    }

    override fun onEditAddress() {
        // Opens address creation with the same request code as picking, so a created address
        // returned with 202 is submitted the same way.
        val params = mutableMapOf<String, Any>("activityForResult" to true)
        Router.openForResult(
            RouteConstants.CREATE_ADDRESS_ACTIVITY,
            this,
            params,
            ADDRESS_REQUEST_CODE
        )
    }

    override fun onSecondaryAction() {
        // This and onNeedTokens both reload page 1, which the observer treats as a fresh list and
        // shows the popup.
        mineViewModel.fetchDailyTasks(1)
    }

    override fun onNeedTokens() {
        mineViewModel.fetchDailyTasks(1)
    }

    override fun onCouponUsed() {
        Router.openActivity(RouteConstants.MY_EXCHANGED_ACTIVITY, this)
    }

    override fun onDialogDismissed() {
        // Only acts once an exchange result exists; had_address is true when the loaded address
        // list has at least one entry, so addressList must already hold data.
        mineViewModel.exchangeResult.value?.let {
            val params = mutableMapOf<String, Any>(
                "order_exchange_id" to it.id.toString(),
                "had_address" to (mineViewModel.addressList.value!!.data!!.size > 0)
            )
            Router.open(RouteConstants.EXCHANGE_ORDER_DETAIL_ACTIVITY, this, params)
        }
    }

    /**
     * Starts the lucky draw for a good: remembers it and shows loading until the luckyDrawList
     * observer dismisses it.
     */
    fun onGoodSelected(bean: SDMySteryStoreGoodBean) {
        currentGoodBean = bean
        showLoading()
        mineViewModel.fetchLuckyDrawList(bean.originData.productId!!)
    }

    fun onGoodPurchase(bean: SDMySteryStoreGoodBean) {
        // The mysteryGoodDetail observer decides from stock and specs whether to show the confirm
        // dialog or the spec popup.
        mineViewModel.fetchMysteryGoodDetail(bean.originData.id.toString())
    }

    override fun onExchange(goodBean: SDMySteryStoreGoodBean) {
        // Stored before the request because the address list observer, two steps later, needs it
        // to show the success dialog.
        pendingGoodBean = goodBean
        showLoading()
        prizeDialog.dismiss()
        // A spec-bound good sends its spec id; any other good sends null.
        if (goodBean is SDMySteryStoreSkuGoodBean) {
            mineViewModel.exchangeProduct(
                goodBean.originData.id.toString(),
                goodBean.speceFormData!!.id.toString()
            )
        } else {
            mineViewModel.exchangeProduct(pendingGoodBean!!.originData.id.toString(), null)
        }
    }

    override fun onSkuSelected(goodBean: SDMySteryStoreSkuGoodBean) {
        // Marks the good affordable when its price is at most the current tokens, e.g. price 50
        // with 80 tokens sets hadToken; member info must be loaded.
        if (goodBean.price <= mineViewModel.memberInfo.value!!.tokenNum!!) {
            goodBean.hadToken = true
        }
        val currentToken = mineViewModel.memberInfo.value!!.tokenNum
        // Skips showing the dialog when the activity is finishing or destroyed, since a callback
        // can arrive after the screen closes.
        if (!isFinishing && !isDestroyed) {
            prizeDialog.showWithGood(goodBean, currentToken)
        }
    }

    override fun onTaskClicked(task: SDDailyTaskResp) {
        // Task types: 3 opens publishing, 5 or 6 checks brand status, 1 reloads sign data, 2 opens
        // invitations, and other types are ignored. Types 3, 5, 6 and 2 do nothing once isComplete
        // is 1, while type 1 always runs.
        when {
            task.type != null && task.type == 3 -> {
                if (task.isComplete != null && task.isComplete == 1) return
                SessionStore.clearPendingTopic()
                // A saved publish draft, if present, is parsed and its selectImage, signGoods,
                // content and ht values are passed to the publish screen; without one the map
                // stays empty.
                val saveData = KvStore.getString("pub_save_bean")
                val map = mutableMapOf<String, Any?>()
                if (!TextUtils.isEmpty(saveData)) {
                    val saveBean = JsonUtils.fromJsonString(
                        saveData!!,
                        SavePublishBean::class.java
                    )
                    map["choose_img_item"] = saveBean.selectImage
                    map["sign_goods_list"] = saveBean.signGoods
                    map["ugc_content"] = saveBean.content
                    map["ugc_ht"] = saveBean.ht
                    map["page_from"] = "Home"
                }
                Router.open(RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY, this, map)
            }
            task.type != null && (task.type == 5 || task.type == 6) -> {
                if (task.isComplete != null && task.isComplete == 1) return
                // Needs member info; the brandStatus observer then hides loading and routes by
                // status.
                mineViewModel.memberInfo.value?.let {
                    showLoading()
                    tokenStarViewModel.loadBrandStatus(it.id.toString())
                }
            }
            task.type != null && task.type == 1 -> {
                dailyTaskDialog.dismiss()
                // Clearing the flag makes the sign list observer show the dialog for status 0
                // instead of 1.
                isFirstSignLoad = false
                mineViewModel.fetchSignList()
            }
            task.type != null && task.type == 2 -> {
                if (task.isComplete != null && task.isComplete == 1) return
                Router.openActivity(RouteConstants.INVITATION_FRIEND_SHARED_ACTIVITY, this)
            }
            else -> return
        }
    }

    private fun observeViewModel() {

        // Last step of an exchange: once the address list loads, the success dialog shows the
        // pending good and whether any address exists (total_records > 0); a failed load shows it
        // as having none.
        mineViewModel.addressList.observe(this){
            dismissLoading()
            if (it.isSuccess){
                if (!isFinishing && !isDestroyed) {
                    exchangeDialog.showPhysical(pendingGoodBean!!,it.total_records!! > 0)
                }
            }else{
                if (!isFinishing && !isDestroyed) {
                    exchangeDialog.showPhysical(pendingGoodBean!!,false)
                }
            }
        }

        mineViewModel.memberInfo.observe(this) {
            // Failed loads leave the label and lists unchanged; on success the token count is
            // written to the label and pushed into every list fragment.
            if (!it.isSuccess) return@observe
            findViewById<TextView>(R.id.tv_my_to).apply {
                text = it.tokenNum.toString()
            }
            fragments.forEach { fm ->
                (fm as? SDMysteryStoreListFragment)?.setAdapterStatus(it.tokenNum!!)
            }
        }

        mineViewModel.mysteryGoodDetail.observe(this) { product ->
            if (!product.isSuccess) return@observe
            // Branch order: out of stock shows a toast; unified spec (1) builds a plain good;
            // exactly one spec builds a spec good bound to it; anything else opens the spec popup,
            // whose choice returns through onSkuSelected.
            when {
                product.stock!! <= 0 -> {
                    Toast.makeText(this, "被抢光了，晚点再来看看吧", Toast.LENGTH_SHORT).show()
                }
                product.isUnifiedSpec != null && product.isUnifiedSpec == 1 -> {
                    val currentToken = mineViewModel.memberInfo.value!!.tokenNum
                    val mysterySteryStoreGoodBean = SDMySteryStoreGoodBean(
                        product.thumb!!,
                        product.name!!,
                        product.tokenNum!!,
                        product.stock!!,
                        product
                    )
                    if (mysterySteryStoreGoodBean.price <= mineViewModel.memberInfo.value!!.tokenNum!!) {
                        mysterySteryStoreGoodBean.hadToken = true
                    }
                    if (!isFinishing && !isDestroyed) {
                        prizeDialog.showWithGood(mysterySteryStoreGoodBean, currentToken)
                    }
                }
                product.specsListForm.size == 1 -> {
                    val currentToken = mineViewModel.memberInfo.value!!.tokenNum
                    val mysterySteryStoreSkuGoodBean = SDMySteryStoreSkuGoodBean(
                        product.thumb!!,
                        product.name!!,
                        product.tokenNum!!,
                        product.stock!!,
                        product
                    )
                    mysterySteryStoreSkuGoodBean.speceFormData =
                        product.specsListForm[0]
                    if (mysterySteryStoreSkuGoodBean.price <= mineViewModel.memberInfo.value!!.tokenNum!!) {
                        mysterySteryStoreSkuGoodBean.hadToken = true
                    }
                    if (!isFinishing && !isDestroyed) {
                        prizeDialog.showWithGood(mysterySteryStoreSkuGoodBean, currentToken)
                    }
                }
                else -> {
                    if (!isFinishing && !isDestroyed) {
                        specDialog.show(product)
                    }
                }
            }
        }

        mineViewModel.exchangeResult.observe(this) { result ->
            if (result.isSuccess) {
                // A successful exchange fetches page 1 of addresses and leaves loading on, so the
                // address list observer decides the dialog; a failure ends loading here and shows
                // the server message.
                mineViewModel.fetchAddressList(1)
            } else {
                dismissLoading()
                Toast.makeText(this, result.errorMsg, Toast.LENGTH_SHORT).show()
            }
        }

        mineViewModel.exchangeAddressResult.observe(this) { result ->
            if (result.isSuccess) {
                // After the address is saved, the dialog closes and the exchanged list opens,
                // provided an exchange result is still held.
                exchangeDialog.dismiss()
                if (mineViewModel.exchangeResult.value != null) {
                    Router.openActivity(RouteConstants.MY_EXCHANGED_ACTIVITY, this)
                }
            } else {
                Toast.makeText(this, result.errorMsg, Toast.LENGTH_SHORT).show()
            }
        }

        mineViewModel.signListResult.observe(this) { result ->
            if (result.isSuccess) {
                // The dialog opens on the first load only when signStatus is 1, and after a sign
                // task tap only when it is 0; other combinations show nothing.
                if (isFirstSignLoad && result.signStatus != null && result.signStatus == 1) {
                    signInDialog.showSignData(
                        result.list,
                        result.continuityDay!!,
                        result.signStatus!!
                    )
                } else if (!isFirstSignLoad && result.signStatus != null && result.signStatus == 0) {
                    signInDialog.showSignData(
                        result.list,
                        result.continuityDay!!,
                        result.signStatus!!
                    )
                }
            }
        }

        mineViewModel.dailyTaskPage.observe(this) { result ->
            if (result.isSuccess) {
                // Page 1 replaces the list and shows the popup; a later empty page steps pageIndex
                // back so the next load-more retries that page, e.g. page 3 empty sets pageIndex
                // to 2 and the next request asks for 3 again.
                pageIndex = result.page!!
                val dataList = result.data!!
                if (pageIndex == 1) {
                    dailyTaskDialog.replaceTasks(dataList)
                    dailyTaskDialog.showAtBottom()
                } else if (dataList.size == 0) {
                    pageIndex--
                    dailyTaskDialog.showNoMoreData()
                } else {
                    dailyTaskDialog.appendTasks(dataList)
                }
            }
        }

        tokenStarViewModel.brandStatus.observe(this) {
            dismissLoading()
            // The status must be non-null; 1 opens the token star center and any other value opens
            // the brand picker.
            openTokenStar(it!!)
        }

        mineViewModel.storeRule.observe(this) {
            addressDialog.showRule(it)
        }

        mineViewModel.luckyDrawResult.observe(this){
            // Highlights the won coupon's cell by its couponId; onDrawFinished later reads the
            // same result.
            luckyDrawDialog.highlightLuckyIndex(it.couponId!!)
        }

        mineViewModel.luckyDrawList.observe(this){ bean ->
            dismissLoading()
            // Only a list of exactly 8 prizes builds a grid; other sizes just end loading and show
            // nothing.
            if (bean.size == 8){
                val list = mutableListOf<SDLuckyDrawBean>()
                bean.forEach {
                    val item = it as SDLuckyDrawResp
                    val luckyDrawBean = SDLuckyDrawBean(SDLuckyDrawType.LucyDrawForThePrize)
                    luckyDrawBean.originData = item
                    luckyDrawBean.luckyPrizeTitle = item.discount
                    // isMaxDiscount 1 marks the big prize cell.
                    if (item.isMaxDiscount != null && item.isMaxDiscount == 1)
                        luckyDrawBean.beanType = SDLuckyDrawType.LucyDrawForTheBigPrize
                    list.add(luckyDrawBean)
                }
                val centerBean = SDLuckyDrawBean(SDLuckyDrawType.LucyDrawForCenterButton)
                currentGoodBean?.let {
                    // The center button takes the no-token state when tokens are below the price,
                    // e.g. 30 tokens for price 50; equal tokens allow a draw.
                    if (mineViewModel.memberInfo.value!!.tokenNum!! < it.price)
                        centerBean.centerBtStatus = SDLuckyDrawCenterStatus.LucyDrawCenterBtForNoToken
                    else{
                        centerBean.centerBtStatus = SDLuckyDrawCenterStatus.LucyDrawCenterBtForCanDo
                    }
                    // Inserting at 4 puts the button in the middle of the nine cells, and
                    // afterwards every cell gets its list position as luckyIndex.
                    list.add(4,centerBean)
                    list.forEachIndexed{ index,result ->
                        result.luckyIndex = index
                    }
                    luckyDrawDialog.showLuckyDraw(
                        list,
                        it.price,
                        it.originData.productId!!
                    )
                }
            }
        }

    }

    private fun openTokenStar(status: Int) {
        // Member info is sent as JSON; without it a toast is shown instead.
        if (status == 1) {
            mineViewModel.memberInfo.value?.let {
                Router.open(
                    RouteConstants.TOKEN_STAR_CENTER,
                    this,
                    mutableMapOf<String, Any>("memberInfo" to JsonUtils.toJson(it))
                )
            } ?: Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show()
        } else {
            Router.openActivity(RouteConstants.TOKEN_STAR_CHOOSE_BRAND, this)
        }
    }

    companion object {
        val TAG: String = "store"
        /**
         * Shared by the address pick and address create routes; onActivityResult handles both
         * alike.
         */
        val ADDRESS_REQUEST_CODE: Int = 1001
    }
}
