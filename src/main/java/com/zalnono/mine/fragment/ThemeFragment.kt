/*
 * Base class for pages that carry a theme name, a skin, a selection index and a column count.
 * setTheme stores the skin, then calls the subclass's applyTheme.
 */
package com.zalnono.mine.fragment

import androidx.fragment.app.Fragment
import com.zalnono.mine.entity.bean.SkinBean

abstract class ThemeFragment:Fragment() {
    var themeName :String? = ""
    var selectedIndex :Int = -1
    var spanCount :Int =1
    var skin :SkinBean = SkinBean(0, "", "")

    fun getSafeThemeName():String{
        return themeName?:""
    }

    open fun setTheme(skin :SkinBean){
        this.skin =skin
        applyTheme()
    }

    /**
     * Only stores the value, so an override must apply it itself.
     */
    open fun updateSpanCount(spanCount:Int){
        this.spanCount = spanCount

    }
    abstract fun applyTheme()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun loadData()
}
