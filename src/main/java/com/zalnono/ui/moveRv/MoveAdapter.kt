package com.zalnono.ui.moveRv

import androidx.recyclerview.widget.RecyclerView

/** A list whose rows the user drags into a new order (an ItemTouchHelper calls onItemMove). */
abstract class MoveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun onItemMove(fromPosition: Int, toPosition: Int)
}
