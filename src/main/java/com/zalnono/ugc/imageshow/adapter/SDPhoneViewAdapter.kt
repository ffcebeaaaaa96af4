/*
 * Supplies the preview pager with one EasePhotoView per URL, created on demand in instantiateItem
 * and removed in destroyItem. Each page view is its own key object, so isViewFromObject compares
 * the view with the key directly. A long press or photo tap on a page goes to the ItemListener,
 * and the gesture listener is handed to every page. updateData swaps the list and notifies the
 * pager, so getCount and later pages follow the new data.
 */
package com.zalnono.ugc.imageshow.adapter

import android.content.Context
import android.net.Uri
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalnono.ui.photoview.EasePhotoView
import app.common2.ImageLoader2

class SDPhoneViewAdapter(
        var mContent: Context,
        var mData: MutableList<String>,
        var listener: ItemListener?,
        var gestureListener: GestureDetector.OnGestureListener
) : PagerAdapter() {
    private var currentView: EasePhotoView? = null

    interface ItemListener {
        fun onImageLongPress()
        fun onClose()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int {
        return mData.size
    }

    fun updateData(list: MutableList<String>) {
        this.mData = list
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemData = mData[position]
        val imageView = EasePhotoView(mContent)
        val imageLayout = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The page's URL string is parsed into a Uri and loaded into the new view.
        ImageLoader2.loadHighPriority(imageView,mContent, Uri.parse(itemData))
        container.addView(imageView, imageLayout)
        imageView.setOnGestureListener(gestureListener)
        imageView.setOnLongClickListener {
            listener?.onImageLongPress()
            return@setOnLongClickListener true
        }
        //单击图片关闭
        imageView.setOnPhotoTapListener { view, x, y ->
            listener?.onClose()
        }
        return imageView
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // The pager passes the page now shown; the cast holds because instantiateItem only returns
        // EasePhotoView.
        currentView = obj as EasePhotoView
        super.setPrimaryItem(container, position, obj)
    }
}
