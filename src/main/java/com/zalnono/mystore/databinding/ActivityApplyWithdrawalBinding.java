/*
 * Wraps the inflated activity_apply_withdrawal layout and exposes its views as typed final fields.
 * The inflate overloads build the tree and pass its root to bind. bind looks up each ID in a fixed
 * order, wraps the title include in IncludeCommonTitleBinding and passes everything to the
 * constructor. The first ID that is not found stops the lookups and produces a
 * NullPointerException naming its field, so a partly filled binding is never returned.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

public final class ActivityApplyWithdrawalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final EditText etAmount;

  /**
   * A binding for the included title layout rather than a plain View, built in bind from the view
   * at include_title.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFullWithdrawal;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvWithdrawalAmountK;

  @NonNull
  public final TextView tvWithdrawalToAlipay;

  @NonNull
  public final TextView tvWithdrawalToAlipayV;

  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  /**
   * Fields are assigned from the arguments without checks; bind is the path that ensures none of
   * them is null.
   */
  public ActivityApplyWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdrawal, @NonNull EditText etAmount,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull TextView tvBalance,
      @NonNull TextView tvFullWithdrawal, @NonNull TextView tvPrompt, @NonNull TextView tvSymbol,
      @NonNull TextView tvWithdrawalAmountK, @NonNull TextView tvWithdrawalToAlipay,
      @NonNull TextView tvWithdrawalToAlipayV, @NonNull View vDividing1, @NonNull View vDividing2) {
    this.rootView = rootView;
    this.btnWithdrawal = btnWithdrawal;
    this.etAmount = etAmount;
    this.includeTitle = includeTitle;
    this.tvBalance = tvBalance;
    this.tvFullWithdrawal = tvFullWithdrawal;
    this.tvPrompt = tvPrompt;
    this.tvSymbol = tvSymbol;
    this.tvWithdrawalAmountK = tvWithdrawalAmountK;
    this.tvWithdrawalToAlipay = tvWithdrawalToAlipay;
    this.tvWithdrawalToAlipayV = tvWithdrawalToAlipayV;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the layout root, so
    // attaching is left false here and done below. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_apply_withdrawal, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent ID. The checks run top to bottom, so a missing btn_withdrawal
   * is reported even if later views are absent too. A found view of the wrong class fails its
   * assignment with ClassCastException instead.
   */
  @NonNull
  public static ActivityApplyWithdrawalBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_withdrawal;
      missingId = "btnWithdrawal";
      TextView btnWithdrawal = rootView.findViewById(id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.et_amount;
      missingId = "etAmount";
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.include_title;
      missingId = "includeTitle";
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout is bound at once, so any lookups inside it run before tv_balance is
      // checked.
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      id = R.id.tv_balance;
      missingId = "tvBalance";
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_full_withdrawal;
      missingId = "tvFullWithdrawal";
      TextView tvFullWithdrawal = rootView.findViewById(id);
      if (tvFullWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      missingId = "tvPrompt";
      TextView tvPrompt = rootView.findViewById(id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      missingId = "tvSymbol";
      TextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_amount_k;
      missingId = "tvWithdrawalAmountK";
      TextView tvWithdrawalAmountK = rootView.findViewById(id);
      if (tvWithdrawalAmountK == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_to_alipay;
      missingId = "tvWithdrawalToAlipay";
      TextView tvWithdrawalToAlipay = rootView.findViewById(id);
      if (tvWithdrawalToAlipay == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_to_alipay_v;
      missingId = "tvWithdrawalToAlipayV";
      TextView tvWithdrawalToAlipayV = rootView.findViewById(id);
      if (tvWithdrawalToAlipayV == null) {
        break missingId;
      }

      id = R.id.v_dividing_1;
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(id);
      if (vDividing1 == null) {
        break missingId;
      }

      id = R.id.v_dividing_2;
      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(id);
      if (vDividing2 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityApplyWithdrawalBinding((ConstraintLayout) rootView, btnWithdrawal, etAmount,
          binding_includeTitle, tvBalance, tvFullWithdrawal, tvPrompt, tvSymbol, tvWithdrawalAmountK,
          tvWithdrawalToAlipay, tvWithdrawalToAlipayV, vDividing1, vDividing2);
    }
    // Only a break reaches this line, carrying the field name of the failed lookup. For instance,
    // a layout without et_amount gives "Missing required view with ID: etAmount".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
