/*
 * Edits a note before it is published. PublishPresenter holds the text, topic, chosen media and
 * goods, and this screen draws that state and passes user actions back to it. Media come back from
 * the photo picker as PathItems that replace the presenter's list, and they start uploads or a
 * video compression. Goods come from the search screen or through ClipboardView and are kept
 * unique by productId. Leaving with changes stores a draft under pub_save_bean.
 */
package app.publish

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common2.ImageLoader2
import app.common2.KvStore
import app.common2.RouteConstants
import app.common2.ToastUtils
import app.http.util.JsonUtils
import app.publish.clip.ClipboardSearchPresenter
import app.publish.clip.ClipboardView
import app.publish.search.GoodsSearchActivity
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PathItem
import com.zalnono.common.bean.SavePublishBean
import com.zalnono.publish.R

/**
 * The note editor (RouteConstants.PHOTO_NEW_PUBLISH_ACTIVITY): the host of PublishPresenter, which
 * reads what the opener put in the intent and does the publishing; pictures come from the picker,
 * goods from the goods search or the clipboard.
 */
class PublishActivity : BaseActivity(), PublishView, ClipboardView {
    private lateinit var presenter: PublishPresenter
    private val clipboard by lazy { ClipboardSearchPresenter(this, this) }
    private val content by lazy { findViewById<EditText>(R.id.et_content) }

    override fun getLayoutId() = R.layout.activity_publish

    override fun initView() {
        // Built before anything else here, because setText and every click handler read its state.
        presenter = PublishPresenter(this, this)
        content.setText(presenter.content)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.tv_publish).setOnClickListener { presenter.publishNote(content.text.toString()) }
        findViewById<View>(R.id.tv_add_photo).setOnClickListener {
            // Passes the current media so the picker opens with them already chosen.
            val params = mapOf("limit_size" to 9, "is_need_video" to true, "choose_img_item" to ArrayList(presenter.choosePathItems))
            Router.openForResult(RouteConstants.PHOTO_PICKER_ACTIVITY, this, params, PICK_MEDIA)
        }
        findViewById<View>(R.id.tv_add_goods).setOnClickListener {
            startActivityForResult(Intent(this, GoodsSearchActivity::class.java), PICK_GOODS)
        }
        findViewById<View>(R.id.tv_clip).setOnClickListener { clipboard.readClipboard() }
        presenter.topic?.let { findViewById<TextView>(R.id.tv_topic).text = "#${it.tag}" }
        showMedia()
        showGoodsList()
    }

    /**
     * A failed check ends in onAuthFail, which closes the screen.
     */
    override fun initData() = presenter.checkAuth()

    private fun showMedia() {
        val strip = findViewById<LinearLayout>(R.id.ll_images)
        // Rebuilt from the presenter's list on each call, so a new pick never leaves old
        // thumbnails.
        strip.removeAllViews()
        presenter.choosePathItems.forEachIndexed { index, item ->
            val image = layoutInflater.inflate(R.layout.item_preview_layout, strip, false) as ImageView
            strip.addView(image)
            // A local path wins; when it is empty, the uploaded serviceUrl is shown.
            ImageLoader2.loadUrlWithRadius(image, this, item.path.ifEmpty { item.serviceUrl }, 8f)
            image.setOnClickListener {
                // The preview gets the whole list and opens at the tapped index.
                val params = mapOf("choose_img_item" to ArrayList(presenter.choosePathItems), "choose_img_index" to index)
                Router.open(RouteConstants.PHOTO_PREVIEW_PATH_ACTIVITY, this, params)
            }
        }
    }

    private fun showGoodsList() {
        val list = findViewById<LinearLayout>(R.id.ll_goods)
        list.removeAllViews()
        for (goods in presenter.chooseGoods) {
            val row = layoutInflater.inflate(R.layout.item_publish_goods, list, false)
            row.findViewById<TextView>(R.id.tv_goods_name).text = goods.name
            row.findViewById<TextView>(R.id.tv_goods_price).text = goods.price?.let { "¥$it" }
            row.findViewById<View>(R.id.tv_goods_remove).setOnClickListener {
                // Removes this goods from the presenter's list, then redraws every row.
                presenter.chooseGoods.remove(goods)
                showGoodsList()
            }
            list.addView(row)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == PICK_MEDIA) {
            val items = data.getParcelableArrayListExtra<PathItem>("choose_img_item") ?: return
            presenter.choosePathItems.clear()
            presenter.choosePathItems.addAll(items)
            showMedia()
            // Items of type 2 are kept out of the upload, and only the first of them goes to
            // compressVideo; picks [image, type 2, type 2] upload one path and compress one.
            presenter.uploadFiles(items.filter { it.type != 2 }.map { it.path })
            items.firstOrNull { it.type == 2 }?.let { presenter.compressVideo(it.path) }
        } else if (requestCode == PICK_GOODS) {
            data.getParcelableExtra<GoodsBean>("goods")?.let { selectGoods(it) }
        }
    }

    /** Leaving with changes keeps them as the draft the other screens offer again. */
    override fun onBackPressed() {
        if (presenter.hasChanges(content.text.toString())) {
            val draft = SavePublishBean()
            draft.content = content.text.toString()
            // The topic is stored as its JSON, or as an empty string when there is none.
            draft.ht = presenter.topic?.let { JsonUtils.toJson(it) } ?: ""
            draft.selectImage = presenter.choosePathItems
            draft.signGoods = presenter.chooseGoods
            KvStore.putString("pub_save_bean", JsonUtils.toJson(draft))
        }
        super.onBackPressed()
    }

    /**
     * The message is dropped and BaseActivity's own loading view is shown.
     */
    override fun showLoading(msg: String) = showLoading()

    override fun onAuthSuccess() {}

    override fun onAuthFail() {
        ToastUtils.showToast("暂无发布权限")
        finish()
    }

    override fun onDeleteImageResult(filePaths: List<String>) {}

    override fun showGoodsList(goods: List<GoodsBean>) {
        val names = goods.map { it.name ?: "" }.toTypedArray()
        // Several goods offered through ClipboardView become a choice dialog; a null name shows as
        // an empty row.
        androidx.appcompat.app.AlertDialog.Builder(this).setItems(names) { _, which -> selectGoods(goods[which]) }.show()
    }

    override fun selectGoods(goods: GoodsBean) {
        // A goods whose productId is already chosen is not added again, so pasting the same goods
        // twice keeps one row; the list is redrawn either way.
        if (presenter.chooseGoods.none { it.productId == goods.productId }) presenter.chooseGoods.add(goods)
        showGoodsList()
    }

    /**
     * Only redraws; the given goods is not added here.
     */
    override fun showGoods(goods: GoodsBean) = showGoodsList()

    companion object {
        // Request codes that route onActivityResult: PICK_MEDIA for the picker, PICK_GOODS for the
        // goods search.
        const val PICK_MEDIA = 101
        const val PICK_GOODS = 103
    }
}
