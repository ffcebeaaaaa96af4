// Stand-in for the parts of Anko (org.jetbrains.anko) the app calls: layout constants and colour properties.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

val matchParent: Int = -1
val wrapContent: Int = -2

var View.backgroundColor: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
    set(value) = setBackgroundColor(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
