/*
 * Binds the tab_item_text layout, whose root is a TextView, into a holder exposing that root and a
 * text view found by item_text. inflate creates the view and bind checks it.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class TabItemTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView itemText;

  public TabItemTextBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemTextBinding bind(@NonNull View rootView) {
    // findViewById also tests the root itself, so if the root TextView carries item_text, itemText
    // and rootView are the same object.
    TextView itemText = rootView.findViewById(R.id.item_text);
    if (itemText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("itemText"));
    }
    // The root must be a TextView; any other type throws ClassCastException here.
    return new TabItemTextBinding((TextView) rootView, itemText);
  }
}
