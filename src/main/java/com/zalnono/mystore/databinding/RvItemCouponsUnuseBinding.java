/*
 * Binds the rv_item_coupons_unuse layout to thirteen typed child references plus its
 * ConstraintLayout root. The inflate overloads create that layout and pass the root to bind, which
 * also serves views inflated by other means. bind tries each child in declaration order, starting
 * with btnUse, and throws a NullPointerException naming the first child it cannot find, so every
 * field of a returned instance is set. All fields are final and set only through the constructor.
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

public final class RvItemCouponsUnuseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_use must be a TextView or a subclass; Button
   * qualifies because it extends TextView.
   */
  @NonNull
  public final TextView btnUse;

  /**
   * Ids such as cl_l and tv_price may appear in other layouts too; each lookup in bind searches
   * only this root and its descendants, so matching names elsewhere do not interfere.
   */
  @NonNull
  public final ConstraintLayout clL;

  @NonNull
  public final ConstraintLayout clPriceInfos;

  @NonNull
  public final ConstraintLayout clSymbolPrice;

  @NonNull
  public final ConstraintLayout clUseDesLine1;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUseDesLine1;

  @NonNull
  public final TextView tvUseDesMore;

  /**
   * Held as a plain View, so the v_dividing entry may be any view type.
   */
  @NonNull
  public final View vDividing;

  /**
   * Keeps each argument as passed; no null check happens here, only in bind.
   */
  public RvItemCouponsUnuseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUse,
      @NonNull ConstraintLayout clL, @NonNull ConstraintLayout clPriceInfos,
      @NonNull ConstraintLayout clSymbolPrice, @NonNull ConstraintLayout clUseDesLine1,
      @NonNull TextView tvCondition, @NonNull TextView tvDes, @NonNull TextView tvPrice,
      @NonNull TextView tvSymbol, @NonNull TextView tvTime, @NonNull TextView tvUseDesLine1,
      @NonNull TextView tvUseDesMore, @NonNull View vDividing) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.clL = clL;
    this.clPriceInfos = clPriceInfos;
    this.clSymbolPrice = clSymbolPrice;
    this.clUseDesLine1 = clUseDesLine1;
    this.tvCondition = tvCondition;
    this.tvDes = tvDes;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvUseDesLine1 = tvUseDesLine1;
    this.tvUseDesMore = tvUseDesMore;
    this.vDividing = vDividing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCouponsUnuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCouponsUnuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the item's own root, which bind needs; the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.rv_item_coupons_unuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCouponsUnuseBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    // missingId always holds the name of the view being tried, so a break reports exactly that one
    // and later lookups never run.
    missingId: {
      missingId = "btnUse";
      TextView btnUse = rootView.findViewById(R.id.btn_use);
      if (btnUse == null) {
        break missingId;
      }

      missingId = "clL";
      ConstraintLayout clL = rootView.findViewById(R.id.cl_l);
      if (clL == null) {
        break missingId;
      }

      missingId = "clPriceInfos";
      ConstraintLayout clPriceInfos = rootView.findViewById(R.id.cl_price_infos);
      if (clPriceInfos == null) {
        break missingId;
      }

      missingId = "clSymbolPrice";
      ConstraintLayout clSymbolPrice = rootView.findViewById(R.id.cl_symbol_price);
      if (clSymbolPrice == null) {
        break missingId;
      }

      missingId = "clUseDesLine1";
      ConstraintLayout clUseDesLine1 = rootView.findViewById(R.id.cl_use_des_line_1);
      if (clUseDesLine1 == null) {
        break missingId;
      }

      missingId = "tvCondition";
      TextView tvCondition = rootView.findViewById(R.id.tv_condition);
      if (tvCondition == null) {
        break missingId;
      }

      missingId = "tvDes";
      TextView tvDes = rootView.findViewById(R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSymbol";
      TextView tvSymbol = rootView.findViewById(R.id.tv_symbol);
      if (tvSymbol == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvUseDesLine1";
      TextView tvUseDesLine1 = rootView.findViewById(R.id.tv_use_des_line_1);
      if (tvUseDesLine1 == null) {
        break missingId;
      }

      missingId = "tvUseDesMore";
      TextView tvUseDesMore = rootView.findViewById(R.id.tv_use_des_more);
      if (tvUseDesMore == null) {
        break missingId;
      }

      missingId = "vDividing";
      View vDividing = rootView.findViewById(R.id.v_dividing);
      if (vDividing == null) {
        break missingId;
      }

      // Runs only when all thirteen children were found; a root that is not a ConstraintLayout
      // fails the cast with ClassCastException.
      return new RvItemCouponsUnuseBinding((ConstraintLayout) rootView, btnUse, clL, clPriceInfos,
          clSymbolPrice, clUseDesLine1, tvCondition, tvDes, tvPrice, tvSymbol, tvTime,
          tvUseDesLine1, tvUseDesMore, vDividing);
    }
    // Reports the field name, such as tvUseDesMore, rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
