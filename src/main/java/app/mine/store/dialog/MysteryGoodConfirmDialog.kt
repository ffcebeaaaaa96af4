/*
 * Asks the user to confirm exchanging a store good for tokens. showWithGood stores the bean and
 * the token count, reading null as 0, redraws if the layout already exists and then shows the
 * dialog; on the first show onCreate draws instead. The title, the confirm label and the confirm
 * action all follow good.hadToken, not a comparison of myTokens with the price.
 */
package app.mine.store.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.ImageLoader2
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean
import com.zalnono.mine.entity.bean.SDMySteryStoreSkuGoodBean
import com.zalnono.ui.SDGoodSkuDesView

class MysteryGoodConfirmDialog : Dialog {

    var mContext: Context
    var mThemeResId: Int
    var good: SDMySteryStoreGoodBean? = null
    /**
     * Only displayed; no decision in this dialog reads it.
     */
    var myTokens: Int = 0
    var listener: MysteryGoodListener

    interface MysteryGoodListener {
        fun onNeedTokens();
        fun onExchange(good: SDMySteryStoreGoodBean);
    }

    constructor(mContext: Context, mThemeResId: Int, listner: MysteryGoodListener) : super(mContext, mThemeResId) {
        this.mContext = mContext
        this.mThemeResId = mThemeResId
        this.listener = listner;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange_mystery_store_good_layout)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        refreshViews()
        bindButtons()
    }

    /**
     * 绑定按钮点击事件
     */
    private fun bindButtons() {
        findViewById<RelativeLayout>(R.id.rl_cancel_bt).setOnClickListener {
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.rl_sure_bt).setOnClickListener {
            // With no good set, a tap on confirm does nothing.
            good?.let { good ->
                if (good.hadToken) {
                    // The dialog stays open on exchange; only the shortage branch dismisses before
                    // reporting.
                    listener.onExchange(good)
                } else {
                    dismiss()
                    listener.onNeedTokens()
                }
            }
        }
    }

    private fun refreshViews() {


        // The total price shows the same it.price as the unit price, so the total is one item's
        // price; the token line shows myTokens as stored.
        good?.let {
            //加载商品图
            ImageLoader2.loadUrlWithRadius(findViewById<ImageView>(R.id.iv_good_img), mContext, it.img, 12f)
            //价格
            findViewById<TextView>(R.id.tv_good_price).text = it.price.toString()
            //商品名称
            findViewById<TextView>(R.id.tv_store_good_name).text = it.title
            //商品总价
            findViewById<TextView>(R.id.tv_store_good_total_price).text = it.price.toString()
            //当前剩余token
            findViewById<TextView>(R.id.tv_my_had_token).text = myTokens.toString()

            if (it.hadToken) {
                findViewById<TextView>(R.id.tv_dialog_title).text = "兑换"
                findViewById<TextView>(R.id.tv_dialog_sure_label).text = "确认兑换"
            } else {
                findViewById<TextView>(R.id.tv_dialog_title).text = "TO币不足"
                findViewById<TextView>(R.id.tv_dialog_sure_label).text = mContext.getString(R.string.get_to_bi_str)
            }
            //如果是sku商品
            if (it is SDMySteryStoreSkuGoodBean) {
                // SKU goods list their spec item names; speceFormData must be non-null here or the
                // !! throws.
                findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).addSkuList(it.speceFormData!!.getSpecItemNameList())
            } else {
                // Other goods clear the SKU view, so names from a previously shown SKU good do not
                // linger on a reused dialog.
                findViewById<SDGoodSkuDesView>(R.id.tv_good_sku_name).clearSku()
            }
        }
    }

    fun showWithGood(bean: SDMySteryStoreGoodBean, integer: Int?) {
        good = bean
        myTokens = integer ?: 0
        // The title view serves as the check that onCreate has already inflated the layout.
        if (findViewById<TextView>(R.id.tv_dialog_title) != null) {
            refreshViews()
        }
        show()

    }

}
