/*
 * Gives typed, final references to the views of the activity_withdrawal_record layout: the nested
 * title binding, a SmartRefreshLayout, a RecyclerView and the refresh footer and header. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each view by ID in
 * order and throws a NullPointerException naming the first one missing; otherwise it builds the
 * binding around the root cast to ConstraintLayout.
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

public final class ActivityWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  /**
   * Refresh container from the SmartRefresh library. srlHeader and srlFooter are bound as separate
   * fields, so callers can reach them without going through this view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ClassicsHeader srlHeader;

  public ActivityWithdrawalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull ClassicsFooter srlFooter, @NonNull ClassicsHeader srlHeader) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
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
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; parent only provides layout parameters. addView
    // below attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Here the title is the first lookup, so a layout lacking it reports includeTitle even if
      // other views are also absent.
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvOrder";
      RecyclerView rvOrder = rootView.findViewById(R.id.rv_order);
      if (rvOrder == null) {
        break missingId;
      }

      // Footer and header are searched from rootView, which covers its whole subtree, so they are
      // found wherever they sit, including inside refreshLayout.
      missingId = "srlFooter";
      ClassicsFooter srlFooter = rootView.findViewById(R.id.srl_footer);
      if (srlFooter == null) {
        break missingId;
      }

      missingId = "srlHeader";
      ClassicsHeader srlHeader = rootView.findViewById(R.id.srl_header);
      if (srlHeader == null) {
        break missingId;
      }

      return new ActivityWithdrawalRecordBinding((ConstraintLayout) rootView, binding_includeTitle,
          refreshLayout, rvOrder, srlFooter, srlHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
