/*
 * Binds the children of the activity_cashier layout to typed final fields. Both inflate overloads
 * build the layout tree and pass its root to bind. bind finds each required child by ID, wraps the
 * title include in its own binding, and only then calls the constructor. The first child it cannot
 * find ends the call with a NullPointerException that names it. getRoot returns the same root that
 * bind received.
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

public final class ActivityCashierBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView btnPay;
    /**
     * A nested binding over the view with ID include_title, not that view itself; the title's
     * children are reached through it.
     */
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    @NonNull
    public final TextView tvAlipy;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNeedPay;
    @NonNull
    public final TextView tvPayCountDown;
    @NonNull
    public final TextView tvSelectPaymentMethod;
    @NonNull
    public final TextView tvWechat;

    /**
     * Does no lookups or checks of its own and expects arguments in field order; bind is the path
     * that first confirms every view exists.
     */
    public ActivityCashierBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay, @NonNull IncludeCommonTitleBinding includeTitle, @NonNull TextView tvAlipy, @NonNull TextView tvMoney, @NonNull TextView tvNeedPay, @NonNull TextView tvPayCountDown, @NonNull TextView tvSelectPaymentMethod, @NonNull TextView tvWechat) {
        this.rootLayout = rootView;
        this.btnPay = btnPay;
        this.includeTitle = includeTitle;
        this.tvAlipy = tvAlipy;
        this.tvMoney = tvMoney;
        this.tvNeedPay = tvNeedPay;
        this.tvPayCountDown = tvPayCountDown;
        this.tvSelectPaymentMethod = tvSelectPaymentMethod;
        this.tvWechat = tvWechat;
    }

    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater with attach set to false, so it can supply the
        // root's layout parameters while adding the root stays a separate, explicit step.
        View root = inflater.inflate(R.layout.activity_cashier, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // with the root already added to the parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityCashierBinding bind(@NonNull View rootView) {
        // Holds the name of the first absent view; lookups run in the fixed order btn_pay,
        // include_title, tv_alipy, tv_money, tv_need_pay, tv_pay_count_down,
        // tv_select_payment_method, tv_wechat.
        String missingId;
        TextView btnPay = rootView.findViewById(R.id.btn_pay);
        if (btnPay != null) {
            View includeTitle = rootView.findViewById(R.id.include_title);
            if (includeTitle != null) {
                IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);
                TextView tvAlipy = rootView.findViewById(R.id.tv_alipy);
                if (tvAlipy != null) {
                    TextView tvMoney = rootView.findViewById(R.id.tv_money);
                    if (tvMoney != null) {
                        TextView tvNeedPay = rootView.findViewById(R.id.tv_need_pay);
                        if (tvNeedPay != null) {
                            TextView tvPayCountDown = rootView.findViewById(R.id.tv_pay_count_down);
                            if (tvPayCountDown != null) {
                                TextView tvSelectPaymentMethod = rootView.findViewById(R.id.tv_select_payment_method);
                                if (tvSelectPaymentMethod != null) {
                                    TextView tvWechat = rootView.findViewById(R.id.tv_wechat);
                                    if (tvWechat != null) {
                                        // Reached only when all eight lookups succeed; a root that
                                        // is not a ConstraintLayout then fails with
                                        // ClassCastException rather than the missing-view message.
                                        return new ActivityCashierBinding((ConstraintLayout) rootView, btnPay, includeTitleBinding, tvAlipy, tvMoney, tvNeedPay, tvPayCountDown, tvSelectPaymentMethod, tvWechat);
                                    }
                                    missingId = "tvWechat";
                                } else {
                                    missingId = "tvSelectPaymentMethod";
                                }
                            } else {
                                missingId = "tvPayCountDown";
                            }
                        } else {
                            missingId = "tvNeedPay";
                        }
                    } else {
                        missingId = "tvMoney";
                    }
                } else {
                    missingId = "tvAlipy";
                }
            } else {
                missingId = "includeTitle";
            }
        } else {
            missingId = "btnPay";
        }
        // Only the first miss is reported: with tv_money and tv_wechat both absent, the message
        // reads Missing required view with ID: tvMoney, and bind never returns a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
