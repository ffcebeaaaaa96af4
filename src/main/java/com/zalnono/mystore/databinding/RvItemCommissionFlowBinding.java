/*
 * Binds the rv_item_commission_flow layout, a ConstraintLayout root with five TextViews. Both
 * inflate methods end in bind. bind looks up each text view by ID in a fixed order and returns the
 * binding only when all five are present. A missing view produces a NullPointerException naming
 * the first one not found.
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

public final class RvItemCommissionFlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGoodsTitle;

    @NonNull
    public final TextView tvOddNumbers;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTimeDes;

    /**
     * Stores the five text views unchanged; bind is where their presence is checked.
     */
    public RvItemCommissionFlowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvGoodsTitle,
            @NonNull TextView tvOddNumbers, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
            @NonNull TextView tvTimeDes) {
        this.rootView = rootView;
        this.tvGoodsTitle = tvGoodsTitle;
        this.tvOddNumbers = tvOddNumbers;
        this.tvPrice = tvPrice;
        this.tvStatus = tvStatus;
        this.tvTimeDes = tvTimeDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemCommissionFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemCommissionFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; the explicit add below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.rv_item_commission_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemCommissionFlowBinding bind(@NonNull View rootView) {
        // Each lookup first records the name reported if that view is missing.
        String missingId;
        // The labeled block lets the first null lookup jump straight to the throw, with missingId
        // already naming that view.
        missingId: {
            missingId = "tvGoodsTitle";
            TextView tvGoodsTitle = rootView.findViewById(R.id.tv_goods_title);
            if (tvGoodsTitle == null) {
                break missingId;
            }

            missingId = "tvOddNumbers";
            TextView tvOddNumbers = rootView.findViewById(R.id.tv_odd_numbers);
            if (tvOddNumbers == null) {
                break missingId;
            }

            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            missingId = "tvStatus";
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            if (tvStatus == null) {
                break missingId;
            }

            missingId = "tvTimeDes";
            TextView tvTimeDes = rootView.findViewById(R.id.tv_time_des);
            if (tvTimeDes == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new RvItemCommissionFlowBinding((ConstraintLayout) rootView, tvGoodsTitle, tvOddNumbers, tvPrice,
                    tvStatus, tvTimeDes);
        }
        // With tvPrice and tvTimeDes both absent, the message ends in "tvPrice", since tvPrice is
        // looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
