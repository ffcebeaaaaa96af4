/*
 * Shows a full-screen popup, animated in from the bottom, where the user picks one item from each
 * spec group of a store good and confirms the matching combination. show() calls bindGood(), which
 * stores the good and flattens its spec groups into section and item rows in the adapter's
 * specBeans; the good's combination forms go into formDataList. Taps on an item come back through
 * onSpecSelected(), which keeps one selection per group and flags items of other groups as out of
 * stock. The confirm button joins the selected item ids with "_" and looks for the form with
 * exactly that id string, passing the result to the SkuListener.
 */
package app.mine.store.popup

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDMySteryStoreSkuGoodBean
import com.zalnono.mine.entity.bean.SDStoreGoodSpeceBean
import com.zalnono.mine.entity.bean.SDStoreGoodSpeceType
import com.zalnono.mine.entity.resp.SDMySteryStoreGoodResp
import com.zalnono.mine.mysterystore.adapter.SDMysteryStoreGoodSkuAdapter

/**
 * 属性选择框
 */
class SkuPopupWindow(mContext: Context, mListener: SkuListener) : PopupWindow(), SDMysteryStoreGoodSkuAdapter.SpecSelectListener {
	var context: Context = mContext
	var listener: SkuListener
	//当前商品
	private var goodResp: SDMySteryStoreGoodResp? = null
	
	interface SkuListener{
		fun onSkuSelected(bean: SDMySteryStoreSkuGoodBean)
	}
	
	/**
	 * Created with empty lists and this popup as its select listener. bindGood() later clears and
	 * refills the adapter's lists in place, so the same adapter instance serves every good shown.
	 */
	private val adapter by lazy { SDMysteryStoreGoodSkuAdapter(context, ArrayList(), ArrayList(), this) }
	
	init {
		listener = mListener
		val contentView = View.inflate(context, R.layout.sku_stery_store_good_action_window, null)
		setContentView(contentView)
		width = ViewGroup.LayoutParams.MATCH_PARENT
		height = ViewGroup.LayoutParams.MATCH_PARENT
		isClippingEnabled = false
		isOutsideTouchable = true
		isFocusable = true
		animationStyle = R.style.PopupBottomInAnimation
		initViews(contentView)
		update()
	}
	
	/**
	 * 获取当前 选中的商品
	 */
	fun getSelectedGoodBean():SDMySteryStoreSkuGoodBean?{
		
		// Ids come in specBeans order, so a match needs spec_item_id to list its ids in that same
		// group order. If a group is left unselected, the string is shorter and no form equals it.
		val currentSelectSpecids = buildSpecItemIds()
		
		val selectSkuList = adapter.formDataList.filter { it.spec_item_id!!.contentEquals(currentSelectSpecids) }
		
		return if (selectSkuList.size > 0) {
			val first = selectSkuList.first()
			// Requires show() to have bound a good first, because goodResp and its thumb, name,
			// tokenNum and stock are all force-unwrapped. Only the first matching form is
			// attached.
			val skuGoodBean = SDMySteryStoreSkuGoodBean(goodResp!!.thumb!!,
				goodResp!!.name!!, goodResp!!.tokenNum!!, goodResp!!.stock!!, goodResp!!)
			skuGoodBean.speceFormData = first
			skuGoodBean
		} else {
			null
		}
	}
	
	private fun initViews(view: View) {
		view.findViewById<RelativeLayout>(R.id.rl_window_close).apply {
			setOnClickListener {
				dismiss()
			}
		}
		
		view.findViewById<RelativeLayout>(R.id.rl_sure_exchagne_bt).apply {
			setOnClickListener {
				val skuGoodBean = getSelectedGoodBean()
				// A null result means the selection matches no combination, so the popup stays
				// open.
				if (skuGoodBean == null){
					ToastUtils.showToast("请先选择！！！")
				}else{
					dismiss()
					listener.onSkuSelected(skuGoodBean)
				}
			}
		}
		
		// Wrapping rows let the section titles and item chips flow across the width.
		val flexboxLayoutManager1 = FlexboxLayoutManager(context, 0)
		flexboxLayoutManager1.flexDirection = FlexDirection.ROW
		flexboxLayoutManager1.flexWrap = FlexWrap.WRAP
		flexboxLayoutManager1.justifyContent = JustifyContent.FLEX_START
		flexboxLayoutManager1.alignItems = AlignItems.CENTER
		view.findViewById<RecyclerView>(R.id.sku_recyclerview)
			.layoutManager = flexboxLayoutManager1
		view.findViewById<RecyclerView>(R.id.sku_recyclerview).adapter = adapter
		
		
	}
	
	
	private fun bindGood(good: SDMySteryStoreGoodResp) {
		goodResp = good
		ImageLoader2.loadUrlWithRadius(contentView.findViewById(R.id.iv_sku_good_img), context,
			goodResp!!.thumb, 8f)
		
		contentView.findViewById<TextView>(R.id.tv_good_name).apply {
			text = goodResp!!.name
		}
		
		contentView.findViewById<TextView>(R.id.tv_good_price).apply {
			text = goodResp!!.tokenNum.toString()
		}
		
		adapter.specBeans.clear()
		adapter.formDataList.clear()
		
		val specList = ArrayList<SDStoreGoodSpeceBean>()
		// Each spec group yields a section row followed by one row per spec item. For example,
		// Color with items Red and Blue gives three rows.
		for (spece in goodResp!!.specsList) {
			specList.add(SDStoreGoodSpeceBean(SDStoreGoodSpeceType.spece_secton, spece.name!!, spece, null))
			for (item in spece.spec_items) {
				specList.add(SDStoreGoodSpeceBean(SDStoreGoodSpeceType.sepece_item, item.spec_item!!, spece, item))
			}
		}
		adapter.specBeans.addAll(specList)
		adapter.formDataList.addAll(goodResp!!.specsListForm)
		adapter.notifyDataSetChanged()
	}
	
	fun show(good: SDMySteryStoreGoodResp) {
		bindGood(good)
		// The context must be a FragmentActivity or the cast throws. Anchoring at 0,0 on the decor
		// view with MATCH_PARENT size covers the whole window.
		showAtLocation((context as FragmentActivity).window.decorView, Gravity.NO_GRAVITY,0,0)
	}

	/**
	 * 构建 选中规格的 spec itemids，以 "_" 连接
	 */
	fun buildSpecItemIds() : String{
		// For selected items with ids 12 and 30 this yields "12_30"; with nothing selected it
		// yields an empty string.
		val filter = adapter.specBeans.filter { it.isSelected }

		val stringBuffer = StringBuffer()
		filter.forEachIndexed{ index, sDStoreGoodSpeceBean ->
			if (index != 0){
				stringBuffer.append("_")
			}
			stringBuffer.append(sDStoreGoodSpeceBean.itemOriginData!!.id.toString())
		}
		return stringBuffer.toString()
	}
	
	
	/**
	 * 点击其中一个 属性，更新其他属性的 库存状态
	 */
	override fun onSpecSelected(item: SDStoreGoodSpeceBean, position: Int) {
		
		//找到 同属一组的其他属性
		val specId = item.itemOriginData!!.spec_id
		val itemId = item.itemOriginData!!.id
		
		// Clears every item in the clicked item's group so that only one item per group ends up
		// selected.
		for (specBean in adapter.specBeans) {
			if (specBean.sepceType == SDStoreGoodSpeceType.sepece_item
				&& specBean.itemOriginData!!.spec_id == specId
			) {
				//同属一组的，全部设置 未选中
				specBean.isSelected = false
			}
		}
		
		
		//当前 选中的 其余 未被 取消 选择的 规格值
		item.isSelected = true
		val selectSpecs = adapter.specBeans
			.filter { it.isSelected }
		
		
		val otherSelectSpecs = adapter.specBeans
			.filter {
				it.sepceType == SDStoreGoodSpeceType.sepece_item
						   &&  (it.isSelected
						   and  (it.itemOriginData!!.spec_id != specId))
			}
		// Ids of the selected items in other groups; they are removed from each out-of-stock
		// combination below.
		val otherSelectSpecsId = otherSelectSpecs.map { it.itemOriginData!!.id!! }
		
		Log.d(tag, "其他的 选中的规格 ${otherSelectSpecs.size}")

		//找出 包含当前 itemId 且 没有货的 组合
		val skuOtherStockList = adapter.formDataList
			.filter {
				// Keeps forms with stock exactly 0 that contain the clicked item and, when other
				// groups have a selection, at least one of those selected ids. A null stock is
				// never counted as empty.
				if (otherSelectSpecs.size > 0){
					//当前有选中的规格
					val contentList = otherSelectSpecs.filter { beanItem ->
						it.getSpecItemIdList().contains(beanItem.itemOriginData!!.id)
					}
					(it.getSpecItemIdList().contains(itemId) && contentList.size > 0) &&
							(it.stock != null && it.stock == 0)
				}else{
					//当前以及 没有其他选中的 规格
					(it.getSpecItemIdList().contains(itemId)) &&
							(it.stock != null && it.stock == 0)
				}}

		Log.d(tag, " 当前没有 货量 ${skuOtherStockList.size}")

		//无货的组合中 去除 自身 itemId 和 其他已选中的 规格 id，剩余的 组成成分 即为 无货的规格
		val noStockIdList = mutableListOf<Int>()
		val noStockNeedPairArray = mutableListOf<List<Int>>()
		// Example: Color has ids 1 and 2, Size has ids 3 and 4, form 1_3 has stock 0 and form 1_4
		// has stock 5. Clicking 1 with no other selection keeps form 1_3, which leaves [3] once 1
		// is removed. Size 3 is later flagged notStock, while 4 is cleared.
		skuOtherStockList.forEach {

			val eachIdList = it.getSpecItemIdList().filter { item1 ->
				//排除其中自身
				if (itemId != null && item1 == itemId){
					return@filter false
				}
				if (otherSelectSpecsId.contains(item1)){
					//当前 id 已被选中，不能加入 需要 判断的 组合
					return@filter false
				}

				//找到 这个组合 中 其他未被选中的 组合成分
				return@filter true
			}.toMutableList()
			noStockIdList.addAll(eachIdList)
			noStockNeedPairArray.add(eachIdList)
		}
		
		Log.d(tag,"当前 没有货的 idList $noStockIdList")


		//再到 skus 里面 匹配 包含 itemId 和 剩余组成成分 且有库存的 组合，以最后一组成分的结果为准
		val skuOtherStockListSec = adapter.formDataList
			.filter {
				var have = false;
				noStockNeedPairArray.forEach { needPairs: List<Int> ->
					have = it.getSpecItemIdList().contains(itemId) && it.getSpecItemIdList().containsAll(needPairs) && (it.stock ?: 0) > 0
				}
				have
			}


		Log.d(tag, "当前 有货的 skuOtherStockList $skuOtherStockListSec")
		
		val size2 = skuOtherStockListSec.size

		//先 去 除去 选中规格相同 的 规格 ，这类规格设置为不选中
		//其他的 无货的 规格 将 其 设置为 无货颜色
		for (specBean in adapter.specBeans){
			// Items of the clicked group are deselected here, including the clicked item. Other
			// items take notStock from noStockIdList, except that an already selected item keeps
			// its current flag.
			if (specBean.sepceType == SDStoreGoodSpeceType.sepece_item){
				if(specBean.itemOriginData!!.spec_id == specId){
					//是同一属性 的组合，设置为 未选中
					specBean.isSelected = false
				}else{
					if (noStockIdList.contains(specBean.itemOriginData!!.id)){
						if (!specBean.isSelected){
							specBean.notStock = true
						}else{
							//当前已经选中了 ，所以  现在 点击的这一项 一定 可以 选中 的部分.
						}
					}else{
						specBean.notStock = false
					}
				}
			}
		}
		// Reselects the clicked item after the loop above deselected its whole group, then redraws
		// every row.
		item.isSelected = true
		adapter.notifyDataSetChanged()
	}

	
	companion object {
		/**
		 * Log tag used by onSpecSelected.
		 */
		val tag = "sku_adapter"
	}
}
