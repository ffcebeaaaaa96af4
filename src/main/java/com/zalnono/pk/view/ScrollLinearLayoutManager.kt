/*
 * Passes its arguments straight to LinearLayoutManager and adds no behavior of its own.
 */
package com.zalnono.pk.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean)
    : LinearLayoutManager(context, orientation, reverseLayout)
