/*
 * Holds typed references to the views of the common title bar layout: two images, two
 * RelativeLayout containers and three text views. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere; it finds each child by id and builds the object.
 * Every field is set once by the constructor. A layout lacking any child makes bind throw rather
 * than return a partly filled binding.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class IncludeCommonTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final RelativeLayout rlTitleL;

  @NonNull
  public final RelativeLayout rlTitleR;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleTitle;

  /**
   * Only stores the views and does no lookup or checking, so any caller other than bind must make
   * sure the views are children of rootView.
   */
  public IncludeCommonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTitleBack, @NonNull ImageView ivTitleRight,
      @NonNull RelativeLayout rlTitleL, @NonNull RelativeLayout rlTitleR,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight,
      @NonNull TextView tvTitleTitle) {
    this.rootLayout = rootView;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.rlTitleL = rlTitleL;
    this.rlTitleR = rlTitleR;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is left
    // to addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.include_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonTitleBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw with missingId set; success
    // leaves through the return, so the throw is reached only by a break.
    missingId: {
      ImageView ivTitleBack = rootView.findViewById(R.id.iv_title_back);
      if (ivTitleBack == null) {
        missingId = "ivTitleBack";
        break missingId;
      }

      ImageView ivTitleRight = rootView.findViewById(R.id.iv_title_right);
      if (ivTitleRight == null) {
        missingId = "ivTitleRight";
        break missingId;
      }

      RelativeLayout rlTitleL = rootView.findViewById(R.id.rl_title_l);
      if (rlTitleL == null) {
        missingId = "rlTitleL";
        break missingId;
      }

      RelativeLayout rlTitleR = rootView.findViewById(R.id.rl_title_r);
      if (rlTitleR == null) {
        missingId = "rlTitleR";
        break missingId;
      }

      TextView tvTitleLeft = rootView.findViewById(R.id.tv_title_left);
      if (tvTitleLeft == null) {
        missingId = "tvTitleLeft";
        break missingId;
      }

      TextView tvTitleRight = rootView.findViewById(R.id.tv_title_right);
      if (tvTitleRight == null) {
        missingId = "tvTitleRight";
        break missingId;
      }

      TextView tvTitleTitle = rootView.findViewById(R.id.tv_title_title);
      if (tvTitleTitle == null) {
        missingId = "tvTitleTitle";
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // when all children were found.
      return new IncludeCommonTitleBinding((ConstraintLayout) rootView, ivTitleBack, ivTitleRight,
          rlTitleL, rlTitleR, tvTitleLeft, tvTitleRight, tvTitleTitle);
    }
    // For a layout lacking iv_title_back, for instance, the message ends in ivTitleBack and the
    // later ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
