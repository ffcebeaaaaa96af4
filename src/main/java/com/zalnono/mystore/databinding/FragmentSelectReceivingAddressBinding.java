/*
 * Provides typed access to the fragment_select_receiving_address layout: the root ConstraintLayout
 * plus seven children, including an AppBarLayout, a CollapsingToolbarLayout, two RecyclerViews,
 * two TextViews and a SideIndexBar. inflate builds the tree and passes it to bind. bind resolves
 * the seven ids in order and throws a NullPointerException naming the first one missing. The
 * fields are final and filled once, so a fresh binding is needed for each newly inflated tree.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnono.mystore.R;
import com.zalnono.mystore.customview.SideIndexBar;

public final class FragmentSelectReceivingAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final RecyclerView cpCityRecyclerview;

  /**
   * cpOverlay and tvHotCity share the TextView type, so any TextView-derived view carrying these
   * ids passes the checks in bind.
   */
  @NonNull
  public final TextView cpOverlay;

  /**
   * The field type is SideIndexBar, so the view with the cp_side_index_bar id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SideIndexBar cpSideIndexBar;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  /**
   * This is the second RecyclerView besides cpCityRecyclerview; both are looked up independently
   * by their own ids, and neither is found through the other.
   */
  @NonNull
  public final RecyclerView rvHotCity;

  @NonNull
  public final TextView tvHotCity;

  public FragmentSelectReceivingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abl, @NonNull RecyclerView cpCityRecyclerview,
      @NonNull TextView cpOverlay, @NonNull SideIndexBar cpSideIndexBar,
      @NonNull CollapsingToolbarLayout ctlTitle, @NonNull RecyclerView rvHotCity,
      @NonNull TextView tvHotCity) {
    this.rootView = rootView;
    this.abl = abl;
    this.cpCityRecyclerview = cpCityRecyclerview;
    this.cpOverlay = cpOverlay;
    this.cpSideIndexBar = cpSideIndexBar;
    this.ctlTitle = ctlTitle;
    this.rvHotCity = rvHotCity;
    this.tvHotCity = tvHotCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are discarded, so the caller must supply
    // layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params;
    // the later addView happens only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_receiving_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReceivingAddressBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // Order matters for error reporting: if both abl and rv_hot_city were absent, only abl would
      // be named, because the block breaks at the first failure.
      id = R.id.abl;
      AppBarLayout abl = rootView.findViewById(id);
      if (abl == null) {
        missingId = "abl";
        break missingId;
      }

      id = R.id.cp_city_recyclerview;
      RecyclerView cpCityRecyclerview = rootView.findViewById(id);
      if (cpCityRecyclerview == null) {
        missingId = "cpCityRecyclerview";
        break missingId;
      }

      id = R.id.cp_overlay;
      TextView cpOverlay = rootView.findViewById(id);
      if (cpOverlay == null) {
        missingId = "cpOverlay";
        break missingId;
      }

      id = R.id.cp_side_index_bar;
      SideIndexBar cpSideIndexBar = rootView.findViewById(id);
      if (cpSideIndexBar == null) {
        missingId = "cpSideIndexBar";
        break missingId;
      }

      // A view with the ctl_title id that is not a CollapsingToolbarLayout makes this assignment
      // throw ClassCastException instead of reaching the null check.
      id = R.id.ctl_title;
      CollapsingToolbarLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        missingId = "ctlTitle";
        break missingId;
      }

      id = R.id.rv_hot_city;
      RecyclerView rvHotCity = rootView.findViewById(id);
      if (rvHotCity == null) {
        missingId = "rvHotCity";
        break missingId;
      }

      id = R.id.tv_hot_city;
      TextView tvHotCity = rootView.findViewById(id);
      if (tvHotCity == null) {
        missingId = "tvHotCity";
        break missingId;
      }

      // Seven children are passed positionally, after the root; two RecyclerViews and two
      // TextViews share types, so a swapped pair compiles but binds the wrong views.
      return new FragmentSelectReceivingAddressBinding((ConstraintLayout) rootView, abl,
          cpCityRecyclerview, cpOverlay, cpSideIndexBar, ctlTitle, rvHotCity, tvHotCity);
    }
    // concat appends the Java field name, so a missing cp_overlay is reported as cpOverlay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
