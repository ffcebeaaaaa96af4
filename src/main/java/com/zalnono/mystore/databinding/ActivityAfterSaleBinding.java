/*
 * Binds the after-sale activity layout: inflate builds the view tree from activity_after_sale, and
 * bind finds six child views by id under the root and holds them, with the root, in final fields.
 * Lookups run in a fixed order and stop at the first view that is absent, whose id name goes into
 * a NullPointerException. The root itself must be a ConstraintLayout, otherwise the cast in bind
 * fails.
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

public final class ActivityAfterSaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView titleBackButton;

  @NonNull
  public final TabFlowLayout tabFlowLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProhibitSlideLRViewpager viewPager;

  public ActivityAfterSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView titleBackButton, @NonNull TabFlowLayout tabFlowLayout,
      @NonNull Toolbar toolbar, @NonNull ProhibitSlideLRViewpager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.titleBackButton = titleBackButton;
    this.tabFlowLayout = tabFlowLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and the caller must add it,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAfterSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done separately; with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_after_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterSaleBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup, so a break reports the id that was being
    // searched; the throw below is reached only through a break.
    missingId: {
      missingId = "abl";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.abl);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "ctlTitle";
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.ctl_title);
      if (collapsingToolbar == null) {
        break missingId;
      }

      missingId = "ivTitleBack";
      ImageView titleBackButton = rootView.findViewById(R.id.iv_title_back);
      if (titleBackButton == null) {
        break missingId;
      }

      missingId = "tabfl";
      TabFlowLayout tabFlowLayout = rootView.findViewById(R.id.tabfl);
      if (tabFlowLayout == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "vp";
      ProhibitSlideLRViewpager viewPager = rootView.findViewById(R.id.vp);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityAfterSaleBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, titleBackButton, tabFlowLayout, toolbar, viewPager);
    }
    // If the view with id vp is absent, the message reads "Missing required view with ID: vp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
