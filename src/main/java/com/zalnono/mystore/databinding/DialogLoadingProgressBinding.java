/*
 * Holds the root LinearLayout of the dialog_loading_progress layout together with its indicator
 * and two text views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the three views in the order avliv, tvProgress, tvTitle and throws a NullPointerException
 * naming the first absent one; the resulting object just keeps these references.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avliv;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  public DialogLoadingProgressBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avliv, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avliv = avliv;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a given parent only supplies layout parameters. addView below
    // attaches the root when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Uses the same ID, R.id.avliv, as the plain loading dialog. Each binding searches only its
      // own rootView subtree, so the shared ID cannot pick up the other dialog's indicator.
      missingId = "avliv";
      AVLoadingIndicatorView avliv = rootView.findViewById(R.id.avliv);
      if (avliv == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tv_progress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLoadingProgressBinding((LinearLayout) rootView, avliv, tvProgress, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
