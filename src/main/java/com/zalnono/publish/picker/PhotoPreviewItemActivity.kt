/*
 * Shows a swipeable full-screen preview of the media in one album, opening at a chosen position.
 * initView attaches the adapter to the pager first and then asks AlbumMediaCollection to load the
 * album from the intent. The result comes back through onCursorLoaded, which turns each cursor row
 * into an Item, refreshes the adapter and jumps to the start index.
 */
package com.zalnono.publish.picker

import android.database.Cursor
import android.view.View

import com.zalnono.common.BaseActivity
import com.zalnono.publish.R
import com.zalnono.publish.picker.adapters.PreviewAdapter
import com.zalnono.publish.picker.collection.AlbumMediaCollection
import com.zalnono.publish.picker.entity.Album
import com.zalnono.publish.picker.entity.Item

import kotlinx.android.synthetic.main.activity_photo_preview.*
import kotlinx.android.synthetic.main.title_photo_picker_layout.*

/**
 * 功能：图片预览页面
 */
class PhotoPreviewItemActivity : BaseActivity() ,AlbumMediaCollection.CursorCallback{


    private val startIndex by lazy {
        return@lazy intent.getIntExtra("choose_img_index",0)
    }

    private val album by lazy {
        return@lazy intent.getParcelableExtra<Album>("extra_album")

    }

    // Lazy, so the adapter is built on first use in initView; by then items, declared further
    // down, has been assigned, whereas a plain initializer here would read it before its own
    // initializer ran.
    private val previewAdapter by lazy {
        return@lazy PreviewAdapter(mContext, items)
    }

    override fun onCursorReset() {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_photo_preview
    }

    override fun getTitleBarColor(): Int {
        return R.color.black_style_title
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.title_photo_picker_layout
    }

    override fun initView() {
        initListeners()
        frag_pager.adapter = previewAdapter
        frag_pager.offscreenPageLimit = 1
        frag_pager.layoutAnimation = null
        loadAlbum(album)
    }

    // Refilled on every cursor load.
    private var items: MutableList<Item> = arrayListOf()
    private fun initListeners(){
        iv_close.setOnClickListener { finish() }
        tv_title_name.visibility = View.GONE
    }

    val mediaCollection = AlbumMediaCollection()

    private fun loadAlbum(album: Album?) {
        mediaCollection.attach(this, this)
        mediaCollection.load(album)
    }



    // Rebuilds items from scratch on each load, reading every row in cursor order; a null cursor
    // leaves the list empty.
    override fun onCursorLoaded(cursor: Cursor?) {
        items.clear()
        cursor?.let {
            val count = it.count
            for(index in 0 until count){
                it.moveToPosition(index)
                val item = Item.valueOf(it)
                items.add(item)

            }
        }
        previewAdapter.notifyDataSetChanged()
        // The start index is applied only once rows exist; with an empty result the pager is left
        // untouched.
        if(items.size > 0){
            frag_pager.setCurrentItem(startIndex)
        }
    }
}
