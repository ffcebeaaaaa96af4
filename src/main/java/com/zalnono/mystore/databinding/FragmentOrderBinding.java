/*
 * Binds the fragment_order layout: the root ConstraintLayout, a SmartRefreshLayout, a
 * RecyclerView, and classic header and footer views are each held in a final field. inflate
 * creates the view tree, attaches it only when asked, and hands the root to bind. bind fetches the
 * four children in a fixed order. It builds the object only if all are present; otherwise it
 * throws a NullPointerException naming the first missing field.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.mystore.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The refresh layout is found by the camel-case id refreshLayout, unlike the snake-case ids of
   * the other children, so the layout must use exactly that spelling.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ClassicsHeader srlHeader;

  public FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull ClassicsFooter srlFooter, @NonNull ClassicsHeader srlHeader) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.srlFooter = srlFooter;
    this.srlHeader = srlHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload calls the three-argument one with a null parent and no attach, leaving the
    // root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields matching layout params without
    // attaching the view; attaching is done separately below and fails with a NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // If refresh_layout is missing, nothing else is searched and the message names
      // refreshLayout, so the report shows only the first failure in this order.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = rootView.findViewById(id);
      if (rvOrder == null) {
        missingId = "rvOrder";
        break missingId;
      }

      id = R.id.srl_footer;
      ClassicsFooter srlFooter = rootView.findViewById(id);
      if (srlFooter == null) {
        missingId = "srlFooter";
        break missingId;
      }

      id = R.id.srl_header;
      ClassicsHeader srlHeader = rootView.findViewById(id);
      if (srlHeader == null) {
        missingId = "srlHeader";
        break missingId;
      }

      // The constructor takes the views positionally; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentOrderBinding((ConstraintLayout) rootView, refreshLayout, rvOrder,
          srlFooter, srlHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
