/*
 * Holds typed references to the views of the rv_item_commission_order layout, so callers reach
 * each one without a repeated lookup. Both inflate overloads create the layout and pass its root
 * to bind, while bind alone wraps a view that already exists; every path ends in the one
 * constructor. bind looks up fourteen children by id in a fixed order and stops at the first
 * absent one with a NullPointerException naming it, so a returned instance has every field set.
 * The root itself must be a ConstraintLayout or the cast in bind fails.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * All fields are final and set only in the constructor, so one instance always points at the same
 * views for its whole life.
 */
public final class RvItemCommissionOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field is filled by bind from the view whose id matches its name in lower case with
   * underscores, for example clGoods from cl_goods.
   */
  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clOrderNo;

  @NonNull
  public final ConstraintLayout clStore;

  @NonNull
  public final RelativeLayout rlPushNote;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvEarnMoneyK;

  @NonNull
  public final TextView tvEarnMoneyV;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotalPriceK;

  @NonNull
  public final TextView tvTotalPriceV;

  /**
   * Stores each argument as given with no null checks; bind is the path that guarantees none are
   * null, so a direct caller must keep that rule itself.
   */
  public RvItemCommissionOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoods, @NonNull ConstraintLayout clOrderNo,
      @NonNull ConstraintLayout clStore, @NonNull RelativeLayout rlPushNote,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvEarnMoneyK, @NonNull TextView tvEarnMoneyV, @NonNull TextView tvOrderTime,
      @NonNull TextView tvStatus, @NonNull TextView tvStoreName, @NonNull TextView tvTotalPriceK,
      @NonNull TextView tvTotalPriceV) {
    this.rootView = rootView;
    this.clGoods = clGoods;
    this.clOrderNo = clOrderNo;
    this.clStore = clStore;
    this.rlPushNote = rlPushNote;
    this.rlTop = rlTop;
    this.tvCode = tvCode;
    this.tvCodeTitle = tvCodeTitle;
    this.tvEarnMoneyK = tvEarnMoneyK;
    this.tvEarnMoneyV = tvEarnMoneyV;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
    this.tvStoreName = tvStoreName;
    this.tvTotalPriceK = tvTotalPriceK;
    this.tvTotalPriceV = tvTotalPriceV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCommissionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCommissionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params of the parent's
    // type but return the item's own root; passing true would make inflate return the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.rv_item_commission_order, parent, false);
    if (attachToParent) {
      // Attached only after inflation, so the root keeps the layout params built for this parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCommissionOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    // missingId is assigned before each lookup so a break carries the name of the view just tried;
    // falling through to the return means all fourteen lookups succeeded and the throw is skipped.
    missingId: {
      missingId = "clGoods";
      ConstraintLayout clGoods = rootView.findViewById(R.id.cl_goods);
      if (clGoods == null) {
        break missingId;
      }

      missingId = "clOrderNo";
      ConstraintLayout clOrderNo = rootView.findViewById(R.id.cl_order_no);
      if (clOrderNo == null) {
        break missingId;
      }

      missingId = "clStore";
      ConstraintLayout clStore = rootView.findViewById(R.id.cl_store);
      if (clStore == null) {
        break missingId;
      }

      missingId = "rlPushNote";
      RelativeLayout rlPushNote = rootView.findViewById(R.id.rl_push_note);
      if (rlPushNote == null) {
        break missingId;
      }

      missingId = "rlTop";
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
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

      missingId = "tvEarnMoneyK";
      TextView tvEarnMoneyK = rootView.findViewById(R.id.tv_earn_money_k);
      if (tvEarnMoneyK == null) {
        break missingId;
      }

      missingId = "tvEarnMoneyV";
      TextView tvEarnMoneyV = rootView.findViewById(R.id.tv_earn_money_v);
      if (tvEarnMoneyV == null) {
        break missingId;
      }

      missingId = "tvOrderTime";
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "tvStoreName";
      TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
      if (tvStoreName == null) {
        break missingId;
      }

      missingId = "tvTotalPriceK";
      TextView tvTotalPriceK = rootView.findViewById(R.id.tv_total_price_k);
      if (tvTotalPriceK == null) {
        break missingId;
      }

      missingId = "tvTotalPriceV";
      TextView tvTotalPriceV = rootView.findViewById(R.id.tv_total_price_v);
      if (tvTotalPriceV == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root of any other type raises
      // ClassCastException here instead of the NullPointerException below.
      return new RvItemCommissionOrderBinding((ConstraintLayout) rootView, clGoods, clOrderNo,
          clStore, rlPushNote, rlTop, tvCode, tvCodeTitle, tvEarnMoneyK, tvEarnMoneyV, tvOrderTime,
          tvStatus, tvStoreName, tvTotalPriceK, tvTotalPriceV);
    }
    // Reached only by a break; the message gives the field name, such as clStore, not the resource
    // name cl_store.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
