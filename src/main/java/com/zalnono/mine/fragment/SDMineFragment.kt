/*
 * Shows a profile page with a photo wall that scrolls by itself behind the header, an avatar, a
 * sign-in tag and a tabbed ViewPager of MineUgcFragment pages. In onViewCreated the fragment
 * registers its observers on MineViewModel LiveData, reads userType and memberId from the
 * arguments (falling back to the stored userId), then builds the wall and the pager. onStart and
 * onResume ask the view model for wall photos, member info, sign status and token score. The
 * replies come back through the observers, which update the views. bgAnimator drives the wall
 * scrolling until onDestroyView. Many dialog and window callbacks have empty bodies.
 */
package com.zalnono.mine.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zalnono.common.bean.GoodsBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.bean.TokenTotalBean
import com.zalnono.mine.entity.bean.WallPhotoBean
import com.zalnono.mine.fragment.adapter.ImgWallAdapter
import com.zalnono.mine.fragment.adapter.MinePagerAdapter
import com.zalnono.mine.tokenStar.TokenStarViewModel
import com.zalnono.publish.PublishViewModel
import com.zalnono.ui.DisableScrollRecyclerView
import com.zalnono.ui.QuickPubWindow
import com.zalnono.ui.SDStaggeredDividerItemDecoration
import com.zalnono.ui.UgcActionWindow

import app.common2.DensityUtils
import app.common2.ImageLoader2 as ImageLoader
import app.common2.KvStore
import app.module.mine.widget.MineActionDialog
import app.module.mine.widget.MineOptionHelper
import app.module.mine.widget.MineStyleDialog
import app.module.mine.widget.MineHelper

class SDMineFragment:Fragment() ,MineActionDialog.Listener, QuickPubWindow.OnQuickPubListener, MineOptionHelper.Listener, UgcActionWindow.ActionListener, MineUgcFragment.Listener{

    /**
     * When this is 0, setupViewPager adds a third page. When it is nonzero and the page is opened
     * from an activity, initViews swaps the right header icon to the white variant.
     */
    private var userType = 0
    /**
     * A null or empty argument is replaced by KvStore "userId" in loadArguments, and the pages and
     * fetches all use the result.
     */
    private var memberId :String? = null

    /**
     * Repeats forever, and each update scrolls the wall by one pixel. It is cancelled in
     * onDestroyView.
     */
    private var bgAnimator:ValueAnimator? =null

    /**
     * Holds the last value posted by the tokenTotal LiveData, which may be null.
     */
    private var tokenTotal:TokenTotalBean?= null
    /**
     * Scoped to this fragment and created on first access, which happens in observeViewModels.
     */
    private val mineViewModel : MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }

    private var memberInfo :MemberInfo? = null
    /**
     * The pager's pages, rebuilt by setupViewPager. Adding MineUgcFragment here requires it to
     * subclass ThemeFragment.
     */
    private val fragments = mutableListOf<ThemeFragment>()
    private val tokenStarViewModel :TokenStarViewModel by lazy { ViewModelProvider(this).get(TokenStarViewModel::class.java) }

    /**
     * Starts empty. onWallImagesLoaded replaces its whole data list.
     */
    private val imgWallAdapter  :ImgWallAdapter by lazy {
        ImgWallAdapter(requireActivity(), mutableListOf())
    }

    private val mineHelper: MineHelper by lazy { MineHelper(requireActivity()) }
    private val optionHelper: MineOptionHelper by lazy { MineOptionHelper(requireActivity(), this) }

    private val ugcActionWindow :UgcActionWindow by lazy {
        UgcActionWindow(requireActivity(), this)
    }
    private val styleDialog :MineStyleDialog by lazy {
        MineStyleDialog(requireActivity(), R.style.custom_dialog)
    }
    private val actionDialog :MineActionDialog by lazy {
        MineActionDialog(requireActivity(), R.style.custom_dialog, this)
    }
    private val quickPubWindow :QuickPubWindow by lazy {
        QuickPubWindow(requireActivity(), this)
    }
    private val publishViewModel : PublishViewModel by lazy { ViewModelProvider(this).get(PublishViewModel::class.java) }

    /**
     * False when there are no arguments or the key is absent. It decides whether sign status is
     * checked and which header icons and sections show.
     */
    private val isFromActivity by lazy {
        arguments?.getBoolean("isFromActivity", false)?:false
    }

    companion object {
        const val FRAGMENT_TAG = "fragment_mine"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so the root's layout params are not resolved
        // against the container.
        return View.inflate(requireContext(), R.layout.fragment_sander_mine_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // arguments are read first, the views below depend on userType and memberId
        loadArguments()
        initViews()
        initListeners()
    }

    override fun onDestroyView() {
        // Stops the update listener from driving scrollBgWall after the view is gone.
        bgAnimator?.cancel()
        super.onDestroyView()
    }

    private fun observeViewModels() {
        mineViewModel.optionWallPhotos.observe(viewLifecycleOwner, Observer { onWallImagesLoaded(it) })
        mineViewModel.signCheckResult.observe(viewLifecycleOwner, Observer { onSignResult(it) })
        mineViewModel.memberInfo.observe(viewLifecycleOwner, Observer { onMemberInfo(it) })
        mineViewModel.tokenTotal.observe(viewLifecycleOwner, Observer { onTokenTotalChanged(it) })
    }

    private fun initViews(){
        if (isFromActivity){

            if(userType!=0){
                requireView().findViewById<ImageView>(R.id.iv_right_icon).setImageResource(R.mipmap.mine_more_icon_white)
            }
            requireView().findViewById<ImageView>(R.id.iv_left_icon).setImageResource(R.mipmap.white_arrow_left)
        }
        configBgWall()
        setupViewPager()
    }

    private fun configBgWall(){
        // scrollBgWall ignores the animated value. Each frame moves the wall 1 px, so speed
        // follows the frame rate, not the 0–1000 range or the 10 s duration.
        bgAnimator = ValueAnimator.ofInt(0,1000)
        bgAnimator?.duration = 10000L
        bgAnimator?.addUpdateListener {
            scrollBgWall(it)
        }
        // -1 is ValueAnimator.INFINITE.
        bgAnimator?.repeatCount = -1
        val layoutManager = GridLayoutManager(requireContext(), 6)
        // The grid repeats every 5 items across 6 spans: positions 0 and 1 of each group take 3
        // spans (two per row), positions 2–4 take 2 (three per row). For example, position 7 gives
        // 7%5=2, so it takes 2 spans.
        layoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                val count = 5
                return if(position%count<2){
                    3
                }else{
                    2
                }
            }
        }
        // The decoration receives the same 6-span count with 1 dp spacing. It is added on every
        // call, so configBgWall runs once per view creation.
        requireView().findViewById<DisableScrollRecyclerView>(R.id.rv_wall_img).addItemDecoration(
            SDStaggeredDividerItemDecoration(
                requireContext(),
                6,
                DensityUtils.dpToPx(requireContext(), 1f)
            )
        )
        requireView().findViewById<DisableScrollRecyclerView>(R.id.rv_wall_img).layoutManager = layoutManager
        requireView().findViewById<DisableScrollRecyclerView>(R.id.rv_wall_img).adapter = imgWallAdapter
        bgAnimator?.start()
    }

    private fun loadArguments() {
        // Both reads return their defaults when arguments are null.
        userType = arguments?.getInt("userType",0)?:0
        memberId = arguments?.getString("memberId")
        // isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(memberId)){
            // 当前登录用户
            memberId = KvStore.getString("userId")
        }
        // In the non-activity case the tag is hidden until onSignResult reports success. The
        // activity case skips the sign check and hides the mystery store section instead.
        if (!isFromActivity){
            //请求签到状态
            mineViewModel.checkSignStatus()
            requireView().findViewById<ImageView>(R.id.iv_cansigintag).visibility = View.GONE
        }else {
            requireView().findViewById<LinearLayout>(R.id.ll_mystery_store).visibility = View.GONE
        }
    }

    private fun setupViewPager(){
        // Clearing first keeps a rebuild from duplicating pages.
        fragments.clear()
        // Every page gets the same memberId and differs only by fragmentType 1, 2 or 3.
        val ugcFragment = MineUgcFragment.newInstance(this, "")
        val bundle = Bundle()
        bundle.putString("memberId", memberId)
        bundle.putInt("fragmentType", 1)
        ugcFragment.arguments = bundle
        fragments.add(ugcFragment)


        val storeFragment = MineUgcFragment.newInstance(this, "")
        val storeBundle = Bundle()
        storeBundle.putString("memberId", memberId)
        storeBundle.putInt("fragmentType", 2)
        storeFragment.arguments = storeBundle
        fragments.add(storeFragment)

        // userType 0 gives three tabs, and any other value gives two.
        if (userType==0){
            val activityFragment = MineUgcFragment.newInstance(this, "")
            val activityBundle = Bundle()
            activityBundle.putString("memberId", memberId)
            activityBundle.putInt("fragmentType", 3)
            activityFragment.arguments = activityBundle
            fragments.add(activityFragment)
        }
        // childFragmentManager nests the pages under this fragment's lifecycle.
        requireView().findViewById<ViewPager>(R.id.mine_content_page).adapter = MinePagerAdapter(childFragmentManager,fragments)
        // Setting the limit to the page count keeps every page alive, so switching tabs never
        // recreates one.
        requireView().findViewById<ViewPager>(R.id.mine_content_page).offscreenPageLimit = fragments.size
        // TabLayout takes the tab titles from the adapter's page titles.
        requireView().findViewById<TabLayout>(R.id.page_tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mine_content_page))
    }

    private fun initListeners() {
    }

    override fun onLoadMore() {


    }

    override fun onRefresh() {


    }

    private fun scrollBgWall(v:ValueAnimator){
        // The view is looked up each frame, and a null view after destruction makes this a no-op.
        val rv = view?.findViewById<DisableScrollRecyclerView>(R.id.rv_wall_img)
        rv?.apply {
            try {
                // Exceptions are printed and swallowed so the repeating animator keeps running.
                scrollBy(0, 1)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onHide() {

    }

    override fun onShow() {

    }

    override fun onResume() {
        super.onResume()
        // A null memberId becomes "" for these two calls, while fetchMemberInfo accepts null as
        // is.
        mineViewModel.fetchOptionWallPhotos(memberId?:"")
        mineViewModel.fetchMemberInfo(memberId)
        mineViewModel.fetchTokenScore(memberId?:"")
    }

    override fun onStart() {
        super.onStart()
        // A return to the foreground passes through both onStart and onResume, so wall photos and
        // member info are requested in both. Sign status is requested only here, and token score
        // only in onResume.
        mineViewModel.checkSignStatus()
        mineViewModel.fetchOptionWallPhotos(memberId?:"")
        mineViewModel.fetchMemberInfo(memberId)
    }



    private fun bindMemberInfo(m:MemberInfo){
        this.memberInfo = m
        // A null avatar is passed as "".
        ImageLoader.loadRounded(requireView().findViewById<ImageView>(R.id.tv_title_avatar), requireContext(), m.avatar?:"")
    }


    private fun startSignAnimation(){
        requireView().findViewById<ImageView>(R.id.iv_cansigintag).visibility =View.VISIBLE
        // Creates a new animator on each call. It sways the tag -4 → 4 → -4 px every 1.5 s without
        // end.
        var signAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_cansigintag),
            "translationX", -4f, 4f, -4f
        )
        signAnimator.duration = 1500
        signAnimator.repeatCount =ValueAnimator.INFINITE
        signAnimator.start()
    }

    override fun onSelected(skinId: Int, skinBeanId: Int, count: Int) {

    }

    override fun onEditAction() {
        super.onEditAction()

    }

    override fun onDeleteAction() {

    }

    override fun onComplaintAction() {

    }

    override fun onBlockAction() {
        super.onBlockAction()

    }

    override fun onPublishStart() {

    }

    override fun onGoodsSelected(goodBean: GoodsBean) {

    }

    override fun onReset() {

    }

    override fun goPublish(goods: GoodsBean, content: String) {

    }

    override fun onPublishSuccess() {

    }

    override fun onPublishFailed() {
    }

    override fun onDismiss() {

    }

    override fun onClose() {
    }

    override fun doPublish(goods:GoodsBean,content:String) {

    }

    override fun onCancel() {

    }

    private fun onMemberInfo(e: MemberInfo){
        // A failed response leaves the previously bound info in place.
        if (e.isSuccess){
            bindMemberInfo(e)
        }
    }

    private fun onSignResult(r: BaseResp){
        if (r.isSuccess){
            startSignAnimation()
        }else{
            requireView().findViewById<ImageView>(R.id.iv_cansigintag).visibility =View.GONE
        }
    }

    private fun onWallImagesLoaded(images: List<WallPhotoBean>?){
        images?.apply {
            // A null or empty list keeps the current wall. A non-empty one is copied into the
            // adapter, and the whole list is redrawn.
            if (this.isNotEmpty()){
                imgWallAdapter.data = this.toMutableList()
                imgWallAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onTokenTotalChanged(d: TokenTotalBean?){
        tokenTotal=d
    }

}
