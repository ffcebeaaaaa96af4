/*
 * Holds typed references to the views of the order-detail layout, so callers can read them as
 * fields instead of searching the view tree each time. A binding is built either through inflate,
 * which turns the layout resource into a view tree and hands it to bind, or through bind alone for
 * a tree that already exists. bind looks up each expected id under the root in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find; otherwise it passes every
 * found view, plus a nested title binding, to the constructor. Once built, the object is a set of
 * final fields, and getRoot returns the root ConstraintLayout under which every lookup searched.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Instances do not change once constructed: each field is final and set exactly once in the
 * constructor. A binding therefore reflects the view tree it was built from and must be rebuilt if
 * that tree is inflated again.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. bind obtains it by casting the view it
   * is given, so the tree passed in must have a ConstraintLayout at its top.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fields with btn names are plain TextViews here. This class attaches no listeners to them,
   * so any click handling is set up by the code that holds the binding.
   */
  @NonNull
  public final TextView btnAddress;

  @NonNull
  public final TextView btnGoodsDo;

  @NonNull
  public final TextView btnL;

  @NonNull
  public final TextView btnM;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnR;

  @NonNull
  public final TextView btnView;

  /**
   * The ConstraintLayout fields that follow are found by id like the rest and kept only as
   * references. Nothing here changes their visibility or children, so any showing or hiding of
   * sections happens in the code that uses the binding.
   */
  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clAddressTop;

  @NonNull
  public final ConstraintLayout clBottomDo;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clCancelTime;

  @NonNull
  public final ConstraintLayout clCourierInfos;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clGoodsTop;

  @NonNull
  public final ConstraintLayout clIncludeGoods;

  @NonNull
  public final ConstraintLayout clOrderInfos;

  @NonNull
  public final ConstraintLayout clOrderInfosTop;

  @NonNull
  public final ConstraintLayout clPayTime;

  @NonNull
  public final ConstraintLayout clReceivingInfo;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clStatusTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopTop;

  @NonNull
  public final ConstraintLayout clTransactionTime;

  @NonNull
  public final ConstraintLayout clUnpay;

  /**
   * Unlike the other fields, this is a binding, not a view. bind finds the view under
   * include_title and passes it to IncludeCommonTitleBinding.bind, so the included title is
   * reached through that nested binding rather than as a raw View.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Named scrollView here but looked up under the id sv. If it is missing, the exception message
   * reports "sv" rather than this field name.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * TextView fields such as tvCancelTime and tvCancelTimeV are separate views under separate ids.
   * This class neither links them nor sets any text on them.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyInvoicing;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCancelTimeV;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponV;

  @NonNull
  public final TextView tvCourierNumber;

  @NonNull
  public final TextView tvCourierNumberCopy;

  @NonNull
  public final TextView tvCourierNumberV;

  @NonNull
  public final TextView tvCreatTime;

  @NonNull
  public final TextView tvCreatTimeV;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvDeliveryTimeV;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDividingBottoom;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvFreightV;

  @NonNull
  public final TextView tvFreightWeight;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsPriceV;

  @NonNull
  public final TextView tvLogisticsCompany;

  @NonNull
  public final TextView tvLogisticsCompanyV;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderCodeCopy;

  @NonNull
  public final TextView tvOrderCodeV;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeV;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReceivingInfo;

  @NonNull
  public final TextView tvReceivingInfoV;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalV;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionTimeV;

  @NonNull
  public final TextView tvUnpayPrompt;

  /**
   * The divider fields are typed as plain View, so whatever view class the layout places under
   * these ids passes bind without a cast failure. Only their presence is checked.
   */
  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vDividing3;

  @NonNull
  public final View vDividing4;

  @NonNull
  public final View vDividing5;

  @NonNull
  public final View vDividing6;

  @NonNull
  public final View vDividingGoods;

  public ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddress, @NonNull TextView btnGoodsDo, @NonNull TextView btnL,
      @NonNull TextView btnM, @NonNull TextView btnPay, @NonNull TextView btnR,
      @NonNull TextView btnView, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clAddressTop, @NonNull ConstraintLayout clBottomDo,
      @NonNull ConstraintLayout clBtns, @NonNull ConstraintLayout clCancelTime,
      @NonNull ConstraintLayout clCourierInfos, @NonNull ConstraintLayout clGoods,
      @NonNull ConstraintLayout clGoodsTop, @NonNull ConstraintLayout clIncludeGoods,
      @NonNull ConstraintLayout clOrderInfos, @NonNull ConstraintLayout clOrderInfosTop,
      @NonNull ConstraintLayout clPayTime, @NonNull ConstraintLayout clReceivingInfo,
      @NonNull ConstraintLayout clStatus, @NonNull ConstraintLayout clStatusTop,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clTopTop,
      @NonNull ConstraintLayout clTransactionTime, @NonNull ConstraintLayout clUnpay,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ImageView ivAddress,
      @NonNull ImageView ivStatus, @NonNull ScrollView scrollView, @NonNull TextView tvAddress,
      @NonNull TextView tvApplyInvoicing, @NonNull TextView tvCancelTime,
      @NonNull TextView tvCancelTimeV, @NonNull TextView tvCoupon, @NonNull TextView tvCouponV,
      @NonNull TextView tvCourierNumber, @NonNull TextView tvCourierNumberCopy,
      @NonNull TextView tvCourierNumberV, @NonNull TextView tvCreatTime,
      @NonNull TextView tvCreatTimeV, @NonNull TextView tvDeliveryTime,
      @NonNull TextView tvDeliveryTimeV, @NonNull TextView tvDes,
      @NonNull TextView tvDividingBottoom, @NonNull TextView tvFreight,
      @NonNull TextView tvFreightV, @NonNull TextView tvFreightWeight,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsPriceV,
      @NonNull TextView tvLogisticsCompany, @NonNull TextView tvLogisticsCompanyV,
      @NonNull TextView tvName, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderCodeCopy, @NonNull TextView tvOrderCodeV,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayTimeV, @NonNull TextView tvPhone,
      @NonNull TextView tvReceivingInfo, @NonNull TextView tvReceivingInfoV,
      @NonNull TextView tvStatus, @NonNull TextView tvTotal, @NonNull TextView tvTotalV,
      @NonNull TextView tvTransactionTime, @NonNull TextView tvTransactionTimeV,
      @NonNull TextView tvUnpayPrompt, @NonNull View vDividing1, @NonNull View vDividing2,
      @NonNull View vDividing3, @NonNull View vDividing4, @NonNull View vDividing5,
      @NonNull View vDividing6, @NonNull View vDividingGoods) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnGoodsDo = btnGoodsDo;
    this.btnL = btnL;
    this.btnM = btnM;
    this.btnPay = btnPay;
    this.btnR = btnR;
    this.btnView = btnView;
    this.clAddress = clAddress;
    this.clAddressTop = clAddressTop;
    this.clBottomDo = clBottomDo;
    this.clBtns = clBtns;
    this.clCancelTime = clCancelTime;
    this.clCourierInfos = clCourierInfos;
    this.clGoods = clGoods;
    this.clGoodsTop = clGoodsTop;
    this.clIncludeGoods = clIncludeGoods;
    this.clOrderInfos = clOrderInfos;
    this.clOrderInfosTop = clOrderInfosTop;
    this.clPayTime = clPayTime;
    this.clReceivingInfo = clReceivingInfo;
    this.clStatus = clStatus;
    this.clStatusTop = clStatusTop;
    this.clTop = clTop;
    this.clTopTop = clTopTop;
    this.clTransactionTime = clTransactionTime;
    this.clUnpay = clUnpay;
    this.includeTitle = includeTitle;
    this.ivAddress = ivAddress;
    this.ivStatus = ivStatus;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvApplyInvoicing = tvApplyInvoicing;
    this.tvCancelTime = tvCancelTime;
    this.tvCancelTimeV = tvCancelTimeV;
    this.tvCoupon = tvCoupon;
    this.tvCouponV = tvCouponV;
    this.tvCourierNumber = tvCourierNumber;
    this.tvCourierNumberCopy = tvCourierNumberCopy;
    this.tvCourierNumberV = tvCourierNumberV;
    this.tvCreatTime = tvCreatTime;
    this.tvCreatTimeV = tvCreatTimeV;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvDeliveryTimeV = tvDeliveryTimeV;
    this.tvDes = tvDes;
    this.tvDividingBottoom = tvDividingBottoom;
    this.tvFreight = tvFreight;
    this.tvFreightV = tvFreightV;
    this.tvFreightWeight = tvFreightWeight;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceV = tvGoodsPriceV;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvLogisticsCompanyV = tvLogisticsCompanyV;
    this.tvName = tvName;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderCodeCopy = tvOrderCodeCopy;
    this.tvOrderCodeV = tvOrderCodeV;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeV = tvPayTimeV;
    this.tvPhone = tvPhone;
    this.tvReceivingInfo = tvReceivingInfo;
    this.tvReceivingInfoV = tvReceivingInfoV;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalV = tvTotalV;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionTimeV = tvTransactionTimeV;
    this.tvUnpayPrompt = tvUnpayPrompt;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vDividing3 = vDividing3;
    this.vDividing4 = vDividing4;
    this.vDividing5 = vDividing5;
    this.vDividing6 = vDividing6;
    this.vDividingGoods = vDividingGoods;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind cast from its input.
   * That view is the top of the tree holding every bound view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated detached. Without a parent, the
   * inflater does not turn the root's layout attributes into LayoutParams, and the caller must
   * place getRoot into a container or window.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_order_detail, then binds it. parent may be null only when attachToParent is
   * false, because parent.addView is called when it is true.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params suited to that parent, while the separate addView below
    // does the attaching. As a result, the tree handed to bind is the inflated layout itself, not
    // the parent that LayoutInflater returns when asked to attach.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the inflated
      // tree has already been added to parent.
      parent.addView(root);
    }
    // bind runs the id checks on the fresh tree; when the layout holds every expected id, a
    // complete binding is returned.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one inflated by this class. Each lookup uses
   * rootView.findViewById, which searches rootView and all its descendants, so views nested in
   * inner containers are found. rootView must be a ConstraintLayout, or the cast before the return
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its name recorded for the exception message.
    int id;
    // Written before each lookup, so at the throw it names exactly the view whose lookup returned
    // null.
    String missingId;
    // A labelled block rather than a loop. break missingId jumps past the return to the throw
    // statement, and the only normal exit from the block is that return, so reaching the throw
    // means a lookup failed.
    missingId: {
      // Example trace: if the layout lacked btn_pay, the four lookups before it succeed and
      // missingId becomes "btnPay". findViewById then returns null, so the method throws with
      // "Missing required view with ID: btnPay"; later views such as btnR are never looked up.
      missingId = "btnAddress";
      id = R.id.btn_address;
      // findViewById is generic, so its result is cast to TextView on assignment. A view of an
      // unrelated class under this id throws ClassCastException here instead of taking the null
      // branch, which only catches an absent id.
      TextView btnAddress = rootView.findViewById(id);
      if (btnAddress == null) {
        break missingId;
      }

      missingId = "btnGoodsDo";
      id = R.id.btn_goods_do;
      TextView btnGoodsDo = rootView.findViewById(id);
      if (btnGoodsDo == null) {
        break missingId;
      }

      missingId = "btnL";
      id = R.id.btn_l;
      TextView btnL = rootView.findViewById(id);
      if (btnL == null) {
        break missingId;
      }

      missingId = "btnM";
      id = R.id.btn_m;
      TextView btnM = rootView.findViewById(id);
      if (btnM == null) {
        break missingId;
      }

      missingId = "btnPay";
      id = R.id.btn_pay;
      TextView btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      missingId = "btnR";
      id = R.id.btn_r;
      TextView btnR = rootView.findViewById(id);
      if (btnR == null) {
        break missingId;
      }

      missingId = "btnView";
      id = R.id.btn_view;
      TextView btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      missingId = "clAddress";
      id = R.id.cl_address;
      // Same pattern for ConstraintLayout: the view under cl_address must be a ConstraintLayout or
      // a subclass of it, not just any ViewGroup.
      ConstraintLayout clAddress = rootView.findViewById(id);
      if (clAddress == null) {
        break missingId;
      }

      missingId = "clAddressTop";
      id = R.id.cl_address_top;
      ConstraintLayout clAddressTop = rootView.findViewById(id);
      if (clAddressTop == null) {
        break missingId;
      }

      missingId = "clBottomDo";
      id = R.id.cl_bottom_do;
      ConstraintLayout clBottomDo = rootView.findViewById(id);
      if (clBottomDo == null) {
        break missingId;
      }

      missingId = "clBtns";
      id = R.id.cl_btns;
      ConstraintLayout clBtns = rootView.findViewById(id);
      if (clBtns == null) {
        break missingId;
      }

      missingId = "clCancelTime";
      id = R.id.cl_cancel_time;
      ConstraintLayout clCancelTime = rootView.findViewById(id);
      if (clCancelTime == null) {
        break missingId;
      }

      missingId = "clCourierInfos";
      id = R.id.cl_courier_infos;
      ConstraintLayout clCourierInfos = rootView.findViewById(id);
      if (clCourierInfos == null) {
        break missingId;
      }

      missingId = "clGoods";
      id = R.id.cl_goods;
      ConstraintLayout clGoods = rootView.findViewById(id);
      if (clGoods == null) {
        break missingId;
      }

      missingId = "clGoodsTop";
      id = R.id.cl_goods_top;
      ConstraintLayout clGoodsTop = rootView.findViewById(id);
      if (clGoodsTop == null) {
        break missingId;
      }

      missingId = "clIncludeGoods";
      id = R.id.cl_include_goods;
      ConstraintLayout clIncludeGoods = rootView.findViewById(id);
      if (clIncludeGoods == null) {
        break missingId;
      }

      missingId = "clOrderInfos";
      id = R.id.cl_order_infos;
      ConstraintLayout clOrderInfos = rootView.findViewById(id);
      if (clOrderInfos == null) {
        break missingId;
      }

      missingId = "clOrderInfosTop";
      id = R.id.cl_order_infos_top;
      ConstraintLayout clOrderInfosTop = rootView.findViewById(id);
      if (clOrderInfosTop == null) {
        break missingId;
      }

      missingId = "clPayTime";
      id = R.id.cl_pay_time;
      ConstraintLayout clPayTime = rootView.findViewById(id);
      if (clPayTime == null) {
        break missingId;
      }

      missingId = "clReceivingInfo";
      id = R.id.cl_receiving_info;
      ConstraintLayout clReceivingInfo = rootView.findViewById(id);
      if (clReceivingInfo == null) {
        break missingId;
      }

      missingId = "clStatus";
      id = R.id.cl_status;
      ConstraintLayout clStatus = rootView.findViewById(id);
      if (clStatus == null) {
        break missingId;
      }

      missingId = "clStatusTop";
      id = R.id.cl_status_top;
      ConstraintLayout clStatusTop = rootView.findViewById(id);
      if (clStatusTop == null) {
        break missingId;
      }

      missingId = "clTop";
      id = R.id.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      missingId = "clTopTop";
      id = R.id.cl_top_top;
      ConstraintLayout clTopTop = rootView.findViewById(id);
      if (clTopTop == null) {
        break missingId;
      }

      missingId = "clTransactionTime";
      id = R.id.cl_transaction_time;
      ConstraintLayout clTransactionTime = rootView.findViewById(id);
      if (clTransactionTime == null) {
        break missingId;
      }

      missingId = "clUnpay";
      id = R.id.cl_unpay;
      ConstraintLayout clUnpay = rootView.findViewById(id);
      if (clUnpay == null) {
        break missingId;
      }

      missingId = "includeTitle";
      id = R.id.include_title;
      // Looked up as plain View, because the view is handed to another binding's bind rather than
      // stored directly.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is created only after the null check passes, in the middle of the
      // sequence. If a later lookup fails, it is dropped along with the other locals when the
      // method throws.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivAddress";
      id = R.id.iv_address;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      missingId = "ivStatus";
      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // The label here is "sv", the resource id name, not the field name scrollView, so a failure
      // reads "Missing required view with ID: sv".
      missingId = "sv";
      id = R.id.sv;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvAddress";
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvApplyInvoicing";
      id = R.id.tv_apply_invoicing;
      TextView tvApplyInvoicing = rootView.findViewById(id);
      if (tvApplyInvoicing == null) {
        break missingId;
      }

      missingId = "tvCancelTime";
      id = R.id.tv_cancel_time;
      TextView tvCancelTime = rootView.findViewById(id);
      if (tvCancelTime == null) {
        break missingId;
      }

      missingId = "tvCancelTimeV";
      id = R.id.tv_cancel_time_v;
      TextView tvCancelTimeV = rootView.findViewById(id);
      if (tvCancelTimeV == null) {
        break missingId;
      }

      missingId = "tvCoupon";
      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      missingId = "tvCouponV";
      id = R.id.tv_coupon_v;
      TextView tvCouponV = rootView.findViewById(id);
      if (tvCouponV == null) {
        break missingId;
      }

      missingId = "tvCourierNumber";
      id = R.id.tv_courier_number;
      TextView tvCourierNumber = rootView.findViewById(id);
      if (tvCourierNumber == null) {
        break missingId;
      }

      missingId = "tvCourierNumberCopy";
      id = R.id.tv_courier_number_copy;
      TextView tvCourierNumberCopy = rootView.findViewById(id);
      if (tvCourierNumberCopy == null) {
        break missingId;
      }

      missingId = "tvCourierNumberV";
      id = R.id.tv_courier_number_v;
      TextView tvCourierNumberV = rootView.findViewById(id);
      if (tvCourierNumberV == null) {
        break missingId;
      }

      missingId = "tvCreatTime";
      id = R.id.tv_creat_time;
      TextView tvCreatTime = rootView.findViewById(id);
      if (tvCreatTime == null) {
        break missingId;
      }

      missingId = "tvCreatTimeV";
      id = R.id.tv_creat_time_v;
      TextView tvCreatTimeV = rootView.findViewById(id);
      if (tvCreatTimeV == null) {
        break missingId;
      }

      missingId = "tvDeliveryTime";
      id = R.id.tv_delivery_time;
      TextView tvDeliveryTime = rootView.findViewById(id);
      if (tvDeliveryTime == null) {
        break missingId;
      }

      missingId = "tvDeliveryTimeV";
      id = R.id.tv_delivery_time_v;
      TextView tvDeliveryTimeV = rootView.findViewById(id);
      if (tvDeliveryTimeV == null) {
        break missingId;
      }

      missingId = "tvDes";
      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvDividingBottoom";
      id = R.id.tv_dividing_bottoom;
      TextView tvDividingBottoom = rootView.findViewById(id);
      if (tvDividingBottoom == null) {
        break missingId;
      }

      missingId = "tvFreight";
      id = R.id.tv_freight;
      TextView tvFreight = rootView.findViewById(id);
      if (tvFreight == null) {
        break missingId;
      }

      missingId = "tvFreightV";
      id = R.id.tv_freight_v;
      TextView tvFreightV = rootView.findViewById(id);
      if (tvFreightV == null) {
        break missingId;
      }

      missingId = "tvFreightWeight";
      id = R.id.tv_freight_weight;
      TextView tvFreightWeight = rootView.findViewById(id);
      if (tvFreightWeight == null) {
        break missingId;
      }

      missingId = "tvGoodsPrice";
      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = rootView.findViewById(id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      missingId = "tvGoodsPriceV";
      id = R.id.tv_goods_price_v;
      TextView tvGoodsPriceV = rootView.findViewById(id);
      if (tvGoodsPriceV == null) {
        break missingId;
      }

      missingId = "tvLogisticsCompany";
      id = R.id.tv_logistics_company;
      TextView tvLogisticsCompany = rootView.findViewById(id);
      if (tvLogisticsCompany == null) {
        break missingId;
      }

      missingId = "tvLogisticsCompanyV";
      id = R.id.tv_logistics_company_v;
      TextView tvLogisticsCompanyV = rootView.findViewById(id);
      if (tvLogisticsCompanyV == null) {
        break missingId;
      }

      missingId = "tvName";
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvOrderCode";
      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      missingId = "tvOrderCodeCopy";
      id = R.id.tv_order_code_copy;
      TextView tvOrderCodeCopy = rootView.findViewById(id);
      if (tvOrderCodeCopy == null) {
        break missingId;
      }

      missingId = "tvOrderCodeV";
      id = R.id.tv_order_code_v;
      TextView tvOrderCodeV = rootView.findViewById(id);
      if (tvOrderCodeV == null) {
        break missingId;
      }

      missingId = "tvPayTime";
      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      missingId = "tvPayTimeV";
      id = R.id.tv_pay_time_v;
      TextView tvPayTimeV = rootView.findViewById(id);
      if (tvPayTimeV == null) {
        break missingId;
      }

      missingId = "tvPhone";
      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      missingId = "tvReceivingInfo";
      id = R.id.tv_receiving_info;
      TextView tvReceivingInfo = rootView.findViewById(id);
      if (tvReceivingInfo == null) {
        break missingId;
      }

      missingId = "tvReceivingInfoV";
      id = R.id.tv_receiving_info_v;
      TextView tvReceivingInfoV = rootView.findViewById(id);
      if (tvReceivingInfoV == null) {
        break missingId;
      }

      missingId = "tvStatus";
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvTotal";
      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      missingId = "tvTotalV";
      id = R.id.tv_total_v;
      TextView tvTotalV = rootView.findViewById(id);
      if (tvTotalV == null) {
        break missingId;
      }

      missingId = "tvTransactionTime";
      id = R.id.tv_transaction_time;
      TextView tvTransactionTime = rootView.findViewById(id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      missingId = "tvTransactionTimeV";
      id = R.id.tv_transaction_time_v;
      TextView tvTransactionTimeV = rootView.findViewById(id);
      if (tvTransactionTimeV == null) {
        break missingId;
      }

      missingId = "tvUnpayPrompt";
      id = R.id.tv_unpay_prompt;
      TextView tvUnpayPrompt = rootView.findViewById(id);
      if (tvUnpayPrompt == null) {
        break missingId;
      }

      // For the divider ids only presence matters, since any view class can be assigned to a View
      // local.
      missingId = "vDividing1";
      id = R.id.v_dividing_1;
      View vDividing1 = rootView.findViewById(id);
      if (vDividing1 == null) {
        break missingId;
      }

      missingId = "vDividing2";
      id = R.id.v_dividing_2;
      View vDividing2 = rootView.findViewById(id);
      if (vDividing2 == null) {
        break missingId;
      }

      missingId = "vDividing3";
      id = R.id.v_dividing_3;
      View vDividing3 = rootView.findViewById(id);
      if (vDividing3 == null) {
        break missingId;
      }

      missingId = "vDividing4";
      id = R.id.v_dividing_4;
      View vDividing4 = rootView.findViewById(id);
      if (vDividing4 == null) {
        break missingId;
      }

      missingId = "vDividing5";
      id = R.id.v_dividing_5;
      View vDividing5 = rootView.findViewById(id);
      if (vDividing5 == null) {
        break missingId;
      }

      missingId = "vDividing6";
      id = R.id.v_dividing_6;
      View vDividing6 = rootView.findViewById(id);
      if (vDividing6 == null) {
        break missingId;
      }

      // Last check in the sequence; when it passes, every required view has been found and control
      // reaches the return.
      missingId = "vDividingGoods";
      id = R.id.v_dividing_goods;
      View vDividingGoods = rootView.findViewById(id);
      if (vDividingGoods == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all lookups succeed. A missing
      // id is therefore reported first, and a root of the wrong type surfaces as
      // ClassCastException only when every id is present. The arguments must stay in the
      // constructor's parameter order.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, btnAddress, btnGoodsDo,
          btnL, btnM, btnPay, btnR, btnView, clAddress, clAddressTop, clBottomDo, clBtns,
          clCancelTime, clCourierInfos, clGoods, clGoodsTop, clIncludeGoods, clOrderInfos,
          clOrderInfosTop, clPayTime, clReceivingInfo, clStatus, clStatusTop, clTop, clTopTop,
          clTransactionTime, clUnpay, binding_includeTitle, ivAddress, ivStatus, scrollView,
          tvAddress, tvApplyInvoicing, tvCancelTime, tvCancelTimeV, tvCoupon, tvCouponV,
          tvCourierNumber, tvCourierNumberCopy, tvCourierNumberV, tvCreatTime, tvCreatTimeV,
          tvDeliveryTime, tvDeliveryTimeV, tvDes, tvDividingBottoom, tvFreight, tvFreightV,
          tvFreightWeight, tvGoodsPrice, tvGoodsPriceV, tvLogisticsCompany, tvLogisticsCompanyV,
          tvName, tvOrderCode, tvOrderCodeCopy, tvOrderCodeV, tvPayTime, tvPayTimeV, tvPhone,
          tvReceivingInfo, tvReceivingInfoV, tvStatus, tvTotal, tvTotalV, tvTransactionTime,
          tvTransactionTimeV, tvUnpayPrompt, vDividing1, vDividing2, vDividing3, vDividing4,
          vDividing5, vDividing6, vDividingGoods);
    }
    // Reached only through a break. concat appends the recorded name; for example, a missing
    // tv_phone gives "Missing required view with ID: tvPhone". Throwing instead of returning null
    // means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
