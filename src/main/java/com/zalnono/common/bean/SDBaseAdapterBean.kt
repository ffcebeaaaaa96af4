/*
 * Base of every adapter item; viewType decides which view holder the adapter creates.
 */
package com.zalnono.common.bean

open class SDBaseAdapterBean(mType:SDAdapterViewType) {
    var viewType = mType
}
