/*
 * Shows the order confirmation screen for a single product, works out the price breakdown and
 * submits the order. Loading runs as a chain of callbacks: loadGoodsDetail fills goods and the
 * product coupon, then loadDefaultAddress fetches an address, then requestPrice asks the server
 * for freight, and each step redraws through updatePriceView. The price fields are decimal strings
 * combined through CommonUtil, and payAmount is always derived from orderTotal and couponDiscount.
 * A Boolean tag on tvFreightV records whether the last freight request succeeded, and submitOrder
 * reads it to choose between creating the order at once and re-requesting the price first. Address
 * and invoice are chosen on other screens and come back through onActivityResult.
 */
package com.zalnono.mystore.activitys.transactions;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.common2.ImageLoader;
import app.common.util.CommonUtil;
import app.navigation.ActivityNavigator;
import app.core.store.net.ApiManager;
import app.core.store.net.api.ApiService;
import app.core.store.net.callback.RequestCallBack;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.GoodsDetailBean;
import com.zalnono.common.public_beans.IntentFillOrderParmsBean;
import com.zalnono.common.public_beans.InvoiceBean;
import com.zalnono.common.public_beans.OrderPreBean;
import com.zalnono.common.public_beans.ReceivingAddressBean;
import com.zalnono.common.public_beans.SDCouponFromBean;
import com.zalnono.common.public_beans.UseCouponBean;
import com.zalnono.mystore.R;
import com.zalnono.mystore.bases.BaseActivity;
import com.zalnono.mystore.databinding.ActivityFillOrderBinding;
import com.zalnono.mystore.databinding.IncludeCommonTitleBinding;
import com.zalnono.mystore.databinding.IncludeGoodsDesDoubleBinding;
import com.zalnono.mystore.databinding.IncludeSelectAddressResultBinding;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* -----订单确认页
* */
public class FillOrderActivity extends BaseActivity {
    public ActivityFillOrderBinding binding;
    public IncludeSelectAddressResultBinding addressBinding;
    public IncludeGoodsDesDoubleBinding goodsBinding;
    /**
     * Launch parameters from the "fillOrderParms" extra. Every request and the product section
     * read the product id, SKU id, quantity and thumbnail from here, so it must be non-null by the
     * time loadGoodsDetail runs.
     */
    public IntentFillOrderParmsBean orderParams;
    public GoodsDetailBean goods;
    public ReceivingAddressBean address;
    public InvoiceBean invoice;
    /**
     * Coupon attached to the product. It is first read from the intent and then replaced by the
     * coupon in the goods detail response. It drives the discount in updatePriceView and supplies
     * the memberCouponId sent with the order.
     */
    public SDCouponFromBean orderCoupon;
    public String freight = "0";//运费
    public String orderTotal = "0";//全额
    /**
     * Set from the coupon screen's result, where couponDiscount is taken from its money. It is not
     * added to the order request.
     */
    public UseCouponBean.AvailCouponsBean selectedCoupon = null;//优惠券
    public String payAmount = "";//实付
    public String goodsTotal = "0";// 商品价格*数量
    public String couponDiscount = "0";//折扣
    /**
     * Written only by loadAvailableCoupons and read when the coupon screen returns with no choice.
     */
    public int couponCount = 0;//可用优惠券张数

    @Override
    public void initView() {
        // The title, address and goods includes are bound to the same root, so their views are
        // reached through separate binding objects over one layout.
        binding = ActivityFillOrderBinding.inflate(getLayoutInflater());
        titleBinding = IncludeCommonTitleBinding.bind(binding.getRoot());
        addressBinding = IncludeSelectAddressResultBinding.bind(binding.getRoot());
        goodsBinding = IncludeGoodsDesDoubleBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both extras are deserialized here. orderCoupon may be overwritten later by the goods
        // detail response.
        orderParams = (IntentFillOrderParmsBean) getIntent().getSerializableExtra("fillOrderParms");
        orderCoupon = (SDCouponFromBean) getIntent().getSerializableExtra("orderCoupon");
        titleBinding.tvTitleTitle.setText(getString(R.string.str_fill_order));
        addressBinding.ivAddressEnter.setImageResource(R.mipmap.ic_arrow_right);
        // Every clickable area is routed to this activity's onClick.
        binding.clAddress.setOnClickListener(this);
        binding.clCoupon.setOnClickListener(this);
        binding.clInvoice.setOnClickListener(this);
        titleBinding.ivTitleBack.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Starts the loading chain. The dialog shown in loadGoodsDetail stays up until a later
        // step in the chain hides it.
        loadGoodsDetail();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址
        if (requestCode == 102 && resultCode == 202 && data != null) {
            address = (ReceivingAddressBean) data.getSerializableExtra("addressBean");
            if (address != null) {
                bindAddressView();
                requestPrice(true,false);
            }
        }//发票
        else if (requestCode == 103 && resultCode == 203 && data != null) {
            // A missing invoice extra means the invoice screen returned without a personal name,
            // so invoicing is switched off. The invoice is only sent with the next price or order
            // request, and freight is not re-requested here.
            if(data.getSerializableExtra("invoiceBean") == null){
                invoice = null;
                binding.tvInvoiceV.setText(getString(R.string.str_invoice_disable));
            }else {
                invoice = (InvoiceBean) data.getSerializableExtra("invoiceBean");
                binding.tvInvoiceV.setText(getString(R.string.str_paper_invoice));
            }
        }
        //优惠券
        else if (requestCode == 104 && resultCode == 204 && data != null) {
            //未选择优惠券
            if(data.getSerializableExtra("availCouponBean") == null) {
                // Clearing the choice resets couponDiscount to "0", so payAmount below falls back
                // to orderTotal.
                selectedCoupon = null;
                if (couponCount > 0) {
                    binding.tvCouponV.setText(String.format("", couponCount));
                } else {
                    binding.tvCouponV.setText(getString(R.string.str_no_available));
                }
                binding.clCouponUse.setVisibility(View.GONE);
                couponDiscount = "0";
            }else {
                selectedCoupon = (UseCouponBean.AvailCouponsBean) data.getSerializableExtra("availCouponBean");
                couponDiscount = CommonUtil.formatPriceTrim(selectedCoupon.getMoney());
                binding.tvCouponV.setText(getString(R.string.str_coupon_name_money, selectedCoupon.getCouponName(), couponDiscount));
                binding.clCouponUse.setVisibility(View.VISIBLE);
                binding.tvCouponUseV.setText(getString(R.string.str_coupon_money, CommonUtil.toPriceString(selectedCoupon.getMoney())));//券立减金额
            }
            // Only the payable amount is recomputed here. orderTotal keeps the goods total plus
            // freight from the last updatePriceView.
            payAmount = CommonUtil.subtractPrices(orderTotal, couponDiscount);//优惠后价格
            binding.tvTotalV.setText(getString(R.string.order_price_without_space, payAmount));//实付金额
            binding.tvBottomMoneyAmount.setText(CommonUtil.createPriceSpanWithDecimal(payAmount, 0.6f));//底部实付金额
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        //收货地址
        if (view.getId() == R.id.cl_address) {
            ActivityNavigator.openReceivingAddresses(this, true, true);
        }//优惠券：此处不处理
        else if (view.getId() == R.id.cl_coupon) {
        }//发票
        else if (view.getId() == R.id.cl_invoice) {
            // The current invoice is passed along so the invoice screen can prefill its fields.
            ActivityNavigator.openInvoiceFill(this, true,invoice);
        }//提交订单
        else if (view.getId() == R.id.btn_submit) {
           submitOrder();
        }
    }

    /**
     * 运费价格已请求完成则直接提交订单并跳转收银台，
     * 否则先重新请求价格，成功后再提交订单
     */
    private void submitOrder() {
        // An address is required because both the order request and the freight request send its
        // id as expressId.
        if(address == null){
            CommonUtil.showShortToast(getString(R.string.str_fill_receiving_infos));
            return;
        }
        // The tag is true only after a successful freight request. It is false while a request is
        // running or after one has failed.
        boolean skuMode = (boolean) binding.tvFreightV.getTag();
        //请求完价格
        if (skuMode) {
            Map<String, Object> postData = new HashMap<>();
            List<Map<String, Object>> products = new ArrayList<>();
            Map<String, Object> productMap = new HashMap<>();
            productMap.put("productId", orderParams.getProductId());
            productMap.put("skuProductId", orderParams.getSkuProductId());
            productMap.put("productNum", orderParams.getProductNum());
            productMap.put("thumb", orderParams.getThumb());
            products.add(productMap);
            postData.put("products", products);
            postData.put("expressId", address.getId());
            postData.put("commissionUserId", orderParams.getCommissionUserId());
            // isInvoice is 1 with the invoice object attached, or 0 with no invoice key.
            if(invoice == null){
                postData.put("isInvoice",0);
            }else {
                postData.put("isInvoice",1);
                postData.put("invoice",invoice);
            }
            // The coupon id comes from the product coupon orderCoupon, not from selectedCoupon.
            if (orderCoupon != null) {
                postData.put("memberCouponId", orderCoupon.getId());//傳可使用的優惠券
            }
            showLoadingDialog();
            ApiManager.getInstance().create(ApiService.class).createOrder(ApiManager.getRequestBody(postData)).enqueue(new RequestCallBack<OrderPreBean>() {
                @Override
                public void onSuccess(BaseNetResponse<OrderPreBean> netResponse, OrderPreBean body) {
                    hideLoadingDialog();
                    //跳转收银台页面
                    ActivityNavigator.openCashier(FillOrderActivity.this,false,0, body.getOrderId());
                    finish();
                }

                @Override
                public void onError(String code) {
                    hideLoadingDialog();
                    CommonUtil.showShortToast(code);
                }
            });
        } else {
            // Freight is stale or failed, so it is re-requested with result=true. The success
            // handler then calls submitOrder again with the tag now true; on error nothing is
            // submitted.
            requestPrice(true,true);
        }
    }

    private void updatePriceView() {
        // Until the goods detail has arrived, nothing is drawn. If that request failed, this stays
        // empty for good.
        if (goods == null) return;
        //商品头像
        ImageLoader.with(FillOrderActivity.this).load(orderParams.getThumb()).into(goodsBinding.circleImage);
        //商品
        goodsBinding.tvTitleGoods.setText(goods.getName());
        // When getIs_unified_spec is 0, the unit price comes from the spec whose id matches the
        // SKU id in the parameters. Otherwise the product price is used. If no spec matches, the
        // SKU text and unit price stay unset and goodsTotal keeps its previous value.
        if (goods.getIs_unified_spec() == 0) {
            for (GoodsDetailBean.SpecsListFormBean skuSpec : goods.getSpecs_list_form()) {
                String sku = String.valueOf(skuSpec.getId());
                if (orderParams.getSkuProductId().equals(sku)) {
                    goodsBinding.tvSku.setText(skuSpec.getSpec_item_name());
                    goodsBinding.tvIncludePrice.setText(getString(R.string.order_price_without_space,skuSpec.getPrice().toString()));//商品单价
                    // goodsTotal is unit price times quantity, both passed as strings.
                    goodsTotal = CommonUtil.multiplyPrices(skuSpec.getPrice().toString(),orderParams.getProductNum()+"");//商品总价格
                    break;
                }
            }
           } else {
               goodsBinding.tvIncludePrice.setText(getString(R.string.order_price_without_space,BigDecimal.valueOf(goods.getPrice())));//商品单价
               goodsTotal = CommonUtil.multiplyPrices(BigDecimal.valueOf(goods.getPrice()).toString(),orderParams.getProductNum()+"");//商品总价格
           }
           if(orderCoupon != null){
               binding.tvCouponV.setText(orderCoupon.getDiscount()+"");
               binding.clCouponUse.setVisibility(View.VISIBLE);
               try {
                   // The discount is read as tenths of the full price. For example, discount "8"
                   // with goodsTotal "100" gives (1 - 8/10) * 100 = 20.00 off. Float math is used,
                   // and %.2f formats with the default locale. A parse failure leaves
                   // couponDiscount at its previous value.
                   String discountPrice = String.format("%.2f", (1 - Float.parseFloat(orderCoupon.getDiscount()) / 10) * Float.parseFloat(goodsTotal));
                   couponDiscount = CommonUtil.toPriceString(discountPrice);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               binding.tvCouponUseV.setText(getString(R.string.str_coupon_money,CommonUtil.toPriceString(couponDiscount)));
           }else {
               binding.tvCouponV.setText(getString(R.string.str_no_available));
           }
           binding.tvGoodsPriceV.setText(getString(R.string.order_price_without_space,goodsTotal));//商品总价格
           goodsBinding.tvCount.setText(getString(R.string.order_count, orderParams.getProductNum()));
           binding.tvFreightV.setText(getString(R.string.order_price_without_space,CommonUtil.toPriceString(freight)));//订单运费
           // orderTotal is goods plus freight. The coupon is subtracted only from payAmount, so
           // the total shown on the order line excludes the discount.
           orderTotal = CommonUtil.addPrices(goodsTotal, freight);//订单总额
        payAmount = CommonUtil.subtractPrices(orderTotal, couponDiscount);//优惠后价格
        binding.tvTotalV.setText(getString(R.string.order_price_without_space,payAmount));//实付金额
        binding.tvBottomMoneyAmount.setText(CommonUtil.createPriceSpanWithDecimal(payAmount,0.6f));//底部实付金额
    }

    /**
     * Shows the address card when an address is set and the select prompt otherwise. The area line
     * joins province, city and area with no separator and skips empty parts.
     */
    private void bindAddressView() {
        if(address != null){
            addressBinding.addressLayout.setVisibility(View.VISIBLE);
            addressBinding.tvIncludeAddressSelect.setVisibility(View.GONE);
            addressBinding.tvAddressDef.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
            addressBinding.tvAddressTag.setVisibility(View.GONE);
            addressBinding.tvAddressArea.setText(new StringBuilder().append(TextUtils.isEmpty(address.getProvinceName()) ? "" : address.getProvinceName())
                    .append(TextUtils.isEmpty(address.getCityName()) ? "" : address.getCityName())
                    .append(TextUtils.isEmpty(address.getArea()) ? "" : address.getArea()).toString());
            addressBinding.tvAddressDetail.setText(address.getStreet());
            addressBinding.tvPersionInfos.setText(getString(R.string.str_name_phone, address.getContact(), CommonUtil.formatPhone(address.getPhone())));

        }else {
            addressBinding.addressLayout.setVisibility(View.GONE);
            addressBinding.tvIncludeAddressSelect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * needLoading shows the dialog, and result=true submits the order after a successful reply.
     * address is dereferenced without a check, and every caller sets it first. The body matches
     * the order body except that it carries no coupon id.
     */
    private void requestPrice(boolean needLoading,boolean result) {
        Map<String, Object> postData = new HashMap<>();
        List<Map<String, Object>> products = new ArrayList<>();
        Map<String, Object> productMap = new HashMap<>();
        productMap.put("productId", orderParams.getProductId());
        productMap.put("skuProductId", orderParams.getSkuProductId());
        productMap.put("productNum", orderParams.getProductNum());
        productMap.put("thumb", orderParams.getThumb());
        products.add(productMap);
        postData.put("products", products);
        postData.put("expressId", address.getId());
        postData.put("commissionUserId", orderParams.getCommissionUserId());
        if(invoice == null){
            postData.put("isInvoice",0);
        }else {
            postData.put("isInvoice",1);
            postData.put("invoice",invoice);
        }
        // The tag is cleared before sending, so a submit made while this request is in flight goes
        // down the re-request path.
        binding.tvFreightV.setTag(false);
        if (needLoading) {
            showLoadingDialog();
        }
        ApiManager.getInstance().create(ApiService.class).getFreight(ApiManager.getRequestBody(postData)).enqueue(new RequestCallBack<String>() {
            @Override
            public void onSuccess(BaseNetResponse<String> netResponse, String body) {
                binding.tvFreightV.setTag(true);
                // An empty reply body counts as zero freight.
                if (TextUtils.isEmpty(body)) {
                    freight = "0";
                } else {
                    freight = body;
                }
                updatePriceView();
                // When submitting, the dialog is left up here. submitOrder shows it again and
                // hides it in the order callbacks.
                if(result){
                    submitOrder();
                }else {
                    hideLoadingDialog();
                }
            }

            @Override
            public void onError(String code) {
                // On failure, freight is taken as "0" and the prices are redrawn. The tag stays
                // false, so the next submit retries the freight request.
                freight = "0";
                hideLoadingDialog();
                CommonUtil.showShortToast(code);
                updatePriceView();
            }
        });
    }


    /**
     * Runs under the dialog opened by loadGoodsDetail. requestPrice(false,false) hides it when the
     * freight reply arrives.
     */
    private void loadDefaultAddress() {
        ApiManager.getInstance().create(ApiService.class).getDefaultAddress().enqueue(new RequestCallBack<ReceivingAddressBean>() {
            @Override
            public void onSuccess(BaseNetResponse<ReceivingAddressBean> netResponse, ReceivingAddressBean body) {
                address = body;
                bindAddressView();
                //默认计算一次价格
                if (address != null) {
                    requestPrice(false,false);
                } else {
                    // In this branch body is always null, because address was just set from it, so
                    // the dialog is hidden here.
                    if (body == null) {
                        hideLoadingDialog();
                    }
                    //重新调用价格显示
                    updatePriceView();
                }
            }

            @Override
            public void onError(String code) {
                hideLoadingDialog();
                CommonUtil.showShortToast(code);
                //重新调用价格显示
                updatePriceView();
            }
        });
    }

    /**
     * On success, orderCoupon is replaced by the product's coupon and the partial prices are drawn
     * before the address is fetched. On error the dialog is hidden and the chain stops, so no
     * address or freight is loaded.
     */
    private void loadGoodsDetail() {
        showLoadingDialog();
        ApiManager.getInstance().create(ApiService.class).getGoodsDetail(orderParams.getGoodsId(),orderParams.getUgcId()).enqueue(new RequestCallBack<GoodsDetailBean>() {
            @Override
            public void onSuccess(BaseNetResponse<GoodsDetailBean> netResponse, GoodsDetailBean body) {
                //商品信息
                goods = body;
                //优惠券
                orderCoupon = goods.getCoupon_dto();
                updatePriceView();
                //获取默认收货地址
                loadDefaultAddress();
            }

            @Override
            public void onError(String code) {
                hideLoadingDialog();
                CommonUtil.showShortToast(code);
            }
        });
    }

    //获取可用优惠券张数
    private void loadAvailableCoupons() {
        // Sends the goods id and goodsTotal, so it needs goods loaded and goodsTotal computed by
        // updatePriceView first.
        ApiManager.getInstance().create(ApiService.class).getAvailableCoupons(goods.getId()+"",goodsTotal).enqueue(new RequestCallBack<UseCouponBean>() {
            @Override
            public void onSuccess(BaseNetResponse<UseCouponBean> netResponse, UseCouponBean body) {
                hideLoadingDialog();
                // A null or empty list leaves couponCount and the coupon text unchanged.
                if (body.getAvail_coupons() != null && body.getAvail_coupons().size() > 0) {
                    couponCount = body.getAvail_coupons().size();
                    binding.tvCouponV.setText(String.format("", couponCount));
                    binding.clCouponUse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String code) {
                hideLoadingDialog();
                CommonUtil.showShortToast(code);
            }
        });
    }

}
