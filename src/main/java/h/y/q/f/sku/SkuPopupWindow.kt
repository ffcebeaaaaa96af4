/*
 * Shows a full-screen popup where the user picks one item from each spec group of a product and
 * gets back the matching spec combination. show loads a SDGoodDetailResp into the adapter as a
 * flat list of group headers and items. It can restore an earlier selection, then displays the
 * window over the activity's decor view. Each tap goes through onSpecSelected, which keeps one
 * choice per group, flags items that lead to zero-stock combinations and refreshes image, label
 * and price. The selection is matched to specsListForm by an underscore-joined id key, and
 * confirming passes the matched form with the chosen quantity to SkuListener.
 */
package h.y.q.f.sku

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common2.ImageLoader2
import app.common2.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalnono.ugc.R
import com.zalnono.ugc.entity.SDUgcGoodSpeceBean
import com.zalnono.ugc.entity.SDUgcGoodSpeceType
import com.zalnono.ugc.entity.SDUgcStoreSkuGoodBean
import com.zalnono.ugc.entity.resp.SDGoodDetailResp
import com.zalnono.ugc.entity.resp.SDSpecListFormModel
import com.zalnono.ugc.goodsDetail.adapter.SDUgcGoodSkuAdapter
import com.zalnono.ui.SDPriceLabel

class SkuPopupWindow(mContext: Context, skuListener: SkuListener): PopupWindow(), SDUgcGoodSkuAdapter.SpecUpdateListener {
    var context: Context = mContext
    var listener: SkuListener = skuListener
    /**
     * Set only by bindGoodDetail; code that reads it uses !!, so it throws until show has bound a
     * detail.
     */
    private var good: SDGoodDetailResp? = null

    /**
     * Built on the first getAdapter call inside init. By then skuNum already holds 1, because
     * property initializers and init blocks run in declaration order, so the init block must stay
     * below skuNum.
     */
    private val skuAdapter: SDUgcGoodSkuAdapter by lazy {
        SDUgcGoodSkuAdapter(context, ArrayList<SDUgcGoodSpeceBean>(), ArrayList<SDSpecListFormModel>(), skuNum, this)
    }
    private var skuNum: Int = 1

    private fun getAdapter(): SDUgcGoodSkuAdapter {
        return skuAdapter
    }

    init {
        val view = View.inflate(context, R.layout.layout_sku_selected_window, null)
        setContentView(view)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable lets the back key dismiss the window, and disabling clipping lets it extend
        // past the screen's decor limits.
        isClippingEnabled = false
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomInAnimation
        initView()
        update()
    }

    private fun initView() {
        contentView.findViewById<RelativeLayout>(R.id.rl_window_close).setOnClickListener { onCloseClick(it) }
        contentView.findViewById<RelativeLayout>(R.id.rl_sure_buy_bt).setOnClickListener { onSureBuyClick(it) }
        // Chips flow left to right and wrap onto new rows, with items centred on the cross axis.
        var layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        layoutManager.flexDirection = FlexDirection.ROW;//主轴方向
        layoutManager.flexWrap = FlexWrap.WRAP;//换行
        layoutManager.justifyContent = JustifyContent.FLEX_START;//左对齐
        layoutManager.alignItems = AlignItems.CENTER;

        contentView.findViewById<RecyclerView>(R.id.sku_recyclerview).layoutManager = layoutManager
        contentView.findViewById<RecyclerView>(R.id.sku_recyclerview).adapter  = getAdapter()
    }

    /**
     * Compares each form's spec_item_id with getSelectedSpecIds. That key follows specsList order,
     * so selected ids 12 then 30 give "12_30", and a form stored as "30_12" would not match.
     * Returns null when nothing matches, including before any detail is bound, since the form list
     * is empty then.
     */
    fun buildSelectedGood() : SDUgcStoreSkuGoodBean? {
        val selectIds = getSelectedSpecIds()
        val result = getAdapter().specsListForm
            .filter { it.spec_item_id!!.contentEquals(selectIds) }
        if (result.size > 0) {
            val first = result.first()
            var model = SDUgcStoreSkuGoodBean(good!!.thumb!!, good!!.name!!,  good!!.price!!,  good!!.stock!!.toInt(), good!!)
            model.speceFormData = first
            return model
        }
        return null
    }

    private fun onSureBuyClick(view: View) {
        // Dismisses first; when no form matches, the listener is not called and the window simply
        // closes.
        dismiss()
        var sureSpece = buildSelectedGood()
        if (sureSpece != null) {
            // The quantity is written onto the form itself, so the listener reads it from there.
            sureSpece.speceFormData!!.skuNum = skuNum
            listener.onSkuSelected(sureSpece.speceFormData)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Both adapter lists are cleared before refilling so a second show does not append to the
     * previous product. Each group becomes a header bean followed by one bean per item, and that
     * order is what getSelectedSpecIds later joins.
     */
    private fun bindGoodDetail(good: SDGoodDetailResp) {
        this.good = good
        val img = contentView.findViewById<ImageView>(R.id.iv_sku_good_img)
        ImageLoader2.loadUrlWithRadius(img, context, this.good!!.thumb, 8f )
        getAdapter().specsList.clear()
        getAdapter().specsListForm.clear()
        val speces = mutableListOf<SDUgcGoodSpeceBean>()
        this.good!!.specs_list!!.forEach {
            speces.add(SDUgcGoodSpeceBean(SDUgcGoodSpeceType.spece_secton, it.name!!, it, null))
            it.spec_items!!.forEach { item ->
                speces.add(SDUgcGoodSpeceBean(SDUgcGoodSpeceType.sepece_item, item.spec_item!!, it, item))
            }
        }
        getAdapter().specsList.addAll(speces)
        getAdapter().specsListForm.addAll(this.good!!.specs_list_form!!)

        getAdapter().notifyDataSetChanged()
    }

    /**
     * When restoring a form, every item whose id is in specItemIdList is flagged first.
     * onSpecSelected is then replayed for each item still selected, recomputing group exclusivity
     * and stock flags. If two items of one group were listed, the earlier replay clears the later
     * one, so it is skipped.
     */
    fun show(good: SDGoodDetailResp, specForm: SDSpecListFormModel?) {
        bindGoodDetail(good)
        if (specForm != null) {
            var select = specForm.specItemIdList
            getAdapter().specsList.forEachIndexed{ i, spec ->
                if (spec.itemOriginData != null && select.contains(spec.itemOriginData!!.id)) {
                    spec.isSelected = true
                }
            }
            getAdapter().specsList.forEachIndexed{ i, spec ->
                if (spec.isSelected)   onSpecSelected(spec, i)
            }
            // Runs after the replay so the passed form's label and price override whatever the
            // replay displayed.
            displaySpecForm(specForm)
        }

        // The cast throws ClassCastException unless the popup was created with a FragmentActivity
        // context.
        showAtLocation((context as FragmentActivity).window.decorView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Stores url on the matched form and redraws from it; when the selection matches no form,
     * nothing changes.
     */
    fun updateFormImage(url: String?) {
        var buildSelectedGood = this.buildSelectedGood()
        if (buildSelectedGood != null) {
            buildSelectedGood.speceFormData?.formImage = url
            displaySpecForm(buildSelectedGood!!.speceFormData)
        }
    }

    /**
     * A null or empty formImage falls back to the product thumb. The label joins "name:value "
     * pairs, each followed by a space, for example "Color:Red Size:M ".
     */
    fun displaySpecForm(specForm: SDSpecListFormModel?) {
        if (specForm == null) { return }
        Log.d(TAG, "displaySpeceFormData: ${specForm.formImage}")
        if (TextUtils.isEmpty(specForm.formImage)) {
            val img = contentView.findViewById<ImageView>(R.id.iv_sku_good_img)
            ImageLoader2.loadUrlWithRadius(img, context, this.good!!.thumb, 8f )
        } else {
            val img = contentView.findViewById<ImageView>(R.id.iv_sku_good_img)
            ImageLoader2.loadUrlWithRadius(img, context, specForm.formImage!!, 8f )
        }
        var specInfolist = specForm.specInfoList
        val buffer = java.lang.StringBuffer()
        specInfolist.forEach {
            buffer.append("${it.specName}:${it.specValue} ")
        }
        contentView.findViewById<TextView>(R.id.tv_good_sku_des_label).text = buffer.toString()
        contentView.findViewById<SDPriceLabel>(R.id.sku_good_price_label).setPrice(specForm.price)

    }

    /**
     * Only selected beans count, joined with "_" between ids and never before the first, so no
     * selection yields an empty string. The !! on itemOriginData expects header beans never to be
     * selected.
     */
    fun getSelectedSpecIds(): String {
        val selectedSpecIds = getAdapter().specsList.filter { it.isSelected }
        val buffer = StringBuffer()
        selectedSpecIds.forEachIndexed{ index, sepec ->
            if (index != 0) {
                buffer.append("_")
            }
            buffer.append(sepec.itemOriginData!!.id.toString())
        }
        return buffer.toString()
    }

    override fun onSpecSelected(item: SDUgcGoodSpeceBean, i: Int) {
        // 检查是否需要取消其他 select
        val selectedSpecId = item.itemOriginData!!.spec_id
        val selectedSpecItemId = item.itemOriginData!!.id
        // Clears every item sharing the tapped item's spec_id, so at most one item per group stays
        // selected.
        getAdapter().specsList.forEach {
            if (it.sepeceType == SDUgcGoodSpeceType.sepece_item) {
                if (it.itemOriginData!!.spec_id == selectedSpecId) {
                    it.isSelected = false
                }
            }
        }
        item.isSelected = true

        val selectedSpecIds = getAdapter().specsList.filter { it.isSelected }

        // The last non-empty image among selected items in list order wins; if none has one, the
        // thumb is used at the end.
        var image: String? = null
        selectedSpecIds.forEach {
            if (!TextUtils.isEmpty(it.itemOriginData?.image)) {
                image = it.itemOriginData!!.image!!
            }
        }


        // update none stock
        val nostock = getAdapter().specsList.filter {
            if (it.sepeceType == SDUgcGoodSpeceType.sepece_item) {
                it.itemOriginData!!.spec_id != selectedSpecId && it.isSelected
            } else {
                false
            }
        }
        val nostockSelctedIdList = nostock.map { it.itemOriginData!!.id!! }
        val skuStockList: MutableList<SDSpecListFormModel> = mutableListOf<SDSpecListFormModel>()
        // Keeps zero-stock forms that contain the tapped item; with more than two selections, a
        // form must also contain at least one other-group selection, and a null stock counts as
        // available. Example: Red(1), Blue(2), S(3), M(4), with form "1_4" at stock 0. Tapping Red
        // with no size chosen checks every form holding 1 and keeps "1_4".
        getAdapter().specsListForm.forEach {
            val canStock: Boolean
            var isNoStock: Boolean
            if (selectedSpecIds.size > 2) {
                var selectedMidSpecs = mutableListOf<SDUgcGoodSpeceBean>()
                nostock.forEach { spec ->
                    if (it.specItemIdList.contains(spec.itemOriginData!!.id)) {
                        selectedMidSpecs.add(spec)
                    }
                }
                canStock = it.specItemIdList.contains(selectedSpecItemId) && selectedMidSpecs.size > 0
                isNoStock = it.stock != null && it.stock!! == 0
            } else {
                 canStock = it.specItemIdList.contains(selectedSpecItemId)
                 isNoStock = it.stock != null && it.stock!! == 0
            }
            if (canStock && isNoStock) {
                skuStockList.add(it)
            }
        }

        Log.d(TAG, " 当前没有 货量 ${skuStockList.size}")
        var allStockList = mutableListOf<Int>()
        var allMids = mutableListOf<List<Int>>()
        // From each sold-out form, the tapped id and the other selections are removed. What is
        // left are the items that would complete a sold-out combination; in the example that is
        // [4], so M is flagged.
        skuStockList.forEach {
            var mutableListOf2 = it.specItemIdList.filter {
                (selectedSpecItemId == null || it != selectedSpecItemId) &&
                        !nostockSelctedIdList.contains(it)
            }.toMutableList()
            allStockList.addAll(mutableListOf2)
            allMids.add(mutableListOf2)
        }
        Log.d(TAG, "当前 没有货的 idList $allStockList")

        var skuStockListAll = mutableListOf<SDSpecListFormModel>()
        getAdapter().specsListForm.forEach {
            var can = false
            for (mid in allMids) {
                can = false
                if (it.specItemIdList.contains(selectedSpecItemId)) {
                    if (it.specItemIdList.containsAll(mid)) {
                        if (it.stock == null || it.stock!! > 0) {
                            can = true
                            continue
                        } else {
                            continue
                        }
                    } else {
                        continue
                    }
                }
            }
            if (can) {
                skuStockListAll.add(it)
            }
        }
        Log.d(TAG, "当前 有货的 skuOtherStockList $skuStockListAll")

        // Other-group items in allStockList get isNotStock only while unselected, and the rest are
        // cleared. Items of the tapped group are deselected with their flag untouched, then the
        // tapped item is reselected below.
        getAdapter().specsList.forEach {
            if (it.sepeceType == SDUgcGoodSpeceType.sepece_item) {
                if (it.itemOriginData!!.spec_id == selectedSpecId) {
                    it.isSelected = false
                } else if (allStockList.contains(it.itemOriginData!!.id)){
                    if (!it.isSelected) {
                        it.isNotStock = true
                    }
                } else {
                    it.isNotStock = false
                }
            }
        }
        item.isSelected = true
        // Any spec change resets the quantity to 1 and pushes it to the adapter before redrawing.
        skuNum = 1
        getAdapter().quantity = skuNum
        getAdapter().notifyDataSetChanged()
        // If the new selection matches no form, the image, label and price keep their previous
        // values.
        if (image == null) {
            updateFormImage(good!!.thumb)
        } else {
            updateFormImage(image)
        }
    }

    override fun onSkuNumChanged(num: Int) {
        skuNum = num
        val selectedGood = buildSelectedGood()
        selectedGood?.run {
            // Clamps the quantity to the matched form's stock; requesting 5 with stock 3 gives 3
            // and a toast. A null stock is not clamped. With no matching form, num is taken as given.
            if (speceFormData!!.stock != null && speceFormData!!.stock!! < skuNum) {
                skuNum = speceFormData!!.stock!!
                ToastUtils.showToast("库存没有这么多了")
            }
        }
        // A matched form with stock 0 clamps the quantity to 0. The adapter gets the final value
        // so its counter shows the clamped number.
        getAdapter().quantity = skuNum
        getAdapter().notifyDataSetChanged()
    }

    /**
     * Called only on confirm, and only when the selection matches a form, with skuNum already set
     * on that form.
     */
    interface SkuListener {
        fun onSkuSelected(specForm: SDSpecListFormModel?)
    }

    companion object {
        private val TAG = "sku_selecter"
        /**
         * Returns the same tag this class uses for its log calls.
         */
        fun getTag() : String {
            return TAG
        }
    }
}
