/*
 * Gives typed access to the dialog_select_receiving_address layout through final fields. These
 * cover its root ConstraintLayout, a nested ConstraintLayout, a close ImageView, a
 * ProhibitSlideLRViewpager and four TextViews. A caller inflates through either inflate overload
 * or binds a tree that is already inflated. bind resolves seven ids in order and returns the
 * filled object, or throws at the first id it cannot find. The fields are set once in the
 * constructor and never reassigned.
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
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;
import com.zalnono.mystore.customview.ProhibitSlideLRViewpager;

public final class DialogSelectReceivingAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * The field's type is ProhibitSlideLRViewpager, so the view with the pslrv id must be that class
   * or a subclass. Any other view there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ProhibitSlideLRViewpager pslrv;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDialogPrompt;

  @NonNull
  public final TextView tvProvince;

  public DialogSelectReceivingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResult, @NonNull ImageView ivDialogClose,
      @NonNull ProhibitSlideLRViewpager pslrv, @NonNull TextView tvArea, @NonNull TextView tvCity,
      @NonNull TextView tvDialogPrompt, @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.clResult = clResult;
    this.ivDialogClose = ivDialogClose;
    this.pslrv = pslrv;
    this.tvArea = tvArea;
    this.tvCity = tvCity;
    this.tvDialogPrompt = tvDialogPrompt;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the caller owns placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectReceivingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below only when
    // attachToParent is true, and a null parent at that point throws from addView.
    View root = inflater.inflate(R.layout.dialog_select_receiving_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectReceivingAddressBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The lookup order here decides which name is reported when several ids are missing:
      // clResult is checked first, so it wins over any later absence.
      id = R.id.cl_result;
      ConstraintLayout clResult = rootView.findViewById(id);
      if (clResult == null) {
        missingId = "clResult";
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = rootView.findViewById(id);
      if (ivDialogClose == null) {
        missingId = "ivDialogClose";
        break missingId;
      }

      id = R.id.pslrv;
      // findViewById is generic, so the cast to ProhibitSlideLRViewpager happens at this
      // assignment, not inside the lookup.
      ProhibitSlideLRViewpager pslrv = rootView.findViewById(id);
      if (pslrv == null) {
        missingId = "pslrv";
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        missingId = "tvArea";
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        missingId = "tvCity";
        break missingId;
      }

      id = R.id.tv_dialog_prompt;
      TextView tvDialogPrompt = rootView.findViewById(id);
      if (tvDialogPrompt == null) {
        missingId = "tvDialogPrompt";
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = rootView.findViewById(id);
      if (tvProvince == null) {
        missingId = "tvProvince";
        break missingId;
      }

      // The root is cast last, so a layout whose top element is not a ConstraintLayout fails with
      // ClassCastException only after all seven children were found.
      return new DialogSelectReceivingAddressBinding((ConstraintLayout) rootView, clResult,
          ivDialogClose, pslrv, tvArea, tvCity, tvDialogPrompt, tvProvince);
    }
    // For example, with only tv_city missing, the message reads Missing required view with ID:
    // tvCity, and tv_dialog_prompt and tv_province are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
