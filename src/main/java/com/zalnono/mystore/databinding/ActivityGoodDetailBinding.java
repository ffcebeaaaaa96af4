/*
 * Gives typed access to the two identified views of the activity_good_detail layout. inflate
 * builds the tree, and bind looks up the app bar and the title include under its root, throwing
 * with the name of the first one it cannot find.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnono.mystore.R;

public final class ActivityGoodDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  public ActivityGoodDetailBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull IncludeCommonTitleBinding includeTitle) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout's root, the view bind casts to
    // ConstraintLayout; parent, when given, only shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_good_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a failed lookup reports it.
    String missingId;
    missingId: {
      // The app bar is found under the id abl, so that is the name a missing app bar is reported
      // with.
      missingId = "abl";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.abl);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      // Both lookups succeeded here; the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ActivityGoodDetailBinding((ConstraintLayout) rootView, appBarLayout,
          binding_includeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
