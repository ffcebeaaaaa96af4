/*
 * Supplies a pager with one SDAppGuidView per GuideItem, built in instantiateItem and removed in
 * destroyItem. The page view is also the key object returned to the pager, so isViewFromObject
 * only needs an equality check.
 */
package com.zalnono.keepsake.guide.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import guide.model.GuideItem
import com.zalnono.ui.SDAppGuidView

class SDAppGuidAdapter(mContent: Context, mGuidList: List<GuideItem>) :
    PagerAdapter() {

    var context: Context = mContent
    var guidList: List<GuideItem> = mGuidList

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = guidList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        var view: View?
        val item = guidList[position]
        view = SDAppGuidView(context)
        (view as SDAppGuidView).displayGuidBean(item.position, item.title, item.desc)
        // A value of -1 is MATCH_PARENT for both width and height, so each guide page fills the
        // pager.
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
