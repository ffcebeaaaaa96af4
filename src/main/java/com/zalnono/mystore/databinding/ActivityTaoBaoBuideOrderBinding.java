/*
 * Binds the activity_tao_bao_buide_order layout: an included title, a SmartRefreshLayout with
 * classic header and footer, and a RecyclerView. inflate builds the views and calls bind, which
 * checks five ids in order. The title include is wrapped by IncludeCommonTitleBinding.bind before
 * the refresh and list views are searched.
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

public final class ActivityTaoBaoBuideOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holder for the included title, not the raw included view.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ClassicsHeader srlHeader;

  public ActivityTaoBaoBuideOrderBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTaoBaoBuideOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent for layout parameters and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaoBaoBuideOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_tao_bao_buide_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaoBaoBuideOrderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first absent id ends the search and names its field. With include_title present but
    // refreshLayout missing, the message is "Missing required view with ID: refreshLayout", and
    // rvOrder, srlFooter and srlHeader are never looked up.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        missingId = "includeTitle";
        break missingId;
      }
      // Runs before the remaining lookups, so it is called even when a later id turns out to be
      // missing.
      IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);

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

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityTaoBaoBuideOrderBinding((ConstraintLayout) rootView, includeTitleBinding,
          refreshLayout, rvOrder, srlFooter, srlHeader);
    }
    // Only a break reaches this line, so missingId is always set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
