/*
 * Binds the views of the activity_modify_express_order_no layout, holding each one in a final
 * field. inflate builds the tree from the layout resource and hands the root to bind. bind checks
 * each required id in field order and constructs the instance only when all are present; otherwise
 * it throws, naming the first absent field. The included title is exposed as a nested
 * IncludeCommonTitleBinding rather than a bare view.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityModifyExpressOrderNoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etOrderNo;

  /**
   * Title children are reached through this nested binding, not through fields of this class.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final TextView tvCompanyK;

  @NonNull
  public final TextView tvCompanyV;

  @NonNull
  public final TextView tvExpressOrderNoK;

  /**
   * The constructor does no null checks and derives nothing, so correctness depends on the caller,
   * normally bind, passing non-null views in this exact order.
   */
  public ActivityModifyExpressOrderNoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOrderNo, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull ImageView ivClear, @NonNull LinearLayout llCompany, @NonNull TextView tvCompanyK,
      @NonNull TextView tvCompanyV, @NonNull TextView tvExpressOrderNoK) {
    this.rootView = rootView;
    this.etOrderNo = etOrderNo;
    this.includeTitle = includeTitle;
    this.ivClear = ivClear;
    this.llCompany = llCompany;
    this.tvCompanyK = tvCompanyK;
    this.tvCompanyV = tvCompanyV;
    this.tvExpressOrderNoK = tvExpressOrderNoK;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyExpressOrderNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyExpressOrderNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attaching is requested, so root is the layout's
    // own top view and parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_modify_express_order_no, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyExpressOrderNoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its binding name.
    String missingId;
    // Every null lookup breaks straight to the throw at the end, skipping the constructor, so a
    // partially bound instance is never returned. When several ids are absent, the earliest in
    // this order is the one reported.
    missingId: {
      missingId = "etOrderNo";
      // The generic result of findViewById is cast on assignment, so a view at this id that is not
      // an EditText throws ClassCastException instead of taking the missing-view path.
      EditText etOrderNo = rootView.findViewById(R.id.et_order_no);
      if (etOrderNo == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivClear";
      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        break missingId;
      }

      missingId = "llCompany";
      LinearLayout llCompany = rootView.findViewById(R.id.ll_company);
      if (llCompany == null) {
        break missingId;
      }

      missingId = "tvCompanyK";
      TextView tvCompanyK = rootView.findViewById(R.id.tv_company_k);
      if (tvCompanyK == null) {
        break missingId;
      }

      missingId = "tvCompanyV";
      TextView tvCompanyV = rootView.findViewById(R.id.tv_company_v);
      if (tvCompanyV == null) {
        break missingId;
      }

      missingId = "tvExpressOrderNoK";
      TextView tvExpressOrderNoK = rootView.findViewById(R.id.tv_express_order_no_k);
      if (tvExpressOrderNoK == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is the final check; a layout whose root is
      // another class fails here.
      return new ActivityModifyExpressOrderNoBinding((ConstraintLayout) rootView, etOrderNo,
          binding_includeTitle, ivClear, llCompany, tvCompanyK, tvCompanyV, tvExpressOrderNoK);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
