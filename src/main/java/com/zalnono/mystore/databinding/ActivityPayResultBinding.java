/*
 * Binds the activity_pay_result layout to final fields: two buttons, an order-info container,
 * status and payment-detail text views, a divider and an included title block. inflate builds the
 * hierarchy and calls bind, which looks up fifteen ids in sequence and stops at the first one
 * absent. The included title is stored as the holder that IncludeCommonTitleBinding.bind returns
 * for it, not as a raw View, so its own views are reached through includeTitle.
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

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnL;

  @NonNull
  public final TextView btnR;

  @NonNull
  public final ConstraintLayout clOrderInfos;

  /**
   * Holder for the included title layout rather than the included root view; bind builds it from
   * the view found under include_title.
   */
  @NonNull
  public final IncludeCommonTitleBinding includeTitle;

  @NonNull
  public final TextView tvFailePrompt;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderCodeV;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPayMoneyV;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayTimeV;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayTypeV;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDividing1;

  /**
   * Parameter order matches field order, and bind passes its values in this order, so reordering
   * the parameters means updating that call too.
   */
  public ActivityPayResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnL,
      @NonNull TextView btnR, @NonNull ConstraintLayout clOrderInfos,
      @NonNull IncludeCommonTitleBinding includeTitle, @NonNull TextView tvFailePrompt,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderCodeV, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPayMoneyV, @NonNull TextView tvPayTime, @NonNull TextView tvPayTimeV,
      @NonNull TextView tvPayType, @NonNull TextView tvPayTypeV, @NonNull TextView tvStatus,
      @NonNull View vDividing1) {
    this.rootView = rootView;
    this.btnL = btnL;
    this.btnR = btnR;
    this.clOrderInfos = clOrderInfos;
    this.includeTitle = includeTitle;
    this.tvFailePrompt = tvFailePrompt;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderCodeV = tvOrderCodeV;
    this.tvPayMoney = tvPayMoney;
    this.tvPayMoneyV = tvPayMoneyV;
    this.tvPayTime = tvPayTime;
    this.tvPayTimeV = tvPayTimeV;
    this.tvPayType = tvPayType;
    this.tvPayTypeV = tvPayTypeV;
    this.tvStatus = tvStatus;
    this.vDividing1 = vDividing1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow field order and stop at the first absent view. For example, if btn_l and
    // btn_r exist but cl_order_infos does not, the exception reads "Missing required view with ID:
    // clOrderInfos" and the remaining twelve ids are not searched.
    missingId: {
      id = R.id.btn_l;
      TextView btnL = rootView.findViewById(id);
      if (btnL == null) {
        missingId = "btnL";
        break missingId;
      }

      id = R.id.btn_r;
      TextView btnR = rootView.findViewById(id);
      if (btnR == null) {
        missingId = "btnR";
        break missingId;
      }

      id = R.id.cl_order_infos;
      ConstraintLayout clOrderInfos = rootView.findViewById(id);
      if (clOrderInfos == null) {
        missingId = "clOrderInfos";
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        missingId = "includeTitle";
        break missingId;
      }
      // The include is checked only for presence, as a plain View, and is then handed to
      // IncludeCommonTitleBinding.bind. That call runs before tv_faile_prompt and the later ids
      // are searched, and its result, not the raw view, goes to the constructor.
      IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);

      id = R.id.tv_faile_prompt;
      TextView tvFailePrompt = rootView.findViewById(id);
      if (tvFailePrompt == null) {
        missingId = "tvFailePrompt";
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        missingId = "tvOrderCode";
        break missingId;
      }

      id = R.id.tv_order_code_v;
      TextView tvOrderCodeV = rootView.findViewById(id);
      if (tvOrderCodeV == null) {
        missingId = "tvOrderCodeV";
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        missingId = "tvPayMoney";
        break missingId;
      }

      id = R.id.tv_pay_money_v;
      TextView tvPayMoneyV = rootView.findViewById(id);
      if (tvPayMoneyV == null) {
        missingId = "tvPayMoneyV";
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        missingId = "tvPayTime";
        break missingId;
      }

      id = R.id.tv_pay_time_v;
      TextView tvPayTimeV = rootView.findViewById(id);
      if (tvPayTimeV == null) {
        missingId = "tvPayTimeV";
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        missingId = "tvPayType";
        break missingId;
      }

      id = R.id.tv_pay_type_v;
      TextView tvPayTypeV = rootView.findViewById(id);
      if (tvPayTypeV == null) {
        missingId = "tvPayTypeV";
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missingId;
      }

      id = R.id.v_dividing_1;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View vDividing1 = rootView.findViewById(id);
      if (vDividing1 == null) {
        missingId = "vDividing1";
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPayResultBinding((ConstraintLayout) rootView, btnL, btnR, clOrderInfos,
          includeTitleBinding, tvFailePrompt, tvOrderCode, tvOrderCodeV, tvPayMoney, tvPayMoneyV,
          tvPayTime, tvPayTimeV, tvPayType, tvPayTypeV, tvStatus, vDividing1);
    }
    // Only a break reaches this line, so missingId is always assigned; it carries the field name,
    // such as tvOrderCodeV for tv_order_code_v.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
