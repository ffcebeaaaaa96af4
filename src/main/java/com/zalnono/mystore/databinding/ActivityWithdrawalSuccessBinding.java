/*
 * Gives typed, final references to the views of the activity_withdrawal_success layout: a reapply
 * button, the nested title binding, an image, two text views and a divider. Both inflate overloads
 * inflate the layout and hand the root to bind. bind finds each view by ID in a fixed order and
 * constructs the binding around the root cast to ConstraintLayout. A missing view ends bind with a
 * NullPointerException naming the first absent one.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityWithdrawalSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by ID btn_reapply but typed as TextView, so the layout may use any TextView subclass for
   * it, such as a Button.
   */
  @NonNull
  public final TextView btnReapply;

  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvApplySuccess;

  @NonNull
  public final TextView tvWaitReview;

  @NonNull
  public final View vDividing1;

  public ActivityWithdrawalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReapply, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull ImageView ivSuccess, @NonNull TextView tvApplySuccess,
      @NonNull TextView tvWaitReview, @NonNull View vDividing1) {
    this.rootView = rootView;
    this.btnReapply = btnReapply;
    this.includeTitle = includeTitle;
    this.ivSuccess = ivSuccess;
    this.tvApplySuccess = tvApplySuccess;
    this.tvWaitReview = tvWaitReview;
    this.vDividing1 = vDividing1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalSuccessBinding bind(@NonNull View rootView) {
    String missingId;
    // Every failed lookup breaks out with missingId holding its name. For example, if only
    // iv_success is absent, btnReapply and includeTitle pass and the message ends with ivSuccess.
    missingId: {
      missingId = "btnReapply";
      TextView btnReapply = rootView.findViewById(R.id.btn_reapply);
      if (btnReapply == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivSuccess";
      ImageView ivSuccess = rootView.findViewById(R.id.iv_success);
      if (ivSuccess == null) {
        break missingId;
      }

      missingId = "tvApplySuccess";
      TextView tvApplySuccess = rootView.findViewById(R.id.tv_apply_success);
      if (tvApplySuccess == null) {
        break missingId;
      }

      missingId = "tvWaitReview";
      TextView tvWaitReview = rootView.findViewById(R.id.tv_wait_review);
      if (tvWaitReview == null) {
        break missingId;
      }

      // A plain View lookup with no narrowing cast, so only the absence of v_dividing_1 can fail
      // it.
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(R.id.v_dividing_1);
      if (vDividing1 == null) {
        break missingId;
      }

      return new ActivityWithdrawalSuccessBinding((ConstraintLayout) rootView, btnReapply,
          binding_includeTitle, ivSuccess, tvApplySuccess, tvWaitReview, vDividing1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
