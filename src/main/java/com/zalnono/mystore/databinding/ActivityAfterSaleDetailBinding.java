/*
 * Gives typed, final references to the views of the activity_after_sale_detail layout, so callers
 * reach each view as a field instead of searching for it. Control runs from either inflate
 * overload into bind. The inflate overloads inflate the layout unattached and can add it to a
 * parent. bind looks up every id under the root in a fixed order and hands the results to the
 * constructor. It either returns a complete instance or throws NullPointerException naming the
 * first view it could not find. The object holds no state beyond the fields it is given once, at
 * construction.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Every field is final and set only in the constructor, so an instance never changes which views
 * it points to. Adding a view to the layout means adding a field, a constructor parameter, a
 * lookup in bind and an argument in bind's constructor call, all in matching positions.
 */
public final class ActivityAfterSaleDetailBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and what getRoot returns; every view
   * stored directly in this class was found by searching its subtree, which includes rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed TextView, so bind requires the view under btn_reapply to be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnReapply;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ConstraintLayout clBottomDo;

  @NonNull
  public final ConstraintLayout clBottomDoWithLine;

  @NonNull
  public final ConstraintLayout clCourierNumber;

  @NonNull
  public final ConstraintLayout clFailReason;

  @NonNull
  public final ConstraintLayout clFinishTime;

  @NonNull
  public final ConstraintLayout clIncludeGoods;

  @NonNull
  public final ConstraintLayout clProgressAll;

  @NonNull
  public final ConstraintLayout clProgressMerchant;

  @NonNull
  public final ConstraintLayout clProgressRefund;

  @NonNull
  public final ConstraintLayout clProgressReturn;

  @NonNull
  public final ConstraintLayout clProgressSuccess;

  @NonNull
  public final ConstraintLayout clRefundDes;

  @NonNull
  public final ConstraintLayout clReturnCode;

  @NonNull
  public final ConstraintLayout clReturnInfo;

  @NonNull
  public final ConstraintLayout clReturnTagInfos;

  /**
   * The only EditText field; bind assigns the found view to an EditText variable, so the view
   * under et_return_code must be an EditText or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etReturnCode;

  /**
   * Not a view but a nested binding object, built by passing the view found under include_title to
   * IncludeCommonTitleBinding.bind.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCopyAddresseeInfos;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final ImageView ivRefund;

  @NonNull
  public final ImageView ivRefundSuccess;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Looked up under the id sv, the one field whose name and resource id are the same string.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvAddresseeAddress;

  @NonNull
  public final TextView tvAddresseeNamePhone;

  @NonNull
  public final TextView tvApplyTimeK;

  @NonNull
  public final TextView tvApplyTimeV;

  @NonNull
  public final TextView tvCanleTimeTop;

  @NonNull
  public final TextView tvCourierNumberK;

  @NonNull
  public final TextView tvCourierNumberV;

  @NonNull
  public final TextView tvCourierNumberVCopy;

  @NonNull
  public final TextView tvFailReasonK;

  @NonNull
  public final TextView tvFailReasonTime;

  @NonNull
  public final TextView tvFailReasonV;

  @NonNull
  public final TextView tvFinishTimeK;

  @NonNull
  public final TextView tvFinishTimeV;

  @NonNull
  public final TextView tvProgressMerchant;

  @NonNull
  public final TextView tvProgressReturn;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundCodeK;

  @NonNull
  public final TextView tvRefundCodeV;

  @NonNull
  public final TextView tvRefundCodeVCopy;

  @NonNull
  public final TextView tvRefundDesK;

  @NonNull
  public final TextView tvRefundDesV;

  @NonNull
  public final TextView tvRefundMoneyK;

  @NonNull
  public final TextView tvRefundMoneyV;

  @NonNull
  public final TextView tvRefundReasonK;

  @NonNull
  public final TextView tvRefundReasonV;

  @NonNull
  public final TextView tvRefundSuccess;

  @NonNull
  public final TextView tvRefundTypeK;

  @NonNull
  public final TextView tvRefundTypeV;

  @NonNull
  public final TextView tvReturnCode;

  @NonNull
  public final TextView tvReturnCodeDo;

  @NonNull
  public final TextView tvReturnInfoK;

  @NonNull
  public final TextView tvReturnInfoV;

  @NonNull
  public final TextView tvReturnTagK;

  /**
   * This and the fields below it are typed View, so the layout may place any widget class under
   * their ids without breaking bind's assignments.
   */
  @NonNull
  public final View vBottomDividing;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vDividing3;

  @NonNull
  public final View vMerchantL;

  @NonNull
  public final View vMerchantR;

  @NonNull
  public final View vRefundL;

  @NonNull
  public final View vRefundR;

  @NonNull
  public final View vRefundSuccessL;

  @NonNull
  public final View vRefundSuccessR;

  @NonNull
  public final View vReturnL;

  @NonNull
  public final View vReturnR;

  public ActivityAfterSaleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReapply, @NonNull TextView btnRight,
      @NonNull ConstraintLayout clBottomDo, @NonNull ConstraintLayout clBottomDoWithLine,
      @NonNull ConstraintLayout clCourierNumber, @NonNull ConstraintLayout clFailReason,
      @NonNull ConstraintLayout clFinishTime, @NonNull ConstraintLayout clIncludeGoods,
      @NonNull ConstraintLayout clProgressAll, @NonNull ConstraintLayout clProgressMerchant,
      @NonNull ConstraintLayout clProgressRefund, @NonNull ConstraintLayout clProgressReturn,
      @NonNull ConstraintLayout clProgressSuccess, @NonNull ConstraintLayout clRefundDes,
      @NonNull ConstraintLayout clReturnCode, @NonNull ConstraintLayout clReturnInfo,
      @NonNull ConstraintLayout clReturnTagInfos, @NonNull EditText etReturnCode,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ImageView ivCopyAddresseeInfos,
      @NonNull ImageView ivMerchant, @NonNull ImageView ivRefund,
      @NonNull ImageView ivRefundSuccess, @NonNull ImageView ivReturn, @NonNull ScrollView sv,
      @NonNull TextView tvAddresseeAddress, @NonNull TextView tvAddresseeNamePhone,
      @NonNull TextView tvApplyTimeK, @NonNull TextView tvApplyTimeV,
      @NonNull TextView tvCanleTimeTop, @NonNull TextView tvCourierNumberK,
      @NonNull TextView tvCourierNumberV, @NonNull TextView tvCourierNumberVCopy,
      @NonNull TextView tvFailReasonK, @NonNull TextView tvFailReasonTime,
      @NonNull TextView tvFailReasonV, @NonNull TextView tvFinishTimeK,
      @NonNull TextView tvFinishTimeV, @NonNull TextView tvProgressMerchant,
      @NonNull TextView tvProgressReturn, @NonNull TextView tvRefund,
      @NonNull TextView tvRefundCodeK, @NonNull TextView tvRefundCodeV,
      @NonNull TextView tvRefundCodeVCopy, @NonNull TextView tvRefundDesK,
      @NonNull TextView tvRefundDesV, @NonNull TextView tvRefundMoneyK,
      @NonNull TextView tvRefundMoneyV, @NonNull TextView tvRefundReasonK,
      @NonNull TextView tvRefundReasonV, @NonNull TextView tvRefundSuccess,
      @NonNull TextView tvRefundTypeK, @NonNull TextView tvRefundTypeV,
      @NonNull TextView tvReturnCode, @NonNull TextView tvReturnCodeDo,
      @NonNull TextView tvReturnInfoK, @NonNull TextView tvReturnInfoV,
      @NonNull TextView tvReturnTagK, @NonNull View vBottomDividing, @NonNull View vDividing1,
      @NonNull View vDividing2, @NonNull View vDividing3, @NonNull View vMerchantL,
      @NonNull View vMerchantR, @NonNull View vRefundL, @NonNull View vRefundR,
      @NonNull View vRefundSuccessL, @NonNull View vRefundSuccessR, @NonNull View vReturnL,
      @NonNull View vReturnR) {
    // Every assignment here is a plain copy and none reads another field, so their order has no
    // effect.
    this.rootView = rootView;
    this.btnReapply = btnReapply;
    this.btnRight = btnRight;
    this.clBottomDo = clBottomDo;
    this.clBottomDoWithLine = clBottomDoWithLine;
    this.clCourierNumber = clCourierNumber;
    this.clFailReason = clFailReason;
    this.clFinishTime = clFinishTime;
    this.clIncludeGoods = clIncludeGoods;
    this.clProgressAll = clProgressAll;
    this.clProgressMerchant = clProgressMerchant;
    this.clProgressRefund = clProgressRefund;
    this.clProgressReturn = clProgressReturn;
    this.clProgressSuccess = clProgressSuccess;
    this.clRefundDes = clRefundDes;
    this.clReturnCode = clReturnCode;
    this.clReturnInfo = clReturnInfo;
    this.clReturnTagInfos = clReturnTagInfos;
    this.etReturnCode = etReturnCode;
    // Keeps the nested binding object rather than the view found under include_title.
    this.includeTitle = includeTitle;
    this.ivCopyAddresseeInfos = ivCopyAddresseeInfos;
    this.ivMerchant = ivMerchant;
    this.ivRefund = ivRefund;
    this.ivRefundSuccess = ivRefundSuccess;
    this.ivReturn = ivReturn;
    this.sv = sv;
    this.tvAddresseeAddress = tvAddresseeAddress;
    this.tvAddresseeNamePhone = tvAddresseeNamePhone;
    this.tvApplyTimeK = tvApplyTimeK;
    this.tvApplyTimeV = tvApplyTimeV;
    this.tvCanleTimeTop = tvCanleTimeTop;
    this.tvCourierNumberK = tvCourierNumberK;
    this.tvCourierNumberV = tvCourierNumberV;
    this.tvCourierNumberVCopy = tvCourierNumberVCopy;
    this.tvFailReasonK = tvFailReasonK;
    this.tvFailReasonTime = tvFailReasonTime;
    this.tvFailReasonV = tvFailReasonV;
    this.tvFinishTimeK = tvFinishTimeK;
    this.tvFinishTimeV = tvFinishTimeV;
    this.tvProgressMerchant = tvProgressMerchant;
    this.tvProgressReturn = tvProgressReturn;
    this.tvRefund = tvRefund;
    this.tvRefundCodeK = tvRefundCodeK;
    this.tvRefundCodeV = tvRefundCodeV;
    this.tvRefundCodeVCopy = tvRefundCodeVCopy;
    this.tvRefundDesK = tvRefundDesK;
    this.tvRefundDesV = tvRefundDesV;
    this.tvRefundMoneyK = tvRefundMoneyK;
    this.tvRefundMoneyV = tvRefundMoneyV;
    this.tvRefundReasonK = tvRefundReasonK;
    this.tvRefundReasonV = tvRefundReasonV;
    this.tvRefundSuccess = tvRefundSuccess;
    this.tvRefundTypeK = tvRefundTypeK;
    this.tvRefundTypeV = tvRefundTypeV;
    this.tvReturnCode = tvReturnCode;
    this.tvReturnCodeDo = tvReturnCodeDo;
    this.tvReturnInfoK = tvReturnInfoK;
    this.tvReturnInfoV = tvReturnInfoV;
    this.tvReturnTagK = tvReturnTagK;
    this.vBottomDividing = vBottomDividing;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vDividing3 = vDividing3;
    this.vMerchantL = vMerchantL;
    this.vMerchantR = vMerchantR;
    this.vRefundL = vRefundL;
    this.vRefundR = vRefundR;
    this.vRefundSuccessL = vRefundSuccessL;
    this.vRefundSuccessR = vRefundSuccessR;
    this.vReturnL = vReturnL;
    this.vReturnR = vReturnR;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows for overriding methods, so callers need no cast; it returns the root passed to bind,
   * not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater has
   * nothing to build LayoutParams from, so the root's own layout_ attributes are not applied until
   * the caller adds the view to a container.
   */
  @NonNull
  public static ActivityAfterSaleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to LayoutInflater so the root's layout attributes can become
   * LayoutParams suited to that parent. attachToParent true needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityAfterSaleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true: with attach
    // set, LayoutInflater returns the parent rather than the layout root, and bind needs the root
    // so its cast and lookups start at the layout's top view.
    View root = inflater.inflate(R.layout.activity_after_sale_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps the returned view as the layout root; addView with
      // one argument places it after the parent's existing children.
      parent.addView(root);
    }
    // All lookups run against the freshly inflated root, so they find views only inside this
    // layout, whether or not it was attached.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it contains every required id. Each
   * findViewById searches rootView and its descendants and returns the first match, so a
   * duplicated id binds whichever view the search meets first. The final cast needs rootView
   * itself to be a ConstraintLayout; otherwise ClassCastException is thrown after all lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityAfterSaleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a missing view can be reported by it.
    String missingId;
    // The labeled block ends either in the return at its bottom or through a break, which jumps
    // past that return straight to the throw. The label may share the variable's name because Java
    // keeps labels in a separate namespace. For example, if the layout lacked iv_merchant, every
    // lookup through ivCopyAddresseeInfos succeeds, missingId becomes ivMerchant, the null check
    // breaks, and the message reads: Missing required view with ID: ivMerchant.
    missingId: {
      // Checks run in field order and stop at the first null, so when several ids are missing only
      // the earliest one in this sequence is reported.
      missingId = "btnReapply";
      // findViewById is generic, so the assignment casts the found view to TextView; a view of
      // another class under btn_reapply fails here with ClassCastException instead of yielding
      // null.
      TextView btnReapply = rootView.findViewById(R.id.btn_reapply);
      if (btnReapply == null) {
        break missingId;
      }

      missingId = "btnRight";
      TextView btnRight = rootView.findViewById(R.id.btn_right);
      if (btnRight == null) {
        break missingId;
      }

      missingId = "clBottomDo";
      ConstraintLayout clBottomDo = rootView.findViewById(R.id.cl_bottom_do);
      if (clBottomDo == null) {
        break missingId;
      }

      missingId = "clBottomDoWithLine";
      ConstraintLayout clBottomDoWithLine = rootView.findViewById(R.id.cl_bottom_do_with_line);
      if (clBottomDoWithLine == null) {
        break missingId;
      }

      missingId = "clCourierNumber";
      ConstraintLayout clCourierNumber = rootView.findViewById(R.id.cl_courier_number);
      if (clCourierNumber == null) {
        break missingId;
      }

      missingId = "clFailReason";
      ConstraintLayout clFailReason = rootView.findViewById(R.id.cl_fail_reason);
      if (clFailReason == null) {
        break missingId;
      }

      missingId = "clFinishTime";
      ConstraintLayout clFinishTime = rootView.findViewById(R.id.cl_finish_time);
      if (clFinishTime == null) {
        break missingId;
      }

      missingId = "clIncludeGoods";
      ConstraintLayout clIncludeGoods = rootView.findViewById(R.id.cl_include_goods);
      if (clIncludeGoods == null) {
        break missingId;
      }

      missingId = "clProgressAll";
      ConstraintLayout clProgressAll = rootView.findViewById(R.id.cl_progress_all);
      if (clProgressAll == null) {
        break missingId;
      }

      missingId = "clProgressMerchant";
      ConstraintLayout clProgressMerchant = rootView.findViewById(R.id.cl_progress_merchant);
      if (clProgressMerchant == null) {
        break missingId;
      }

      missingId = "clProgressRefund";
      ConstraintLayout clProgressRefund = rootView.findViewById(R.id.cl_progress_refund);
      if (clProgressRefund == null) {
        break missingId;
      }

      missingId = "clProgressReturn";
      ConstraintLayout clProgressReturn = rootView.findViewById(R.id.cl_progress_return);
      if (clProgressReturn == null) {
        break missingId;
      }

      missingId = "clProgressSuccess";
      ConstraintLayout clProgressSuccess = rootView.findViewById(R.id.cl_progress_success);
      if (clProgressSuccess == null) {
        break missingId;
      }

      missingId = "clRefundDes";
      ConstraintLayout clRefundDes = rootView.findViewById(R.id.cl_refund_des);
      if (clRefundDes == null) {
        break missingId;
      }

      missingId = "clReturnCode";
      ConstraintLayout clReturnCode = rootView.findViewById(R.id.cl_return_code);
      if (clReturnCode == null) {
        break missingId;
      }

      missingId = "clReturnInfo";
      ConstraintLayout clReturnInfo = rootView.findViewById(R.id.cl_return_info);
      if (clReturnInfo == null) {
        break missingId;
      }

      missingId = "clReturnTagInfos";
      ConstraintLayout clReturnTagInfos = rootView.findViewById(R.id.cl_return_tag_infos);
      if (clReturnTagInfos == null) {
        break missingId;
      }

      missingId = "etReturnCode";
      EditText etReturnCode = rootView.findViewById(R.id.et_return_code);
      if (etReturnCode == null) {
        break missingId;
      }

      missingId = "includeTitle";
      // Looked up as a plain View, because the stored field is a binding object built from this
      // view, not the view itself.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is made as soon as its view is found, before the remaining lookups, so
      // if a later view is missing this object is discarded along with the rest.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivCopyAddresseeInfos";
      ImageView ivCopyAddresseeInfos = rootView.findViewById(R.id.iv_copy_addressee_infos);
      if (ivCopyAddresseeInfos == null) {
        break missingId;
      }

      missingId = "ivMerchant";
      ImageView ivMerchant = rootView.findViewById(R.id.iv_merchant);
      if (ivMerchant == null) {
        break missingId;
      }

      missingId = "ivRefund";
      ImageView ivRefund = rootView.findViewById(R.id.iv_refund);
      if (ivRefund == null) {
        break missingId;
      }

      missingId = "ivRefundSuccess";
      ImageView ivRefundSuccess = rootView.findViewById(R.id.iv_refund_success);
      if (ivRefundSuccess == null) {
        break missingId;
      }

      missingId = "ivReturn";
      ImageView ivReturn = rootView.findViewById(R.id.iv_return);
      if (ivReturn == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "tvAddresseeAddress";
      TextView tvAddresseeAddress = rootView.findViewById(R.id.tv_addressee_address);
      if (tvAddresseeAddress == null) {
        break missingId;
      }

      missingId = "tvAddresseeNamePhone";
      TextView tvAddresseeNamePhone = rootView.findViewById(R.id.tv_addressee_name_phone);
      if (tvAddresseeNamePhone == null) {
        break missingId;
      }

      missingId = "tvApplyTimeK";
      TextView tvApplyTimeK = rootView.findViewById(R.id.tv_apply_time_k);
      if (tvApplyTimeK == null) {
        break missingId;
      }

      missingId = "tvApplyTimeV";
      TextView tvApplyTimeV = rootView.findViewById(R.id.tv_apply_time_v);
      if (tvApplyTimeV == null) {
        break missingId;
      }

      missingId = "tvCanleTimeTop";
      TextView tvCanleTimeTop = rootView.findViewById(R.id.tv_canle_time_top);
      if (tvCanleTimeTop == null) {
        break missingId;
      }

      missingId = "tvCourierNumberK";
      TextView tvCourierNumberK = rootView.findViewById(R.id.tv_courier_number_k);
      if (tvCourierNumberK == null) {
        break missingId;
      }

      missingId = "tvCourierNumberV";
      TextView tvCourierNumberV = rootView.findViewById(R.id.tv_courier_number_v);
      if (tvCourierNumberV == null) {
        break missingId;
      }

      missingId = "tvCourierNumberVCopy";
      TextView tvCourierNumberVCopy = rootView.findViewById(R.id.tv_courier_number_v_copy);
      if (tvCourierNumberVCopy == null) {
        break missingId;
      }

      missingId = "tvFailReasonK";
      TextView tvFailReasonK = rootView.findViewById(R.id.tv_fail_reason_k);
      if (tvFailReasonK == null) {
        break missingId;
      }

      missingId = "tvFailReasonTime";
      TextView tvFailReasonTime = rootView.findViewById(R.id.tv_fail_reason_time);
      if (tvFailReasonTime == null) {
        break missingId;
      }

      missingId = "tvFailReasonV";
      TextView tvFailReasonV = rootView.findViewById(R.id.tv_fail_reason_v);
      if (tvFailReasonV == null) {
        break missingId;
      }

      missingId = "tvFinishTimeK";
      TextView tvFinishTimeK = rootView.findViewById(R.id.tv_finish_time_k);
      if (tvFinishTimeK == null) {
        break missingId;
      }

      missingId = "tvFinishTimeV";
      TextView tvFinishTimeV = rootView.findViewById(R.id.tv_finish_time_v);
      if (tvFinishTimeV == null) {
        break missingId;
      }

      missingId = "tvProgressMerchant";
      TextView tvProgressMerchant = rootView.findViewById(R.id.tv_progress_merchant);
      if (tvProgressMerchant == null) {
        break missingId;
      }

      missingId = "tvProgressReturn";
      TextView tvProgressReturn = rootView.findViewById(R.id.tv_progress_return);
      if (tvProgressReturn == null) {
        break missingId;
      }

      missingId = "tvRefund";
      TextView tvRefund = rootView.findViewById(R.id.tv_refund);
      if (tvRefund == null) {
        break missingId;
      }

      missingId = "tvRefundCodeK";
      TextView tvRefundCodeK = rootView.findViewById(R.id.tv_refund_code_k);
      if (tvRefundCodeK == null) {
        break missingId;
      }

      missingId = "tvRefundCodeV";
      TextView tvRefundCodeV = rootView.findViewById(R.id.tv_refund_code_v);
      if (tvRefundCodeV == null) {
        break missingId;
      }

      missingId = "tvRefundCodeVCopy";
      TextView tvRefundCodeVCopy = rootView.findViewById(R.id.tv_refund_code_v_copy);
      if (tvRefundCodeVCopy == null) {
        break missingId;
      }

      missingId = "tvRefundDesK";
      TextView tvRefundDesK = rootView.findViewById(R.id.tv_refund_des_k);
      if (tvRefundDesK == null) {
        break missingId;
      }

      missingId = "tvRefundDesV";
      TextView tvRefundDesV = rootView.findViewById(R.id.tv_refund_des_v);
      if (tvRefundDesV == null) {
        break missingId;
      }

      missingId = "tvRefundMoneyK";
      TextView tvRefundMoneyK = rootView.findViewById(R.id.tv_refund_money_k);
      if (tvRefundMoneyK == null) {
        break missingId;
      }

      missingId = "tvRefundMoneyV";
      TextView tvRefundMoneyV = rootView.findViewById(R.id.tv_refund_money_v);
      if (tvRefundMoneyV == null) {
        break missingId;
      }

      missingId = "tvRefundReasonK";
      TextView tvRefundReasonK = rootView.findViewById(R.id.tv_refund_reason_k);
      if (tvRefundReasonK == null) {
        break missingId;
      }

      missingId = "tvRefundReasonV";
      TextView tvRefundReasonV = rootView.findViewById(R.id.tv_refund_reason_v);
      if (tvRefundReasonV == null) {
        break missingId;
      }

      missingId = "tvRefundSuccess";
      TextView tvRefundSuccess = rootView.findViewById(R.id.tv_refund_success);
      if (tvRefundSuccess == null) {
        break missingId;
      }

      missingId = "tvRefundTypeK";
      TextView tvRefundTypeK = rootView.findViewById(R.id.tv_refund_type_k);
      if (tvRefundTypeK == null) {
        break missingId;
      }

      missingId = "tvRefundTypeV";
      TextView tvRefundTypeV = rootView.findViewById(R.id.tv_refund_type_v);
      if (tvRefundTypeV == null) {
        break missingId;
      }

      missingId = "tvReturnCode";
      TextView tvReturnCode = rootView.findViewById(R.id.tv_return_code);
      if (tvReturnCode == null) {
        break missingId;
      }

      missingId = "tvReturnCodeDo";
      TextView tvReturnCodeDo = rootView.findViewById(R.id.tv_return_code_do);
      if (tvReturnCodeDo == null) {
        break missingId;
      }

      missingId = "tvReturnInfoK";
      TextView tvReturnInfoK = rootView.findViewById(R.id.tv_return_info_k);
      if (tvReturnInfoK == null) {
        break missingId;
      }

      missingId = "tvReturnInfoV";
      TextView tvReturnInfoV = rootView.findViewById(R.id.tv_return_info_v);
      if (tvReturnInfoV == null) {
        break missingId;
      }

      missingId = "tvReturnTagK";
      TextView tvReturnTagK = rootView.findViewById(R.id.tv_return_tag_k);
      if (tvReturnTagK == null) {
        break missingId;
      }

      // From here on each lookup stores a plain View, so only the presence of the id is checked,
      // not the class of the view.
      missingId = "vBottomDividing";
      View vBottomDividing = rootView.findViewById(R.id.v_bottom_dividing);
      if (vBottomDividing == null) {
        break missingId;
      }

      // The reported name is the field name rather than the resource name: a layout without
      // v_dividing_1 yields Missing required view with ID: vDividing1.
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(R.id.v_dividing_1);
      if (vDividing1 == null) {
        break missingId;
      }

      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(R.id.v_dividing_2);
      if (vDividing2 == null) {
        break missingId;
      }

      missingId = "vDividing3";
      View vDividing3 = rootView.findViewById(R.id.v_dividing_3);
      if (vDividing3 == null) {
        break missingId;
      }

      missingId = "vMerchantL";
      View vMerchantL = rootView.findViewById(R.id.v_merchant_l);
      if (vMerchantL == null) {
        break missingId;
      }

      missingId = "vMerchantR";
      View vMerchantR = rootView.findViewById(R.id.v_merchant_r);
      if (vMerchantR == null) {
        break missingId;
      }

      missingId = "vRefundL";
      View vRefundL = rootView.findViewById(R.id.v_refund_l);
      if (vRefundL == null) {
        break missingId;
      }

      missingId = "vRefundR";
      View vRefundR = rootView.findViewById(R.id.v_refund_r);
      if (vRefundR == null) {
        break missingId;
      }

      missingId = "vRefundSuccessL";
      View vRefundSuccessL = rootView.findViewById(R.id.v_refund_success_l);
      if (vRefundSuccessL == null) {
        break missingId;
      }

      missingId = "vRefundSuccessR";
      View vRefundSuccessR = rootView.findViewById(R.id.v_refund_success_r);
      if (vRefundSuccessR == null) {
        break missingId;
      }

      missingId = "vReturnL";
      View vReturnL = rootView.findViewById(R.id.v_return_l);
      if (vReturnL == null) {
        break missingId;
      }

      // The last check; once it passes, every local used in the constructor call below is
      // non-null.
      missingId = "vReturnR";
      View vReturnR = rootView.findViewById(R.id.v_return_r);
      if (vReturnR == null) {
        break missingId;
      }

      // Passes the nested binding in place of the includeTitle view and casts rootView to
      // ConstraintLayout; the arguments follow the constructor's parameter order one for one.
      return new ActivityAfterSaleDetailBinding((ConstraintLayout) rootView, btnReapply, btnRight,
          clBottomDo, clBottomDoWithLine, clCourierNumber, clFailReason, clFinishTime,
          clIncludeGoods, clProgressAll, clProgressMerchant, clProgressRefund, clProgressReturn,
          clProgressSuccess, clRefundDes, clReturnCode, clReturnInfo, clReturnTagInfos,
          etReturnCode, binding_includeTitle, ivCopyAddresseeInfos, ivMerchant, ivRefund,
          ivRefundSuccess, ivReturn, sv, tvAddresseeAddress, tvAddresseeNamePhone, tvApplyTimeK,
          tvApplyTimeV, tvCanleTimeTop, tvCourierNumberK, tvCourierNumberV, tvCourierNumberVCopy,
          tvFailReasonK, tvFailReasonTime, tvFailReasonV, tvFinishTimeK, tvFinishTimeV,
          tvProgressMerchant, tvProgressReturn, tvRefund, tvRefundCodeK, tvRefundCodeV,
          tvRefundCodeVCopy, tvRefundDesK, tvRefundDesV, tvRefundMoneyK, tvRefundMoneyV,
          tvRefundReasonK, tvRefundReasonV, tvRefundSuccess, tvRefundTypeK, tvRefundTypeV,
          tvReturnCode, tvReturnCodeDo, tvReturnInfoK, tvReturnInfoV, tvReturnTagK,
          vBottomDividing, vDividing1, vDividing2, vDividing3, vMerchantL, vMerchantR, vRefundL,
          vRefundR, vRefundSuccessL, vRefundSuccessR, vReturnL, vReturnR);
    }
    // Reached only by a break, since the block's last statement returns; Java accepts missingId
    // here because it is assigned before the first possible break. The exception is unchecked, so
    // callers of bind and of both inflate overloads receive it without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
