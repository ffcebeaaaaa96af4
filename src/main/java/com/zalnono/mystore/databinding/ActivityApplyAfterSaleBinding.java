/*
 * Wraps the inflated activity_apply_after_sale layout and exposes its views as typed final fields,
 * so callers look each one up only once. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves each ID under that root in a fixed order and hands the results
 * to the constructor. Two of the IDs point at included layouts, which are wrapped in their own
 * binding classes instead of being stored as plain views. If any lookup comes back null, bind
 * throws a NullPointerException naming the field, and no binding object is created.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zalnono.mystore.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the layout's root
 * through getRoot. Each field is assigned once in the constructor and never reassigned, so a
 * binding always points at the one view tree it was built from.
 */
public final class ActivityApplyAfterSaleBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to ConstraintLayout before storing it
   * here, and every other view field was found by searching from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BGASortableNinePhotoLayout bganpl;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clCountDo;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clRefundReason;

  @NonNull
  public final EditText etDes;

  /**
   * Holds a binding for the included layout, not the included view itself. bind wraps the view
   * found at include_goods in IncludeGoodsDesSingleBinding, so views inside that layout are
   * reached through this object.
   */
  @NonNull
  public final IncludeGoodsDesSingleBinding includeGoods;

  /**
   * Same arrangement as includeGoods: the view at include_title is wrapped in
   * IncludeCommonTitleBinding.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSubtraction;

  @NonNull
  public final RadioButton rbRefund;

  @NonNull
  public final RadioButton rbReturnRefund;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvRefundCount;

  @NonNull
  public final TextView tvRefundCountV;

  @NonNull
  public final TextView tvRefundDesK;

  @NonNull
  public final TextView tvRefundMoneyK;

  @NonNull
  public final TextView tvRefundMoneyV;

  @NonNull
  public final TextView tvRefundReasonK;

  @NonNull
  public final TextView tvRefundReasonV;

  @NonNull
  public final TextView tvRefundVoucherK;

  @NonNull
  public final TextView tvTotalPriceK;

  @NonNull
  public final TextView tvTotalPriceV;

  @NonNull
  public final TextView tvTypeSelect;

  @NonNull
  public final View vBootomDividing;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vDividing3;

  @NonNull
  public final View vDividing4;

  public ActivityApplyAfterSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BGASortableNinePhotoLayout bganpl, @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout clCountDo, @NonNull ConstraintLayout clGoods,
      @NonNull ConstraintLayout clRefundReason, @NonNull EditText etDes,
      @NonNull IncludeGoodsDesSingleBinding includeGoods,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ImageView ivAdd,
      @NonNull ImageView ivSubtraction, @NonNull RadioButton rbRefund,
      @NonNull RadioButton rbReturnRefund, @NonNull RadioGroup rg, @NonNull ScrollView sv,
      @NonNull TextView tvRefundCount, @NonNull TextView tvRefundCountV,
      @NonNull TextView tvRefundDesK, @NonNull TextView tvRefundMoneyK,
      @NonNull TextView tvRefundMoneyV, @NonNull TextView tvRefundReasonK,
      @NonNull TextView tvRefundReasonV, @NonNull TextView tvRefundVoucherK,
      @NonNull TextView tvTotalPriceK, @NonNull TextView tvTotalPriceV,
      @NonNull TextView tvTypeSelect, @NonNull View vBootomDividing, @NonNull View vDividing1,
      @NonNull View vDividing2, @NonNull View vDividing3, @NonNull View vDividing4) {
    this.rootView = rootView;
    this.bganpl = bganpl;
    this.btnSubmit = btnSubmit;
    this.clCountDo = clCountDo;
    this.clGoods = clGoods;
    this.clRefundReason = clRefundReason;
    this.etDes = etDes;
    this.includeGoods = includeGoods;
    this.includeTitle = includeTitle;
    this.ivAdd = ivAdd;
    this.ivSubtraction = ivSubtraction;
    this.rbRefund = rbRefund;
    this.rbReturnRefund = rbReturnRefund;
    this.rg = rg;
    this.sv = sv;
    this.tvRefundCount = tvRefundCount;
    this.tvRefundCountV = tvRefundCountV;
    this.tvRefundDesK = tvRefundDesK;
    this.tvRefundMoneyK = tvRefundMoneyK;
    this.tvRefundMoneyV = tvRefundMoneyV;
    this.tvRefundReasonK = tvRefundReasonK;
    this.tvRefundReasonV = tvRefundReasonV;
    this.tvRefundVoucherK = tvRefundVoucherK;
    this.tvTotalPriceK = tvTotalPriceK;
    this.tvTotalPriceV = tvTotalPriceV;
    this.tvTypeSelect = tvTypeSelect;
    this.vBootomDividing = vBootomDividing;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vDividing3 = vDividing3;
    this.vDividing4 = vDividing4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root unchanged, the same instance on every call; this is the view to add
    // to a window or container to show the layout.
    return rootView;
  }

  @NonNull
  public static ActivityApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached. Without a parent the inflater has nothing to
    // build the root's layout params from, so layout_ attributes on the root element take no
    // effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. attachToRoot
    // stays false because with true the inflater returns the parent, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_apply_after_sale, parent, false);
    // Attaching is done by hand after inflating. A caller asking to attach must pass a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID under rootView in the order written below and stops at the first that returns
   * null, so only one missing view is reported even if several are absent. Each findViewById
   * result is cast to the declared local type. A view with the right ID but the wrong class fails
   * with ClassCastException rather than with the NullPointerException at the end.
   */
  @NonNull
  public static ActivityApplyAfterSaleBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Labeled block: every break leaves it and falls through to the throw. The only way to return
    // is the statement at its end, reached after all lookups succeed.
    missingId: {
      id = R.id.bganpl;
      missingId = "bganpl";
      BGASortableNinePhotoLayout bganpl = rootView.findViewById(id);
      if (bganpl == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      missingId = "btnSubmit";
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_count_do;
      missingId = "clCountDo";
      ConstraintLayout clCountDo = rootView.findViewById(id);
      if (clCountDo == null) {
        break missingId;
      }

      id = R.id.cl_goods;
      missingId = "clGoods";
      ConstraintLayout clGoods = rootView.findViewById(id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.cl_refund_reason;
      missingId = "clRefundReason";
      ConstraintLayout clRefundReason = rootView.findViewById(id);
      if (clRefundReason == null) {
        break missingId;
      }

      id = R.id.et_des;
      missingId = "etDes";
      EditText etDes = rootView.findViewById(id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.include_goods;
      missingId = "includeGoods";
      View includeGoods = rootView.findViewById(id);
      if (includeGoods == null) {
        break missingId;
      }
      // The nested bind runs immediately, so the included layout's own lookups happen before any
      // ID later in this method is checked.
      IncludeGoodsDesSingleBinding binding_includeGoods = IncludeGoodsDesSingleBinding.bind(includeGoods);

      id = R.id.include_title;
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title include is handled like include_goods above; the nested binding, not the raw
      // view, is what reaches the constructor.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      id = R.id.iv_add;
      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_subtraction;
      missingId = "ivSubtraction";
      ImageView ivSubtraction = rootView.findViewById(id);
      if (ivSubtraction == null) {
        break missingId;
      }

      id = R.id.rb_refund;
      missingId = "rbRefund";
      RadioButton rbRefund = rootView.findViewById(id);
      if (rbRefund == null) {
        break missingId;
      }

      id = R.id.rb_return_refund;
      missingId = "rbReturnRefund";
      RadioButton rbReturnRefund = rootView.findViewById(id);
      if (rbReturnRefund == null) {
        break missingId;
      }

      id = R.id.rg;
      missingId = "rg";
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.sv;
      missingId = "sv";
      ScrollView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_refund_count;
      missingId = "tvRefundCount";
      TextView tvRefundCount = rootView.findViewById(id);
      if (tvRefundCount == null) {
        break missingId;
      }

      id = R.id.tv_refund_count_V;
      missingId = "tvRefundCountV";
      TextView tvRefundCountV = rootView.findViewById(id);
      if (tvRefundCountV == null) {
        break missingId;
      }

      id = R.id.tv_refund_des_k;
      missingId = "tvRefundDesK";
      TextView tvRefundDesK = rootView.findViewById(id);
      if (tvRefundDesK == null) {
        break missingId;
      }

      id = R.id.tv_refund_money_k;
      missingId = "tvRefundMoneyK";
      TextView tvRefundMoneyK = rootView.findViewById(id);
      if (tvRefundMoneyK == null) {
        break missingId;
      }

      id = R.id.tv_refund_money_v;
      missingId = "tvRefundMoneyV";
      TextView tvRefundMoneyV = rootView.findViewById(id);
      if (tvRefundMoneyV == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_k;
      missingId = "tvRefundReasonK";
      TextView tvRefundReasonK = rootView.findViewById(id);
      if (tvRefundReasonK == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_v;
      missingId = "tvRefundReasonV";
      TextView tvRefundReasonV = rootView.findViewById(id);
      if (tvRefundReasonV == null) {
        break missingId;
      }

      id = R.id.tv_refund_voucher_k;
      missingId = "tvRefundVoucherK";
      TextView tvRefundVoucherK = rootView.findViewById(id);
      if (tvRefundVoucherK == null) {
        break missingId;
      }

      id = R.id.tv_total_price_k;
      missingId = "tvTotalPriceK";
      TextView tvTotalPriceK = rootView.findViewById(id);
      if (tvTotalPriceK == null) {
        break missingId;
      }

      id = R.id.tv_total_price_v;
      missingId = "tvTotalPriceV";
      TextView tvTotalPriceV = rootView.findViewById(id);
      if (tvTotalPriceV == null) {
        break missingId;
      }

      id = R.id.tv_type_select;
      missingId = "tvTypeSelect";
      TextView tvTypeSelect = rootView.findViewById(id);
      if (tvTypeSelect == null) {
        break missingId;
      }

      id = R.id.v_bootom_dividing;
      missingId = "vBootomDividing";
      View vBootomDividing = rootView.findViewById(id);
      if (vBootomDividing == null) {
        break missingId;
      }

      id = R.id.v_dividing_1;
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(id);
      if (vDividing1 == null) {
        break missingId;
      }

      id = R.id.v_dividing_2;
      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(id);
      if (vDividing2 == null) {
        break missingId;
      }

      id = R.id.v_dividing_3;
      missingId = "vDividing3";
      View vDividing3 = rootView.findViewById(id);
      if (vDividing3 == null) {
        break missingId;
      }

      id = R.id.v_dividing_4;
      missingId = "vDividing4";
      View vDividing4 = rootView.findViewById(id);
      if (vDividing4 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast fails after all lookups
      // have already succeeded. Arguments follow the constructor's parameter order, with the two
      // nested bindings passed in place of the included views.
      return new ActivityApplyAfterSaleBinding((ConstraintLayout) rootView, bganpl, btnSubmit,
          clCountDo, clGoods, clRefundReason, etDes, binding_includeGoods, binding_includeTitle,
          ivAdd, ivSubtraction, rbRefund, rbReturnRefund, rg, sv, tvRefundCount, tvRefundCountV,
          tvRefundDesK, tvRefundMoneyK, tvRefundMoneyV, tvRefundReasonK, tvRefundReasonV,
          tvRefundVoucherK, tvTotalPriceK, tvTotalPriceV, tvTypeSelect, vBootomDividing,
          vDividing1, vDividing2, vDividing3, vDividing4);
    }
    // Reached only through a break, so missingId holds the name set just before the failing
    // lookup. For example, if bganpl and btn_submit are found but cl_count_do is not, the message
    // ends in "clCountDo": the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
