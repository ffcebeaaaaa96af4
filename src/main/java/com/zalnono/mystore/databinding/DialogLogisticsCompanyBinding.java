/*
 * Holds typed references to the root ConstraintLayout and four child views of the
 * dialog_logistics_company layout, so callers use fields instead of repeated id lookups. Either
 * inflate overload builds the view tree, adds it to a parent only on request, and then passes the
 * root to bind. bind resolves each child by id in a fixed order and either builds the object or
 * throws at the first id it cannot find. Every field is final and set once in the constructor.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class DialogLogisticsCompanyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogConfirm;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RecyclerView rvDialogCompany;

  @NonNull
  public final TextView tvDialogPrompt;

  public DialogLogisticsCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogConfirm, @NonNull ImageView ivDialogClose,
      @NonNull RecyclerView rvDialogCompany, @NonNull TextView tvDialogPrompt) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivDialogClose = ivDialogClose;
    this.rvDialogCompany = rvDialogCompany;
    this.tvDialogPrompt = tvDialogPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it. The add below happens only when attachToParent is true, and
    // in that case a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_logistics_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogisticsCompanyBinding bind(@NonNull View rootView) {
    // id holds the lookup currently running, and missingId is assigned only on the paths that
    // break out of the labeled block, so the throw always has a field name to report.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_dialog_confirm;
      TextView btnDialogConfirm = rootView.findViewById(id);
      if (btnDialogConfirm == null) {
        missingId = "btnDialogConfirm";
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        missingId = "ivDialogClose";
        break missingId;
      }

      id = R.id.rv_dialog_company;
      RecyclerView rvDialogCompany = rootView.findViewById(id);
      if (rvDialogCompany == null) {
        missingId = "rvDialogCompany";
        break missingId;
      }

      id = R.id.tv_dialog_prompt;
      TextView tvDialogPrompt = rootView.findViewById(id);
      if (tvDialogPrompt == null) {
        missingId = "tvDialogPrompt";
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even if all
      // four children were found.
      return new DialogLogisticsCompanyBinding((ConstraintLayout) rootView, btnDialogConfirm,
          ivDialogClose, rvDialogCompany, tvDialogPrompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
