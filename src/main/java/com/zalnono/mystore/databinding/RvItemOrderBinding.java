/*
 * Binds the rv_item_order layout to typed references. It inflates that layout or accepts an
 * already inflated view, finds thirteen child views by id, and wraps them with the root in one
 * holder. Both inflate overloads end in bind, so every instance they return has passed the same
 * sequence of lookups. Callers then reach children through final fields rather than repeated id
 * searches.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * All fields are final and set once. When built through bind none is null, because bind throws
 * before constructing if any lookup fails.
 */
public final class RvItemOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnL;

  @NonNull
  public final TextView btnM;

  @NonNull
  public final TextView btnR;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clPriceTotal;

  @NonNull
  public final LinearLayout llAfterSaleFailReason;

  @NonNull
  public final TextView tvAfterSaleFailReason;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvPriceTotal;

  @NonNull
  public final TextView tvStatus;

  /**
   * Performs no checks itself. Callers using it directly must pass views from one inflated tree,
   * which bind guarantees by finding them all under one root.
   */
  public RvItemOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnL,
      @NonNull TextView btnM, @NonNull TextView btnR, @NonNull ConstraintLayout clBtns,
      @NonNull ConstraintLayout clGoods, @NonNull ConstraintLayout clPriceTotal,
      @NonNull LinearLayout llAfterSaleFailReason, @NonNull TextView tvAfterSaleFailReason,
      @NonNull TextView tvCode, @NonNull TextView tvCodeTitle, @NonNull TextView tvCountTotal,
      @NonNull TextView tvPriceTotal, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnM = btnM;
    this.btnR = btnR;
    this.clBtns = clBtns;
    this.clGoods = clGoods;
    this.clPriceTotal = clPriceTotal;
    this.llAfterSaleFailReason = llAfterSaleFailReason;
    this.tvAfterSaleFailReason = tvAfterSaleFailReason;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvCountTotal = tvCountTotal;
    this.tvPriceTotal = tvPriceTotal;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout_ attributes on the root are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still lets the inflater
    // build matching LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.rv_item_order, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. That cast runs only after every lookup succeeds, so a
   * wrong root type fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static RvItemOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    // Breaking out of this labeled block skips the return and lands on the single throw below.
    // Only the first missing view in this order is reported, so with tvCode and tvStatus both
    // absent the message names tvCode.
    missingId: {
      missingId = "btnL";
      TextView btnL = rootView.findViewById(R.id.btn_l);
      if (btnL == null) {
        break missingId;
      }

      missingId = "btnM";
      TextView btnM = rootView.findViewById(R.id.btn_m);
      if (btnM == null) {
        break missingId;
      }

      missingId = "btnR";
      TextView btnR = rootView.findViewById(R.id.btn_r);
      if (btnR == null) {
        break missingId;
      }

      missingId = "clBtns";
      ConstraintLayout clBtns = rootView.findViewById(R.id.cl_btns);
      if (clBtns == null) {
        break missingId;
      }

      missingId = "clGoods";
      ConstraintLayout clGoods = rootView.findViewById(R.id.cl_goods);
      if (clGoods == null) {
        break missingId;
      }

      missingId = "clPriceTotal";
      ConstraintLayout clPriceTotal = rootView.findViewById(R.id.cl_price_total);
      if (clPriceTotal == null) {
        break missingId;
      }

      missingId = "llAfterSaleFailReason";
      LinearLayout llAfterSaleFailReason = rootView.findViewById(R.id.ll_after_sale_fail_reason);
      if (llAfterSaleFailReason == null) {
        break missingId;
      }

      missingId = "tvAfterSaleFailReason";
      TextView tvAfterSaleFailReason = rootView.findViewById(R.id.tv_after_sale_fail_reason);
      if (tvAfterSaleFailReason == null) {
        break missingId;
      }

      missingId = "tvCode";
      TextView tvCode = rootView.findViewById(R.id.tv_code);
      if (tvCode == null) {
        break missingId;
      }

      missingId = "tvCodeTitle";
      TextView tvCodeTitle = rootView.findViewById(R.id.tv_code_title);
      if (tvCodeTitle == null) {
        break missingId;
      }

      missingId = "tvCountTotal";
      TextView tvCountTotal = rootView.findViewById(R.id.tv_count_total);
      if (tvCountTotal == null) {
        break missingId;
      }

      missingId = "tvPriceTotal";
      TextView tvPriceTotal = rootView.findViewById(R.id.tv_price_total);
      if (tvPriceTotal == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      return new RvItemOrderBinding((ConstraintLayout) rootView, btnL, btnM, btnR, clBtns, clGoods,
          clPriceTotal, llAfterSaleFailReason, tvAfterSaleFailReason, tvCode, tvCodeTitle,
          tvCountTotal, tvPriceTotal, tvStatus);
    }
    // missingId holds the name set just before the failed lookup, so a missing tv_count_total
    // yields "Missing required view with ID: tvCountTotal".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
