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
 * Holds direct references to the views of the cashier layout. bind fills every field after
 * checking that each view exists. The public constructor stores its arguments as given.
 */
public final class ActivityCashierBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView btnPay;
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
     * Argument order must match the assignments below. Seven parameters are TextViews, so swapped
     * arguments still compile and bind the wrong views.
     */
    public ActivityCashierBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull IncludeCommonTitleBinding includeCommonTitleBinding, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootLayout = constraintLayout;
        this.btnPay = textView;
        this.includeTitle = includeCommonTitleBinding;
        this.tvAlipy = textView2;
        this.tvMoney = textView3;
        this.tvNeedPay = textView4;
        this.tvPayCountDown = textView5;
        this.tvSelectPaymentMethod = textView6;
        this.tvWechat = textView7;
    }

    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCashierBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed so the root's layout params are resolved against it. Attaching is
        // always false here and is done by hand below.
        View inflate = layoutInflater.inflate(R.layout.activity_cashier, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Children are checked in a fixed order and the first missing one throws. A layout missing
     * several views reports only one per run. The message holds the camel-cased ID, not the field
     * name.
     */
    @NonNull
    public static ActivityCashierBinding bind(@NonNull View view) {
        String str;
        TextView textView = (TextView) view.findViewById(R.id.btn_pay);
        if (textView != null) {
            View findViewById = view.findViewById(R.id.include_title);
            if (findViewById != null) {
                IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(findViewById);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_alipy);
                if (textView2 != null) {
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_money);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) view.findViewById(R.id.tv_need_pay);
                        if (textView4 != null) {
                            TextView textView5 = (TextView) view.findViewById(R.id.tv_pay_count_down);
                            if (textView5 != null) {
                                TextView textView6 = (TextView) view.findViewById(R.id.tv_select_payment_method);
                                if (textView6 != null) {
                                    TextView textView7 = (TextView) view.findViewById(R.id.tv_wechat);
                                    if (textView7 != null) {
                                        // The root is cast only after every child is found. A root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // rather than the missing-view error.
                                        return new ActivityCashierBinding((ConstraintLayout) view, textView, includeTitleBinding, textView2, textView3, textView4, textView5, textView6, textView7);
                                    }
                                    str = "tvWechat";
                                } else {
                                    str = "tvSelectPaymentMethod";
                                }
                            } else {
                                str = "tvPayCountDown";
                            }
                        } else {
                            str = "tvNeedPay";
                        }
                    } else {
                        str = "tvMoney";
                    }
                } else {
                    str = "tvAlipy";
                }
            } else {
                str = "includeTitle";
            }
        } else {
            str = "btnPay";
        }
        // Every failure path ends here with a NullPointerException whose message is the fixed
        // prefix plus the ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
