/*
 * Footer item whose notMoreText the adapter's footer holder shows; a built-in default text
 * applies.
 */
package com.zalnono.common.bean

class SDLoadNotMoreFooterAdapterBean(mNotMoreText:String = "已经到底了"):SDBaseAdapterBean(SDAdapterViewType.ViewTypeFooterView) {

    var notMoreText = mNotMoreText
}
