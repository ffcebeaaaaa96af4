/*
 * Binds the required views of the activity_my_coupon layout to final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind,
 * which searches each child id in turn and builds the holder. bind also works on its own, given a
 * root that was inflated elsewhere.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnono.mystore.R;
import com.zalnono.mystore.customview.ProhibitSlideLRViewpager;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

public final class ActivityMyCouponBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TabFlowLayout tabfl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProhibitSlideLRViewpager vp;

  public ActivityMyCouponBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
      @NonNull CollapsingToolbarLayout ctlTitle, @NonNull ImageView ivTitleBack,
      @NonNull TabFlowLayout tabfl, @NonNull Toolbar toolbar,
      @NonNull ProhibitSlideLRViewpager vp) {
    this.rootView = rootView;
    this.abl = abl;
    this.ctlTitle = ctlTitle;
    this.ivTitleBack = ivTitleBack;
    this.tabfl = tabfl;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only supplies layout parameters. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in a fixed order, and the first null breaks out of this block with its name, so
    // later ids are never searched. For example, a layout holding abl, ctlTitle and ivTitleBack
    // but lacking tabfl throws "Missing required view with ID: tabfl".
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        missingId = "abl";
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

      id = R.id.tabfl;
      TabFlowLayout tabfl = rootView.findViewById(id);
      if (tabfl == null) {
        missingId = "tabfl";
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      id = R.id.vp;
      ProhibitSlideLRViewpager vp = rootView.findViewById(id);
      if (vp == null) {
        missingId = "vp";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, even when every child was
      // found.
      return new ActivityMyCouponBinding((ConstraintLayout) rootView, abl, ctlTitle, ivTitleBack,
          tabfl, toolbar, vp);
    }
    // Only a break reaches this line, so missingId is always assigned; it names the field, such as
    // ctlTitle for the ctl_title id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
