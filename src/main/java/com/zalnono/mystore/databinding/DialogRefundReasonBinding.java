/*
 * Binds the dialog_refund_reason layout by exposing its root ConstraintLayout and twelve child
 * views as final fields, among them seven RadioButtons, a RadioGroup and a ScrollView. inflate
 * creates the tree and passes it to bind, which checks the twelve ids in order and constructs the
 * object only when every one resolves. The first missing id ends the lookup with a
 * NullPointerException that names that field. Nothing is cached in static state, so each inflate
 * or bind call returns a new, independent instance.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class DialogRefundReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDialogConfirm;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * Each of the seven RadioButton fields is looked up separately from the root rather than through
   * rgDialog, so each button must carry its own id in the layout, whatever its parent is.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  /**
   * The binding records no link between this group and rb1 through rb7; which buttons the group
   * controls depends on the layout alone.
   */
  @NonNull
  public final RadioGroup rgDialog;

  @NonNull
  public final ScrollView svDialog;

  @NonNull
  public final TextView tvDialogPrompt;

  public DialogRefundReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDialogConfirm, @NonNull ImageView ivDialogClose,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioButton rb5, @NonNull RadioButton rb6,
      @NonNull RadioButton rb7, @NonNull RadioGroup rgDialog, @NonNull ScrollView svDialog,
      @NonNull TextView tvDialogPrompt) {
    this.rootView = rootView;
    this.btnDialogConfirm = btnDialogConfirm;
    this.ivDialogClose = ivDialogClose;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rgDialog = rgDialog;
    this.svDialog = svDialog;
    this.tvDialogPrompt = tvDialogPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout_ attributes are not applied until the caller
    // places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create matching layout params; the view is attached in the next
    // step only when the caller asks for it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundReasonBinding bind(@NonNull View rootView) {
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

      // All the RadioButton checks follow the same pattern. If rb_4 is missing, rb1 to rb3 are
      // found, the chain breaks at the fourth button, and rb5 to rb7, the group, the scroll view
      // and the prompt are never searched.
      id = R.id.rb_1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        missingId = "rb1";
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        missingId = "rb2";
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        missingId = "rb3";
        break missingId;
      }

      id = R.id.rb_4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        missingId = "rb4";
        break missingId;
      }

      id = R.id.rb_5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        missingId = "rb5";
        break missingId;
      }

      id = R.id.rb_6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        missingId = "rb6";
        break missingId;
      }

      id = R.id.rb_7;
      RadioButton rb7 = rootView.findViewById(id);
      if (rb7 == null) {
        missingId = "rb7";
        break missingId;
      }

      id = R.id.rg_dialog;
      RadioGroup rgDialog = rootView.findViewById(id);
      if (rgDialog == null) {
        missingId = "rgDialog";
        break missingId;
      }

      id = R.id.sv_dialog;
      ScrollView svDialog = rootView.findViewById(id);
      if (svDialog == null) {
        missingId = "svDialog";
        break missingId;
      }

      id = R.id.tv_dialog_prompt;
      TextView tvDialogPrompt = rootView.findViewById(id);
      if (tvDialogPrompt == null) {
        missingId = "tvDialogPrompt";
        break missingId;
      }

      // Arguments are positional and seven of them share the RadioButton type, so swapping two of
      // them still compiles but assigns the wrong view to a field. The order must match the
      // constructor's parameter order.
      return new DialogRefundReasonBinding((ConstraintLayout) rootView, btnDialogConfirm,
          ivDialogClose, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rgDialog, svDialog, tvDialogPrompt);
    }
    // missingId names the Java field, not the resource id, so rb_4 is reported as rb4.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
