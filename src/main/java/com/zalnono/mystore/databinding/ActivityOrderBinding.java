/*
 * Gives the activity_order screen typed, final references to its app bar, collapsing title, back
 * icon, tab flow, toolbar and pager, found once rather than on every use. Inflation and binding
 * are split: inflate builds the hierarchy and delegates to bind, which can also take a root
 * produced some other way.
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

public final class ActivityOrderBinding implements ViewBinding {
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

  /**
   * Takes views that bind has already checked for null; calling it directly skips those checks.
   */
  public ActivityOrderBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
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
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a standalone inflation, with no parent for layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, which leaves that step to the explicit
    // addView below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each id is searched under rootView in field order, stopping at the first absent view. If
    // only vp is absent, the five earlier lookups succeed and the exception names vp.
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

      // rootView must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityOrderBinding((ConstraintLayout) rootView, abl, ctlTitle, ivTitleBack,
          tabfl, toolbar, vp);
    }
    // The message uses the field's name rather than the resource name, so a missing iv_title_back
    // reports ivTitleBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
