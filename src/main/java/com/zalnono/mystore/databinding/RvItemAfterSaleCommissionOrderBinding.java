/*
 * Binds the rv_item_after_sale_commission_order layout: a ConstraintLayout root containing the
 * clGoods container and nine TextViews. Four pairs of them have names ending in K and V, and the
 * rest are tvCode, tvCodeTitle and tvStatus. inflate creates the tree and hands it to bind. bind
 * checks the ten children in a fixed order and constructs the binding only once all are present,
 * so its public fields are never null after construction. Any absent child stops bind with a
 * NullPointerException naming it.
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

public final class RvItemAfterSaleCommissionOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested under the root, held separately from rootView.
     */
    @NonNull
    public final ConstraintLayout clGoods;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvCodeTitle;

    @NonNull
    public final TextView tvEarnMoneyK;

    @NonNull
    public final TextView tvEarnMoneyV;

    @NonNull
    public final TextView tvReturnK;

    @NonNull
    public final TextView tvReturnV;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTotalPriceK;

    @NonNull
    public final TextView tvTotalPriceV;

    /**
     * Keeps the references exactly as passed; only bind verifies that they were all found.
     */
    public RvItemAfterSaleCommissionOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clGoods, @NonNull TextView tvCode, @NonNull TextView tvCodeTitle,
            @NonNull TextView tvEarnMoneyK, @NonNull TextView tvEarnMoneyV, @NonNull TextView tvReturnK,
            @NonNull TextView tvReturnV, @NonNull TextView tvStatus, @NonNull TextView tvTotalPriceK,
            @NonNull TextView tvTotalPriceV) {
        this.rootView = rootView;
        this.clGoods = clGoods;
        this.tvCode = tvCode;
        this.tvCodeTitle = tvCodeTitle;
        this.tvEarnMoneyK = tvEarnMoneyK;
        this.tvEarnMoneyV = tvEarnMoneyV;
        this.tvReturnK = tvReturnK;
        this.tvReturnV = tvReturnV;
        this.tvStatus = tvStatus;
        this.tvTotalPriceK = tvTotalPriceK;
        this.tvTotalPriceV = tvTotalPriceV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAfterSaleCommissionOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root carries no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemAfterSaleCommissionOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; the root is added to it below only when
        // attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.rv_item_after_sale_commission_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemAfterSaleCommissionOrderBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // Any null lookup breaks out of this labeled block to the throw, skipping the constructor
        // call.
        missingId: {
            missingId = "clGoods";
            ConstraintLayout clGoods = rootView.findViewById(R.id.cl_goods);
            if (clGoods == null) {
                break missingId;
            }

            missingId = "tvCode";
            // findViewById searches rootView and all of its descendants, so a view with this ID
            // nested inside clGoods is still found.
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

            missingId = "tvReturnK";
            TextView tvReturnK = rootView.findViewById(R.id.tv_return_k);
            if (tvReturnK == null) {
                break missingId;
            }

            missingId = "tvReturnV";
            TextView tvReturnV = rootView.findViewById(R.id.tv_return_v);
            if (tvReturnV == null) {
                break missingId;
            }

            missingId = "tvStatus";
            // The same tv_status ID name is used in RvItemCommissionFlowBinding; each bind
            // searches only the root it is given, so the two layouts do not interfere.
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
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

            // Reached only after all ten lookups succeed; the root must be a ConstraintLayout for
            // this cast.
            return new RvItemAfterSaleCommissionOrderBinding((ConstraintLayout) rootView, clGoods, tvCode, tvCodeTitle,
                    tvEarnMoneyK, tvEarnMoneyV, tvReturnK, tvReturnV, tvStatus, tvTotalPriceK, tvTotalPriceV);
        }
        // Names the first missing view in lookup order; for example, with tvCode and tvTotalPriceV
        // both missing, the message ends in "tvCode".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
