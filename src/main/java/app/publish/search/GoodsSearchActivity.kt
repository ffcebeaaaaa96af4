/*
 * Searches goods for the note editor and returns one as its result. SearchPresenter answers
 * through onSearchResult, which replaces the list, and onLoadMoreResult, which appends to it.
 * WishPresenter takes a brand, name, price and an optional picture chosen through the photo
 * picker. It answers with onWishAdded, which returns the new goods just as a tapped row does.
 */
package app.publish.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.publish.wish.WishPresenter
import app.publish.wish.WishView
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.common.bean.GoodsBean
import com.zalnono.common.bean.PathItem
import com.zalnono.publish.R

/**
 * The editor's goods search: the host of SearchPresenter (keyword search, next page) and of
 * WishPresenter (goods found nowhere, added as a wish with a picture). The goods chosen go back
 * to the editor as the "goods" result.
 */
class GoodsSearchActivity : BaseActivity(), SearchView, WishView {
    private val search by lazy { SearchPresenter(this, this) }
    private val wish by lazy { WishPresenter(this, this) }
    private val results = mutableListOf<GoodsBean>()
    private var wishImage: Uri? = null

    override fun getLayoutId() = R.layout.activity_goods_search

    override fun initView() {
        // Touching the lazy presenters builds them as the screen opens rather than on the first
        // tap.
        search
        wish
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_search).setOnClickListener {
            search.search(findViewById<EditText>(R.id.et_keyword).text.toString())
        }
        findViewById<View>(R.id.tv_more).setOnClickListener { search.loadNextPage() }
        findViewById<View>(R.id.iv_wish_img).setOnClickListener {
            // Asks the picker for one picture and no videos.
            val params = mapOf("is_only_picker" to true, "is_need_video" to false, "limit_size" to 1)
            Router.openForResult(RouteConstants.PHOTO_PICKER_ACTIVITY, this, params, PICK_IMAGE)
        }
        findViewById<View>(R.id.tv_wish_submit).setOnClickListener {
            // wishImage stays null until a picture comes back, so a wish can be sent without one.
            wish.submitWish(
                findViewById<EditText>(R.id.et_brand).text.toString(),
                findViewById<EditText>(R.id.et_goods_name).text.toString(),
                findViewById<EditText>(R.id.et_price).text.toString(),
                wishImage
            )
        }
    }

    private fun showResults() {
        val list = findViewById<LinearLayout>(R.id.ll_results)
        list.removeAllViews()
        for (goods in results) {
            val row = layoutInflater.inflate(R.layout.item_publish_goods, list, false)
            row.findViewById<TextView>(R.id.tv_goods_name).text = goods.name
            row.findViewById<TextView>(R.id.tv_goods_price).text = goods.price?.let { "¥$it" }
            // The row layout is shared with the editor, so its remove button is hidden and the
            // whole row chooses.
            row.findViewById<View>(R.id.tv_goods_remove).visibility = View.GONE
            row.setOnClickListener { choose(goods) }
            list.addView(row)
        }
    }

    private fun choose(goods: GoodsBean) {
        // "goods" is the key PublishActivity reads under PICK_GOODS.
        setResult(Activity.RESULT_OK, Intent().putExtra("goods", goods))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks keep the current picture.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK) return
        data?.getParcelableArrayListExtra<PathItem>("choose_img_item")?.firstOrNull()?.let {
            // Only the first returned item is used; its path becomes the wish Uri and is also
            // drawn.
            wishImage = Uri.parse(it.path)
            ImageLoader2.loadUrlWithRadius(findViewById<ImageView>(R.id.iv_wish_img), this, it.path, 8f)
        }
    }

    override fun showLoading(msg: String) = showLoading()

    override fun onSearchResult(data: List<GoodsBean>, total: String) {
        // total is a String passed straight into the goods_search_total text.
        findViewById<TextView>(R.id.tv_total).text = getString(R.string.goods_search_total, total)
        // A new search drops earlier results, pages from loadNextPage included.
        results.clear()
        results.addAll(data)
        showResults()
    }

    override fun onLoadMoreResult(data: List<GoodsBean>) {
        // Appends, so 20 rows plus a next page of 20 show 40.
        results.addAll(data)
        showResults()
    }

    override fun onWishAdded(goods: GoodsBean) = choose(goods)

    companion object {
        const val PICK_IMAGE = 104
    }
}
