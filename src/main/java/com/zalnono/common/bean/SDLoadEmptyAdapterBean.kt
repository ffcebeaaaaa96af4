/*
 * Adapter item of ViewTypeEmptyView type, which the base adapter leaves to subclasses.
 */
package com.zalnono.common.bean

class SDLoadEmptyAdapterBean:SDBaseAdapterBean(SDAdapterViewType.ViewTypeEmptyView) {
}
