/*
 * Lets the user choose up to limit photos or videos from the device's albums and hands the choice
 * back to the opener. SelectedItems, reached statically and not owned by this screen, holds the
 * choice. The grid and the chosen strip read it, and EventBus move and choose events redraw both
 * lists and the count. AlbumCollection fills the album list behind the title popup, and
 * AlbumMediaCollection loads one album's media, first with null, into a four-column grid. In the
 * grid a tap toggles an item and a long press opens the preview.
 */
package app.photo.picker

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.ToastUtils
import app.photo.picker.popup.AlbumPopup
import app.photo.picker.selection.SelectedItems
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.PathItem
import com.zalnono.publish.R
import com.zalnono.publish.picker.PhotoPreviewItemActivity
import com.zalnono.publish.picker.adapters.PhotoChooseAdapter
import com.zalnono.publish.picker.adapters.PhotoGroupAdapter
import com.zalnono.publish.picker.collection.AlbumCollection
import com.zalnono.publish.picker.collection.AlbumMediaCollection
import com.zalnono.publish.picker.entity.Album
import com.zalnono.publish.picker.entity.ChooseUpdateEvent
import com.zalnono.publish.picker.entity.Item
import com.zalnono.publish.picker.entity.MoveUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The photo picker (RouteConstants.PHOTO_PICKER_ACTIVITY): the host of the picker's real parts
 * (album collection and popup, media collection, the chosen strip and SelectedItems). Extras:
 * limit_size (most items, 9 by default), is_need_video, choose_img_item (chosen already). Answers
 * RESULT_OK with choose_img_item (the chosen PathItems in their order).
 */
class PhotoPickerActivity : BaseActivity(), AlbumCollection.AlbumCallback, PhotoGroupAdapter.OnAlbumClickListener {
    /**
     * Read lazily, once the intent exists; toggle and showCount both use this cap.
     */
    private val limit by lazy { intent.getIntExtra("limit_size", 9) }
    /**
     * Defaults to true, so videos are listed unless the opener passes false.
     */
    private val needVideo by lazy { intent.getBooleanExtra("is_need_video", true) }
    private val albumCollection = AlbumCollection()
    private val mediaCollection = AlbumMediaCollection()
    private val albums = mutableListOf<Album>()
    private val media = mutableListOf<Item>()
    /**
     * Null until an album is picked from the popup.
     */
    private var album: Album? = null
    private val albumPopup by lazy { AlbumPopup(this, this) }
    private val chooseAdapter by lazy { PhotoChooseAdapter(this) }
    private val grid by lazy { findViewById<RecyclerView>(R.id.rv_media) }
    private val gridAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = media.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_picker_media, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = media[position]
            ImageLoader2.loadUriWithRadius(holder.itemView.findViewById<ImageView>(R.id.iv_media), this@PhotoPickerActivity, item.uri, 4f)
            val index = holder.itemView.findViewById<TextView>(R.id.tv_choose_index)
            // Shows the 1-based place in the choice, so the third chosen item reads "3"; unchosen
            // items show nothing.
            index.text = if (SelectedItems.contains(item)) "${SelectedItems.indexOf(item) + 1}" else ""
            holder.itemView.setOnClickListener { toggle(item) }
            holder.itemView.setOnLongClickListener {
                // Sends the tapped grid position together with the current album, or the first
                // loaded album when none was picked, or null when no album has loaded yet.
                val params = mapOf("choose_img_index" to position, "extra_album" to (album ?: albums.firstOrNull()))
                Router.open(PhotoPreviewItemActivity::class.java.name, this@PhotoPickerActivity, params)
                true
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_photo_picker

    override fun getTitleLayoutId() = R.layout.title_photo_picker_layout

    override fun getTitleBarColor() = R.color.black_style_title

    override fun initView() {
        EventBus.getDefault().register(this)
        // SelectedItems keeps its content between visits, so it is cleared first and then seeded
        // with the opener's earlier choice; without the clear a former visit's picks would carry
        // over.
        SelectedItems.items.clear()
        intent.getParcelableArrayListExtra<PathItem>("choose_img_item")?.let { SelectedItems.items.addAll(it) }
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_title_name).setOnClickListener { albumPopup.show(it, albums) }
        findViewById<View>(R.id.tv_done).setOnClickListener {
            // Copies the choice in its order at the moment Done is tapped.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("choose_img_item", ArrayList(SelectedItems.items)))
            finish()
        }
        grid.layoutManager = GridLayoutManager(this, 4)
        grid.adapter = gridAdapter
        val strip = findViewById<RecyclerView>(R.id.rv_choose)
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = chooseAdapter
        // Drags move only left or right, and swiping is off (0). Returning true from onMove lets
        // the drag go on.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                chooseAdapter.onItemMove(from.adapterPosition, to.adapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }).attachToRecyclerView(strip)
        albumCollection.init(this, this)
        albumCollection.startLoading()
        mediaCollection.attach(this, object : AlbumMediaCollection.CursorCallback {
            override fun onCursorLoaded(cursor: Cursor?) = showMedia(cursor)
            override fun onCursorReset() {}
        })
        // Loads media before any album is picked by passing null.
        mediaCollection.load(null)
        // Draws the count at once, so an earlier choice from the opener shows before any tap.
        showCount()
    }

    private fun toggle(item: Item) {
        if (SelectedItems.contains(item)) {
            SelectedItems.removeItem(item)
        } else if (SelectedItems.items.size >= limit) {
            ToastUtils.showToast(getString(R.string.picker_limit, limit))
            return
        } else {
            SelectedItems.addItem(item)
        }
        refresh()
    }

    private fun refresh() {
        // Whole-list redraws are needed because removing one item renumbers every later index
        // badge.
        gridAdapter.notifyDataSetChanged()
        chooseAdapter.notifyDataSetChanged()
        showCount()
    }

    private fun showCount() {
        findViewById<TextView>(R.id.tv_done).text = getString(R.string.picker_done, SelectedItems.items.size, limit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoved(event: MoveUpdateEvent) = refresh()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChosenChanged(event: ChooseUpdateEvent) = refresh()

    private fun showMedia(cursor: Cursor?) {
        media.clear()
        cursor?.let {
            // Rewinds to before the first row so the cursor is read from its start; videos are
            // skipped when needVideo is false.
            it.moveToPosition(-1)
            while (it.moveToNext()) Item.valueOf(it).takeIf { item -> needVideo || !item.isVideo }?.let(media::add)
        }
        gridAdapter.notifyDataSetChanged()
    }

    /** Albums arrived (AlbumCollection). */
    override fun onCursorLoaded(cursor: Cursor) {
        albums.clear()
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) albums.add(Album.valueOf(cursor))
        // Only the title takes the first album's name; the grid is not reloaded here.
        albums.firstOrNull()?.let { findViewById<TextView>(R.id.tv_title_name).text = it.getDisplayName(this) }
    }

    override fun onReset() {}

    override fun onAlbumSelected(al: Album) {
        album = al
        albumPopup.dismiss()
        findViewById<TextView>(R.id.tv_title_name).text = al.getDisplayName(this)
        // showMedia clears the former album's items before filling the grid, while SelectedItems
        // keeps picks made in other albums.
        mediaCollection.load(al)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register in initView so EventBus no longer holds this finished activity.
        EventBus.getDefault().unregister(this)
        albumCollection.release()
    }
}
