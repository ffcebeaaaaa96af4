/*
 * Binds the rv_item_withdrawal_record layout, a ConstraintLayout root with four text views, into a
 * typed holder. inflate creates the tree and bind looks up each child in a fixed order before
 * constructing.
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

/**
 * Fields are final and non-null when built by bind. Names like moneyText stand for ids like
 * tv_withdrawal_money.
 */
public final class RvItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public RvItemWithdrawalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moneyText, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moneyText = moneyText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams. addView below attaches
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // The first null lookup breaks to the throw, so only one missing view is named. With both the
    // time and title views absent, the message names tvWithdrawalTime.
    missingId: {
      missingId = "tvWithdrawalMoney";
      TextView moneyText = rootView.findViewById(R.id.tv_withdrawal_money);
      if (moneyText == null) {
        break missingId;
      }

      missingId = "tvWithdrawalStatus";
      TextView statusText = rootView.findViewById(R.id.tv_withdrawal_status);
      if (statusText == null) {
        break missingId;
      }

      missingId = "tvWithdrawalTime";
      TextView timeText = rootView.findViewById(R.id.tv_withdrawal_time);
      if (timeText == null) {
        break missingId;
      }

      missingId = "tvWithdrawalTitle";
      TextView titleText = rootView.findViewById(R.id.tv_withdrawal_title);
      if (titleText == null) {
        break missingId;
      }

      // Reached only with all four children found. The root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new RvItemWithdrawalRecordBinding((ConstraintLayout) rootView, moneyText, statusText,
          timeText, titleText);
    }
    // Names the id-based label, not the field, so a missing moneyText appears as
    // tvWithdrawalMoney.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
