/*
 * Holds typed references to the views of the include_select_address_result layout: three nested
 * ConstraintLayout containers, one image view and six text views. inflate loads the layout and
 * delegates to bind. bind walks ten ids in a fixed order and builds the binding only if each one
 * is found under the root. Three fields carry names unlike their ids, which matters when reading
 * the error messages.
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

public final class IncludeSelectAddressResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ConstraintLayout includeAddressInfosLayout;

  @NonNull
  public final ConstraintLayout line1Layout;

  @NonNull
  public final ImageView ivAddressEnter;

  @NonNull
  public final TextView tvAddressArea;

  @NonNull
  public final TextView tvAddressDef;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAddressTag;

  @NonNull
  public final TextView tvIncludeAddressSelect;

  @NonNull
  public final TextView tvPersionInfos;

  /**
   * The three ConstraintLayout parameters share a type, so their order here must match bind's call
   * exactly; a swap would still compile but bind the wrong containers.
   */
  public IncludeSelectAddressResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLayout,
      @NonNull ConstraintLayout includeAddressInfosLayout, @NonNull ConstraintLayout line1Layout,
      @NonNull ImageView ivAddressEnter, @NonNull TextView tvAddressArea,
      @NonNull TextView tvAddressDef, @NonNull TextView tvAddressDetail,
      @NonNull TextView tvAddressTag, @NonNull TextView tvIncludeAddressSelect,
      @NonNull TextView tvPersionInfos) {
    this.rootLayout = rootView;
    this.addressLayout = addressLayout;
    this.includeAddressInfosLayout = includeAddressInfosLayout;
    this.line1Layout = line1Layout;
    this.ivAddressEnter = ivAddressEnter;
    this.tvAddressArea = tvAddressArea;
    this.tvAddressDef = tvAddressDef;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAddressTag = tvAddressTag;
    this.tvIncludeAddressSelect = tvIncludeAddressSelect;
    this.tvPersionInfos = tvPersionInfos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeSelectAddressResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectAddressResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only so the inflater can build layout params; attaching happens through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_select_address_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectAddressResultBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    missingId: {
      // Fields are named by role, but the error text uses the id-based names, so a missing
      // cl_address_l_infos is reported as clAddressLInfos, not addressLayout.
      ConstraintLayout addressLayout = rootView.findViewById(R.id.cl_address_l_infos);
      if (addressLayout == null) {
        missingId = "clAddressLInfos";
        break missingId;
      }

      // The id is spelled cl_include_addess_infos and the message clIncludeAddessInfos; the layout
      // must use this exact id for the lookup to succeed.
      ConstraintLayout includeAddressInfosLayout = rootView.findViewById(R.id.cl_include_addess_infos);
      if (includeAddressInfosLayout == null) {
        missingId = "clIncludeAddessInfos";
        break missingId;
      }

      // Reported as clLine1 if absent; line1Layout is the field that receives it.
      ConstraintLayout line1Layout = rootView.findViewById(R.id.cl_line_1);
      if (line1Layout == null) {
        missingId = "clLine1";
        break missingId;
      }

      ImageView ivAddressEnter = rootView.findViewById(R.id.iv_address_enter);
      if (ivAddressEnter == null) {
        missingId = "ivAddressEnter";
        break missingId;
      }

      TextView tvAddressArea = rootView.findViewById(R.id.tv_address_area);
      if (tvAddressArea == null) {
        missingId = "tvAddressArea";
        break missingId;
      }

      TextView tvAddressDef = rootView.findViewById(R.id.tv_address_def);
      if (tvAddressDef == null) {
        missingId = "tvAddressDef";
        break missingId;
      }

      TextView tvAddressDetail = rootView.findViewById(R.id.tv_address_detail);
      if (tvAddressDetail == null) {
        missingId = "tvAddressDetail";
        break missingId;
      }

      TextView tvAddressTag = rootView.findViewById(R.id.tv_address_tag);
      if (tvAddressTag == null) {
        missingId = "tvAddressTag";
        break missingId;
      }

      TextView tvIncludeAddressSelect = rootView.findViewById(R.id.tv_include_address_select);
      if (tvIncludeAddressSelect == null) {
        missingId = "tvIncludeAddressSelect";
        break missingId;
      }

      // Last lookup; the constructor runs only after all ten succeed, so a binding never holds a
      // null view.
      TextView tvPersionInfos = rootView.findViewById(R.id.tv_persion_infos);
      if (tvPersionInfos == null) {
        missingId = "tvPersionInfos";
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new IncludeSelectAddressResultBinding((ConstraintLayout) rootView, addressLayout,
          includeAddressInfosLayout, line1Layout, ivAddressEnter, tvAddressArea, tvAddressDef,
          tvAddressDetail, tvAddressTag, tvIncludeAddressSelect, tvPersionInfos);
    }
    // For example, a layout with every view but tv_address_tag passes seven lookups, fails on the
    // eighth, and the message ends in tvAddressTag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
