/*
 * Binds the views of the activity_my_commission layout: a ConstraintLayout root whose descendants
 * include an AppBarLayout, a CollapsingToolbarLayout, a Toolbar and many linear, relative and text
 * views. inflate builds the tree from the layout resource and passes its root to bind. bind finds
 * every child id in field order and calls the constructor only when all are present; otherwise it
 * throws, naming the first absent field. The instance then holds final references only and does no
 * further work.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnono.mystore.R;

public final class ActivityMyCommissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * These app-bar classes come from the Material components library, and the layout must use them,
   * or subclasses of them, at these ids for bind to succeed.
   */
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final LinearLayout bindInfoLayout;

  /**
   * It is typed TextView, so the layout may put a TextView or any subclass of it under this id.
   */
  @NonNull
  public final TextView btnAlipay;

  @NonNull
  public final TextView btnWithdrawal;

  @NonNull
  public final ConstraintLayout clMy;

  @NonNull
  public final ConstraintLayout clMyTop;

  @NonNull
  public final CollapsingToolbarLayout ctlTitle;

  @NonNull
  public final LinearLayout llMyAlipay;

  @NonNull
  public final LinearLayout llOrderList;

  @NonNull
  public final LinearLayout llSettledCommission;

  @NonNull
  public final LinearLayout llSettledCommissionTobe;

  @NonNull
  public final LinearLayout llTbRoot;

  @NonNull
  public final LinearLayout llWithdrawnCommission;

  @NonNull
  public final LinearLayout llZfRoot;

  @NonNull
  public final RelativeLayout rlNotBindTb;

  @NonNull
  public final RelativeLayout rlNotBindZf;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar. A platform Toolbar at
   * R.id.toolbar would fail the cast during bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAfterSalesCommissionOrder;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvBindTb;

  @NonNull
  public final TextView tvBindZf;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final TextView tvMyWithdrawal;

  @NonNull
  public final TextView tvOrderListEnter;

  @NonNull
  public final TextView tvSettledCommissionTobeV;

  @NonNull
  public final TextView tvSettledCommissionV;

  @NonNull
  public final TextView tvTaobaoGuideOrder;

  @NonNull
  public final TextView tvTbBindStatus;

  @NonNull
  public final TextView tvWithdrawalList;

  @NonNull
  public final TextView tvWithdrawalNum;

  @NonNull
  public final TextView tvWithdrawnCommissionV;

  @NonNull
  public final TextView tvZfBindStatus;

  /**
   * The four dividers are plain Views, so bind accepts any view class at v_dividing_1 through
   * v_dividing_4 and never fails on their type.
   */
  @NonNull
  public final View vDividing1;

  @NonNull
  public final View vDividing2;

  @NonNull
  public final View vDividing3;

  @NonNull
  public final View vDividing4;

  /**
   * Many parameters share a type, so swapping two TextView or LinearLayout arguments still
   * compiles but silently binds fields to the wrong views. The argument order in bind must match
   * this list exactly, and no null checks are done here.
   */
  public ActivityMyCommissionBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abl,
      @NonNull LinearLayout bindInfoLayout, @NonNull TextView btnAlipay,
      @NonNull TextView btnWithdrawal, @NonNull ConstraintLayout clMy,
      @NonNull ConstraintLayout clMyTop, @NonNull CollapsingToolbarLayout ctlTitle,
      @NonNull LinearLayout llMyAlipay, @NonNull LinearLayout llOrderList,
      @NonNull LinearLayout llSettledCommission, @NonNull LinearLayout llSettledCommissionTobe,
      @NonNull LinearLayout llTbRoot, @NonNull LinearLayout llWithdrawnCommission,
      @NonNull LinearLayout llZfRoot, @NonNull RelativeLayout rlNotBindTb,
      @NonNull RelativeLayout rlNotBindZf, @NonNull Toolbar toolbar,
      @NonNull TextView tvAfterSalesCommissionOrder, @NonNull TextView tvAlipayAccount,
      @NonNull TextView tvBindTb, @NonNull TextView tvBindZf,
      @NonNull TextView tvContactCustomerService, @NonNull TextView tvMyWithdrawal,
      @NonNull TextView tvOrderListEnter, @NonNull TextView tvSettledCommissionTobeV,
      @NonNull TextView tvSettledCommissionV, @NonNull TextView tvTaobaoGuideOrder,
      @NonNull TextView tvTbBindStatus, @NonNull TextView tvWithdrawalList,
      @NonNull TextView tvWithdrawalNum, @NonNull TextView tvWithdrawnCommissionV,
      @NonNull TextView tvZfBindStatus, @NonNull View vDividing1, @NonNull View vDividing2,
      @NonNull View vDividing3, @NonNull View vDividing4) {
    // These are plain assignments with nothing derived, so getRoot and every field simply return
    // what bind found.
    this.rootView = rootView;
    this.abl = abl;
    this.bindInfoLayout = bindInfoLayout;
    this.btnAlipay = btnAlipay;
    this.btnWithdrawal = btnWithdrawal;
    this.clMy = clMy;
    this.clMyTop = clMyTop;
    this.ctlTitle = ctlTitle;
    this.llMyAlipay = llMyAlipay;
    this.llOrderList = llOrderList;
    this.llSettledCommission = llSettledCommission;
    this.llSettledCommissionTobe = llSettledCommissionTobe;
    this.llTbRoot = llTbRoot;
    this.llWithdrawnCommission = llWithdrawnCommission;
    this.llZfRoot = llZfRoot;
    this.rlNotBindTb = rlNotBindTb;
    this.rlNotBindZf = rlNotBindZf;
    this.toolbar = toolbar;
    this.tvAfterSalesCommissionOrder = tvAfterSalesCommissionOrder;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvBindTb = tvBindTb;
    this.tvBindZf = tvBindZf;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvMyWithdrawal = tvMyWithdrawal;
    this.tvOrderListEnter = tvOrderListEnter;
    this.tvSettledCommissionTobeV = tvSettledCommissionTobeV;
    this.tvSettledCommissionV = tvSettledCommissionV;
    this.tvTaobaoGuideOrder = tvTaobaoGuideOrder;
    this.tvTbBindStatus = tvTbBindStatus;
    this.tvWithdrawalList = tvWithdrawalList;
    this.tvWithdrawalNum = tvWithdrawalNum;
    this.tvWithdrawnCommissionV = tvWithdrawnCommissionV;
    this.tvZfBindStatus = tvZfBindStatus;
    this.vDividing1 = vDividing1;
    this.vDividing2 = vDividing2;
    this.vDividing3 = vDividing3;
    this.vDividing4 = vDividing4;
  }

  /**
   * Returns the root given to the constructor; after inflate, that is the inflated layout root,
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so root is the layout's own top
    // view; attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.activity_my_commission, parent, false);
    // A true flag needs a non-null parent; a null parent throws NullPointerException from addView
    // after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyCommissionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its binding name.
    String missingId;
    // Besides the return below, the only way out of this labeled block is a break to the throw, so
    // the constructor never receives a partial set. Lookups follow field order, which decides the
    // reported name when several ids are absent: if both R.id.toolbar and R.id.v_dividing_4 are
    // missing, the message names "toolbar" because its break comes first.
    missingId: {
      missingId = "abl";
      // findViewById searches rootView and its descendants. Its generic return is cast on
      // assignment, so a view of the wrong class at this id throws ClassCastException instead of
      // reaching the missing-view path.
      AppBarLayout abl = rootView.findViewById(R.id.abl);
      if (abl == null) {
        break missingId;
      }

      missingId = "bindInfoLayout";
      LinearLayout bindInfoLayout = rootView.findViewById(R.id.bind_info_layout);
      if (bindInfoLayout == null) {
        break missingId;
      }

      missingId = "btnAlipay";
      TextView btnAlipay = rootView.findViewById(R.id.btn_alipay);
      if (btnAlipay == null) {
        break missingId;
      }

      missingId = "btnWithdrawal";
      TextView btnWithdrawal = rootView.findViewById(R.id.btn_withdrawal);
      if (btnWithdrawal == null) {
        break missingId;
      }

      missingId = "clMy";
      ConstraintLayout clMy = rootView.findViewById(R.id.cl_my);
      if (clMy == null) {
        break missingId;
      }

      missingId = "clMyTop";
      ConstraintLayout clMyTop = rootView.findViewById(R.id.cl_my_top);
      if (clMyTop == null) {
        break missingId;
      }

      missingId = "ctlTitle";
      // This is found independently of abl; bind checks only presence and type, not that this view
      // sits inside the app bar.
      CollapsingToolbarLayout ctlTitle = rootView.findViewById(R.id.ctl_title);
      if (ctlTitle == null) {
        break missingId;
      }

      missingId = "llMyAlipay";
      LinearLayout llMyAlipay = rootView.findViewById(R.id.ll_my_alipay);
      if (llMyAlipay == null) {
        break missingId;
      }

      missingId = "llOrderList";
      LinearLayout llOrderList = rootView.findViewById(R.id.ll_order_list);
      if (llOrderList == null) {
        break missingId;
      }

      missingId = "llSettledCommission";
      LinearLayout llSettledCommission = rootView.findViewById(R.id.ll_settled_commission);
      if (llSettledCommission == null) {
        break missingId;
      }

      missingId = "llSettledCommissionTobe";
      // Multi-word or numbered ids map to camel-case field names: ll_settled_commission_tobe
      // becomes llSettledCommissionTobe, and v_dividing_1 below becomes vDividing1. The string
      // stored in missingId is the field form.
      LinearLayout llSettledCommissionTobe = rootView.findViewById(R.id.ll_settled_commission_tobe);
      if (llSettledCommissionTobe == null) {
        break missingId;
      }

      missingId = "llTbRoot";
      LinearLayout llTbRoot = rootView.findViewById(R.id.ll_tb_root);
      if (llTbRoot == null) {
        break missingId;
      }

      missingId = "llWithdrawnCommission";
      LinearLayout llWithdrawnCommission = rootView.findViewById(R.id.ll_withdrawn_commission);
      if (llWithdrawnCommission == null) {
        break missingId;
      }

      missingId = "llZfRoot";
      LinearLayout llZfRoot = rootView.findViewById(R.id.ll_zf_root);
      if (llZfRoot == null) {
        break missingId;
      }

      missingId = "rlNotBindTb";
      RelativeLayout rlNotBindTb = rootView.findViewById(R.id.rl_not_bind_tb);
      if (rlNotBindTb == null) {
        break missingId;
      }

      missingId = "rlNotBindZf";
      RelativeLayout rlNotBindZf = rootView.findViewById(R.id.rl_not_bind_zf);
      if (rlNotBindZf == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvAfterSalesCommissionOrder";
      TextView tvAfterSalesCommissionOrder = rootView.findViewById(R.id.tv_after_sales_commission_order);
      if (tvAfterSalesCommissionOrder == null) {
        break missingId;
      }

      missingId = "tvAlipayAccount";
      TextView tvAlipayAccount = rootView.findViewById(R.id.tv_alipay_account);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      missingId = "tvBindTb";
      TextView tvBindTb = rootView.findViewById(R.id.tv_bind_tb);
      if (tvBindTb == null) {
        break missingId;
      }

      missingId = "tvBindZf";
      TextView tvBindZf = rootView.findViewById(R.id.tv_bind_zf);
      if (tvBindZf == null) {
        break missingId;
      }

      missingId = "tvContactCustomerService";
      TextView tvContactCustomerService = rootView.findViewById(R.id.tv_contact_customer_service);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      missingId = "tvMyWithdrawal";
      TextView tvMyWithdrawal = rootView.findViewById(R.id.tv_my_withdrawal);
      if (tvMyWithdrawal == null) {
        break missingId;
      }

      missingId = "tvOrderListEnter";
      TextView tvOrderListEnter = rootView.findViewById(R.id.tv_order_list_enter);
      if (tvOrderListEnter == null) {
        break missingId;
      }

      missingId = "tvSettledCommissionTobeV";
      TextView tvSettledCommissionTobeV = rootView.findViewById(R.id.tv_settled_commission_tobe_v);
      if (tvSettledCommissionTobeV == null) {
        break missingId;
      }

      missingId = "tvSettledCommissionV";
      TextView tvSettledCommissionV = rootView.findViewById(R.id.tv_settled_commission_v);
      if (tvSettledCommissionV == null) {
        break missingId;
      }

      missingId = "tvTaobaoGuideOrder";
      TextView tvTaobaoGuideOrder = rootView.findViewById(R.id.tv_taobao_guide_order);
      if (tvTaobaoGuideOrder == null) {
        break missingId;
      }

      missingId = "tvTbBindStatus";
      TextView tvTbBindStatus = rootView.findViewById(R.id.tv_tb_bind_status);
      if (tvTbBindStatus == null) {
        break missingId;
      }

      missingId = "tvWithdrawalList";
      TextView tvWithdrawalList = rootView.findViewById(R.id.tv_withdrawal_list);
      if (tvWithdrawalList == null) {
        break missingId;
      }

      missingId = "tvWithdrawalNum";
      TextView tvWithdrawalNum = rootView.findViewById(R.id.tv_withdrawal_num);
      if (tvWithdrawalNum == null) {
        break missingId;
      }

      missingId = "tvWithdrawnCommissionV";
      TextView tvWithdrawnCommissionV = rootView.findViewById(R.id.tv_withdrawn_commission_v);
      if (tvWithdrawnCommissionV == null) {
        break missingId;
      }

      missingId = "tvZfBindStatus";
      TextView tvZfBindStatus = rootView.findViewById(R.id.tv_zf_bind_status);
      if (tvZfBindStatus == null) {
        break missingId;
      }

      // The null check still applies here; the plain View type only removes the risk of a class
      // mismatch, not of absence.
      missingId = "vDividing1";
      View vDividing1 = rootView.findViewById(R.id.v_dividing_1);
      if (vDividing1 == null) {
        break missingId;
      }

      missingId = "vDividing2";
      View vDividing2 = rootView.findViewById(R.id.v_dividing_2);
      if (vDividing2 == null) {
        break missingId;
      }

      missingId = "vDividing3";
      View vDividing3 = rootView.findViewById(R.id.v_dividing_3);
      if (vDividing3 == null) {
        break missingId;
      }

      missingId = "vDividing4";
      View vDividing4 = rootView.findViewById(R.id.v_dividing_4);
      if (vDividing4 == null) {
        break missingId;
      }

      // This is reached only when every lookup is non-null. The ConstraintLayout cast on rootView
      // is the last check and throws ClassCastException if the layout root is another class.
      return new ActivityMyCommissionBinding((ConstraintLayout) rootView, abl, bindInfoLayout,
          btnAlipay, btnWithdrawal, clMy, clMyTop, ctlTitle, llMyAlipay, llOrderList,
          llSettledCommission, llSettledCommissionTobe, llTbRoot, llWithdrawnCommission, llZfRoot,
          rlNotBindTb, rlNotBindZf, toolbar, tvAfterSalesCommissionOrder, tvAlipayAccount, tvBindTb,
          tvBindZf, tvContactCustomerService, tvMyWithdrawal, tvOrderListEnter,
          tvSettledCommissionTobeV, tvSettledCommissionV, tvTaobaoGuideOrder, tvTbBindStatus,
          tvWithdrawalList, tvWithdrawalNum, tvWithdrawnCommissionV, tvZfBindStatus, vDividing1,
          vDividing2, vDividing3, vDividing4);
    }
    // The message is the fixed prefix plus the field name, for example "Missing required view with
    // ID: vDividing4", even though the resource id is v_dividing_4.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
