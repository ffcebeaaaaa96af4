/*
 * Shows a red and a blue comment list, each backed by its own comments adapter tinted with the
 * matching theme color. Each constructor inflates the layout holding both RecyclerViews, and
 * attachListener then wires the layout managers and adapters to them. The public update, append,
 * insert and notify methods forward to the red or blue adapter. The adapters are lazy and unwrap
 * mInterface, so attachListener must run before any of these methods.
 */
package com.zalnono.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnono.pk.R
import com.zalnono.pk.adapter.SDPkSitCommentsAdapater
import com.zalnono.pk.model.SDPkSitCommentModel

import app.shop.theme.PkCommentCallback
import app.shop.theme.ThemeColors

import kotlinx.android.synthetic.main.layout_mesage_sit_pk.view.*

/**
 * pk  评论视图
 * */
class SDPkSitMessageLayout : LinearLayout {

    /**
     * ---pk悬浮红方评论列表Adapter
     * */
    private val pkRedCommentsAdapter:SDPkSitCommentsAdapater by lazy {
        // Built on first access with the red theme color; reading mInterface!! then throws if
        // attachListener has not yet set the callback.
        SDPkSitCommentsAdapater(context!!, mutableListOf(), mInterface!!, ThemeColors.ThemeColor.red.value)
    }

    private val pkBlueCommentsAdapter:SDPkSitCommentsAdapater by lazy {
        // Same as the red adapter but tinted with the blue theme color.
        SDPkSitCommentsAdapater(context!!, mutableListOf(), mInterface!!, ThemeColors.ThemeColor.blu.value)
    }

    /**
     * ---刷新某一个item
     * @param position: Int 要刷新的position
     * @param item: SDPkSitCommentModel 新数据
     * */
    fun updateBlueItem(position: Int, item: SDPkSitCommentModel) {
        pkBlueCommentsAdapter.replaceComment(position, item)
    }

    /**
     * ---更新item
     * @param position: Int 要刷新的position
     * @param item: SDPkSitCommentModel 新数据
     * */
    fun updateRedItem(position: Int, item: SDPkSitCommentModel) {
        pkRedCommentsAdapter.replaceComment(position, item)
    }

    fun setBlueAllAdapter(list: MutableList<SDPkSitCommentModel>) {
        pkBlueCommentsAdapter.updateComments(list)
    }

    fun setRedAllAdapter(list: MutableList<SDPkSitCommentModel>) {
        pkRedCommentsAdapter.updateComments(list)
    }

    // Callback handed to both adapters when they are first built; replacing it later does not
    // reach adapters already created.
    var mInterface: PkCommentCallback? = null

    // Context kept from the constructor and used by inflateLayout and the layout managers; each
    // constructor sets it before inflating.
    private var context: Context? = null

    constructor(mCtx: Context) : super(mCtx) {
        context = mCtx
        inflateLayout()
    }

    constructor(mCtx: Context, attrs: AttributeSet) : super(mCtx, attrs) {
        context = mCtx
        inflateLayout()
    }


    constructor(mCtx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(mCtx, attrs, defStyleAttr) {
        context = mCtx
        inflateLayout()
    }

    // Sets mInterface first, because touching the adapters below builds them and unwraps it.
    // Calling this again gives new layout managers but the same adapters.
    fun attachListener(listener: PkCommentCallback) {
        mInterface = listener
        val redManager = ScrollLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        sit_red_recycler.layoutManager = redManager
        sit_red_recycler.adapter = pkRedCommentsAdapter

        val blueManager = ScrollLinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        sit_blue_recycler.layoutManager = blueManager
        sit_blue_recycler.adapter = pkBlueCommentsAdapter
    }

    fun notifyBlueItemChanged(position: Int){
        pkBlueCommentsAdapter.notifyItemChanged(position)
    }

    fun notifyRedItemChanged(position: Int){
        pkRedCommentsAdapter.notifyItemChanged(position)
    }

    fun appendBlueComments(list: MutableList<SDPkSitCommentModel>) {
        pkBlueCommentsAdapter.appendComments(list)
    }

    fun appendBlueComment(position: Int, item: SDPkSitCommentModel) {
        pkBlueCommentsAdapter.insertComment(position, item)
    }

    fun appendRedComments(list: MutableList<SDPkSitCommentModel>) {
        pkRedCommentsAdapter.appendComments(list)
    }

    fun appendRedComment(position: Int, item: SDPkSitCommentModel) {
        pkRedCommentsAdapter.insertComment(position, item)
    }

    // Writes the given position into pkStatus on both adapters and redraws every row of both
    // lists, not only one item.
    fun removeComment(position: Int){
        pkRedCommentsAdapter.pkStatus = position
        pkRedCommentsAdapter.notifyDataSetChanged()
        pkBlueCommentsAdapter.pkStatus = position
        pkBlueCommentsAdapter.notifyDataSetChanged()
    }

    private fun inflateLayout() {
        // Attaching to this view makes the inflated children, including sit_red_recycler and
        // sit_blue_recycler, children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_mesage_sit_pk, this, true)
    }
}
