/*
 * Binds the rv_item_select_receiving_address layout, a ConstraintLayout root with one text view,
 * into a typed holder. inflate creates the view and bind finds and checks the child.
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

public final class RvItemSelectReceivingAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView city;

  public RvItemSelectReceivingAddressBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_select_receiving_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectReceivingAddressBinding bind(@NonNull View rootView) {
    // R.id values are app-wide, so tv_city resolves to this layout's view only because the search
    // is limited to this root's subtree.
    TextView city = rootView.findViewById(R.id.tv_city);
    if (city == null) {
      // Reports tvCity, the camel-case form of the id, rather than the field name city.
      throw new NullPointerException("Missing required view with ID: ".concat("tvCity"));
    }
    // Reached only with a non-null child. A root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new RvItemSelectReceivingAddressBinding((ConstraintLayout) rootView, city);
  }
}
