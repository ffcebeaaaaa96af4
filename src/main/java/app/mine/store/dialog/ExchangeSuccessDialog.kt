/*
 * Shows the popup after a successful exchange, in one of two modes held in storeType. In physical
 * mode the good's image scales in once loaded and the next button leads to the address step. In
 * coupon mode the dialog shows a fixed image, a discount label, the coupon name and its subject.
 * Callers use showPhysical or showCoupon, which store the mode and bean, redraw only when the
 * layout already exists, then show the dialog; on the first show onCreate draws instead. The next
 * button reports to the listener based on storeType and addressSelected as read at tap time.
 */
package app.mine.store.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.ImageLoader2
import app.store.model.StoreType
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zalnono.mine.R
import com.zalnono.mine.entity.bean.SDMySteryStoreGoodBean
import com.zalnono.ui.SpringInterpolator

class ExchangeSuccessDialog : Dialog {

    interface ExchangeSuccessListener {
        fun onDialogDismissed()

        fun onSelectAddress()
        fun onEditAddress()
        fun onCouponUsed()
    }

    var mContext: Context
    var mThemeResId: Int
    var good: SDMySteryStoreGoodBean? = null
    var addressSelected: Boolean = false

    /**
     * Defaults to physical mode; each show method overwrites it before drawing, and the click
     * handler reads it again on every tap, so the button follows the latest show call.
     */
    private var storeType: StoreType = StoreType.storePhysical
    var listener: ExchangeSuccessListener

    constructor(mContext: Context, mThemeResId: Int, actionListener: ExchangeSuccessListener) : super(mContext, mThemeResId) {
        this.mContext = mContext;
        this.mThemeResId = mThemeResId
        this.listener = actionListener;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exchange_good_success_layout)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Drawing here covers the first show, since the show methods skip refreshViews while
        // findViewById still returns null.
        refreshViews()
        bindButtons()
    }

    /**
     * 绑定按钮点击事件
     */
    private fun bindButtons() {
        findViewById<RelativeLayout>(R.id.rl_next_bt).setOnClickListener {
            // Coupon mode closes the dialog before notifying; the physical branch below leaves it
            // open, so the listener decides whether to dismiss.
            if (storeType == StoreType.storeCoupon) {
                dismiss();
                listener.onCouponUsed();
            } else {
                if (addressSelected) {
                    listener.onSelectAddress();
                } else {
                    listener.onEditAddress();
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rl_after_bt).setOnClickListener {
            dismiss()
        }
    }

    private fun refreshViews() {


        // The rotating background restarts on every refresh, with a linear interpolator so it
        // turns at a constant speed.
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim)
        animation.interpolator = LinearInterpolator()

        findViewById<ImageView>(R.id.iv_illustration_bg).startAnimation(animation)



        good?.let {
            //加载商品图
            if (storeType == StoreType.storePhysical) {
                // The bounce waits for onResourceReady, so the image grows in only once a drawable
                // exists. Returning false from both callbacks lets Glide go on and set the result
                // or the failure on the target as usual. A failed load plays no bounce.
                ImageLoader2.loadUrlWithRadius(findViewById<ImageView>(R.id.iv_exchange_good_img), mContext, it.img, 12f, object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        playBounceAnimation()
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                })
                //商品名称
                findViewById<TextView>(R.id.tv_exchange_good_name).text = it.title

                if (addressSelected) {
                    findViewById<TextView>(R.id.tv_next_address).text = mContext.getResources().getString(R.string.selected_address_str)
                } else {
                    findViewById<TextView>(R.id.tv_next_address).text = mContext.getResources().getString(R.string.edit_address_str)
                }
                // Physical mode hides the coupon views and shows the name again, undoing a coupon
                // layout left by an earlier showCoupon on the same dialog.
                findViewById<TextView>(R.id.iv_exchange_coupon_label).visibility = View.GONE
                findViewById<TextView>(R.id.tv_exchange_good_name).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_get_coupon_layout).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_exchange_good_img).setImageResource(R.mipmap.ico_lucky_draw_prize_bg)
                // 显示折扣
                findViewById<TextView>(R.id.iv_exchange_coupon_label).text = "${it.originData.discount}折"
                // The discount text set above puts 折 after the value, so a discount of 8 reads 8折;
                // physical mode hides this label again.
                findViewById<TextView>(R.id.iv_exchange_coupon_label).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_next_address).text = mContext.getResources().getString(R.string.check_str)
                findViewById<TextView>(R.id.tv_after_label).text = mContext.getResources().getString(R.string.later_str)

                findViewById<TextView>(R.id.tv_exchange_good_name).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_get_coupon_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_get_coupon_name_label).text = it.title
                // The subject gets a fixed quantity suffix, so a subjectSku of A shows as A  x1.
                findViewById<TextView>(R.id.tv_get_coupon_subject_label).text = "${it.subjectSku}  x1"
            }

        }
    }

    /**
     * Scales the good image on both axes from 0 to 1. Both animators run together for 500 ms with
     * SpringInterpolator(0.5F).
     */
    private fun playBounceAnimation() {

        val animatorSet = AnimatorSet()
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_exchange_good_img), "scaleX", 0F, 1F)
        val animator2: ObjectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_exchange_good_img), "scaleY", 0F, 1F)

        animator.duration = 500;
        animator2.duration = 500;

        animator.interpolator = SpringInterpolator(0.5F)
        animator2.interpolator = SpringInterpolator(0.5F)

        animatorSet.playTogether(animator, animator2)
        animatorSet.start()

    }

    fun showCoupon(bean: SDMySteryStoreGoodBean) {

        this.storeType = StoreType.storeCoupon
        good = bean

        // A non-null background view means onCreate has already inflated the layout, so this
        // redraw is for a dialog shown again; on the first show the lookup is null and onCreate
        // draws.
        if (findViewById<ImageView>(R.id.iv_illustration_bg) != null) {
            refreshViews()
        }
        show()

    }

    fun showPhysical(bean: SDMySteryStoreGoodBean, selectedAddress: Boolean) {
        this.storeType = StoreType.storePhysical
        good = bean
        this.addressSelected = selectedAddress
        if (findViewById<ImageView>(R.id.iv_illustration_bg) != null) {
            refreshViews()
        }
        show()
    }

}
