/*
 * Shows the shared SelectedItems list as a row of 64dp rounded thumbnails that can be reordered by
 * dragging and removed with a delete button. The adapter keeps no list of its own: the count, the
 * stable ids and each bound item are all read from SelectedItems.items, so every change to that
 * list must be matched by a notify call. A drag swaps entries in place and posts MoveUpdateEvent.
 * A delete removes the item and posts MoveUpdateEvent and then a ChooseUpdateEvent with the
 * removed index, without calling any notify method here.
 */
package com.zalnono.publish.picker.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.photo.picker.selection.SelectedItems
import com.zalnono.common.bean.PathItem
import com.zalnono.publish.R
import com.zalnono.publish.picker.entity.ChooseUpdateEvent
import com.zalnono.publish.picker.entity.MoveUpdateEvent
import com.zalnono.ui.moveRv.MoveAdapter
import java.util.Collections
import org.greenrobot.eventbus.EventBus

class PhotoChooseAdapter(mContext: Context) : MoveAdapter() {
    var context: Context = mContext

    /**
     * Stable ids come from PathItem.id, so two selected items with the same id would confuse the
     * RecyclerView's item tracking and animations.
     */
    init {
        setHasStableIds(true)
    }

    override fun getItemCount() = SelectedItems.items.size

    override fun getItemId(position: Int): Long {
        // The cast assumes every entry in SelectedItems.items is a PathItem, and the call throws
        // ClassCastException otherwise.
        return (SelectedItems.items[position] as PathItem).id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChooseViewHolder(
            View.inflate(context, R.layout.item_photo_choose_layout, null).apply {
                // View.inflate with a null root drops the layout's own root size, so the 64dp
                // square is set here by hand.
                layoutParams = ViewGroup.LayoutParams(
                    DensityUtils.dpToPx(
                        context,
                        64f
                    ),
                    DensityUtils.dpToPx(context, 64f)
                )
            }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChooseViewHolder).bind(SelectedItems.items[position] as PathItem, position)
    }

    inner class ChooseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view

        fun bind(item: PathItem, i: Int) {
            //设置选择的图片
            ImageLoader2.loadUrlWithRadius(
                view.findViewById<ImageView>(R.id.iv_choose_img),
                view.context,
                item.path,
                8f
            )
            view.findViewById<RelativeLayout>(R.id.rl_delete_img).setOnClickListener {
                // Where the item is now: a drag may have moved it since it was bound at i.
                val position = SelectedItems.items.indexOf(item)
                // If the item is no longer in the list, nothing is removed and indexOf has already
                // given -1, which is still posted as the position.
                SelectedItems.items.remove(item)
                EventBus.getDefault().post(MoveUpdateEvent())
                EventBus.getDefault().post(ChooseUpdateEvent(1, position))
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The list is changed before notifyItemMoved so that a rebind during the animation reads
        // the new order; for example, swap(0, 2) on [A, B, C] gives [C, B, A].
        Collections.swap(SelectedItems.items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        EventBus.getDefault().post(MoveUpdateEvent())
    }
}
