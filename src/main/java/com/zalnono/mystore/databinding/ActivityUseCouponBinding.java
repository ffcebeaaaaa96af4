/*
 * Gives typed, final references to the views of the activity_use_coupon layout so callers skip
 * repeated lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * finds each required child by ID, wraps the included title in its own binding and hands
 * everything to the constructor. bind checks views in a fixed order and stops at the first absent
 * one, throwing a NullPointerException that names it. The object holds no state beyond these
 * references.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityUseCouponBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. bind casts its argument to ConstraintLayout, so a
   * layout with another top-level type fails with ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clOpen;

  /**
   * Nested binding built by bind from the view found at R.id.include_title, so the title's own
   * children are reached through it rather than through this class.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvUnavail;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final View vDivider;

  public ActivityUseCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clOpen, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvUnavail, @NonNull ScrollView sv,
      @NonNull TextView tvOpen, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clOpen = clOpen;
    this.includeTitle = includeTitle;
    this.rv = rv;
    this.rvUnavail = rvUnavail;
    this.sv = sv;
    this.tvOpen = tvOpen;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters for the root.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseCouponBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId still naming that view,
    // and only a full pass reaches the return. For example, if btn_confirm is found but cl_open is
    // not, the exception reads Missing required view with ID: clOpen.
    missingId: {
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "clOpen";
      ConstraintLayout clOpen = rootView.findViewById(R.id.cl_open);
      if (clOpen == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "rv";
      RecyclerView rv = rootView.findViewById(R.id.rv);
      if (rv == null) {
        break missingId;
      }

      missingId = "rvUnavail";
      RecyclerView rvUnavail = rootView.findViewById(R.id.rv_unavail);
      if (rvUnavail == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "tvOpen";
      TextView tvOpen = rootView.findViewById(R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      missingId = "vDivider";
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityUseCouponBinding((ConstraintLayout) rootView, btnConfirm, clOpen,
          binding_includeTitle, rv, rvUnavail, sv, tvOpen, vDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
