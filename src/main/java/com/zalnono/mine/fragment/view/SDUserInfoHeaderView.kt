/*
 * A custom RelativeLayout header that inflates its own layout, shows a member's nickname, avatar,
 * introduction, counters and tag chips, and passes taps on its buttons to a
 * UserHeaderViewListener. Every constructor calls initView, which inflates the layout, wires the
 * click handlers and hides the pull notice. setInfoType switches between the edit button and the
 * other-user controls. setUserInfo stores the member and redraws everything through updateViews,
 * which reads infoType, so setting the type before the member keeps the introduction fallback and
 * the follow button consistent.
 */
package com.zalnono.mine.fragment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common2.DensityUtils
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.MemberInfo
import com.zalnono.mine.entity.bean.UserLabel
import com.zalnono.ui.SDWhiteAvatarImageView
import app.modules.mine.ui.header.InfoType
import app.modules.mine.ui.header.UserHeaderViewListener
import org.jetbrains.anko.wrapContent

class SDUserInfoHeaderView : RelativeLayout {
    /**
     * Stays null until setUserHeaderViewClickListener is called, so taps before that do nothing.
     */
    private var listener: UserHeaderViewListener? = null
    /**
     * Null until setUserInfo, and updateViews dereferences it with !!, so it must only run after
     * this is assigned.
     */
    private var memberInfo: MemberInfo? = null
    /**
     * Defaults to selfInfo, so without setInfoType the header shows the edit button and the
     * self-wording placeholder.
     */
    private var infoType = InfoType.selfInfo
    private lateinit var mCtx: Context

    constructor(mCtx: Context) : super(mCtx) {
        this.mCtx = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        this.mCtx = mCtx
        initView()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        this.mCtx = mCtx
        initView()
    }

    companion object {
        val USER_INFO_KEY = "user_info"
    }

    private fun initView() {
        mCtx = getContext()
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls on this view find them.
        LayoutInflater.from(mCtx).inflate(
            R.layout.layout_user_info_header_view,
            this,
            true
        )
        // Must come after the inflate above, because it looks up the button views that the inflate
        // creates.
        bindClickListeners()

        //隐藏拉动通知
        var tvPullNotice = findViewById<TextView>(R.id.tv_pull_notice)
        // The notice starts fully transparent, and setPullNoteAlpha raises it later, for example
        // to 0.5f while the user pulls.
        tvPullNotice.alpha = 0f
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.ll_edit_mine_info_bt).setOnClickListener { onEditInfoClick(it) }
        findViewById<LinearLayout>(R.id.ll_token_bt).setOnClickListener { onTokenClick(it) }
        findViewById<LinearLayout>(R.id.ll_focus_bt).setOnClickListener { onFocusClick(it) }
        findViewById<LinearLayout>(R.id.ll_fans_bt).setOnClickListener { onFansClick(it) }
        findViewById<LinearLayout>(R.id.ll_praise_bt).setOnClickListener { onPraiseClick(it) }
        findViewById<LinearLayout>(R.id.ll_follow_bt).setOnClickListener { onFollowClick(it) }
        findViewById<LinearLayout>(R.id.ll_send_message_bt).setOnClickListener { onSendMessageClick(it) }
    }

    /// 编辑按钮点击
    private fun onEditInfoClick(v: View?) {
        // Every handler ignores the tapped View and only forwards the event when a listener has
        // been set.
        listener?.onEditInfo()
    }

    /// 关注按钮点击
    private fun onFollowClick(v: View?) {
        listener?.onFollow()
    }

    /// 发送消息按钮点击
    private fun onSendMessageClick(v: View?) {
        listener?.onSendMessage()
    }

    ///点击了token按钮
    private fun onTokenClick(v: View?) {
        listener?.onToken()
    }

    ///点击了关注按钮
    private fun onFocusClick(v: View?) {
        listener?.onFocus()
    }

    ///点击了粉丝按钮
    private fun onFansClick(v: View?) {
        listener?.onFans()
    }

    ///点击了获赞按钮
    private fun onPraiseClick(v: View?) {
        listener?.onPraise()
    }

    ///设置展示类型是自己还是他人个人中心展示
    fun setInfoType(type: InfoType) {
        infoType = type

        // Every type other than selfInfo gets the other-user controls.
        if (type == InfoType.selfInfo) {
            findViewById<LinearLayout>(R.id.ll_edit_mine_info_bt).visibility=VISIBLE
            findViewById<LinearLayout>(R.id.ll_other_user_layout).visibility= GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_edit_mine_info_bt).visibility=GONE
            findViewById<LinearLayout>(R.id.ll_other_user_layout).visibility= VISIBLE
        }
    }

    ///设置拉动提示的透明度
    fun setPullNoteAlpha(alpha: Float) {
        findViewById<TextView>(R.id.tv_pull_notice).alpha = alpha
    }

    fun setUserHeaderViewClickListener(listener: UserHeaderViewListener) {
        this.listener = listener
    }

    ///加载设置用户数据
    fun setUserInfo(user: MemberInfo) {
        memberInfo = user
        // updateViews rebuilds the whole header, so calling this again with a new member replaces
        // all earlier text and tags.
        updateViews()
    }

    ///更新视图
    private fun updateViews() {
        findViewById<TextView>(R.id.user_nickname_label).setText(memberInfo!!.nickName)
        findViewById<SDWhiteAvatarImageView>(R.id.user_avatar_img).loadingImageUrl(memberInfo!!.avatar ?: "")

        ///简介
        if (TextUtils.isEmpty(memberInfo!!.introduce)) {
            if (infoType == InfoType.selfInfo) {
                findViewById<TextView>(R.id.tv_top_user_info_desc).setText("您还没有个人简介哦")
            } else {
                findViewById<TextView>(R.id.tv_top_user_info_desc).setText("他没有个人简介哦")
            }
        } else {
            findViewById<TextView>(R.id.tv_top_user_info_desc).setText(memberInfo!!.introduce)
        }

        ///根据展示类型显示不同样式
        if (infoType == InfoType.selfInfo) {
            findViewById<LinearLayout>(R.id.ll_edit_mine_info_bt).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.ll_other_user_layout).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_edit_mine_info_bt).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.ll_other_user_layout).setVisibility(View.VISIBLE)
            ///关注按钮
           val isFollow= memberInfo!!.isFollow()
            // Only a value of exactly 1 counts as followed; null, 0 or any other value shows the
            // unfollowed style and the "关注" text.
            if (isFollow != null && isFollow == 1) {
                ///已经关注
                findViewById<LinearLayout>(R.id.ll_follow_bt).setBackground(ContextCompat.getDrawable(mCtx,R.drawable.layout_oval_24_radius_bg_26_stroke_26))
               findViewById<ImageView>(R.id.iv_follow_logo_img).setImageResource(R.mipmap.ico_had_guzhu_m)
                findViewById<TextView>(R.id.tv_follow_bt_title_label).setText("已关注")
                findViewById<TextView>(R.id.tv_follow_bt_title_label).setTextColor(ContextCompat.getColor(mCtx,R.color.white))
            } else {
                ///还没关注
                findViewById<LinearLayout>(R.id.ll_follow_bt).setBackground(ContextCompat.getDrawable(mCtx,R.drawable.bt_can_send_view_layout))
               findViewById<ImageView>(R.id.iv_follow_logo_img).setImageResource(R.mipmap.ico_add_gunzhu)
                findViewById<TextView>(R.id.tv_follow_bt_title_label).setText("关注")
                findViewById<TextView>(R.id.tv_follow_bt_title_label).setTextColor(ContextCompat.getColor(mCtx,R.color.code_text_color))
            }
        }

        ///数据展示
        findViewById<TextView>(R.id.user_token_label)!!.setText(memberInfo!!.getToken().toString())
        findViewById<TextView>(R.id.user_focus_label)!!.setText(memberInfo!!.followNum.toString())
        findViewById<TextView>(R.id.user_fans_label)!!.setText(memberInfo!!.feesNum.toString())
        findViewById<TextView>(R.id.user_praise_label)!!.setText(memberInfo!!.likesNum.toString())

        ///标签展示
        findViewById<LinearLayout>(R.id.user_label_layout).visibility=GONE
        // The container is hidden and emptied on each render, so repeated updates don't stack
        // chips. It stays hidden when the list is null or empty.
        findViewById<LinearLayout>(R.id.user_label_layout).removeAllViews()
        val labels: List<UserLabel>? = memberInfo!!.labelList
        if (labels != null) {

            if(labels.size>0){
                ///有值再展示
                findViewById<LinearLayout>(R.id.user_label_layout).visibility=View.VISIBLE
            }
            labels.forEachIndexed { index, userLabel ->
                val view= View.inflate(mCtx,R.layout.item_layout_user_tag_for_mine,null)
                // Each chip is as wide as its content and 24dp high. Chips after the first get an
                // 8dp left margin, so three chips have two 8dp gaps between them.
                val width=wrapContent
                val height=DensityUtils.dp2px(mCtx,24f)
                val params=LinearLayout.LayoutParams(width,height)
                if(index!=0){
                    params.leftMargin= DensityUtils.dp2px(mCtx,8f)
                }
                view.findViewById<TextView>(R.id.tv_tag_label).setText(userLabel.content)
                view.layoutParams=params

                // Chips are appended in list order.
                findViewById<LinearLayout>(R.id.user_label_layout).addView(view)
            }
        }
    }
}
