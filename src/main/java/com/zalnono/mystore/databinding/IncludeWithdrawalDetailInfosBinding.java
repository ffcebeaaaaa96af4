/*
 * Holds typed references to the views of the include_withdrawal_detail_infos layout. These are two
 * ConstraintLayout containers, auditTimeLayout and paymentDateLayout, and thirteen text views. The
 * text views form K and V pairs for apply time, audit time, money, order code, payment date and
 * withdrawal account, plus tvOrderCodeVCopy. inflate loads the layout and hands the root to bind.
 * bind searches fifteen ids in order and returns a binding only when each is found, throwing on
 * the first that is not. Every field is final and set once by the constructor.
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

public final class IncludeWithdrawalDetailInfosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout auditTimeLayout;

  @NonNull
  public final ConstraintLayout paymentDateLayout;

  @NonNull
  public final TextView tvApplyTimeK;

  @NonNull
  public final TextView tvApplyTimeV;

  @NonNull
  public final TextView tvAuditTimeK;

  @NonNull
  public final TextView tvAuditTimeV;

  @NonNull
  public final TextView tvMoneyK;

  @NonNull
  public final TextView tvMoneyV;

  @NonNull
  public final TextView tvOrderCodeK;

  @NonNull
  public final TextView tvOrderCodeV;

  @NonNull
  public final TextView tvOrderCodeVCopy;

  @NonNull
  public final TextView tvPaymentDateK;

  @NonNull
  public final TextView tvPaymentDateV;

  @NonNull
  public final TextView tvWithdrawalAccountK;

  @NonNull
  public final TextView tvWithdrawalAccountV;

  /**
   * All thirteen TextView parameters share a type, so the compiler cannot catch a reordering. The
   * order here must match the argument list in bind, which follows the lookup order.
   */
  public IncludeWithdrawalDetailInfosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout auditTimeLayout, @NonNull ConstraintLayout paymentDateLayout,
      @NonNull TextView tvApplyTimeK, @NonNull TextView tvApplyTimeV,
      @NonNull TextView tvAuditTimeK, @NonNull TextView tvAuditTimeV, @NonNull TextView tvMoneyK,
      @NonNull TextView tvMoneyV, @NonNull TextView tvOrderCodeK, @NonNull TextView tvOrderCodeV,
      @NonNull TextView tvOrderCodeVCopy, @NonNull TextView tvPaymentDateK,
      @NonNull TextView tvPaymentDateV, @NonNull TextView tvWithdrawalAccountK,
      @NonNull TextView tvWithdrawalAccountV) {
    this.rootLayout = rootView;
    this.auditTimeLayout = auditTimeLayout;
    this.paymentDateLayout = paymentDateLayout;
    this.tvApplyTimeK = tvApplyTimeK;
    this.tvApplyTimeV = tvApplyTimeV;
    this.tvAuditTimeK = tvAuditTimeK;
    this.tvAuditTimeV = tvAuditTimeV;
    this.tvMoneyK = tvMoneyK;
    this.tvMoneyV = tvMoneyV;
    this.tvOrderCodeK = tvOrderCodeK;
    this.tvOrderCodeV = tvOrderCodeV;
    this.tvOrderCodeVCopy = tvOrderCodeVCopy;
    this.tvPaymentDateK = tvPaymentDateK;
    this.tvPaymentDateV = tvPaymentDateV;
    this.tvWithdrawalAccountK = tvWithdrawalAccountK;
    this.tvWithdrawalAccountV = tvWithdrawalAccountV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeWithdrawalDetailInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWithdrawalDetailInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_withdrawal_detail_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWithdrawalDetailInfosBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported.
    String missingId;
    missingId: {
      // The two container fields are named auditTimeLayout and paymentDateLayout, but a missing
      // one is reported by its id-based name, clAuditTime or clPaymentDate.
      ConstraintLayout auditTimeLayout = rootView.findViewById(R.id.cl_audit_time);
      if (auditTimeLayout == null) {
        missingId = "clAuditTime";
        break missingId;
      }

      ConstraintLayout paymentDateLayout = rootView.findViewById(R.id.cl_payment_date);
      if (paymentDateLayout == null) {
        missingId = "clPaymentDate";
        break missingId;
      }

      // Within each pair the K view is found before the V view, so when both halves of a pair are
      // absent the K name is the one reported.
      TextView tvApplyTimeK = rootView.findViewById(R.id.tv_apply_time_k);
      if (tvApplyTimeK == null) {
        missingId = "tvApplyTimeK";
        break missingId;
      }

      TextView tvApplyTimeV = rootView.findViewById(R.id.tv_apply_time_v);
      if (tvApplyTimeV == null) {
        missingId = "tvApplyTimeV";
        break missingId;
      }

      TextView tvAuditTimeK = rootView.findViewById(R.id.tv_audit_time_k);
      if (tvAuditTimeK == null) {
        missingId = "tvAuditTimeK";
        break missingId;
      }

      TextView tvAuditTimeV = rootView.findViewById(R.id.tv_audit_time_v);
      if (tvAuditTimeV == null) {
        missingId = "tvAuditTimeV";
        break missingId;
      }

      TextView tvMoneyK = rootView.findViewById(R.id.tv_money_k);
      if (tvMoneyK == null) {
        missingId = "tvMoneyK";
        break missingId;
      }

      TextView tvMoneyV = rootView.findViewById(R.id.tv_money_v);
      if (tvMoneyV == null) {
        missingId = "tvMoneyV";
        break missingId;
      }

      TextView tvOrderCodeK = rootView.findViewById(R.id.tv_order_code_k);
      if (tvOrderCodeK == null) {
        missingId = "tvOrderCodeK";
        break missingId;
      }

      TextView tvOrderCodeV = rootView.findViewById(R.id.tv_order_code_v);
      if (tvOrderCodeV == null) {
        missingId = "tvOrderCodeV";
        break missingId;
      }

      // tv_order_code_v_copy is looked up as its own id, separate from tv_order_code_v, and both
      // must exist in the layout.
      TextView tvOrderCodeVCopy = rootView.findViewById(R.id.tv_order_code_v_copy);
      if (tvOrderCodeVCopy == null) {
        missingId = "tvOrderCodeVCopy";
        break missingId;
      }

      TextView tvPaymentDateK = rootView.findViewById(R.id.tv_payment_date_k);
      if (tvPaymentDateK == null) {
        missingId = "tvPaymentDateK";
        break missingId;
      }

      TextView tvPaymentDateV = rootView.findViewById(R.id.tv_payment_date_v);
      if (tvPaymentDateV == null) {
        missingId = "tvPaymentDateV";
        break missingId;
      }

      TextView tvWithdrawalAccountK = rootView.findViewById(R.id.tv_withdrawal_account_k);
      if (tvWithdrawalAccountK == null) {
        missingId = "tvWithdrawalAccountK";
        break missingId;
      }

      // Fifteenth and last lookup; getting past it means every view was found.
      TextView tvWithdrawalAccountV = rootView.findViewById(R.id.tv_withdrawal_account_v);
      if (tvWithdrawalAccountV == null) {
        missingId = "tvWithdrawalAccountV";
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; another root type throws
      // ClassCastException even after all lookups passed.
      return new IncludeWithdrawalDetailInfosBinding((ConstraintLayout) rootView, auditTimeLayout,
          paymentDateLayout, tvApplyTimeK, tvApplyTimeV, tvAuditTimeK, tvAuditTimeV, tvMoneyK,
          tvMoneyV, tvOrderCodeK, tvOrderCodeV, tvOrderCodeVCopy, tvPaymentDateK, tvPaymentDateV,
          tvWithdrawalAccountK, tvWithdrawalAccountV);
    }
    // For a layout lacking both tv_money_v and tv_payment_date_v, the search stops at tv_money_v,
    // the eighth lookup, and the message ends in tvMoneyV; tv_payment_date_v is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
