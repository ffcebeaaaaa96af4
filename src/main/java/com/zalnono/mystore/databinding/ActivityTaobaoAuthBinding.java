/*
 * Binds the activity_taobao_auth layout: a linear container, a relative container, a WebView and
 * an included title block kept under navigationHeaderView. inflate builds the hierarchy and calls
 * bind, which checks four ids in order and throws on the first one absent.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityTaobaoAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBindTbRoot;

  /**
   * Holds the IncludeCommonTitleBinding built from the view with id navigation_header_view, not
   * that view itself.
   */
  @NonNull
  public final IncludeCommonTitleBinding navigationHeaderView;

  @NonNull
  public final RelativeLayout rlBindBt;

  @NonNull
  public final WebView webView;

  public ActivityTaobaoAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBindTbRoot, @NonNull IncludeCommonTitleBinding navigationHeaderView,
      @NonNull RelativeLayout rlBindBt, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llBindTbRoot = llBindTbRoot;
    this.navigationHeaderView = navigationHeaderView;
    this.rlBindBt = rlBindBt;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaobaoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaobaoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. If attachToParent is true the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_taobao_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaobaoAuthBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // For example, with ll_bind_tb_root and the header present but rl_bind_bt absent, the message
    // is "Missing required view with ID: rlBindBt" and webView is never searched.
    missingId: {
      id = R.id.ll_bind_tb_root;
      LinearLayout llBindTbRoot = rootView.findViewById(id);
      if (llBindTbRoot == null) {
        missingId = "llBindTbRoot";
        break missingId;
      }

      id = R.id.navigation_header_view;
      View navigationHeaderView = rootView.findViewById(id);
      if (navigationHeaderView == null) {
        missingId = "navigationHeaderView";
        break missingId;
      }
      IncludeCommonTitleBinding navigationHeaderViewBinding =
          IncludeCommonTitleBinding.bind(navigationHeaderView);

      id = R.id.rl_bind_bt;
      RelativeLayout rlBindBt = rootView.findViewById(id);
      if (rlBindBt == null) {
        missingId = "rlBindBt";
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        missingId = "webView";
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityTaobaoAuthBinding((ConstraintLayout) rootView, llBindTbRoot,
          navigationHeaderViewBinding, rlBindBt, webView);
    }
    // missingId is always assigned here, because the block is left only by a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
