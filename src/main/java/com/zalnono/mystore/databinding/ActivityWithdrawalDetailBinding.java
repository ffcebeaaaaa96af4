/*
 * Gives typed, final references to the views of the activity_withdrawal_detail layout: a reapply
 * button, three progress containers and the image, text and plain views named after them, a
 * failure description block, two dividers and the nested title binding. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves all 22 child views by ID in a fixed
 * order and passes them, with the root, to the constructor. The first ID that cannot be found ends
 * bind with a NullPointerException naming it, so bind never returns a partly filled binding.
 * getRoot returns the view that was given to bind.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityWithdrawalDetailBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the argument of bind itself, cast to ConstraintLayout,
   * not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReapply;

  @NonNull
  public final ConstraintLayout clProgressMerchant;

  @NonNull
  public final ConstraintLayout clProgressReturn;

  @NonNull
  public final ConstraintLayout clProgressSuccess;

  /**
   * Title binding nested inside this one; it is created from the view at R.id.include_title during
   * bind, right after that view is found.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final ImageView ivRefundSuccess;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llFailDes;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvFailTime;

  @NonNull
  public final TextView tvProgressMerchant;

  @NonNull
  public final TextView tvProgressReturn;

  @NonNull
  public final TextView tvRefundSuccess;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vMerchantL;

  @NonNull
  public final View vMerchantR;

  @NonNull
  public final View vRefundSuccessL;

  @NonNull
  public final View vRefundSuccessR;

  @NonNull
  public final View vReturnL;

  @NonNull
  public final View vReturnR;

  public ActivityWithdrawalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReapply, @NonNull ConstraintLayout clProgressMerchant,
      @NonNull ConstraintLayout clProgressReturn, @NonNull ConstraintLayout clProgressSuccess,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull ImageView ivMerchant,
      @NonNull ImageView ivRefundSuccess, @NonNull ImageView ivReturn,
      @NonNull LinearLayout llFailDes, @NonNull TextView tvFailReason,
      @NonNull TextView tvFailTime, @NonNull TextView tvProgressMerchant,
      @NonNull TextView tvProgressReturn, @NonNull TextView tvRefundSuccess,
      @NonNull View vDividing1, @NonNull View vDividing2, @NonNull View vMerchantL,
      @NonNull View vMerchantR, @NonNull View vRefundSuccessL, @NonNull View vRefundSuccessR,
      @NonNull View vReturnL, @NonNull View vReturnR) {
    this.rootView = rootView;
    this.btnReapply = btnReapply;
    this.clProgressMerchant = clProgressMerchant;
    this.clProgressReturn = clProgressReturn;
    this.clProgressSuccess = clProgressSuccess;
    this.includeTitle = includeTitle;
    this.ivMerchant = ivMerchant;
    this.ivRefundSuccess = ivRefundSuccess;
    this.ivReturn = ivReturn;
    this.llFailDes = llFailDes;
    this.tvFailReason = tvFailReason;
    this.tvFailTime = tvFailTime;
    this.tvProgressMerchant = tvProgressMerchant;
    this.tvProgressReturn = tvProgressReturn;
    this.tvRefundSuccess = tvRefundSuccess;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vMerchantL = vMerchantL;
    this.vMerchantR = vMerchantR;
    this.vRefundSuccessL = vRefundSuccessL;
    this.vRefundSuccessR = vRefundSuccessR;
    this.vReturnL = vReturnL;
    this.vReturnR = vReturnR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied and the caller
    // must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it
    // without attaching. Attaching happens separately below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block used as an early exit: missingId is set before every lookup, so a break leaves
    // it naming the view that was absent. Control reaches the return inside the block only when
    // every lookup succeeds.
    missingId: {
      missingId = "btnReapply";
      // findViewById searches rootView and its descendants. The result is cast on assignment to
      // the local's type, so a view with this ID but of another class throws ClassCastException
      // here.
      TextView btnReapply = rootView.findViewById(R.id.btn_reapply);
      if (btnReapply == null) {
        break missingId;
      }

      missingId = "clProgressMerchant";
      ConstraintLayout clProgressMerchant = rootView.findViewById(R.id.cl_progress_merchant);
      if (clProgressMerchant == null) {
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

      // The included title is found as a plain View and then wrapped by
      // IncludeCommonTitleBinding.bind before the remaining lookups continue.
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivMerchant";
      ImageView ivMerchant = rootView.findViewById(R.id.iv_merchant);
      if (ivMerchant == null) {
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

      missingId = "llFailDes";
      LinearLayout llFailDes = rootView.findViewById(R.id.ll_fail_des);
      if (llFailDes == null) {
        break missingId;
      }

      missingId = "tvFailReason";
      TextView tvFailReason = rootView.findViewById(R.id.tv_fail_reason);
      if (tvFailReason == null) {
        break missingId;
      }

      missingId = "tvFailTime";
      TextView tvFailTime = rootView.findViewById(R.id.tv_fail_time);
      if (tvFailTime == null) {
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

      missingId = "tvRefundSuccess";
      TextView tvRefundSuccess = rootView.findViewById(R.id.tv_refund_success);
      if (tvRefundSuccess == null) {
        break missingId;
      }

      // The eight plain View lookups that follow need no narrowing cast, so any widget with these
      // IDs is accepted and only absence stops bind.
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

      missingId = "vReturnR";
      View vReturnR = rootView.findViewById(R.id.v_return_r);
      if (vReturnR == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. With eight View and six
      // TextView parameters, a swapped pair of the same type would still compile and bind the
      // wrong views.
      return new ActivityWithdrawalDetailBinding((ConstraintLayout) rootView, btnReapply,
          clProgressMerchant, clProgressReturn, clProgressSuccess, binding_includeTitle, ivMerchant,
          ivRefundSuccess, ivReturn, llFailDes, tvFailReason, tvFailTime, tvProgressMerchant,
          tvProgressReturn, tvRefundSuccess, vDividing1, vDividing2, vMerchantL, vMerchantR,
          vRefundSuccessL, vRefundSuccessR, vReturnL, vReturnR);
    }
    // Reached only by a break, so the message names the first absent view in lookup order. For
    // example, if both iv_merchant and tv_fail_time are absent, it reads Missing required view
    // with ID: ivMerchant.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
