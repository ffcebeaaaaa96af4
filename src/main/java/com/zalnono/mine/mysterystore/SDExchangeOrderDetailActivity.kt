/*
 * Shows the detail of one exchanged item and lets the user attach a shipping address to it.
 * initData reads the exchange id, exchange type and had_address flag from the launching Intent,
 * wires the click handlers, subscribes to three MineViewModel LiveData streams and requests the
 * order detail. The detail response drives onProductLogLoaded, which switches the screen between a
 * coupon layout and a goods layout, and for goods also by shipping status. A picked address comes
 * back through onActivityResult and is submitted to the view model. A successful submit refetches
 * the detail, and a refreshed address list updates hadAddress, which decides whether address taps
 * open the manager or the create screen.
 */
package com.zalnono.mine.mysterystore

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.common2.DensityUtils
import app.common2.ImageLoader2
import app.common2.RouteConstants
import app.common.util.CommonUtil
import app.router.Router
import com.zalnono.common.BaseActivity
import com.zalnono.common.public_beans.ReceivingAddressBean
import com.zalnono.mine.MineViewModel
import com.zalnono.mine.R
import com.zalnono.mine.entity.BaseResp
import com.zalnono.mine.entity.resp.SDAddressManagerResp
import com.zalnono.mine.entity.resp.SDMyExchangeProductLogResp
import com.zalnono.ui.SDGoodSkuDesView

class SDExchangeOrderDetailActivity : BaseActivity() {

    /**
     * Created lazily and scoped to this activity through ViewModelProvider, so every observer and
     * request here shares one instance and it outlives configuration changes.
     */
    private val viewModel: MineViewModel by lazy { ViewModelProvider(this).get(MineViewModel::class.java) }
    /**
     * Null when the extra is missing; every detail fetch and address submit is then skipped
     * through the ?.let guards.
     */
    private val exchangeId: String? by lazy { intent.getStringExtra("order_exchange_id") }
    private val exchangeType: String? by lazy { intent.getStringExtra("order_exchange_type") }
    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_order_detail
    }

    override fun getTitleLayoutId(): Int {
        return R.layout.public_title_layout
    }

    /**
     * Seeded from the Intent in initData and overwritten by onAddressManagerLoaded. The click
     * handlers read it at tap time, so the latest address-list result decides which screen opens.
     */
    private var hadAddress: Boolean = false

    override fun initData() {
        hadAddress = intent.getBooleanExtra("had_address", false)
        bindClickListeners()
        observeViewModel()
        initAddressLabel()
    }

    private fun initAddressLabel() {
        // The response arrives later through exchangeLogDetail, which observeViewModel has already
        // hooked to onProductLogLoaded.
        exchangeId?.let { viewModel.fetchOrderDetail(it,exchangeType) }
        findViewById<TextView>(R.id.tv_order_selected_address_label).text =
                resources.getString(R.string.p_edit_address_str)
    }

    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { onBackClick(it) }
        findViewById<RelativeLayout>(R.id.rl_check_logistics_bt)
            .setOnClickListener { onLogisticsClick(it) }
        findViewById<LinearLayout>(R.id.ll_selected_address)
            .setOnClickListener { onSelectAddressClick(it) }
        findViewById<LinearLayout>(R.id.ll_order_address)
            .setOnClickListener { onOrderAddressClick(it) }
    }

    private fun observeViewModel() {
        // Observers are bound to this activity's lifecycle, so callbacks run only while it is
        // active and are removed when it is destroyed.
        viewModel.exchangeLogDetail.observe(this) { resp -> onProductLogLoaded(resp) }
        viewModel.exchangeAddressResult.observe(this) { resp -> onExchangeResult(resp) }
        viewModel.addressList.observe(this) { resp -> onAddressManagerLoaded(resp) }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onLogisticsClick(v: View) {
        // The exchange id is sent under the key orderId; orderType is always 2 from this screen.
        Router.open(RouteConstants.LOGISTICS_INFOS_ACTIVITY, this, mutableMapOf("orderId" to exchangeId, "orderType" to 2))
    }

    private fun onSelectAddressClick(v: View) {
        // Users with a saved address choose from the manager; others go straight to creating one.
        // Both screens use ADDRESS_REQUEST_CODE, so onActivityResult handles either.
        if (hadAddress) {
            Router.openForResult(
                RouteConstants.ADDRESS_MANAGER_ACTIVITY,
                this,
                mutableMapOf("selectAddress" to true),
                SDMysterySotreActivity.ADDRESS_REQUEST_CODE
            )
        } else {
            Router.openForResult(
                RouteConstants.CREATE_ADDRESS_ACTIVITY,
                this,
                mutableMapOf("activityForResult" to true),
                SDMysterySotreActivity.ADDRESS_REQUEST_CODE
            )
        }
    }

    /**
     * Same routing as onSelectAddressClick, but reached from the filled address block, so a user
     * can replace an address already attached to the order.
     */
    private fun onOrderAddressClick(v: View) {
        if (hadAddress) {
            Router.openForResult(
                RouteConstants.ADDRESS_MANAGER_ACTIVITY,
                this,
                mutableMapOf("selectAddress" to true),
                SDMysterySotreActivity.ADDRESS_REQUEST_CODE
            )
        } else {
            Router.openForResult(
                RouteConstants.CREATE_ADDRESS_ACTIVITY,
                this,
                mutableMapOf("activityForResult" to true),
                SDMysterySotreActivity.ADDRESS_REQUEST_CODE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, any result code other than 202, or a null data Intent is ignored
        // without a refetch.
        if (requestCode == SDMysterySotreActivity.ADDRESS_REQUEST_CODE && resultCode == 202) {
            if (data != null) {
                // The cast requires an addressBean extra of type ReceivingAddressBean; if the
                // extra is missing, the null fails the non-null cast and throws here.
                val receddBean: ReceivingAddressBean =
                    data.getSerializableExtra("addressBean") as ReceivingAddressBean
                Log.d(
                    SDMysterySotreActivity.TAG,
                    "onActivityResult: ${receddBean.address}"
                )
                exchangeId?.let {
                    // Submits the picked address id as a string together with this exchange id;
                    // onExchangeResult handles the reply.
                    viewModel.submitExchangeAddress(
                        receddBean.id.toString(),
                        it
                    )
                }
                // Runs even without an exchange id, so hadAddress is refreshed in
                // onAddressManagerLoaded after the user may have created a first address.
                viewModel.fetchAddressList(1)
            }
        }
    }

    private fun onProductLogLoaded(resp: SDMyExchangeProductLogResp) {
        // Hides the loading shown by onExchangeResult before a refetch, whether or not the
        // response succeeded.
        hideLoading()
        // A failed response leaves every view as it was.
        if (resp.isSuccess) {
            findViewById<TextView>(R.id.tv_order_product_name).text = resp.productName
            findViewById<TextView>(R.id.tv_order_product_token).text = resp.tokenNum.toString()
            // type 2 is a discount coupon: no shipping or logistics views
            if (resp.type == 2) {
                findViewById<LinearLayout>(R.id.ll_selected_address).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_logistics_status_view).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_order_send_address_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_lucky_draw_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_lucky_draw_title_label).text = "${resp.discount}折"
                findViewById<SDGoodSkuDesView>(R.id.ll_order_product_sku).visibility = View.GONE
                findViewById<TextView>(R.id.ll_coupon_time_label).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ll_coupon_time_label).text =
                    "${
                        CommonUtil.reformatDateTime(
                            resp.startTime,
                            "yyyy.MM.dd"
                        )
                    } - ${CommonUtil.reformatDateTime(resp.endTime, "yyyy.MM.dd")}"
                // The product block's top margin is set to 0 dp, which is 0 px at any density.
                var layoutParams = findViewById<LinearLayout>(R.id.ll_product_layout).layoutParams
                var params = layoutParams as LinearLayout.LayoutParams
                params.topMargin = DensityUtils.dp2px(this, 0f)
                findViewById<LinearLayout>(R.id.ll_product_layout).layoutParams = params
                findViewById<TextView>(R.id.tv_title_content).text = "兑换详情"
            } else {
                findViewById<RelativeLayout>(R.id.rl_lucky_draw_layout).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_order_product_img).visibility = View.VISIBLE
                findViewById<SDGoodSkuDesView>(R.id.ll_order_product_sku).visibility = View.VISIBLE
                findViewById<TextView>(R.id.ll_coupon_time_label).visibility = View.GONE
                // productPicture must be non-null for non-coupon items, because the !! throws
                // before the image is requested.
                ImageLoader2.loadUrlWithRadius(
                    findViewById<ImageView>(R.id.iv_order_product_img),
                    this,
                    resp.productPicture!!,
                    10f
                )
                // A non-empty spec fills the SKU view from getSpecValueList. A null or empty spec
                // clears it, so chips from an earlier load of this screen do not remain.
                if (!TextUtils.isEmpty(resp.productSpec))
                    findViewById<SDGoodSkuDesView>(R.id.ll_order_product_sku).addSkuList(resp.getSpecValueList())
                else
                    findViewById<SDGoodSkuDesView>(R.id.ll_order_product_sku).clearSku()
                // With an address on the order, the filled block replaces the picker. Otherwise
                // the picker is shown so one can be chosen.
                if (!TextUtils.isEmpty(resp.memberAddress)) {
                    findViewById<LinearLayout>(R.id.ll_selected_address).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.VISIBLE
                    // Region parts are joined with no separator and null parts become empty, so
                    // province "A", city null and area "C" show as "AC".
                    findViewById<TextView>(R.id.tv_address_title_label).text = String.format(
                        "%s%s%s",
                        resp.memberProv ?: "",
                        resp.memberCity ?: "",
                        resp.memberArea ?: ""
                    )
                    findViewById<TextView>(R.id.tv_address_detail_label).text = resp.memberStreet ?: ""
                    // Name and mobile are separated by two spaces; a missing value leaves only the
                    // other one and the spaces.
                    findViewById<TextView>(R.id.tv_address_member_info_label).text = String.format(
                        "%s  %s",
                        resp.memberName ?: "",
                        resp.memberMobile ?: ""
                    )
                } else {
                    findViewById<LinearLayout>(R.id.ll_selected_address).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.GONE
                }
                // status 1: waiting to ship, 2: in transit, 3: signed for
                if (resp.status == 1) {
                    // Not yet shipped, so the logistics and send-address views stay hidden and the
                    // address blocks can still be tapped.
                    findViewById<TextView>(R.id.tv_title_content).text =
                        resources.getString(R.string.toSendGood_str)
                    findViewById<LinearLayout>(R.id.ll_logistics_status_view).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_order_send_address_view).visibility =
                        View.GONE
                    if (!TextUtils.isEmpty(resp.memberAddress)) {
                        findViewById<LinearLayout>(R.id.ll_selected_address).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_address_title_label).text = String.format(
                            "%s%s%s",
                            resp.memberProv ?: "",
                            resp.memberCity ?: "",
                            resp.memberArea ?: ""
                        )
                        findViewById<TextView>(R.id.tv_address_detail_label).text =
                            resp.memberStreet ?: ""
                        findViewById<TextView>(R.id.tv_address_member_info_label).text = String.format(
                            "%s  %s",
                            resp.memberName ?: "",
                            resp.memberMobile ?: ""
                        )
                    } else {
                        findViewById<LinearLayout>(R.id.ll_selected_address).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.GONE
                    }
                } else if (resp.status == 2 || resp.status == 3) {
                    // Once shipped or signed for, both tappable address blocks are hidden, so the
                    // address can no longer be changed here. It is shown read-only in the
                    // send-address view. A status other than 1, 2 or 3 leaves the title and these
                    // views unchanged.
                    findViewById<TextView>(R.id.tv_title_content).text =
                        resources.getString(R.string.hadSendGood_str)
                    findViewById<LinearLayout>(R.id.ll_logistics_status_view).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_order_send_address_view).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_selected_address).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_order_address).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_order_send_address_member_label).text = String.format(
                        "%s  %s",
                        resp.memberName ?: "",
                        resp.memberMobile ?: ""
                    )
                    findViewById<TextView>(R.id.tv_order_send_address_detail_label).text =
                        resp.memberAddress
                    // Only the icon and label differ between in transit and signed for; the
                    // logistics text below is shared.
                    if (resp.status == 2) {
                        findViewById<ImageView>(R.id.iv_logistics_status_logo).setImageResource(R.mipmap.ico_transport_logo)
                        findViewById<TextView>(R.id.tv_logistics_status_label).text =
                            resources.getString(R.string.transport_str)
                    } else if (resp.status == 3) {
                        findViewById<ImageView>(R.id.iv_logistics_status_logo).setImageResource(R.mipmap.ico_had_sign_logo)
                        findViewById<TextView>(R.id.tv_logistics_status_label).text =
                            resources.getString(R.string.hadSignGood_str)
                    }
                    findViewById<TextView>(R.id.tv_logistics_info_label).text = resp.information
                }
            }
        }
    }

    private fun onExchangeResult(resp: BaseResp) {
        if (resp.isSuccess) {
            // The loading indicator stays up until the refetched detail reaches
            // onProductLogLoaded. A failed submit leaves the screen unchanged.
            showLoading()
            exchangeId?.let { viewModel.fetchOrderDetail(it,exchangeType) }
        }
    }

    private fun onAddressManagerLoaded(resp: SDAddressManagerResp) {
        if (resp.isSuccess) {
            // An empty list sets hadAddress to false, so the next address tap opens the create
            // screen instead of the manager. data must be non-null on success, because the !!
            // throws otherwise.
            hadAddress = resp.data!!.size > 0
        }
    }
}
