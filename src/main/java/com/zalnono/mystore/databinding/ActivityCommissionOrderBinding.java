/*
 * Binds the activity_commission_order layout's title include, tab layout, divider and pager to
 * typed final fields. Either inflate overload builds the tree and passes its root to bind, which
 * finds the four children by ID in order and constructs the holder only when all exist. Otherwise
 * bind throws a NullPointerException naming the first one missing.
 */
package com.zalnono.mystore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnono.mystore.R;
import com.zalnono.mystore.customview.ProhibitSlideLRViewpager;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

public final class ActivityCommissionOrderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final IncludeCommonTitleBinding includeTitle;
    /**
     * Found by the ID tabfl, and the pager below comes from vp; both IDs are also the names used
     * in the error message.
     */
    @NonNull
    public final TabFlowLayout tabFlowLayout;
    @NonNull
    public final View divider1;
    @NonNull
    public final ProhibitSlideLRViewpager viewPager;

    public ActivityCommissionOrderBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeCommonTitleBinding includeTitle, @NonNull TabFlowLayout tabFlowLayout, @NonNull View divider1, @NonNull ProhibitSlideLRViewpager viewPager) {
        this.rootLayout = rootView;
        this.includeTitle = includeTitle;
        this.tabFlowLayout = tabFlowLayout;
        this.divider1 = divider1;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityCommissionOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root for the caller to place, since no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommissionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only informs layout parameters; adding the root
        // happens in the explicit addView.
        View root = inflater.inflate(R.layout.activity_commission_order, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityCommissionOrderBinding bind(@NonNull View rootView) {
        String missingId;
        View includeTitle = rootView.findViewById(R.id.include_title);
        if (includeTitle != null) {
            IncludeCommonTitleBinding includeTitleBinding = IncludeCommonTitleBinding.bind(includeTitle);
            TabFlowLayout tabFlowLayout = rootView.findViewById(R.id.tabfl);
            if (tabFlowLayout != null) {
                View divider1 = rootView.findViewById(R.id.v_dividing_1);
                if (divider1 != null) {
                    ProhibitSlideLRViewpager viewPager = rootView.findViewById(R.id.vp);
                    if (viewPager != null) {
                        // Reached only when all four lookups succeed; a root that is not a
                        // ConstraintLayout then throws ClassCastException.
                        return new ActivityCommissionOrderBinding((ConstraintLayout) rootView, includeTitleBinding, tabFlowLayout, divider1, viewPager);
                    }
                    missingId = "vp";
                } else {
                    missingId = "vDividing1";
                }
            } else {
                missingId = "tabfl";
            }
        } else {
            missingId = "includeTitle";
        }
        // If tabfl and vp are both absent, only the first is named: Missing required view with ID:
        // tabfl.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
