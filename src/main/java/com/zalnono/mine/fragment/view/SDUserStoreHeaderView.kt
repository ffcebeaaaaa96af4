/*
 * Renders a profile header with a store card and a planet card, and reports taps to a
 * StoreViewClickListener. Every constructor inflates the layout and wires the taps. setUserInfo
 * stores the member and runs updateStoreState, which picks the empty or filled store card and
 * rebuilds the product thumbnails. setMyDistanceToken stores the token and rebuilds the planet
 * card in updatePlanetState. Both updates read infoType when they run, so infoType must be set
 * before they are called. Changing infoType later does not redraw anything.
 */
package com.zalnono.mine.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.resp.SDDistanceMyTokenResp
import com.zalnono.ui.SDWhiteAvatarImageView

import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.modules.mine.ui.header.InfoType
import app.base.mine.store.header.StoreViewClickListener

import org.jetbrains.anko.textColor

class SDUserStoreHeaderView : LinearLayout {
    private lateinit var mCtx: Context
    private var memberInfo: MemberInfo? = null
    private var distanceToken: SDDistanceMyTokenResp? = null
    private var storeClickListener: StoreViewClickListener? = null
    /**
     * Read again at each tap and each update, so it decides both what is drawn and which listener
     * callback fires.
     */
    var infoType = InfoType.selfInfo


    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        // Every constructor inflates the layout and attaches the click handlers.
        this.mCtx = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        this.mCtx = mCtx
        initView()
    }

    constructor(mCtx: Context) : super(mCtx) {
        this.mCtx = mCtx
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mCtx).inflate(R.layout.layout_user_store_info_view, this, true)
        // Loads the planet background from a local resource with a 12f corner radius.
        ImageLoader2.loadResourceRounded(findViewById(R.id.planet_bg_img), mCtx, R.mipmap.ico_planet_bg, 12f)
        // A tap on the empty store card is only forwarded when viewing one's own info; for another
        // user it is ignored.
        findViewById<View>(R.id.empty_store_layout).setOnClickListener {
            if (infoType == InfoType.selfInfo) {
                storeClickListener?.onEmptyStoreClick()
            }
        }
        findViewById<View>(R.id.store_layout).setOnClickListener {
            storeClickListener?.onStoreLayoutClick()
        }
        // The same planet card routes to onPlanetClick for self and onOtherPlanetClick otherwise.
        findViewById<View>(R.id.user_plante_layout).setOnClickListener {
            if (infoType == InfoType.selfInfo) {
                storeClickListener?.onPlanetClick()
            } else {
                storeClickListener?.onOtherPlanetClick()
            }

        }
    }

    /**
     * 更新用户店铺图标
     */
    private fun updateStoreImages() {
        // Clears old thumbnails first, so calling setUserInfo again replaces them instead of
        // appending to them.
        findViewById<LinearLayout>(R.id.store_img_layout).removeAllViews()
        // Called only from updateStoreState after a non-empty product list was found, so
        // memberInfo is set here.
        memberInfo!!.let { memberInfo ->
            ImageLoader2.loadRoundedWithCorners(
                findViewById(R.id.my_store_logo_bg),
                mCtx,
                memberInfo.iconUrl,
                12f, false, true, false, true
            )
            Glide.with(this).load(memberInfo.logoUrl).into(findViewById<ImageView>(R.id.my_store_logo_img))
            memberInfo.productImgList?.let { productImgList ->
                findViewById<TextView>(R.id.store_num_label).text = "${productImgList.size}件商品"
                if (productImgList.size > 0) {
                    productImgList.forEachIndexed { index, goodImg ->
                        val itemView = ImageView(mCtx)
                        // Each thumbnail is 24dp square. Every thumbnail after the first gets a
                        // 4dp left margin, so the gaps fall only between items.
                        val params = RelativeLayout.LayoutParams(
                            DensityUtils.dp2px(mCtx, 24f), DensityUtils.dp2px(mCtx, 24f)
                        )
                        if (index == 0) {
                            //第一个，不需要共有一边的间隔
                        } else {
                            params.leftMargin = DensityUtils.dp2px(mCtx, 4f)
                        }
                        itemView.layoutParams = params
                        itemView.scaleType = ImageView.ScaleType.CENTER
                        ImageLoader2.loadUrlWithRadius(itemView, mCtx, goodImg, 4f)
                        findViewById<LinearLayout>(R.id.store_img_layout).addView(itemView)
                    }
                }
            }
        }
    }

    /**
     * The member is kept in memberInfo, and the store card is rebuilt at once.
     */
    fun setUserInfo(user: MemberInfo) {
        memberInfo = user
        updateStoreState()
    }

    /**
     * A null token is allowed. updatePlanetState then skips the per-state branches and applies the
     * default button styling.
     */
    fun setMyDistanceToken(dt: SDDistanceMyTokenResp?) {
        distanceToken = dt
        updatePlanetState()
    }

    fun setStoreViewClickListener(listener: StoreViewClickListener) {
        storeClickListener = listener
    }

    /**
     * Resets the avatar row (hidden and emptied) before rebuilding, so repeated calls do not stack
     * avatars.
     */
    private fun updatePlanetState() {
        findViewById<LinearLayout>(R.id.planet_avatar_layout).visibility = GONE
        findViewById<LinearLayout>(R.id.planet_avatar_layout).removeAllViews()
        // Stays false when the token is null or when the fallback branch has no avatars. In those
        // cases the block at the end applies the default button look.
        var isUpdate = false
        distanceToken?.let {
            findViewById<RelativeLayout>(R.id.content_bt).visibility = VISIBLE
            // State 1 shows the open-style button. The planet card is visible only for one's own
            // info.
            when (it.state) {
                1 -> {
                    isUpdate = true
                    findViewById<TextView>(R.id.content_bt_label).text =
                        mCtx.getString(R.string.go_to_open_str)
                    findViewById<TextView>(R.id.content_bt_label).textColor =
                        ContextCompat.getColor(mCtx, R.color.code_text_color)
                    findViewById<RelativeLayout>(R.id.content_bt)
                        .background = ContextCompat.getDrawable(mCtx, R.drawable.bt_can_send_view_layout)
                    if (infoType == InfoType.selfInfo){
                        findViewById<View>(R.id.user_plante_layout).visibility = VISIBLE
                    }else{
                        findViewById<View>(R.id.user_plante_layout).visibility = GONE
                    }
                }
                // State 2 always shows the planet card. For another user, the share-style label,
                // colour and background set just above are replaced with the state-1 look, and the
                // detail text comes from distanceText.
                2 -> {
                    isUpdate = true
                    findViewById<View>(R.id.user_plante_layout).visibility = VISIBLE
                    findViewById<TextView>(R.id.content_bt_label).text =
                        mCtx.getString(R.string.goto_shared_friend_str)
                    findViewById<TextView>(R.id.content_bt_label).textColor =
                        ContextCompat.getColor(mCtx, R.color.white)
                    findViewById<RelativeLayout>(R.id.content_bt)
                        .background = ContextCompat.getDrawable(mCtx, R.drawable.layout_oval_24_radius_bg_26_stroke_26)
                    if (infoType == InfoType.selfInfo) {
                        findViewById<TextView>(R.id.planet_detail_label).text =
                            mCtx.getString(R.string.test_similarity_str)
                    } else {
                        findViewById<TextView>(R.id.planet_detail_label).text = it.distanceText
                        findViewById<TextView>(R.id.content_bt_label).text = mCtx.getString(R.string.test_to_test_str)
                        findViewById<TextView>(R.id.content_bt_label).textColor =
                            ContextCompat.getColor(mCtx, R.color.code_text_color)
                        findViewById<RelativeLayout>(R.id.content_bt).background = ContextCompat.getDrawable(mCtx, R.drawable.bt_can_send_view_layout)

                    }
                }
                else -> {
                    findViewById<View>(R.id.user_plante_layout).visibility = VISIBLE
                    findViewById<RelativeLayout>(R.id.content_bt).visibility = GONE

                    findViewById<LinearLayout>(R.id.planet_avatar_layout).visibility = VISIBLE
                    if (infoType == InfoType.selfInfo) {
                        findViewById<TextView>(R.id.planet_detail_label).text =
                            mCtx.getString(R.string.pinwei_good_nice_str)
                    } else {
                        findViewById<TextView>(R.id.planet_detail_label).text = it.distanceText
                    }
                    val avatars = it.avatars
                    // Without avatars the default state below is applied as well
                    isUpdate = avatars != null
                    // Does nothing when the avatar list is null.
                    avatars?.forEachIndexed { index, avatar ->
                        val view = View.inflate(
                            mCtx,
                            R.layout.item_my_plante_avatar_layout,
                            null
                        )
                        val params = RelativeLayout.LayoutParams(
                            DensityUtils.dp2px(mCtx, 26f), DensityUtils.dp2px(mCtx, 26f)
                        )
                        if (index == 0) {

                        } else {
                            // Every avatar after the first gets a negative right margin of 8dp, so
                            // neighbours overlap.
                            params.rightMargin = DensityUtils.dp2px(mCtx, -8f)
                        }
                        // Opacity rises with the index. For 3 avatars, indexes 0, 1 and 2 get 0.7,
                        // 0.8 and 0.9. With ten or more avatars, the first ones reach 0 or below.
                        view.alpha = (1 - avatars.size * 0.1 + index * 0.1).toFloat()
                        view.layoutParams = params
                        view.findViewById<SDWhiteAvatarImageView>(R.id.item_avatar_img)
                            .loadingImageUrl(avatar)
                        // Each view is inserted at position 0, so the list order is reversed on
                        // screen. The last and most opaque avatar ends up first.
                        findViewById<LinearLayout>(R.id.planet_avatar_layout).addView(view, 0)
                    }
                }
            }
        }
        // This block does not touch content_bt visibility. When the fallback branch hid the
        // button, the button stays hidden. For another user, the planet card that the fallback
        // showed is hidden again here.
        if (!isUpdate) {
            findViewById<TextView>(R.id.content_bt_label).text =
                mCtx.getString(R.string.go_to_open_str)
            findViewById<TextView>(R.id.content_bt_label).textColor =
                ContextCompat.getColor(mCtx, R.color.code_text_color)
            findViewById<RelativeLayout>(R.id.content_bt)
                .background = ContextCompat.getDrawable(mCtx, R.drawable.bt_can_send_view_layout)
            if (infoType == InfoType.selfInfo){
                findViewById<View>(R.id.user_plante_layout).visibility = VISIBLE
            }else{
                findViewById<View>(R.id.user_plante_layout).visibility = GONE
            }
        }
    }

    /**
     * A null product list and an empty one are treated the same way: the empty card is shown and
     * the filled card is hidden. Only a non-empty list rebuilds the thumbnails.
     */
    private fun updateStoreState() {
        memberInfo!!.let {
            val productImgList = it.productImgList
            if (productImgList == null) {
                findViewById<View>(R.id.empty_store_layout).visibility = VISIBLE
                findViewById<View>(R.id.store_layout).visibility = GONE
            } else {
                if (productImgList.size == 0) {
                    findViewById<View>(R.id.empty_store_layout).visibility = VISIBLE
                    findViewById<View>(R.id.store_layout).visibility = GONE
                } else {
                    findViewById<View>(R.id.empty_store_layout).visibility = GONE
                    findViewById<View>(R.id.store_layout).visibility = VISIBLE
                    updateStoreImages()
                }
            }
            // The titles switch between the own and other string resources. The push button is
            // only shown for one's own info. The other-store logo is only shown for another user.
            if (infoType == InfoType.selfInfo) {
                findViewById<TextView>(R.id.empty_store_label).text = this.resources.getString(R.string.my_store_str)
                findViewById<TextView>(R.id.planet_title_label).text = this.resources.getString(R.string.my_planet_str)
                findViewById<TextView>(R.id.had_store_label).text = this.resources.getString(R.string.my_store_str)
                findViewById<RelativeLayout>(R.id.push_note_bt).visibility = VISIBLE
                findViewById<ImageView>(R.id.iv_other_store_logo).visibility = GONE
            } else {
                findViewById<TextView>(R.id.empty_store_label).text = this.resources.getString(R.string.other_store_str)
                findViewById<TextView>(R.id.planet_title_label).text = this.resources.getString(R.string.other_planet_str)
                findViewById<TextView>(R.id.had_store_label).text = this.resources.getString(R.string.other_store_str)
                // Only the other-user branch writes the empty-store count. For one's own info,
                // this label keeps its layout value.
                findViewById<TextView>(R.id.empty_store_num_label).text = "0件商品"
                findViewById<RelativeLayout>(R.id.push_note_bt).visibility = GONE
                findViewById<ImageView>(R.id.iv_other_store_logo).visibility = VISIBLE
            }
        }
    }
}
