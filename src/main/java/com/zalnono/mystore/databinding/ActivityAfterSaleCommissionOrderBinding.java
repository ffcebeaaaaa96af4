/*
 * Binds the after-sale commission order layout: inflate builds the view tree, and bind resolves
 * the included title block through IncludeCommonTitleBinding, then finds the refresh layout, order
 * list, footer and header by id. Lookups stop at the first missing view and throw
 * NullPointerException naming it, and the root must be a ConstraintLayout.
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

public final class ActivityAfterSaleCommissionOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeCommonTitleBinding titleBinding;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order (refreshLayout before orderList) differs from the field declaration order,
   * so callers must follow the parameter list.
   */
  public ActivityAfterSaleCommissionOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCommonTitleBinding titleBinding, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView orderList, @NonNull ClassicsFooter footer,
      @NonNull ClassicsHeader header) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.refreshLayout = refreshLayout;
    this.orderList = orderList;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSaleCommissionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSaleCommissionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_after_sale_commission_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSaleCommissionOrderBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the lookup in progress, so a break reports exactly that
    // id.
    missingId: {
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout's root view goes to IncludeCommonTitleBinding.bind, so the title's
      // children are reached through titleBinding rather than found here.
      IncludeCommonTitleBinding titleBinding = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvOrder";
      RecyclerView orderList = rootView.findViewById(R.id.rv_order);
      if (orderList == null) {
        break missingId;
      }

      missingId = "srlFooter";
      ClassicsFooter footer = rootView.findViewById(R.id.srl_footer);
      if (footer == null) {
        break missingId;
      }

      missingId = "srlHeader";
      ClassicsHeader header = rootView.findViewById(R.id.srl_header);
      if (header == null) {
        break missingId;
      }

      return new ActivityAfterSaleCommissionOrderBinding((ConstraintLayout) rootView, titleBinding,
          refreshLayout, orderList, footer, header);
    }
    // Example: with srl_footer absent, the message reads "Missing required view with ID:
    // srlFooter".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
