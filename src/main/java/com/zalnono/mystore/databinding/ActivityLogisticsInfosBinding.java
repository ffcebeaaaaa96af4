/*
 * Holds typed references to the views of the activity_logistics_infos layout, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and passes its root to bind, or they call bind directly on a tree that already exists. bind
 * finds each child by id and wraps the included title block in its own nested binding. It then
 * returns a fully populated instance, or throws before any construction. Every field is final and
 * set once, so an instance never changes which views it points at.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityLogisticsInfosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStatus;

  /**
   * This is a nested binding rather than a plain view, so the title block's own children are
   * reached through this object.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCompanyK;

  @NonNull
  public final TextView tvCompanyV;

  @NonNull
  public final TextView tvCourierNumberK;

  @NonNull
  public final TextView tvCourierNumberV;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vDividing;

  public ActivityLogisticsInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatus, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull ImageView ivCopy, @NonNull ImageView ivStatus, @NonNull RecyclerView rv,
      @NonNull TextView tvCompanyK, @NonNull TextView tvCompanyV, @NonNull TextView tvCourierNumberK,
      @NonNull TextView tvCourierNumberV, @NonNull TextView tvStatus, @NonNull View vDividing) {
    this.rootView = rootView;
    this.clStatus = clStatus;
    this.includeTitle = includeTitle;
    this.ivCopy = ivCopy;
    this.ivStatus = ivStatus;
    this.rv = rv;
    this.tvCompanyK = tvCompanyK;
    this.tvCompanyV = tvCompanyV;
    this.tvCourierNumberK = tvCourierNumberK;
    this.tvCourierNumberV = tvCourierNumberV;
    this.tvStatus = tvStatus;
    this.vDividing = vDividing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root itself
    // rather than the parent. A given parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_logistics_infos, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and a null parent, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsInfosBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its binding name.
    String missingId;
    // Each lookup stores its field name in missingId first, then breaks out of this labeled block
    // on a null result, so the throw below sees the failing name. Example: if the tree lacks
    // R.id.iv_copy, the first two lookups succeed, missingId holds "ivCopy" at the break, and the
    // message ends in "ivCopy".
    missingId: {
      missingId = "clStatus";
      ConstraintLayout clStatus = rootView.findViewById(R.id.cl_status);
      if (clStatus == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // This line is reached only when the include root was found, so the nested bind never
      // receives null.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "ivCopy";
      ImageView ivCopy = rootView.findViewById(R.id.iv_copy);
      if (ivCopy == null) {
        break missingId;
      }

      missingId = "ivStatus";
      ImageView ivStatus = rootView.findViewById(R.id.iv_status);
      if (ivStatus == null) {
        break missingId;
      }

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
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

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "vDividing";
      View vDividing = rootView.findViewById(R.id.v_dividing);
      if (vDividing == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException rather than the missing-view error.
      return new ActivityLogisticsInfosBinding((ConstraintLayout) rootView, clStatus,
          binding_includeTitle, ivCopy, ivStatus, rv, tvCompanyK, tvCompanyV, tvCourierNumberK,
          tvCourierNumberV, tvStatus, vDividing);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
