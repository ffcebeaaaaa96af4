/*
 * Binds the toast_custom layout, a ConstraintLayout root holding one text view, into a typed
 * holder. inflate creates the tree and bind finds and checks the text view.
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

public final class ToastCustomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toastText;

  public ToastCustomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. With attachToParent true, addView below attaches the view and needs a
    // non-null parent, while the no-parent inflate leaves root layout_ attributes unapplied.
    View root = inflater.inflate(R.layout.toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomBinding bind(@NonNull View rootView) {
    TextView toastText = rootView.findViewById(R.id.tv_toast);
    if (toastText == null) {
      // The field toastText is reported as tvToast, the camel-case form of the id tv_toast.
      throw new NullPointerException("Missing required view with ID: ".concat("tvToast"));
    }
    // Runs only after the lookup succeeds; a root of another type throws ClassCastException.
    return new ToastCustomBinding((ConstraintLayout) rootView, toastText);
  }
}
