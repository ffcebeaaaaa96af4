/*
 * Turns the activity_fill_order layout into a typed object holding one reference per identified
 * view, so callers read fields instead of repeating findViewById. Callers start at inflate, which
 * builds the view tree and hands its root to bind. bind looks up every required id under that root
 * in a fixed order, and either builds the object or throws, naming the first id it could not find.
 * The constructor only stores references and the fields are final, so a binding keeps pointing at
 * the views found at bind time. The title area is held as a nested IncludeCommonTitleBinding
 * rather than a plain view.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;

/**
 * Every field is final and annotated non-null; bind is what backs this, since it returns an
 * instance only after each lookup has succeeded.
 */
public final class ActivityFillOrderBinding implements ViewBinding {
  /**
   * Top view of the layout: the very view passed to bind, cast to ConstraintLayout, and the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBottomDo;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clCouponUse;

  @NonNull
  public final ConstraintLayout clDistribution;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clInvoice;

  @NonNull
  public final ConstraintLayout clMoneyDes;

  @NonNull
  public final ConstraintLayout clTotal;

  /**
   * Holds the binding built from the view found under include_title, not that view itself; views
   * inside the title are reached through it.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  /**
   * Found under the id sv, so a missing scroll view is reported as "sv" rather than by this
   * field's name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBottomMoneyAmount;

  @NonNull
  public final TextView tvCouponK;

  @NonNull
  public final TextView tvCouponUseK;

  @NonNull
  public final TextView tvCouponUseV;

  @NonNull
  public final TextView tvCouponV;

  @NonNull
  public final TextView tvDistributionK;

  @NonNull
  public final TextView tvDistributionV;

  @NonNull
  public final TextView tvFreightK;

  @NonNull
  public final TextView tvFreightV;

  @NonNull
  public final TextView tvGoodsPriceK;

  @NonNull
  public final TextView tvGoodsPriceV;

  @NonNull
  public final TextView tvInvoiceK;

  @NonNull
  public final TextView tvInvoiceV;

  @NonNull
  public final TextView tvTotalK;

  @NonNull
  public final TextView tvTotalV;

  @NonNull
  public final View vBottomDividing;

  @NonNull
  public final View vTotalDividing;

  /**
   * Stores the arguments in order and performs no lookups or checks; the non-null annotations hold
   * when instances come from bind.
   */
  public ActivityFillOrderBinding(@NonNull ConstraintLayout root, @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottomDo,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clCouponUse,
      @NonNull ConstraintLayout clDistribution, @NonNull ConstraintLayout clGoods,
      @NonNull ConstraintLayout clInvoice, @NonNull ConstraintLayout clMoneyDes,
      @NonNull ConstraintLayout clTotal, @NonNull IncludeCommonTitleBinding includeTitle,
      @NonNull ScrollView scrollView, @NonNull TextView tvBottomMoneyAmount,
      @NonNull TextView tvCouponK, @NonNull TextView tvCouponUseK, @NonNull TextView tvCouponUseV,
      @NonNull TextView tvCouponV, @NonNull TextView tvDistributionK,
      @NonNull TextView tvDistributionV, @NonNull TextView tvFreightK, @NonNull TextView tvFreightV,
      @NonNull TextView tvGoodsPriceK, @NonNull TextView tvGoodsPriceV,
      @NonNull TextView tvInvoiceK, @NonNull TextView tvInvoiceV, @NonNull TextView tvTotalK,
      @NonNull TextView tvTotalV, @NonNull View vBottomDividing, @NonNull View vTotalDividing) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.clAddress = clAddress;
    this.clBottomDo = clBottomDo;
    this.clCoupon = clCoupon;
    this.clCouponUse = clCouponUse;
    this.clDistribution = clDistribution;
    this.clGoods = clGoods;
    this.clInvoice = clInvoice;
    this.clMoneyDes = clMoneyDes;
    this.clTotal = clTotal;
    this.includeTitle = includeTitle;
    this.scrollView = scrollView;
    this.tvBottomMoneyAmount = tvBottomMoneyAmount;
    this.tvCouponK = tvCouponK;
    this.tvCouponUseK = tvCouponUseK;
    this.tvCouponUseV = tvCouponUseV;
    this.tvCouponV = tvCouponV;
    this.tvDistributionK = tvDistributionK;
    this.tvDistributionV = tvDistributionV;
    this.tvFreightK = tvFreightK;
    this.tvFreightV = tvFreightV;
    this.tvGoodsPriceK = tvGoodsPriceK;
    this.tvGoodsPriceV = tvGoodsPriceV;
    this.tvInvoiceK = tvInvoiceK;
    this.tvInvoiceV = tvInvoiceV;
    this.tvTotalK = tvTotalK;
    this.tvTotalV = tvTotalV;
    this.vBottomDividing = vBottomDividing;
    this.vTotalDividing = vTotalDividing;
  }

  /**
   * Satisfies ViewBinding by returning the stored top view, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent and false, so the result is a detached tree that nothing here adds to a view
   * hierarchy.
   */
  @NonNull
  public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since its addView is called directly.
   */
  @NonNull
  public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs; parent is still passed so the root's layout
    // parameters can be built for that parent.
    View root = inflater.inflate(R.layout.activity_fill_order, parent, false);
    // Attaching here, after inflation, keeps the returned root the same whichever flag the caller
    // passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required id is absent from rootView and its descendants,
   * and ClassCastException from the final cast if rootView itself is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityFillOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first, so a failed lookup reports it.
    String missingId;
    // A break leaves this labelled block with missingId still naming the lookup that failed; the
    // block can only end normally through its return.
    missingId: {
      missingId = "btnSubmit";
      TextView btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first failure: if cl_coupon and tv_total_v were
      // both absent, btnSubmit, clAddress and clBottomDo are found, missingId becomes "clCoupon",
      // the break fires, and the message reads "Missing required view with ID: clCoupon";
      // tv_total_v is never checked.
      missingId = "clAddress";
      ConstraintLayout clAddress = rootView.findViewById(R.id.cl_address);
      if (clAddress == null) {
        break missingId;
      }

      missingId = "clBottomDo";
      ConstraintLayout clBottomDo = rootView.findViewById(R.id.cl_bottom_do);
      if (clBottomDo == null) {
        break missingId;
      }

      missingId = "clCoupon";
      ConstraintLayout clCoupon = rootView.findViewById(R.id.cl_coupon);
      if (clCoupon == null) {
        break missingId;
      }

      missingId = "clCouponUse";
      ConstraintLayout clCouponUse = rootView.findViewById(R.id.cl_coupon_use);
      if (clCouponUse == null) {
        break missingId;
      }

      missingId = "clDistribution";
      ConstraintLayout clDistribution = rootView.findViewById(R.id.cl_distribution);
      if (clDistribution == null) {
        break missingId;
      }

      missingId = "clGoods";
      ConstraintLayout clGoods = rootView.findViewById(R.id.cl_goods);
      if (clGoods == null) {
        break missingId;
      }

      missingId = "clInvoice";
      ConstraintLayout clInvoice = rootView.findViewById(R.id.cl_invoice);
      if (clInvoice == null) {
        break missingId;
      }

      missingId = "clMoneyDes";
      ConstraintLayout clMoneyDes = rootView.findViewById(R.id.cl_money_des);
      if (clMoneyDes == null) {
        break missingId;
      }

      missingId = "clTotal";
      ConstraintLayout clTotal = rootView.findViewById(R.id.cl_total);
      if (clTotal == null) {
        break missingId;
      }

      missingId = "includeTitle";
      // Only the presence of the included view is checked here; whatever its own children require
      // is left to IncludeCommonTitleBinding.bind on the next line.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeCommonTitleBinding binding_includeTitle = IncludeCommonTitleBinding.bind(includeTitle);

      missingId = "sv";
      ScrollView scrollView = rootView.findViewById(R.id.sv);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvBottomMoneyAmount";
      TextView tvBottomMoneyAmount = rootView.findViewById(R.id.tv_bottom_money_amount);
      if (tvBottomMoneyAmount == null) {
        break missingId;
      }

      missingId = "tvCouponK";
      TextView tvCouponK = rootView.findViewById(R.id.tv_coupon_k);
      if (tvCouponK == null) {
        break missingId;
      }

      missingId = "tvCouponUseK";
      TextView tvCouponUseK = rootView.findViewById(R.id.tv_coupon_use_k);
      if (tvCouponUseK == null) {
        break missingId;
      }

      missingId = "tvCouponUseV";
      TextView tvCouponUseV = rootView.findViewById(R.id.tv_coupon_use_v);
      if (tvCouponUseV == null) {
        break missingId;
      }

      missingId = "tvCouponV";
      TextView tvCouponV = rootView.findViewById(R.id.tv_coupon_v);
      if (tvCouponV == null) {
        break missingId;
      }

      missingId = "tvDistributionK";
      TextView tvDistributionK = rootView.findViewById(R.id.tv_distribution_k);
      if (tvDistributionK == null) {
        break missingId;
      }

      missingId = "tvDistributionV";
      TextView tvDistributionV = rootView.findViewById(R.id.tv_distribution_v);
      if (tvDistributionV == null) {
        break missingId;
      }

      missingId = "tvFreightK";
      TextView tvFreightK = rootView.findViewById(R.id.tv_freight_k);
      if (tvFreightK == null) {
        break missingId;
      }

      missingId = "tvFreightV";
      TextView tvFreightV = rootView.findViewById(R.id.tv_freight_v);
      if (tvFreightV == null) {
        break missingId;
      }

      missingId = "tvGoodsPriceK";
      TextView tvGoodsPriceK = rootView.findViewById(R.id.tv_goods_price_k);
      if (tvGoodsPriceK == null) {
        break missingId;
      }

      missingId = "tvGoodsPriceV";
      TextView tvGoodsPriceV = rootView.findViewById(R.id.tv_goods_price_v);
      if (tvGoodsPriceV == null) {
        break missingId;
      }

      missingId = "tvInvoiceK";
      TextView tvInvoiceK = rootView.findViewById(R.id.tv_invoice_k);
      if (tvInvoiceK == null) {
        break missingId;
      }

      missingId = "tvInvoiceV";
      TextView tvInvoiceV = rootView.findViewById(R.id.tv_invoice_v);
      if (tvInvoiceV == null) {
        break missingId;
      }

      missingId = "tvTotalK";
      TextView tvTotalK = rootView.findViewById(R.id.tv_total_k);
      if (tvTotalK == null) {
        break missingId;
      }

      missingId = "tvTotalV";
      TextView tvTotalV = rootView.findViewById(R.id.tv_total_v);
      if (tvTotalV == null) {
        break missingId;
      }

      missingId = "vBottomDividing";
      View vBottomDividing = rootView.findViewById(R.id.v_bottom_dividing);
      if (vBottomDividing == null) {
        break missingId;
      }

      missingId = "vTotalDividing";
      View vTotalDividing = rootView.findViewById(R.id.v_total_dividing);
      if (vTotalDividing == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the cast of rootView comes last, so a wrong
      // root type surfaces only after every id was found.
      return new ActivityFillOrderBinding((ConstraintLayout) rootView, btnSubmit, clAddress,
          clBottomDo, clCoupon, clCouponUse, clDistribution, clGoods, clInvoice, clMoneyDes,
          clTotal, binding_includeTitle, scrollView, tvBottomMoneyAmount, tvCouponK, tvCouponUseK,
          tvCouponUseV, tvCouponV, tvDistributionK, tvDistributionV, tvFreightK, tvFreightV,
          tvGoodsPriceK, tvGoodsPriceV, tvInvoiceK, tvInvoiceV, tvTotalK, tvTotalV,
          vBottomDividing, vTotalDividing);
    }
    // Reached only through a break, with missingId set to the name recorded just before the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
