/*
 * Wraps the rv_item_my_address layout, holding its ConstraintLayout root and one child, clAddress.
 * The inflate overloads create the layout and call bind, which throws a NullPointerException if
 * cl_address is absent, so both fields are always set.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class RvItemMyAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  public RvItemMyAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddress) {
    this.rootView = rootView;
    this.clAddress = clAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMyAddressBinding bind(@NonNull View rootView) {
    ConstraintLayout clAddress = rootView.findViewById(R.id.cl_address);
    if (clAddress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("clAddress"));
    }
    return new RvItemMyAddressBinding((ConstraintLayout) rootView, clAddress);
  }
}
