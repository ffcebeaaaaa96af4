/*
 * Shows one activity entry row by inflating its layout into itself. `bind` fills the name and
 * remark, and it shows either a text tag block or an icon image, depending on the entry type.
 * `showNextIcon` and `showExchangeGif` switch the trailing area between an arrow and an exchange
 * animation block.
 */
package com.zalnono.mine.invitation_shred.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.core.base.adapter.item.ActivityEntryItem
import app.core.base.adapter.item.ActivityEntryType
import com.zalnono.mine.R
import kotlinx.android.synthetic.main.layout_invite_friend_activty_entry.view.*

class SDActivityEntryView : LinearLayout {

    private var context: Context? = null
    private var bean: ActivityEntryItem? = null


    constructor(mCtx: Context) : super(mCtx) {
        context = mCtx
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        context = mCtx
        inflateLayout()
    }

    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mCtx,
        attrs,
        defStyleAttr
    ) {
        context = mCtx
        inflateLayout()
    }

    private fun inflateLayout() {
        // Passing `true` for attachToRoot puts the inflated children directly under this
        // `LinearLayout`, which is where the synthetic view accessors used below look them up.
        LayoutInflater.from(context).inflate(R.layout.layout_invite_friend_activty_entry, this, true)
    }

    fun bind(bean: ActivityEntryItem) {
        this.bean = bean
        // The two branches toggle the tag block and the image in opposite directions. An entry
        // type matching neither branch leaves both visibilities as the layout or an earlier bind
        // set them, yet the name and remark are still updated.
        if (bean.entryType == ActivityEntryType.ActivityEntryTag) {
            iv_tag_img.visibility = View.GONE
            rl_tag_layout.visibility = View.VISIBLE
            tv_tag_title.text = bean.tag
        } else if (bean.entryType == ActivityEntryType.ActivityEntryImg) {
            iv_tag_img.visibility = View.VISIBLE
            rl_tag_layout.visibility = View.GONE
            iv_tag_img.setImageResource(bean.icon)
        }
        tv_task_tag_title.text = bean.name
        tv_tag_detail.text = bean.remark
    }

    // Each of these two methods hides what the other shows, so whichever was called last decides
    // the trailing indicator.
    fun showNextIcon() {
        exchange_store_gif_layout.visibility = View.GONE
        iv_activity_next.visibility = View.VISIBLE
    }

    fun showExchangeGif() {
        exchange_store_gif_layout.visibility = View.VISIBLE
        iv_activity_next.visibility = View.GONE
    }

}
