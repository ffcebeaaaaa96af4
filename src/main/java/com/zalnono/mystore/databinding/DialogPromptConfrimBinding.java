/*
 * Keeps typed references to the root ConstraintLayout and the six child views of the
 * dialog_prompt_confrim layout. Callers either inflate the layout, which then delegates to bind,
 * or call bind on a tree they already have. bind resolves the children in declaration order and
 * stops at the first absent id. The object cannot change after construction, and getRoot returns
 * the root it was built with.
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

public final class DialogPromptConfrimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnL;

  @NonNull
  public final TextView btnR;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Because this field is typed as plain View, bind accepts a view of any class that carries the
   * v_null id, with no narrower type to check.
   */
  @NonNull
  public final View vNull;

  public DialogPromptConfrimBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnL,
      @NonNull TextView btnR, @NonNull ConstraintLayout clBtns, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View vNull) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnR = btnR;
    this.clBtns = clBtns;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vNull = vNull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptConfrimBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, so the root element's
    // layout_ width and height attributes are dropped until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptConfrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prompt_confrim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptConfrimBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_l;
      TextView btnL = rootView.findViewById(id);
      if (btnL == null) {
        missingId = "btnL";
        break missingId;
      }

      id = R.id.btn_r;
      TextView btnR = rootView.findViewById(id);
      if (btnR == null) {
        missingId = "btnR";
        break missingId;
      }

      id = R.id.cl_btns;
      // clBtns is searched from the root rather than from its own parent, because findViewById
      // walks the whole subtree; it is found at any depth.
      ConstraintLayout clBtns = rootView.findViewById(id);
      if (clBtns == null) {
        missingId = "clBtns";
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingId = "tvContent";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.v_null;
      View vNull = rootView.findViewById(id);
      if (vNull == null) {
        missingId = "vNull";
        break missingId;
      }

      return new DialogPromptConfrimBinding((ConstraintLayout) rootView, btnL, btnR, clBtns,
          tvContent, tvTitle, vNull);
    }
    // For example, if tv_content is absent, btnL, btnR and clBtns are found first, the fourth
    // check breaks out, and the message reads Missing required view with ID: tvContent; tv_title
    // and v_null are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
