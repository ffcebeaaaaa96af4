/*
 * Shows a full-width drop-down that lists albums in a RecyclerView; the adapter starts empty and
 * show() swaps in the list, so row clicks reach the listener passed in.
 */
package app.photo.picker.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.DensityUtils
import com.zalnono.publish.R
import com.zalnono.publish.picker.adapters.PhotoGroupAdapter
import com.zalnono.publish.picker.entity.Album
import kotlinx.android.synthetic.main.window_photo_group_layout.view.*

class AlbumPopup(
    var context: Context,
    var listener: PhotoGroupAdapter.OnAlbumClickListener
) : PopupWindow() {

    private val adapter by lazy {
        PhotoGroupAdapter(
            context,
            mutableListOf(),
            listener
        )
    }

    init {
        val view = View.inflate(context, R.layout.window_photo_group_layout, null)
        contentView = view
        width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is the full screen height from DensityUtils, not the space left below the
        // anchor.
        height = DensityUtils.getScreenHeight(context)
        view.rv_group.layoutManager = LinearLayoutManager(context)
        view.rv_group.adapter = adapter
        update()
    }

    // Anchors the popup first, then replaces the adapter data with the passed list and redraws
    // every row.
    fun show(targetView: View, dates: MutableList<Album>) {
        showAsDropDown(targetView)
        adapter.data = dates
        adapter.notifyDataSetChanged()
    }

}
