/*
 * Binds the rv_item_select_logistics_company layout, a ConstraintLayout root with one text view,
 * to a typed holder. inflate builds the view and hands it to bind, which finds and checks that
 * child.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class RvItemSelectLogisticsCompanyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView city;

  public RvItemSelectLogisticsCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView city) {
    this.rootView = rootView;
    this.city = city;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_select_logistics_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectLogisticsCompanyBinding bind(@NonNull View rootView) {
    TextView city = rootView.findViewById(R.id.tv_city);
    if (city == null) {
      // The message says tvCity, the camel-case form of the id searched, not the field name city.
      throw new NullPointerException("Missing required view with ID: ".concat("tvCity"));
    }
    // The cast runs after the lookup, so a root of another type throws ClassCastException instead
    // of the missing-view message.
    return new RvItemSelectLogisticsCompanyBinding((ConstraintLayout) rootView, city);
  }
}
