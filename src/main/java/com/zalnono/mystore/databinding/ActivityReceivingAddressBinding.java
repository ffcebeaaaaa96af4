/*
 * Binds the activity_receiving_address layout to final fields: a collapsing app bar with toolbar
 * and back icon, a SmartRefreshLayout with its classic header and footer, a RecyclerView and a
 * create text view. inflate builds the hierarchy and defers to bind, which checks ten ids in order
 * and fails on the first absent one. After a successful bind, the holder keeps the same views for
 * its whole life.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnono.mystore.R;

public final class ActivityReceivingAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CoordinatorLayout coordlHeader;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  @NonNull
  public final ImageView ivTitleBack;

  /**
   * The header and footer of this layout are bound separately as srlHeader and srlFooter, and each
   * of those lookups must succeed on its own.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final ClassicsFooter srlFooter;

  @NonNull
  public final ClassicsHeader srlHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreate;

  /**
   * Stores bind's results in parameter order, so bind's constructor call must list its arguments
   * in this same order.
   */
  public ActivityReceivingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abl, @NonNull CoordinatorLayout coordlHeader,
      @NonNull CollapsingToolbarLayout ctlTitle, @NonNull ImageView ivTitleBack,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOrder,
      @NonNull ClassicsFooter srlFooter, @NonNull ClassicsHeader srlHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.abl = abl;
    this.coordlHeader = coordlHeader;
    this.ctlTitle = ctlTitle;
    this.ivTitleBack = ivTitleBack;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.srlFooter = srlFooter;
    this.srlHeader = srlHeader;
    this.toolbar = toolbar;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only lends layout parameters. If
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_receiving_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivingAddressBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Ids are searched in field order under rootView, and the first null leaves this block with
    // that field's name, so later ids go unsearched. If the layout lacks only srl_header, seven
    // lookups succeed and the exception reads "Missing required view with ID: srlHeader".
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        missingId = "abl";
        break missingId;
      }

      id = R.id.coordl_header;
      CoordinatorLayout coordlHeader = rootView.findViewById(id);
      if (coordlHeader == null) {
        missingId = "coordlHeader";
        break missingId;
      }

      id = R.id.ctl_title;
      CollapsingToolbarLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        missingId = "ctlTitle";
        break missingId;
      }

      id = R.id.iv_title_back;
      ImageView ivTitleBack = rootView.findViewById(id);
      if (ivTitleBack == null) {
        missingId = "ivTitleBack";
        break missingId;
      }

      // This id matches the field name exactly, unlike the snake_case ids around it, so an error
      // for it reads refreshLayout either way.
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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        missingId = "tvCreate";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all ten children were found.
      return new ActivityReceivingAddressBinding((ConstraintLayout) rootView, abl, coordlHeader,
          ctlTitle, ivTitleBack, refreshLayout, rvOrder, srlFooter, srlHeader, toolbar, tvCreate);
    }
    // Only a break reaches this line, so missingId is always set; it holds the field's name, such
    // as coordlHeader for coordl_header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
