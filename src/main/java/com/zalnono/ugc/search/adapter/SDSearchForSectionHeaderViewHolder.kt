/*
 * Binds a search-result section header by setting its title and styling the rl_section_bg
 * container around it. When showShadow is true the container gets the shadow_one drawable and a
 * 16dp bottom margin; otherwise it gets plain white and no bottom margin. Every header except the
 * one at adapter position 0 also gets an 8dp top margin.
 */
package com.zalnono.ugc.search.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import com.zalnono.ugc.R
import app.core.ugc.search.item.SectionHeaderItem

class SDSearchForSectionHeaderViewHolder(mView:View): RecyclerView.ViewHolder(mView)
{

    var rootView:View = mView


    /**
     * The position is used only to tell the first list row apart from the rest.
     */
    fun bind(item:SectionHeaderItem,position:Int){
        rootView.findViewById<TextView>(R.id.section_title_label).text = item.title;
        // Both branches set the background and the bottom margin. A recycled holder therefore
        // never keeps the styling of the header it showed before.
        if (item.showShadow){
            rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).background = ContextCompat.getDrawable(rootView.context, R.drawable.shadow_one)
            val layoutParams = rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(rootView.context, 16f);
            rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).setLayoutParams(layoutParams);
        }else{
            rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).background = ContextCompat.getDrawable(rootView.context, R.color.white)
            val layoutParams = rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DensityUtils.dp2px(rootView.context, 0f);
            rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).setLayoutParams(layoutParams);
        }
        // The params are read again after the shadow branch, so the bottom margin set there is
        // kept while only the top margin changes.
        val layoutParams = rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).layoutParams as RelativeLayout.LayoutParams
        // Example: position 0 gets topMargin 0 and sits flush at the top; position 5 gets
        // dp2px(8f).
        if (position == 0){
            layoutParams.topMargin = 0
        }else{
            layoutParams.topMargin = DensityUtils.dp2px(rootView.context, 8f);
        }
        rootView.findViewById<RelativeLayout>(R.id.rl_section_bg).setLayoutParams(layoutParams);
    }
}
